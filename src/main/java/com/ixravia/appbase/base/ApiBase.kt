package com.ixravia.appbase.base

import com.ixravia.appbase.helper.HttpHelper

/**
 * ApiBase
 */
abstract class ApiBase {
    /**
     * All subclasses use the single shared HttpHelper instance unless they replace it.
     */
    protected var httpHelper: HttpHelper = HttpHelper.instance

    protected abstract fun getApiBaseUrl(): String?
    protected abstract fun setApiBaseUrl(value: String)
}
