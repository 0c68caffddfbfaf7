/*
 * Runs one data request according to an action type, using the cache lookup, API call and delivery
 * that subclasses supply. getFromCache returns a value or null, and getFromApi reports success as
 * a Boolean. execute only ever passes cached values to sendResult, never API results.
 */
package com.ixravia.appbase.base

abstract class ApiCallHandlerBase<in TArg, in TArg2, TResult> {
    fun execute(arg: TArg, arg2: TArg2, actionType: ApiCallActionBase.ApiCallActionType) {
        when (actionType) {
            ApiCallActionBase.ApiCallActionType.Cache -> {
                val fromCache = getFromCache(arg, arg2)
                if (shouldSend(fromCache)) {
                    sendResult(arg, arg2, fromCache)
                }
            }
            ApiCallActionBase.ApiCallActionType.CacheOrApi -> {
                val fromCache = getFromCache(arg, arg2)
                if (shouldSend(fromCache)) {
                    sendResult(arg, arg2, fromCache)
                } else {
                    getFromApi(arg, arg2)
                }
            }
            ApiCallActionBase.ApiCallActionType.ApiOrCache -> {
                val fromApi = getFromApi(arg, arg2)
                // Only a false return from getFromApi triggers the cache fallback. A null cache
                // value then sends nothing at all.
                if (!fromApi) {
                    val fromCache = getFromCache(arg, arg2)
                    if (shouldSend(fromCache)) {
                        sendResult(arg, arg2, fromCache)
                    }
                }
            }
            ApiCallActionBase.ApiCallActionType.Api -> {
                getFromApi(arg, arg2)
            }
            // The cached value, when present, is sent first, and the API call runs whether or not
            // anything was cached.
            ApiCallActionBase.ApiCallActionType.Both -> {
                val fromCache = getFromCache(arg, arg2)
                if (shouldSend(fromCache)) {
                    sendResult(arg, arg2, fromCache)
                }
                getFromApi(arg, arg2)
            }
        }
    }

    abstract fun getFromCache(arg: TArg, arg2: TArg2): TResult?
    abstract fun getFromApi(arg: TArg, arg2: TArg2): Boolean

    /**
     * Null means nothing cached. Any non-null value, even an empty collection, counts as sendable.
     */
    fun shouldSend(result: TResult?): Boolean {
        return (result != null)
    }

    abstract fun sendResult(arg: TArg, arg2: TArg2, result: TResult?)
}
