/*
 * Defines the base for the report manager, which turns report actions arriving on the app's event
 * bus into calls to abstract handlers and offers helpers that post the matching result events
 * back. Once setup() has registered the instance, each of the six subscriber methods runs on an
 * EventBus background thread. Each one calls checkInitialization with this class's tag and then
 * passes the action to a handle method that a subclass supplies. Those handlers reach data through
 * the repository fields and answer through the protected send helpers. Each helper wraps the
 * originating action and its result in an event, posts it and returns it.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.business.action.GetReportAction
import com.ixravia.epal.onpocket.business.action.GetReportCategoriesAction
import com.ixravia.epal.onpocket.business.action.GetReportsAction
import com.ixravia.epal.onpocket.business.action.NewReportAction
import com.ixravia.epal.onpocket.business.action.NewVehicleReportAction
import com.ixravia.epal.onpocket.business.action.ResendPendingReportsAction
import com.ixravia.epal.onpocket.business.event.OnReportCategoriesEvent
import com.ixravia.epal.onpocket.business.event.OnReportEvent
import com.ixravia.epal.onpocket.business.event.OnReportResultEvent
import com.ixravia.epal.onpocket.business.event.OnReportsEvent
import com.ixravia.epal.onpocket.business.event.OnResendPendingReportsEvent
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import java.security.GeneralSecurityException

/**
 * Subclasses must implement all six handle methods. They may override any send helper, since each
 * is open and every reply goes through them.
 */
abstract class ReportManagerGenerated : ManagerBase() {

    companion object {
        /**
         * The tag is passed to checkInitialization in every subscriber, so any check failure names
         * this class.
         */
        private const val TAG = "ReportManagerGenerated"
    }

    // Api Repositories
    protected val carApiRepository: CarApiRepository = CarApiRepository.instance
    /**
     * Like the car repository field above, every repository field reads its class's instance once
     * when the manager is constructed. Subclasses then use those same objects for every action
     * instead of looking them up each time.
     */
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

    // Cache Repository
    protected val cacheRepository: CacheRepository = CacheRepository.instance

    // Persistence Repository
    protected val persistenceRepository: PersistenceRepository = PersistenceRepository.instance

    /**
     * The superclass setup runs before registration, so no action can reach a subscriber before
     * the base manager has done its own setup.
     */
    override fun setup() {
        super.setup()
        // Until this call, EventBus delivers none of the actions below to this manager. Posting an
        // action before setup() therefore has no effect here.
        BusHelper.register(this)
    }

    /**
     * ASYNC mode runs the subscriber on an EventBus pool thread, never on the poster's thread or
     * the main thread. Slow network or disk work in the handler does not block the UI, and two
     * actions may be handled at the same time. The poster does not wait, so an exception thrown
     * here ends up with EventBus rather than the code that posted the action.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class, JSONException::class)
    fun onNewReportAction(action: NewReportAction) {
        // Every subscriber makes the same call before delegating, so no handler runs unless
        // checkInitialization returns normally.
        checkInitialization(TAG)
        handleNewReportAction(action)
    }

    /**
     * Fetches the report list, with the same thread and check rules as onNewReportAction. The
     * subclass answers through sendOnReportsEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetReportsAction(action: GetReportsAction) {
        checkInitialization(TAG)
        handleGetReportsAction(action)
    }

    /**
     * Single-report lookup. The subclass answers through sendOnReportEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetReportAction(action: GetReportAction) {
        checkInitialization(TAG)
        handleGetReportAction(action)
    }

    /**
     * Resending pending reports. The result is signalled with sendOnResendPendingReportsEvent,
     * which carries only the action.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onResendPendingReportsAction(action: ResendPendingReportsAction) {
        checkInitialization(TAG)
        handleResendPendingReportsAction(action)
    }

    /**
     * Report categories. The subclass answers through sendOnReportCategoriesEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetReportCategoriesAction(action: GetReportCategoriesAction) {
        checkInitialization(TAG)
        handleGetReportCategoriesAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNewVehicleReportAction(action: NewVehicleReportAction) {
        checkInitialization(TAG)
        handleNewVehicleReportAction(action)
    }

    // region Abstracts

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class, JSONException::class)
    abstract fun handleNewReportAction(action: NewReportAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetReportsAction(action: GetReportsAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetReportAction(action: GetReportAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleResendPendingReportsAction(action: ResendPendingReportsAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetReportCategoriesAction(action: GetReportCategoriesAction)

    /**
     * No reply helper here is named after vehicle reports, so the subclass chooses which event
     * answers this action.
     */
    abstract fun handleNewVehicleReportAction(action: NewVehicleReportAction)

    // endregion Abstracts

    protected open fun sendOnReportResultEvent(action: ActionBase, reportResult: Boolean?) : OnReportResultEvent {
        // The event keeps the triggering action, so subscribers can tell which request a result
        // belongs to. reportResult may be null.
        val event: OnReportResultEvent = OnReportResultEvent(action, reportResult)
        // Posting happens before the return, so subscribers may already have received the event by
        // the time the caller gets it back.
        BusHelper.post(event)
        return event
    }

    /**
     * A null list is passed through unchanged. Receivers have to tell null apart from an empty
     * list themselves.
     */
    protected open fun sendOnReportsEvent(action: ActionBase, reports: List<ReportMeModel>?) : OnReportsEvent {
        val event: OnReportsEvent = OnReportsEvent(action, reports)
        BusHelper.post(event)
        return event
    }

    /**
     * Same pattern for a single report. A null report is posted as is.
     */
    protected open fun sendOnReportEvent(action: ActionBase, report: ReportMeModel?) : OnReportEvent {
        val event: OnReportEvent = OnReportEvent(action, report)
        BusHelper.post(event)
        return event
    }

    /**
     * This event carries no payload beyond the action, so it reports only that the resend step
     * finished.
     */
    protected open fun sendOnResendPendingReportsEvent(action: ActionBase) : OnResendPendingReportsEvent {
        val event: OnResendPendingReportsEvent = OnResendPendingReportsEvent(action)
        BusHelper.post(event)
        return event
    }

    /**
     * Categories follow the same pattern. A null list is posted without change.
     */
    protected open fun sendOnReportCategoriesEvent(action: ActionBase, categories: List<ReportCategoryModel>?) : OnReportCategoriesEvent {
        val event: OnReportCategoriesEvent = OnReportCategoriesEvent(action, categories)
        BusHelper.post(event)
        return event
    }

}
