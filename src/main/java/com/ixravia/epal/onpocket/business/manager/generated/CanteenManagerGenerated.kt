/*
 * Receives two kinds of canteen requests from the event bus, a list request and a single-canteen
 * request, and hands each to an abstract handler that a subclass must supply. Once setup has run,
 * GetCanteensAction reaches onGetCanteensAction and GetCanteenAction reaches onGetCanteenAction,
 * both on background threads. Each subscriber checks initialization and then delegates. The
 * handlers reply through sendOnCanteensEvent or sendOnCanteenEvent, which post an event holding
 * the originating action and the result. The repository fields are set at construction and are
 * only used by subclasses.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.business.action.GetCanteenAction
import com.ixravia.epal.onpocket.business.action.GetCanteensAction
import com.ixravia.epal.onpocket.business.event.OnCanteenEvent
import com.ixravia.epal.onpocket.business.event.OnCanteensEvent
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
 * It is abstract with a protected constructor, so it can only be constructed as a superclass.
 */
abstract class CanteenManagerGenerated protected constructor() : ManagerBase() {
    /**
     * None of the sixteen repository fields is read by the methods declared here; they exist for
     * the subclass that implements the two handlers.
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
     * Each repository comes from its instance once, at construction; the vals are never
     * reassigned.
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
     * BusHelper registration comes after the base setup, and it is the only registration this
     * class performs. Both subscriber methods below therefore depend on setup having been called.
     */
    public override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * ASYNC delivery runs list requests off the posting thread, and they may overlap with each
     * other and with single-canteen requests, so a subclass handler can be entered concurrently.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    public fun onGetCanteensAction(action: GetCanteensAction) {
        // Checked on each delivery before delegation, labelled with this class's TAG.
        checkInitialization(CanteenManagerGenerated.TAG)
        this.handleGetCanteensAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetCanteensAction(action: GetCanteensAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public fun onGetCanteenAction(action: GetCanteenAction) {
        checkInitialization(CanteenManagerGenerated.TAG)
        this.handleGetCanteenAction(action)
    }

    abstract fun handleGetCanteenAction(action: GetCanteenAction)

    /**
     * Posts the list result paired with the action that requested it, so listeners can match the
     * reply to the request. The event is also returned to the caller, and a null list stays null.
     */
    protected open fun sendOnCanteensEvent(action: ActionBase, canteens: List<CanteenModel>?): OnCanteensEvent {
        val event: OnCanteensEvent = OnCanteensEvent(action, canteens)
        BusHelper.post(event)
        return event
    }

    /**
     * Follows the same pattern for one canteen: a null canteen is accepted, and the event that was
     * posted is the one returned.
     */
    protected open fun sendOnCanteenEvent(action: ActionBase, canteen: CanteenModel?): OnCanteenEvent {
        val event: OnCanteenEvent = OnCanteenEvent(action, canteen)
        BusHelper.post(event)
        return event
    }

    companion object {
        /**
         * Used only as the label that both subscriber methods pass to checkInitialization.
         */
        private const val TAG: String = "CanteenManagerGenerated"
        }
    }
