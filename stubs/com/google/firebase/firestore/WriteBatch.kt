// Stand-in for Firestore's WriteBatch: writes gathered and applied to the in-memory documents all at once.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    private val writes = mutableListOf<Write>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch {
        writes.add(Write(documentRef, toFields(data), false))
        return this
    }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch {
        writes.add(Write(documentRef, toFields(data), true))
        return this
    }

    fun commit(): Task<Void> = firestore.commit(writes.toList())
}
