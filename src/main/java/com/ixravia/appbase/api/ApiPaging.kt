/*
 * Holds the paging details of an API response: page number, page size, page count and total record
 * count. They are either passed in directly or read from JSON, and each may be null. fromJson
 * handles each of the four keys on its own, so a partial paging object fills only the fields it
 * names.
 */
package com.ixravia.appbase.api

import com.ixravia.appbase.helper.JsonHelper

import org.json.JSONException
import org.json.JSONObject

class ApiPaging {

    /**
     * Page number.
     */
    var pageNumber: Long? = null

    /**
     * Size of the page.
     */
    var pageSize: Long? = null

    /**
     * Number of pages.
     */
    var pageCount: Long? = null

    /**
     * Number of records.
     */
    var totalRecordCount: Long? = null

    constructor() {}

    /**
     * Any argument may be null, and nothing checks that the values agree with one another, such as
     * pageCount against totalRecordCount divided by pageSize.
     */
    constructor(pageNumber: Long?, pageSize: Long?, pageCount: Long?, totalRecordCount: Long?) {
        this.pageNumber = pageNumber
        this.pageSize = pageSize
        this.pageCount = pageCount
        this.totalRecordCount = totalRecordCount
    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) {
        fromJson(jsonObject)
    }

    @Throws(JSONException::class)
    fun fromJson(json: JSONObject) {
        // For example, with {"pageNumber": 2} only this branch runs. pageSize, pageCount and
        // totalRecordCount keep their prior values, which are null when built through the JSON
        // constructor.
        if (JsonHelper.hasKey(json, JSON_PAGE_NUMBER)) {
            pageNumber = JsonHelper.parseLong(json, JSON_PAGE_NUMBER)
        }
        if (JsonHelper.hasKey(json, JSON_PAGE_SIZE)) {
            pageSize = JsonHelper.parseLong(json, JSON_PAGE_SIZE)
        }
        if (JsonHelper.hasKey(json, JSON_PAGE_COUNT)) {
            pageCount = JsonHelper.parseLong(json, JSON_PAGE_COUNT)
        }
        if (JsonHelper.hasKey(json, JSON_TOTAL_RECORD_COUNT)) {
            totalRecordCount = JsonHelper.parseLong(json, JSON_TOTAL_RECORD_COUNT)
        }
    }

    companion object {
        private const val JSON_PAGE_NUMBER = "pageNumber"
        private const val JSON_PAGE_SIZE = "pageSize"
        private const val JSON_PAGE_COUNT = "pageCount"
        private const val JSON_TOTAL_RECORD_COUNT = "totalRecordCount"
    }
}
