/*
 * Receives GetAppListAction requests from the event bus and hands them to a subclass, which
 * answers by posting an OnAppListEvent. Once setup has run, each posted GetAppListAction reaches
 * onGetAppListAction on a background thread, passes checkInitialization and is delegated to
 * handleGetAppListAction. The handler can then call sendOnAppListEvent, which pairs the
 * originating action with the result list and posts it back. The repository fields are filled at
 * construction and are only offered to subclasses.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.business.action.GetAppListAction
import com.ixravia.epal.onpocket.business.event.OnAppListEvent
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
 * It is abstract with a protected constructor, so it is only ever built as the base of a concrete
 * manager that implements the handler.
 */
abstract class AppCatalogManagerGenerated protected constructor() : ManagerBase() {
    /**
     * All sixteen repository fields are for subclasses; none of the methods declared in this class
     * reads them.
     */
    protected val carApiRepository: CarApiRepository

    protected val carAssignmentApiRepository: CarAssignmentApiRepository

    protected val canteenApiRepository: CanteenApiRepository

    protected val expensesApiRepository: ExpensesApiRepository

    protected val newsApiRepository: NewsApiRepository

    protected val poisApiRepository: PoisApiRepository

    protected val reportApiRepository: ReportApiRepository

    protected val reportMeApiRepository: ReportMeApiRepository

    protected val magazineApiRepository: MagazineApiRepository

    protected val pandemicApiRepository: PandemicApiRepository

    protected val feedsApiRepository: FeedsApiRepository

    protected val userApiRepository: UserApiRepository

    protected val appApiRepository: AppApiRepository

    protected val streamingApiRepository: StreamingApiRepository

    protected val cacheRepository: CacheRepository

    protected val persistenceRepository: PersistenceRepository

    /**
     * Each repository is fetched once through instance during construction and held in a val,
     * so a subclass sees the same reference for the manager's whole life.
     */
    init {
        this.carApiRepository = CarApiRepository.instance
        this.carAssignmentApiRepository = CarAssignmentApiRepository.instance
        this.canteenApiRepository = CanteenApiRepository.instance
        this.expensesApiRepository = ExpensesApiRepository.instance
        this.newsApiRepository = NewsApiRepository.instance
        this.poisApiRepository = PoisApiRepository.instance
        this.reportApiRepository = ReportApiRepository.instance
        this.reportMeApiRepository = ReportMeApiRepository.instance
        this.magazineApiRepository = MagazineApiRepository.instance
        this.pandemicApiRepository = PandemicApiRepository.instance
        this.feedsApiRepository = FeedsApiRepository.instance
        this.userApiRepository = UserApiRepository.instance
        this.appApiRepository = AppApiRepository.instance
        this.streamingApiRepository = StreamingApiRepository.instance
        this.cacheRepository = CacheRepository.instance
        this.persistenceRepository = PersistenceRepository.instance
    }

    /**
     * The base setup runs first and BusHelper registration follows. This is the only registration
     * the class performs, so the subscriber method below depends on setup having been called.
     */
    public override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * With ThreadMode.ASYNC, EventBus delivers the action on a background thread rather than the
     * posting thread. The handler may therefore block on repository work, and several deliveries
     * can run at the same time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    public fun onGetAppListAction(action: GetAppListAction) {
        // The check runs on every delivery, before any subclass logic, and is labelled with this
        // class's TAG.
        checkInitialization(AppCatalogManagerGenerated.TAG)
        this.handleGetAppListAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetAppListAction(action: GetAppListAction)

    /**
     * Builds the event from the action that caused it and the list, posts it and returns that same
     * instance to the caller. A null list is carried through as null.
     */
    protected open fun sendOnAppListEvent(action: ActionBase, appList: List<AppModel>?): OnAppListEvent {
        val event: OnAppListEvent = OnAppListEvent(action, appList)
        BusHelper.post(event)
        return event
    }

    companion object {
        /**
         * Used only as the label passed to checkInitialization.
         */
        private const val TAG: String = "AppCatalogManagerGenerated"
        }
    }
