/*
 * Gives every API class the shared HTTP helper instance and requires each to expose a base URL.
 */
package com.ixravia.appbase.base

import com.ixravia.appbase.helper.HttpHelper

/**
 * ApiBase
 */
abstract class ApiBase {
    @JvmField protected var httpHelper: HttpHelper = HttpHelper.instance
    protected fun getHttpHelper(): HttpHelper = httpHelper

    protected abstract var apiBaseUrl: String
}
