/*
 * Gives news repository subclasses one NewsAPI instance, created once in the companion object and
 * shared.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.NewsAPI

abstract class NewsApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "NewsApiRepositoryGenerated"
        internal val newsAPI = NewsAPI()

    }

}
