/*
 * Receives COVID-related action objects from the event bus, hands each one to an abstract handler
 * that a subclass implements, and offers helpers that post the matching result event back onto the
 * bus. Nothing is delivered until setup() has registered the instance with BusHelper. After that,
 * each subscriber method passes TAG to checkInitialization before delegating. Delivery uses
 * EventBus's ASYNC mode, so handlers run on background threads and may overlap. The repository
 * fields hold the shared singleton instances, read once when the object is constructed, for
 * subclasses to use from their handlers.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.action.GetCovidAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetCovidDeclarationAction
import com.ixravia.epal.onpocket.business.action.GetCovidInfoAction
import com.ixravia.epal.onpocket.business.action.GetCovidInfosAction
import com.ixravia.epal.onpocket.business.action.SendCovidReportAction
import com.ixravia.epal.onpocket.business.event.OnCovidAttachmentEvent
import com.ixravia.epal.onpocket.business.event.OnCovidDeclarationEvent
import com.ixravia.epal.onpocket.business.event.OnCovidInfoEvent
import com.ixravia.epal.onpocket.business.event.OnCovidInfosEvent
import com.ixravia.epal.onpocket.business.event.OnSendCovidReportEvent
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
import com.ixravia.epal.onpocket.business.repository.UserApiRepository

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The protected constructor means only a subclass can create an instance, and that subclass must
 * implement all five handle methods.
 */
abstract class CovidManagerGenerated protected constructor() : ManagerBase() {

    companion object {
        /**
         * Identifies this class in every checkInitialization call below.
         */
        private const val TAG = "CovidManagerGenerated"
    }

    //region REPOSITORIES
    protected val carApiRepository: CarApiRepository = CarApiRepository.instance
    protected val carAssignmentApiRepository: CarAssignmentApiRepository = CarAssignmentApiRepository.instance
    protected val canteenApiRepository: CanteenApiRepository = CanteenApiRepository.instance
    protected val expensesApiRepository: ExpensesApiRepository = ExpensesApiRepository.instance
    protected val newsApiRepository: NewsApiRepository = NewsApiRepository.instance
    protected val poisApiRepository: PoisApiRepository = PoisApiRepository.instance
    protected val reportApiRepository: ReportApiRepository = ReportApiRepository.instance
    protected val reportMeApiRepository: ReportMeApiRepository = ReportMeApiRepository.instance
    protected val magazineApiRepository: MagazineApiRepository = MagazineApiRepository.instance
    protected val covidApiRepository: PandemicApiRepository = PandemicApiRepository.instance
    protected val feedsApiRepository: FeedsApiRepository = FeedsApiRepository.instance

    protected val userApiRepository: UserApiRepository = UserApiRepository.instance
    protected val appApiRepository: AppApiRepository = AppApiRepository.instance
    protected val cacheRepository: CacheRepository = CacheRepository.instance
    protected val persistenceRepository: PersistenceRepository = PersistenceRepository.instance
    //endregion REPOSITORIES

    override fun setup() {
        super.setup()
        // Registration follows super.setup(), so the subscriber methods can be reached only after
        // the base setup has run. Without this call, EventBus delivers none of the actions below
        // to this instance.
        BusHelper.register(this)
    }


    /**
     * ASYNC makes EventBus run this on a pooled background thread rather than the posting thread,
     * so a slow handler does not hold up the caller and two actions can be processed at the same
     * time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetCovidInfosAction(action: GetCovidInfosAction) {
        checkInitialization(TAG)
        handleGetCovidInfosAction(action)
    }

    /**
     * Implemented by the subclass and called from the bus method above on a background thread, so
     * it may block. It can answer through sendOnCovidInfosEvent.
     */
    abstract fun handleGetCovidInfosAction(action: GetCovidInfosAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetCovidInfoAction(action: GetCovidInfoAction) {
        checkInitialization(TAG)
        handleGetCovidInfoAction(action)
    }

    abstract fun handleGetCovidInfoAction(action: GetCovidInfoAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetCovidAttachmentAction(action: GetCovidAttachmentAction) {
        checkInitialization(TAG)
        handleGetCovidAttachmentAction(action)
    }

    /**
     * Reached only through onGetCovidAttachmentAction, after the initialization check, like the
     * other handlers.
     */
    abstract fun handleGetCovidAttachmentAction(action: GetCovidAttachmentAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetCovidDeclarationAction(action: GetCovidDeclarationAction) {
        checkInitialization(TAG)
        handleGetCovidDeclarationAction(action)
    }

    abstract fun handleGetCovidDeclarationAction(action: GetCovidDeclarationAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSendCovidReportAction(action: SendCovidReportAction) {
        checkInitialization(TAG)
        handleSendCovidReportAction(action)
    }

    /**
     * Handles a report submission; sendOnSendCovidReportEvent below carries the
     * PandemicReportModel result back.
     */
    abstract fun handleSendCovidReportAction(action: SendCovidReportAction)


    //region EVENTS
    protected open fun sendOnCovidInfosEvent(`action`: ActionBase, magazines: List<MagazineModel>?): OnCovidInfosEvent {
        // The event keeps the originating action so subscribers can tell which request it answers.
        // A null magazines list is still wrapped and posted.
        val event = OnCovidInfosEvent(`action`, magazines)
        BusHelper.post(event)
        // Being open, these helpers can be overridden by a subclass to change how results are
        // posted. The returned event is the same object that was handed to BusHelper.post.
        return event
    }

    protected open fun sendOnCovidInfoEvent(`action`: ActionBase, covidInfo: MagazineModel?): OnCovidInfoEvent {
        val event = OnCovidInfoEvent(`action`, covidInfo)
        BusHelper.post(event)
        return event
    }

    /**
     * Attachment results reuse MagazineModel rather than a separate attachment type.
     */
    protected open fun sendOnCovidAttachmentEvent(`action`: ActionBase, covid: MagazineModel?): OnCovidAttachmentEvent {
        val event = OnCovidAttachmentEvent(`action`, covid)
        BusHelper.post(event)
        return event
    }

    protected open fun sendOnCovidDeclarationEvent(`action`: ActionBase, covidDeclaration: PandemicDeclarationModel?): OnCovidDeclarationEvent {
        val event = OnCovidDeclarationEvent(`action`, covidDeclaration)
        BusHelper.post(event)
        return event
    }

    protected open fun sendOnSendCovidReportEvent(`action`: ActionBase, covidReport: PandemicReportModel?): OnSendCovidReportEvent {
        // A null covidReport goes into the event unchanged, so subscribers must handle a report
        // result that has no model.
        val event = OnSendCovidReportEvent(`action`, covidReport)
        BusHelper.post(event)
        return event
    }
    //endregion EVENTS
}
