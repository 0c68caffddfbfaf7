/*
 * Receives pandemic-related actions from the event bus and hands each one to an abstract handler
 * that a subclass implements. It also gives handlers helpers that post the matching result event
 * back on the bus. Once setup has registered the manager, a posted action reaches its on...Action
 * method on a background thread. That method runs the base initialization check and then the
 * handler, which is expected to reply through a sendOn...Event helper with the same action. The
 * repository fields are shared state the handlers draw on, and setup must run before any action
 * can be delivered.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.action.GetPandemicAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetPandemicDeclarationAction
import com.ixravia.epal.onpocket.business.action.GetPandemicInfoAction
import com.ixravia.epal.onpocket.business.action.GetPandemicInfosAction
import com.ixravia.epal.onpocket.business.action.SendPandemicReportAction
import com.ixravia.epal.onpocket.business.event.OnPandemicAttachmentEvent
import com.ixravia.epal.onpocket.business.event.OnPandemicDeclarationEvent
import com.ixravia.epal.onpocket.business.event.OnPandemicInfoEvent
import com.ixravia.epal.onpocket.business.event.OnPandemicInfosEvent
import com.ixravia.epal.onpocket.business.event.OnSendPandemicReportEvent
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
 * Abstract: a concrete manager must supply all five handle...Action methods, which hold the real
 * repository calls.
 */
abstract class PandemicManagerGenerated : ManagerBase() {

    /**
     * Each field reads the repository's instance once, when the manager is constructed. The full
     * set is declared whatever the pandemic handlers need, so subclasses can reach any repository
     * without a further lookup.
     */
    protected val carApiRepository = CarApiRepository.instance
    protected val carAssignmentApiRepository = CarAssignmentApiRepository.instance
    protected val canteenApiRepository = CanteenApiRepository.instance
    protected val expensesApiRepository = ExpensesApiRepository.instance
    protected val newsApiRepository = NewsApiRepository.instance
    protected val poisApiRepository = PoisApiRepository.instance
    protected val reportApiRepository = ReportApiRepository.instance
    protected val reportMeApiRepository = ReportMeApiRepository.instance
    protected val magazineApiRepository = MagazineApiRepository.instance
    protected val pandemicApiRepository = PandemicApiRepository.instance
    protected val feedsApiRepository = FeedsApiRepository.instance
    protected val userApiRepository = UserApiRepository.instance
    protected val appApiRepository = AppApiRepository.instance
    protected val streamingApiRepository = StreamingApiRepository.instance
    protected val cacheRepository = CacheRepository.instance
    protected val persistenceRepository = PersistenceRepository.instance

    override fun setup() {
        super.setup()
        // Registration comes after super.setup() so the base class is set up before the first
        // action can arrive.
        BusHelper.register(this)
    }

    /**
     * ASYNC mode runs this off the posting thread on the event bus's background pool. The handler
     * may therefore block on network or disk, and two actions of this type can be handled at the
     * same time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetPandemicInfosAction(action: GetPandemicInfosAction) {
        // Runs the base class's initialization check, tagged with this class name, before any
        // handler work.
        checkInitialization(TAG)
        handleGetPandemicInfosAction(action)
    }
    /**
     * The declared exceptions matter to Java callers only; Kotlin does not enforce them, so an
     * implementation can throw others.
     */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetPandemicInfosAction(action: GetPandemicInfosAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetPandemicInfoAction(action: GetPandemicInfoAction) {
        checkInitialization(TAG)
        handleGetPandemicInfoAction(action)
    }
    abstract fun handleGetPandemicInfoAction(action: GetPandemicInfoAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetPandemicAttachmentAction(action: GetPandemicAttachmentAction) {
        checkInitialization(TAG)
        handleGetPandemicAttachmentAction(action)
    }
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetPandemicAttachmentAction(action: GetPandemicAttachmentAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetPandemicDeclarationAction(action: GetPandemicDeclarationAction) {
        checkInitialization(TAG)
        handleGetPandemicDeclarationAction(action)
    }
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetPandemicDeclarationAction(action: GetPandemicDeclarationAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onSendPandemicReportAction(action: SendPandemicReportAction) {
        checkInitialization(TAG)
        handleSendPandemicReportAction(action)
    }
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleSendPandemicReportAction(action: SendPandemicReportAction)

    /**
     * Wraps the result list together with the action that asked for it, so subscribers can tell
     * which request a reply answers. It posts the event and returns it to the caller, and a null
     * list is passed through unchanged. The method is open, so a subclass can change what gets
     * posted.
     */
    protected open fun sendOnPandemicInfosEvent(action: ActionBase, magazines: List<MagazineModel>?): OnPandemicInfosEvent {
        val event = OnPandemicInfosEvent(action, magazines)
        BusHelper.post(event)
        return event
    }

    /**
     * Same pattern for a single item; pandemic info travels as a MagazineModel, like the list
     * above.
     */
    protected open fun sendOnPandemicInfoEvent(action: ActionBase, pandemicInfo: MagazineModel?): OnPandemicInfoEvent {
        val event = OnPandemicInfoEvent(action, pandemicInfo)
        BusHelper.post(event)
        return event
    }

    protected open fun sendOnPandemicAttachmentEvent(action: ActionBase, pandemic: MagazineModel?): OnPandemicAttachmentEvent {
        val event = OnPandemicAttachmentEvent(action, pandemic)
        BusHelper.post(event)
        return event
    }

    /**
     * Posts the declaration result tied to its request; the return value lets the handler keep or
     * inspect the exact event object that was posted.
     */
    protected open fun sendOnPandemicDeclarationEvent(action: ActionBase, pandemicDeclaration: PandemicDeclarationModel?): OnPandemicDeclarationEvent {
        val event = OnPandemicDeclarationEvent(action, pandemicDeclaration)
        BusHelper.post(event)
        return event
    }

    /**
     * Carries the report returned for a SendPandemicReportAction, or null, back to subscribers,
     * paired with the original action.
     */
    protected open fun sendOnSendPandemicReportEvent(action: ActionBase, pandemicReport: PandemicReportModel?): OnSendPandemicReportEvent {
        val event = OnSendPandemicReportEvent(action, pandemicReport)
        BusHelper.post(event)
        return event
    }

    /**
     * Private, so every checkInitialization call in this class passes this tag, whatever tag a
     * subclass declares.
     */
    companion object {
        private const val TAG = "PandemicManagerGenerated"
    }
}
