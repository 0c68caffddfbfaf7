// Stand-in for Firestore's snapshots (document, query document, query result, change): copies of the in-memory documents.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val reference: DocumentReference, data: Map<String, Any?>?) {

    /** A copy, so callers changing what they read leave the stored document alone. */
    val data: Map<String, Any?>? = data?.let { toFields(it) }

    val id: String get() = reference.id

    fun exists(): Boolean = data != null

    fun get(field: String): Any? = data?.get(field)

    open fun <T> toObject(valueType: Class<T>): T? = data?.let { toObject(it, valueType) }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, data: Map<String, Any?>) :
    DocumentSnapshot(reference, data) {

    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>, val documentChanges: List<DocumentChange>)

class DocumentChange internal constructor(val document: QueryDocumentSnapshot, val type: Type) {

    enum class Type { ADDED, MODIFIED, REMOVED }
}
