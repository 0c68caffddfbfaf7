package com.ixravia.appbase.entity

/**
 * A name and its value, used for HTTP headers and query string parameters.
 */
data class NameValuePair(val name: String, val value: String)
