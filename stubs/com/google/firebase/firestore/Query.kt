// Stand-in for Firestore's Query and CollectionReference: filters, order, cursor and limit answered from the in-memory documents.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.Random

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null,
    private val cursor: List<Any?>? = null
) {

    enum class Direction { ASCENDING, DESCENDING }

    private fun copy(
        filters: List<(Map<String, Any?>) -> Boolean> = this.filters,
        orders: List<Pair<String, Direction>> = this.orders,
        limit: Long? = this.limit,
        cursor: List<Any?>? = this.cursor
    ) = Query(firestore, collectionPath, filters, orders, limit, cursor)

    fun whereArrayContains(field: String, value: Any): Query =
        copy(filters = filters + { data: Map<String, Any?> -> (data[field] as? List<*>)?.contains(toValue(value)) == true })

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query = copy(orders = orders + (field to direction))

    /**
     * A zero limit gives no documents and a negative one makes take throw later, unlike Firestore,
     * which rejects any limit that is not positive when limit is called.
     */
    fun limit(limit: Long): Query = copy(limit = limit)

    /** Starts after the documents whose ordered fields come up to the given values. */
    fun startAfter(vararg fieldValues: Any?): Query = copy(cursor = fieldValues.map { toValue(it) })

    /**
     * The returned task is already complete, unlike Firestore, whose get completes later with the
     * answer of the server or cache.
     */
    fun get(): Task<QuerySnapshot> {
        val documents = run()
        return Tasks.forResult(QuerySnapshot(documents, FirebaseFirestore.changes(emptyList(), documents)))
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration = firestore.listen(this, listener)

    internal fun run(): List<QueryDocumentSnapshot> {
        var documents = firestore.documents(collectionPath)
            .filter { (_, data) -> filters.all { it(data) } && orders.all { data.containsKey(it.first) } }
        val byFields = Comparator<Pair<String, Map<String, Any?>>> { a, b -> compareOrdered(a.second, orders.map { b.second[it.first] }) }
        // Ties are broken by document id, in the direction of the last ordering.
        val byId = compareBy<Pair<String, Map<String, Any?>>> { it.first }
        documents = documents.sortedWith(byFields.then(if (orders.lastOrNull()?.second == Direction.DESCENDING) byId.reversed() else byId))
        cursor?.let { values -> documents = documents.filter { compareOrdered(it.second, values) > 0 } }
        limit?.let { documents = documents.take(it.toInt()) }
        return documents.map { (id, data) -> QueryDocumentSnapshot(DocumentReference(firestore, collectionPath, id), data) }
    }

    /** Compares a document's ordered fields with values given for the first of them, each in its direction. */
    private fun compareOrdered(data: Map<String, Any?>, values: List<Any?>): Int {
        // zip ignores cursor values beyond the ordered fields, unlike Firestore, which throws when
        // startAfter gets more values than there are orderBy clauses.
        orders.zip(values).forEach { (order, value) ->
            val result = compareField(data[order.first], value)
            if (result != 0) return if (order.second == Direction.DESCENDING) -result else result
        }
        return 0
    }

    private fun compareField(a: Any?, b: Any?): Int {
        val rank = typeRank(a).compareTo(typeRank(b))
        if (rank != 0) return rank
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Date -> a.compareTo(b as Date)
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }

    private fun typeRank(value: Any?): Int = when (value) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Date -> 3
        is String -> 4
        else -> 5
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {

    val id: String get() = collectionPath.substringAfterLast('/')

    fun document(): DocumentReference = document(autoId())

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, collectionPath, documentPath)

    fun add(data: Any): Task<DocumentReference> {
        val reference = document()
        reference.set(data)
        return Tasks.forResult(reference)
    }

    private fun autoId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    companion object {
        private val random = Random()
    }
}
