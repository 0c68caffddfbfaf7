/*
 * Receives magazine actions from the event bus and hands each one to an abstract handler that a
 * subclass implements, then gives that subclass helpers to post result events back onto the bus.
 * The repository fields are filled once in init, at construction. setup must run after that,
 * because only BusHelper.register(this) makes the @Subscribe listeners eligible to receive
 * anything. Each listener calls checkInitialization and then the matching handle method on an
 * EventBus ASYNC thread. The send methods wrap the original action and a possibly null result,
 * post the event and return it.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.action.GetMagazineAction
import com.ixravia.epal.onpocket.business.action.GetMagazineAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetMagazinesAction
import com.ixravia.epal.onpocket.business.event.OnMagazineAttachmentEvent
import com.ixravia.epal.onpocket.business.event.OnMagazineEvent
import com.ixravia.epal.onpocket.business.event.OnMagazinesEvent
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
 * MagazineManagerGenerated
 */
abstract class MagazineManagerGenerated protected constructor(): ManagerBase() {
    //<editor-fold desc="_Properties">

    companion object {
        private val TAG = "MagazineManagerGenerated"
    }

    /**
     * Car Api Repository
     */
    protected val carApiRepository: CarApiRepository

    /**
     * CarAssignment Api Repository
     */
    protected val carAssignmentApiRepository: CarAssignmentApiRepository

    /**
     * Canteen Api Repository
     */
    protected val canteenApiRepository: CanteenApiRepository

    /**
     * Expenses Api Repository
     */
    protected val expensesApiRepository: ExpensesApiRepository

    /**
     * News Api Repository
     */
    protected val newsApiRepository: NewsApiRepository

    /**
     * Pois Api Repository
     */
    protected val poisApiRepository: PoisApiRepository

    /**
     * Report Api Repository
     */
    protected val reportApiRepository: ReportApiRepository

    /**
     * ReportMe Api Repository
     */
    protected val reportMeApiRepository: ReportMeApiRepository

    /**
     * Magazine Api Repository
     */
    protected val magazineApiRepository: MagazineApiRepository

    /**
     * Pandemic Api Repository
     */
    protected val pandemicApiRepository: PandemicApiRepository

    /**
     * Feeds Api Repository
     */
    protected val feedsApiRepository: FeedsApiRepository

    /**
     * User Api Repository
     */
    protected val userApiRepository: UserApiRepository

    /**
     * App Api Repository
     */
    protected val appApiRepository: AppApiRepository

    /**
     * Streaming Api Repository
     */
    protected val streamingApiRepository: StreamingApiRepository

    /**
     * Cache repository
     */
    protected val cacheRepository: CacheRepository

    /**
     * Persistence repository
     */
    protected val persistenceRepository: PersistenceRepository

    //</editor-fold desc="_Properties">

    //<editor-fold desc="_Life Cycle">

    override fun setup() {
        // The base setup runs first, so whatever ManagerBase prepares there is in place before
        // registration lets actions arrive.
        super.setup()
        // Until this line runs, posted GetMagazinesAction, GetMagazineAction and
        // GetMagazineAttachmentAction objects reach none of the listeners below.
        BusHelper.register(this)
    }

    //</editor-fold desc="_Life Cycle">

    //<editor-fold desc="_Actions Listeners">

    /**
     * ASYNC : Handles the action GetMagazinesAction
     *
     * @param action GetMagazinesAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetMagazinesAction(action: GetMagazinesAction) {
        // checkInitialization is called ahead of the handler on every action, and all three
        // listeners pass this base class name, not the concrete subclass name.
        checkInitialization("MagazineManagerGenerated")
        // With ThreadMode.ASYNC, EventBus calls this on a background thread separate from the
        // posting thread. The handler can therefore do slow network or disk work, but two actions
        // can be handled at the same time.
        handleGetMagazinesAction(action)
    }

    /**
     * ASYNC : Handles the action GetMagazineAction
     *
     * @param action GetMagazineAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetMagazineAction(action: GetMagazineAction) {
        // Unlike the other two listeners, this one and its handler declare no checked exceptions.
        // An exception thrown here goes to the bus's own exception handling, not back to whoever
        // posted the action.
        checkInitialization("MagazineManagerGenerated")
        handleGetMagazineAction(action)
    }

    /**
     * ASYNC : Handles the action GetMagazineAttachmentAction
     *
     * @param action GetMagazineAttachmentAction
     * */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetMagazineAttachmentAction(action: GetMagazineAttachmentAction) {
        checkInitialization("MagazineManagerGenerated")
        // The matching dispatcher, sendOnMagazineAttachmentEvent, carries a MagazineModel rather
        // than a separate attachment type.
        handleGetMagazineAttachmentAction(action)
    }

