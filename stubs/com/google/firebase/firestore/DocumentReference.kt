// Stand-in for Firestore's DocumentReference: reads and writes one in-memory document.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    internal val parentPath: String,
    val id: String
) {

    val path: String get() = "$parentPath/$id"

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    /**
     * The returned task is already complete, whereas Firestore's get completes later.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.document(parentPath, id)))

    fun set(data: Any): Task<Void> = firestore.batch().set(this, data).commit()

    fun update(field: String, value: Any?): Task<Void> = firestore.batch().update(this, mapOf(field to value)).commit()

    override fun equals(other: Any?): Boolean = other is DocumentReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
