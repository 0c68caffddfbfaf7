// Stand-in for Firebase Authentication: e-mail and password accounts kept in memory for the process, one signed-in user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    private val users = HashMap<String, Pair<String, FirebaseUser>>()

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val (userPassword, user) = users[email]
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user with this e-mail."))
        if (userPassword != password) {
            // A wrong password fails with a plain FirebaseAuthException here, whereas Firebase
            // Authentication gives a FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."))
        }
        currentUser = user
        // The task is already complete when returned, unlike the service, which completes it after
        // a network round trip.
        return Tasks.forResult(AuthResult(user))
    }

    /** Adds the account and signs it in, as the service does. */
    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (users.containsKey(email)) {
            return Tasks.forException(FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The e-mail is already in use."))
        }
        val user = FirebaseUser(UUID.randomUUID().toString(), email)
        users[email] = password to user
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    companion object {
        private val single by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = single
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String)

class AuthResult internal constructor(val user: FirebaseUser)

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
