package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.business.action.FetchNewsAction
import com.ixravia.epal.onpocket.business.action.GetNewsAction
import com.ixravia.epal.onpocket.business.action.GetNewsItemAction
import com.ixravia.epal.onpocket.business.manager.generated.NewsManagerGenerated

import java.io.IOException

import org.json.JSONException

/**
 * Concrete Manager class responsible for managing news related operations
 *
 */
class NewsManager private constructor() : NewsManagerGenerated() {

    private val authManager = OnPocketAuthManager.instance

    /**
     * Right after Configuration was loaded, it loads the cached news cache
     *
     * @param initializeAction The Initialization action event model
     */
    override fun handleInitializeAction(initializeAction: InitializeAction) {
        super.handleInitializeAction(initializeAction)

        // After the Configuration is loaded, it loads all the cached news
        cacheRepository.news = persistenceRepository.loadNews()
    }

    /**
     * Handles [GetNewsAction] by trying to load the news from cache / network
     *
     * @param action The get news action
     */
    override fun handleGetNewsAction(action: GetNewsAction) {
        // The token is validated before the cache is read, unlike the magazine handler.
        authManager.validateToken()

        // Try to get News from memory cache
        if (cacheRepository.news?.isNotEmpty() == true) {
            sendOnNewsEvent(action, cacheRepository.news)
        }

        // Try to get News from backend
        getNews(action, 1)
    }

    /**
     * Handles [GetNewsItemAction] by returning a specific news item
     *
     * @param action The get news item action
     */
    override fun handleGetNewsItemAction(action: GetNewsItemAction) {
        authManager.validateToken()

        // Try to get News from memory cache
        val cachedNewsItem = cacheRepository.news?.firstOrNull { it.id == action.newsItemId }

        if (cachedNewsItem != null) {
            // The cached item is sent and the backend is still queried, so two OnNewsItem events
            // can follow one action.
            sendOnNewsItemEvent(action, cachedNewsItem)
        }

        // Try to get News from backend
        getNewsItem(action, 1, action.newsItemId)
    }

    /**
     * Handles [FetchNewsAction] by trying to fetch news from backend
     *
     * @param action The fetch news action
     */
    override fun handleFetchNewsAction(action: FetchNewsAction) {
        authManager.validateToken()

        // Try to get News from backend
        fetchNews(action, 1)
    }

    /**
     * Tries to load the news from the network (Backend API)
     *
     * @param action The GetNewsAction
     */
    private fun getNews(action: GetNewsAction, tries: Int) {

        if (tries > 3) {
            // If it was already tried more than 3 times
            sendOnNewsEvent(action, null)
        } else {
            try {
                val wrapper = newsApiRepository.newsFull(persistenceRepository.loadToken() ?: "")

                val news = wrapper.data as MutableList<NewsModel>?
                val code = wrapper.httpCode
                if (code != 401 && code != 403) {
                    // A non-empty result is accepted for any code except 401 and 403. Cache and
                    // persistence are left untouched; only fetchNews stores results.
                    if (news != null && news.isNotEmpty()) {
                        sendOnNewsEvent(action, news)
                    } else {
                        //error on request
                        sendOnNewsEvent(action, null)
                    }
                } else {
                    // Collect a new user token and retry
                    authManager.collectTokenApi()
                    getNews(action, tries + 1)
                }
            } catch (ioException: IOException) {
                // On IOException the cached news, possibly null, is sent instead. A JSONException
                // does the same.
                sendOnNewsEvent(action, cacheRepository.news)
            } catch (jsonException: JSONException) {
                sendOnNewsEvent(action, cacheRepository.news)
            }
        }
    }

    /**
     * Tries to load the news item from the network (Backend API)
     *
     * @param action The GetNewsItemAction
     */
    private fun getNewsItem(action: GetNewsItemAction, tries: Int, newsId: Long) {
        if (tries > 3) {
            // If it was already tried more than 3 times
            sendOnNewsItemEvent(action, null)
        } else {
            try {
                // newsId is passed again on every retry and comes from action.newsItemId.
                val wrapper = newsApiRepository.newsById(persistenceRepository.loadToken() ?: "", newsId)
                val newsItems = wrapper.data as MutableList<NewsModel>?
                val code = wrapper.httpCode
                if (code != 401 && code != 403) {
                    if (newsItems != null && newsItems.isNotEmpty()) {
                        sendOnNewsItemEvent(action, newsItems[0])
                    } else {
                        //error on request
                        sendOnNewsItemEvent(action, null)
                    }
                } else {
                    // Collect a new user token and retry
                    authManager.collectTokenApi()
                    getNewsItem(action, tries + 1, newsId)
                }
            } catch (ioException: IOException) {
                sendOnNewsItemEvent(action, null)
            } catch (jsonException: JSONException) {
                sendOnNewsItemEvent(action, null)
            }
        }
    }

    /**
     * Tries to load the news from the network (Backend API)
     *
     * @param action The FetchNewsAction
     */
    private fun fetchNews(action: FetchNewsAction, tries: Int) {
        // After three auth rejections a null OnNews event is sent, although a successful fetch
        // sends none.
        if (tries > 3) {
            // If it was already tried more than 3 times
            sendOnNewsEvent(action, null)
        } else {
            try {

                val wrapper = newsApiRepository.newsFull(persistenceRepository.loadToken() ?: "")
                val news = wrapper.data as MutableList<NewsModel>?
                val code = wrapper.httpCode
                if (code != 401 && code != 403) {
                    // A successful fetch sends no event and only refreshes cache and persistence.
                    // A null or empty response leaves both unchanged.
                    if (news != null && news.isNotEmpty()) {
                        //add to cache
                        cacheRepository.news = news
                        //add to persistence
                        persistenceRepository.saveNews(news)
                    }
                } else {
                    // Collect a new user token and retry
                    authManager.collectTokenApi()
                    fetchNews(action, tries + 1)
                }
            } catch (ioException: IOException) {
            } catch (jsonException: JSONException) {
            }
        }
    }

    companion object {
        const val TAG = "NewsManager"
        /**
         * The constructor is private, so this shared instance is the only one created.
         */
        var instance = NewsManager()
    }
}
