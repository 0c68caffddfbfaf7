/*
 * Holds a default language and a list of languages, either passed in directly or read from JSON.
 * fromJson sets each field only when its key is present.
 */
package com.ixravia.appbase.api

import com.ixravia.appbase.helper.JsonHelper

import org.json.JSONException
import org.json.JSONObject

class ApiLocalization {
    var defaultLanguage: String? = null
    var languages: List<String>? = null

    /**
     * Leaves both fields null until they are assigned or filled through fromJson.
     */
    constructor() {}

    constructor(defaultLanguage: String, languages: List<String>) {
        this.defaultLanguage = defaultLanguage
        this.languages = languages
    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) {
        fromJson(jsonObject)
    }

    @Throws(JSONException::class)
    fun fromJson(json: JSONObject) {
        if (JsonHelper.hasKey(json, "defaultLanguage")) {
            defaultLanguage = JsonHelper.parseString(json, "defaultLanguage")
        }
        if (JsonHelper.hasKey(json, "languages")) {
            languages = JsonHelper.parseStringList(json, "languages")
        }
    }

    companion object {
        private const val JSON_DEFAULT_LANGUAGE = "defaultLanguage"
        private const val JSON_LANGUAGES = "languages"
    }
}
