/*
 * Receives three news action types from the bus and hands each one to an abstract handler after an
 * initialization check. It also offers helpers that post the matching result events. Control runs
 * from a posted action to its @Subscribe method on a background thread, then through
 * checkInitialization with the class name, into the subclass's handle method. The subclass answers
 * by calling sendOnNewsEvent or sendOnNewsItemEvent, which pair the result with the triggering
 * action and post it. Nothing is delivered until setup() has registered the instance.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.business.action.FetchNewsAction
import com.ixravia.epal.onpocket.business.action.GetNewsAction
import com.ixravia.epal.onpocket.business.action.GetNewsItemAction
import com.ixravia.epal.onpocket.business.event.OnNewsEvent
import com.ixravia.epal.onpocket.business.event.OnNewsItemEvent
import com.ixravia.epal.onpocket.business.repository.AppApiRepository
import com.ixravia.epal.onpocket.business.repository.CacheRepository
import com.ixravia.epal.onpocket.business.repository.CanteenApiRepository
import com.ixravia.epal.onpocket.business.repository.CarApiRepository
import com.ixravia.epal.onpocket.business.repository.CarAssignmentApiRepository
import com.ixravia.epal.onpocket.business.repository.ExpensesApiRepository
import com.ixravia.epal.onpocket.business.repository.FeedsApiRepository
import com.ixravia.epal.onpocket.business.repository.MagazineApiRepository
import com.ixravia.epal.onpocket.business.repository.NewsApiRepository
import com.ixravia.epal.onpocket.business.repository.PandemicApiRepository
import com.ixravia.epal.onpocket.business.repository.PersistenceRepository
import com.ixravia.epal.onpocket.business.repository.PoisApiRepository
import com.ixravia.epal.onpocket.business.repository.ReportApiRepository
import com.ixravia.epal.onpocket.business.repository.ReportMeApiRepository
import com.ixravia.epal.onpocket.business.repository.StreamingApiRepository
import com.ixravia.epal.onpocket.business.repository.UserApiRepository

import java.security.GeneralSecurityException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the three handle methods. The on methods are final wiring around those
 * handlers, and the send helpers are open so they can be overridden.
 */
abstract class NewsManagerGenerated protected constructor() : ManagerBase() {

    /**
     * These are the same sixteen repository singletons as in the other generated managers, read
     * once for each manager instance; handlers reach them through these protected fields.
     */
    protected val carApiRepository: CarApiRepository = CarApiRepository.instance
    protected val carAssignmentApiRepository: CarAssignmentApiRepository = CarAssignmentApiRepository.instance
    protected val canteenApiRepository: CanteenApiRepository = CanteenApiRepository.instance
    protected val expensesApiRepository: ExpensesApiRepository = ExpensesApiRepository.instance
    protected val newsApiRepository: NewsApiRepository = NewsApiRepository.instance
    protected val poisApiRepository: PoisApiRepository = PoisApiRepository.instance
    protected val reportApiRepository: ReportApiRepository = ReportApiRepository.instance
    protected val reportMeApiRepository: ReportMeApiRepository = ReportMeApiRepository.instance
    protected val magazineApiRepository: MagazineApiRepository = MagazineApiRepository.instance
    protected val pandemicApiRepository: PandemicApiRepository = PandemicApiRepository.instance
    protected val feedsApiRepository: FeedsApiRepository = FeedsApiRepository.instance
    protected val userApiRepository: UserApiRepository = UserApiRepository.instance
    protected val appApiRepository: AppApiRepository = AppApiRepository.instance
    protected val streamingApiRepository: StreamingApiRepository = StreamingApiRepository.instance
    protected val cacheRepository: CacheRepository = CacheRepository.instance
    protected val persistenceRepository: PersistenceRepository = PersistenceRepository.instance


    override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * ThreadMode.ASYNC runs each delivery on a background thread apart from the poster. Two posted
     * actions can therefore be handled at the same time, so handler implementations must tolerate
     * concurrent calls on this one instance.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onFetchNewsAction(action: FetchNewsAction) {
        // The check comes first, so handleFetchNewsAction is reached only if checkInitialization
        // returns normally. The class name is passed as its argument.
        checkInitialization("NewsManagerGenerated")
        handleFetchNewsAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleFetchNewsAction(action: FetchNewsAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetNewsAction(action: GetNewsAction) {
        checkInitialization("NewsManagerGenerated")
        handleGetNewsAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetNewsAction(action: GetNewsAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetNewsItemAction(action: GetNewsItemAction) {
        checkInitialization("NewsManagerGenerated")
        handleGetNewsItemAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetNewsItemAction(action: GetNewsItemAction)

    /**
     * Wraps the originating action and the list in one event, posts it and returns that same
     * object so the caller can keep or inspect what was sent. A null list goes into the event as
     * is.
     */
    protected open fun sendOnNewsEvent(action: ActionBase, news: List<NewsModel>?): OnNewsEvent {
        val onNewsEvent = OnNewsEvent(action, news)
        BusHelper.post(onNewsEvent)
        return onNewsEvent
    }

    /**
     * Works like sendOnNewsEvent but for a single item; a null newsItem is posted inside the event
     * unchanged.
     */
    protected open fun sendOnNewsItemEvent(action: ActionBase, newsItem: NewsModel?): OnNewsItemEvent {
        val onNewsItemEvent = OnNewsItemEvent(action, newsItem)
        BusHelper.post(onNewsItemEvent)
        return onNewsItemEvent
    }


    companion object {

        private const val TAG = "NewsManagerGenerated"
    }
}