    //</editor-fold desc="_Actions Listeners">

    //<editor-fold desc="_abstracts">
    /**
     * Handles the action GetMagazinesAction
     *
     * @param action GetMagazinesAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetMagazinesAction(action: GetMagazinesAction);

    /**
     * Handles the action GetMagazineAction
     *
     * @param action GetMagazineAction
     * */
    abstract fun handleGetMagazineAction(action: GetMagazineAction);

    /**
     * Handles the action GetMagazineAttachmentAction
     *
     * @param action GetMagazineAttachmentAction
     * */
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetMagazineAttachmentAction(action: GetMagazineAttachmentAction);

    //</editor-fold desc="_abstracts">

    //<editor-fold desc="_Events Dispatchers">

    /**
     * Sends an event OnMagazinesEvent.
     *
     * @param magazines List<MagazineModel>
     * @param action ActionBase
     * */
    protected open fun sendOnMagazinesEvent(action: ActionBase, magazines: List<MagazineModel>?): OnMagazinesEvent {
        // The event keeps the originating action, so a subscriber can tell which request this list
        // answers. A null list is passed through unchanged, so subscribers must handle that case
        // themselves.
        val event = OnMagazinesEvent(action, magazines)
        BusHelper.post(event)
        // Returning the posted event gives the caller a reference to exactly what subscribers
        // received. The method is open, so a subclass can replace how it is built or posted.
        return event
    }

    /**
     * Sends an event OnMagazineEvent.
     *
     * @param magazine MagazineModel
     * @param action ActionBase
     * */
    protected open fun sendOnMagazineEvent(action: ActionBase, magazine: MagazineModel?): OnMagazineEvent {
        // Same shape as the list dispatcher but with a single nullable MagazineModel. Only the
        // event class separates it from the attachment result.
        val event = OnMagazineEvent(action, magazine)
        BusHelper.post(event)
        return event
    }

    /**
     * Sends an event OnMagazineAttachmentEvent.
     *
     * @param magazine MagazineModel
     * @param action ActionBase
     * */
    protected open fun sendOnMagazineAttachmentEvent(action: ActionBase, magazine: MagazineModel?): OnMagazineAttachmentEvent {
        // This uses the same argument types as sendOnMagazineEvent, so subscribers tell the two
        // results apart only by event class.
        val event = OnMagazineAttachmentEvent(action, magazine)
        BusHelper.post(event)
        return event
    }

    //</editor-fold desc="_Events Dispatchers">

    //<editor-fold desc="_Constructors">

    init {
        // The fields are assigned in the order they are declared, each from the repository's
        // instance property as read at construction time. Because they are vals, a later change to
        // any instance property is not seen by an existing manager.
        carApiRepository = CarApiRepository.instance
        carAssignmentApiRepository = CarAssignmentApiRepository.instance
        canteenApiRepository = CanteenApiRepository.instance
        expensesApiRepository = ExpensesApiRepository.instance
        newsApiRepository = NewsApiRepository.instance
        poisApiRepository = PoisApiRepository.instance
        reportApiRepository = ReportApiRepository.instance
        reportMeApiRepository = ReportMeApiRepository.instance
        magazineApiRepository = MagazineApiRepository.instance
        pandemicApiRepository = PandemicApiRepository.instance
        feedsApiRepository = FeedsApiRepository.instance
        userApiRepository = UserApiRepository.instance
        appApiRepository = AppApiRepository.instance
        streamingApiRepository = StreamingApiRepository.instance
        cacheRepository = CacheRepository.instance
        // All sixteen repositories are held here even though the listeners in this class only
        // handle magazine actions. Subclass handlers can reach any of them through these protected
        // fields.
        persistenceRepository = PersistenceRepository.instance
    }

    //</editor-fold desc="_Constructors">

}// class MagazineManagerGenerated
