// Stand-in for Firebase Cloud Firestore: documents kept in memory for the whole process, queries answered from them.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    /** Documents by collection path, then by document id, in insertion order. */
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val listeners = mutableListOf<QueryListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun batch(): WriteBatch = WriteBatch(this)

    @Synchronized
    internal fun document(collectionPath: String, id: String): Map<String, Any?>? = collections[collectionPath]?.get(id)

    @Synchronized
    internal fun documents(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        collections[collectionPath]?.map { it.key to it.value } ?: emptyList()

    /** Applies the writes together (an update of a missing document fails them all) and tells the listeners. */
    internal fun commit(writes: List<Write>): Task<Void> {
        synchronized(this) {
            val staged = HashMap<DocumentReference, Map<String, Any?>>()
            for (write in writes) {
                val current = if (staged.containsKey(write.reference)) staged[write.reference]
                    else document(write.reference.parentPath, write.reference.id)
                if (write.merge && current == null) {
                    return Tasks.forException(FirebaseFirestoreException(
                        "No document to update: ${write.reference.path}", FirebaseFirestoreException.Code.NOT_FOUND))
                }
                // Merged keys are taken literally, so updating "a.b" adds a top-level field of
                // that name. Firestore's update instead treats dots as a path to a nested field.
                staged[write.reference] = if (write.merge) current!! + write.data else write.data
            }
            staged.forEach { (reference, data) ->
                collections.getOrPut(reference.parentPath) { LinkedHashMap() }[reference.id] = data
            }
            listeners.forEach { it.refresh() }
        }
        // The task is already complete when returned, whereas Firestore completes a commit only
        // after the backend acknowledges the writes.
        return Tasks.forResult(null)
    }

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val queryListener = QueryListener(query, listener)
        synchronized(this) {
            listeners.add(queryListener)
            queryListener.refresh()
        }
        return object : ListenerRegistration {
            override fun remove() {
                synchronized(this@FirebaseFirestore) {
                    queryListener.removed = true
                    listeners.remove(queryListener)
                }
            }
        }
    }

    /** Keeps the last result of a listened query and posts an event on the main thread when it changes. */
    private inner class QueryListener(val query: Query, val listener: EventListener<QuerySnapshot>) {
        var removed = false
        var last: List<QueryDocumentSnapshot>? = null

        fun refresh() {
            val previous = last ?: emptyList()
            val documents = query.run()
            if (last != null && documents.map { it.id to it.data } == previous.map { it.id to it.data }) return
            last = documents
            val snapshot = QuerySnapshot(documents, changes(previous, documents))
            mainHandler.post { if (!removed) listener.onEvent(snapshot, null) }
        }
    }

    companion object {
        private val single by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = single

        /** Removals first, then additions and modifications in the order of the new result. */
        internal fun changes(old: List<QueryDocumentSnapshot>, new: List<QueryDocumentSnapshot>): List<DocumentChange> {
            val oldById = old.associateBy { it.id }
            val newIds = new.map { it.id }.toSet()
            return old.filter { it.id !in newIds }.map { DocumentChange(it, DocumentChange.Type.REMOVED) } +
                new.mapNotNull { document ->
                    val before = oldById[document.id]
                    when {
                        before == null -> DocumentChange(document, DocumentChange.Type.ADDED)
                        before.data != document.data -> DocumentChange(document, DocumentChange.Type.MODIFIED)
                        else -> null
                    }
                }
        }
    }
}

internal class Write(val reference: DocumentReference, val data: Map<String, Any?>, val merge: Boolean)
