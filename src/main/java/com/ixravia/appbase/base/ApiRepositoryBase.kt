/*
 * Repository base with a setup hook; overrides must call through to it.
 */
package com.ixravia.appbase.base

import androidx.annotation.CallSuper

abstract class ApiRepositoryBase : RepositoryBase() {
    @CallSuper
    open fun setup(){

    }
}
