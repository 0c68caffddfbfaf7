package com.ixravia.appbase.base

import android.content.Context

/**
 * Class that work as a Preference repository base (for all persistent preference objects)
 * On memory and device itself
 *
 */
abstract class PreferenceDataRepositoryBase : RepositoryBase() {

    /**
     * Both are lambdas, so the context and password are fetched on each use; reading either before
     * setup throws.
     */
    protected lateinit var getContext: () -> Context

    protected lateinit var getPassword: () -> String

    /**
     * Leaves getPassword unset; use the two-argument overload if the subclass reads the password.
     */
    open fun setup(context: () -> Context) {
        getContext = context
    }

    open fun setup(context: () -> Context, password: () -> String) {
        getContext = context
        getPassword = password
    }
}
