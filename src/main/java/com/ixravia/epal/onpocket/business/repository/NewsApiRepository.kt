/*
 * Forwards news requests to a NewsAPI object that each repository creates once and keeps. The
 * companion's var instance supplies a shared repository that callers can also replace.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.NewsAPI
import com.ixravia.epal.onpocket.business.repository.generated.NewsApiRepositoryGenerated

/**
 * Each call passes the token through unchanged and returns the NewsAPI result as is.
 */
class NewsApiRepository : NewsApiRepositoryGenerated() {

    private val newsAPI = NewsAPI()

    /**
     * The calls map crosswise: news() reaches NewsAPI.newsText, while newsFull() reaches
     * NewsAPI.news.
     */
    fun news(token: String): ApiResponseWrapper {
        return newsAPI.newsText(token)
    }

    fun newsById(token: String, newsId: Long): ApiResponseWrapper {
        return newsAPI.newsItem(token,newsId)
    }

    fun newsFull(token: String): ApiResponseWrapper {
        return newsAPI.news(token)
    }

    companion object {
        const val TAG = "NewsApiRepository"
        var instance = NewsApiRepository()
    }
}
