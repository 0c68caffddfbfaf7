// Stand-in for Firestore's listener types: EventListener, ListenerRegistration and FirebaseFirestoreException.
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {

    enum class Code { NOT_FOUND, PERMISSION_DENIED }
}
