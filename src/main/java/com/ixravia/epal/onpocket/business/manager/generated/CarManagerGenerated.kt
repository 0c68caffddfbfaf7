/*
 * Routes car, check-in/check-out and concession requests that arrive as actions on the event bus
 * to subclass handlers, and posts their results back as events. Once setup registers the instance
 * with BusHelper, each matching action is delivered on a background thread to an on...Action
 * subscriber. That subscriber runs checkInitialization and then calls the matching abstract
 * handle...Action method, which a subclass implements. The subclass does the work through the
 * repository fields and replies through the send...Event helpers, which wrap the original action
 * and the result in an event and post it.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.business.action.BeginConcessionAction
import com.ixravia.epal.onpocket.business.action.DoCheckInAction
import com.ixravia.epal.onpocket.business.action.DoCheckOutAction
import com.ixravia.epal.onpocket.business.action.FinishConcessionAction
import com.ixravia.epal.onpocket.business.action.GetAssignedCarAction
import com.ixravia.epal.onpocket.business.action.GetCarAssignmentStatusAction
import com.ixravia.epal.onpocket.business.action.GetCarByPlateAction
import com.ixravia.epal.onpocket.business.action.GetCarsAction
import com.ixravia.epal.onpocket.business.action.GetConcessionStatusAction
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnBeginConcessionEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import com.ixravia.epal.onpocket.business.event.OnCarsEvent
import com.ixravia.epal.onpocket.business.event.OnConcessionStatusEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckInEvent
import com.ixravia.epal.onpocket.business.event.OnDoCheckOutEvent
import com.ixravia.epal.onpocket.business.event.OnFinishConcessionEvent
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

/*
    This class was automatically generated.

    To apply changes, override it in the successor class.
*/

@Suppress("unused")
abstract class CarManagerGenerated protected constructor() : ManagerBase() {

    companion object {
        /**
         * Every subscriber passes this tag to checkInitialization, so all calls from this class
         * share one label.
         */
        private const val TAG = "CarManagerGenerated"
    }

    /**
     * Each repository field is read once from its type's instance when the manager is constructed.
     * Because these are vals, a later change to that instance is not seen here.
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

    /**
     * The base setup runs first. Registration comes last, so the subscribers below can only be
     * reached after the base setup has returned.
     */
    override fun setup() {
        super.setup()

        // Without this registration none of the @Subscribe methods in this class receive actions.
        // The handle methods would then never run and no result events would be posted.
        BusHelper.register(this)
    }

