/*
 * An action tagged with where its data should come from: cache, API, a fallback order, or both.
 * Without an argument it uses Both.
 */
package com.ixravia.appbase.base

abstract class ApiCallActionBase : ActionBase {
    var actionType: ApiCallActionType?

    constructor() : super() {
        actionType = DEFAULT_ACTION_TYPE
    }

    constructor(actionType: ApiCallActionType) : super() {
        this.actionType = actionType
    }

    enum class ApiCallActionType {Cache, CacheOrApi, ApiOrCache, Api, Both}
    companion object {
        private val DEFAULT_ACTION_TYPE = ApiCallActionType.Both
    }
}