    /**
     * ASYNC delivery runs each call on an EventBus worker thread rather than the posting or main
     * thread. Handlers can therefore block on repository calls, and two actions posted close
     * together can be handled at the same time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetCarsAction(action: GetCarsAction) {
        // The check runs before delegation on every path, so a subclass handler is never reached
        // without it.
        checkInitialization(TAG)
        handleGetCarsAction(action)
    }

    /**
     * This follows the same check-then-delegate flow as the cars lookup, for a single car looked
     * up by plate.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetCarByPlateAction(action: GetCarByPlateAction) {
        checkInitialization(TAG)
        handleGetCarByPlateAction(action)
    }

    /**
     * This and the check-out subscriber form a pair, but nothing here enforces their order.
     * Sequencing is left to the handlers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onDoCheckInAction(action: DoCheckInAction) {
        checkInitialization(TAG)
        handleDoCheckInAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onDoCheckOutAction(action: DoCheckOutAction) {
        checkInitialization(TAG)
        handleDoCheckOutAction(action)
    }

    /**
     * It takes no data beyond the action itself. Any inputs come from the action object that the
     * subclass receives.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetCarAssignmentStatusAction(action: GetCarAssignmentStatusAction) {
        checkInitialization(TAG)
        handleGetCarAssignmentStatusAction(action)
    }

    /**
     * The begin and finish concession subscribers mirror the check-in and check-out pair, each
     * with its own action type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onBeginConcessionAction(action: BeginConcessionAction) {
        checkInitialization(TAG)
        handleBeginConcessionAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onFinishConcessionAction(action: FinishConcessionAction) {
        checkInitialization(TAG)
        handleFinishConcessionAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetConcessionStatusAction(action: GetConcessionStatusAction) {
        checkInitialization(TAG)
        handleGetConcessionStatusAction(action)
    }

    /**
     * This is the last subscriber. Together with the eight above, it covers every action type this
     * manager accepts.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetAssignedCarAction(action: GetAssignedCarAction) {
        checkInitialization(TAG)
        handleGetAssignedCarAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetCarsAction(action: GetCarsAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetCarByPlateAction(action: GetCarByPlateAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleDoCheckInAction(action: DoCheckInAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleDoCheckOutAction(action: DoCheckOutAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetCarAssignmentStatusAction(action: GetCarAssignmentStatusAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleBeginConcessionAction(action: BeginConcessionAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleFinishConcessionAction(action: FinishConcessionAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetConcessionStatusAction(action: GetConcessionStatusAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetAssignedCarAction(action: GetAssignedCarAction)

    /**
     * The helper builds an event that pairs the triggering action with the result and posts it. It
     * then returns the event so the caller can keep using it. A null list is passed through
     * unchanged, so listeners must tell null apart from an empty list. Because the method is open,
     * a subclass can override it to change or skip the post.
     */
    protected open fun sendOnCarsEvent(
        action: ActionBase, cars: List<CarModel>?
    ): OnCarsEvent {

        val event = OnCarsEvent(
            action, cars
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * The car may be null, and the event carries it as given.
     */
    protected open fun sendOnCarByPlateEvent(
        action: ActionBase, car: CarModel?
    ): OnCarByPlateEvent {

        val event = OnCarByPlateEvent(
            action, car
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * The assignment and the HTTP code are independent and both nullable. For example, a call with
     * null and 404 posts an event holding exactly those two values.
     */
    protected open fun sendOnDoCheckInEvent(
        action: ActionBase, carAssignment: CarAssignmentModel?, httpCode: Int?
    ): OnDoCheckInEvent {

        val event = OnDoCheckInEvent(
            action, carAssignment, httpCode
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * Unlike check-in, the check-out result carries no HTTP code, only the assignment.
     */
    protected open fun sendOnDoCheckOutEvent(
        action: ActionBase, carAssignment: CarAssignmentModel?
    ): OnDoCheckOutEvent {

        val event = OnDoCheckOutEvent(
            action, carAssignment
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * Both the assignment list and the response enum may be null. The event stores them side by
     * side without checking that they agree.
     */
    protected open fun sendOnCarAssignmentStatusEvent(
        action: ActionBase, carAssignments: List<CarAssignmentModel>?, carAssignmentResponse: CarAssignmentResponseAppEnum?
    ): OnCarAssignmentStatusEvent {

        val event = OnCarAssignmentStatusEvent(
            action, carAssignments, carAssignmentResponse
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * This one has the same shape as the check-in helper: an assignment plus an optional HTTP
     * code.
     */
    protected open fun sendOnBeginConcessionEvent(
        action: ActionBase, carAssignment: CarAssignmentModel?, httpCode: Int?
    ): OnBeginConcessionEvent {

        val event = OnBeginConcessionEvent(
            action, carAssignment, httpCode
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * This one has the same shape as the check-out helper, with no HTTP code.
     */
    protected open fun sendOnFinishConcessionEvent(
        action: ActionBase, carAssignment: CarAssignmentModel?
    ): OnFinishConcessionEvent {

        val event = OnFinishConcessionEvent(
            action, carAssignment
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * Unlike the assignment status helper, it carries a single assignment rather than a list,
     * alongside the response enum.
     */
    protected open fun sendOnConcessionStatusEvent(
        action: ActionBase, carAssignment: CarAssignmentModel?, carAssignmentResponse: CarAssignmentResponseAppEnum?
    ): OnConcessionStatusEvent {

        val event = OnConcessionStatusEvent(
            action, carAssignment, carAssignmentResponse
        )
        BusHelper.post(event)

        return event
    }
    
    /**
     * This is the final helper. Like the plate lookup, it carries one nullable car, but it posts a
     * different event type, so listeners can tell the two answers apart.
     */
    protected open fun sendOnAssignedCarEvent(
        action: ActionBase, car: CarModel?
    ): OnAssignedCarEvent {

        val event = OnAssignedCarEvent(
            action, car
        )
        BusHelper.post(event)

        return event
    }
    
}
