/*
 * Routes user-related action objects that arrive on the event bus to abstract handlers, and posts
 * result events back onto the same bus. Each @Subscribe method runs the base-class initialization
 * check with this class's TAG and then hands the action to its matching handle method, which a
 * subclass implements. The handlers report results through the send helpers, which pair the
 * originating action with the payload, post the event and return it. Registration happens in
 * setup, and the repository singletons are shared with subclasses as protected fields.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import android.content.pm.PackageManager
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.FetchMyUserAction
import com.ixravia.epal.onpocket.business.action.FetchUserListAction
import com.ixravia.epal.onpocket.business.action.GetDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesWithExpensesAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetUserAction
import com.ixravia.epal.onpocket.business.action.GetUsersAction
import com.ixravia.epal.onpocket.business.action.PickUserAction
import com.ixravia.epal.onpocket.business.action.UpdateUserAction
import com.ixravia.epal.onpocket.business.event.OnDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnMyEmployeesDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnMyEmployeesWithExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPickUserEvent
import com.ixravia.epal.onpocket.business.event.OnUpdateUserEvent
import com.ixravia.epal.onpocket.business.event.OnUserEvent
import com.ixravia.epal.onpocket.business.event.OnUsersEvent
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

abstract class UserManagerGenerated protected constructor() : ManagerBase() {

    /**
     * Each repository is read once from its singleton instance when the manager is constructed, so
     * subclasses call these fields instead of looking the singletons up again.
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
    /**
     * The cache and persistence repositories sit next to the API repositories, so handlers can
     * reach local storage and remote calls through the same object.
     */
    protected val cacheRepository = CacheRepository.instance
    protected val persistenceRepository = PersistenceRepository.instance

    override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * ThreadMode.ASYNC makes EventBus invoke the subscriber on a background thread separate from
     * the posting thread. Several actions can therefore be handled at once, and any state a
     * subclass keeps between handlers must cope with concurrent access.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetUsersAction(action: GetUsersAction) {
        // The same check-then-delegate pattern is repeated in every subscriber, so a new action
        // type needs a new subscriber, a new abstract handler and usually a new send helper.
        checkInitialization(TAG)
        handleGetUsersAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetUserAction(action: GetUserAction) {
        checkInitialization(TAG)
        handleGetUserAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetMyUserAction(action: GetMyUserAction) {
        checkInitialization(TAG)
        handleGetMyUserAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onGetMyEmployeesWithExpensesAction(action: GetMyEmployeesWithExpensesAction) {
        checkInitialization(TAG)
        handleGetMyEmployeesWithExpensesAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetDepartmentsAction(action: GetDepartmentsAction) {
        checkInitialization(TAG)
        handleGetDepartmentsAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onUpdateUserAction(action: UpdateUserAction) {
        checkInitialization(TAG)
        handleUpdateUserAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onFetchUserListAction(action: FetchUserListAction) {
        checkInitialization(TAG)
        handleFetchUserListAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    fun onFetchMyUserAction(action: FetchMyUserAction) {
        checkInitialization(TAG)
        handleFetchMyUserAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onPickUserAction(action: PickUserAction) {
        checkInitialization(TAG)
        handlePickUserAction(action)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetMyEmployeesDepartmentsAction(action: GetMyEmployeesDepartmentsAction) {
        checkInitialization(TAG)
        handleGetMyEmployeesDepartmentsAction(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetUsersAction(action: GetUsersAction)

    abstract fun handleGetUserAction(action: GetUserAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetMyUserAction(action: GetMyUserAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleGetMyEmployeesWithExpensesAction(action: GetMyEmployeesWithExpensesAction)

    abstract fun handleGetDepartmentsAction(action: GetDepartmentsAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleUpdateUserAction(action: UpdateUserAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleFetchUserListAction(action: FetchUserListAction)

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    abstract fun handleFetchMyUserAction(action: FetchMyUserAction)

    abstract fun handlePickUserAction(action: PickUserAction)

    abstract fun handleGetMyEmployeesDepartmentsAction(action: GetMyEmployeesDepartmentsAction)

    /**
     * The helper wraps the list with the action that caused it, so receivers can match a result to
     * its request. A null list is passed through unchanged rather than being replaced by an empty
     * one.
     */
    protected open fun sendOnUsersEvent(action: ActionBase, contacts: List<UserModel>?): OnUsersEvent {
        val event = OnUsersEvent(action, contacts)
        BusHelper.post(event)
        return event
    }

    /**
     * The contact is nullable, so a handler can post this event even when no user was found.
     */
    protected open fun sendOnUserEvent(action: ActionBase, contact: UserModel?): OnUserEvent {
        val event = OnUserEvent(action, contact)
        BusHelper.post(event)
        return event
    }

    /**
     * The same shape as sendOnUserEvent, but it produces the distinct OnMyUserEvent type, so
     * subscribers can tell the signed-in user's result apart from a lookup of another user.
     */
    protected open fun sendOnMyUserEvent(action: ActionBase, user: UserModel?): OnMyUserEvent {
        val event = OnMyUserEvent(action, user)
        BusHelper.post(event)
        return event
    }

    /**
     * This helper posts an OnMyEmployeesWithExpensesEvent that carries a nullable list of
     * UserModel, following the same wrap, post and return steps as the other helpers.
     */
    protected open fun sendOnMyEmployeesWithExpensesEvent(action: ActionBase, contacts: List<UserModel>?): OnMyEmployeesWithExpensesEvent {
        val event = OnMyEmployeesWithExpensesEvent(action, contacts)
        BusHelper.post(event)
        return event
    }

    /**
     * Departments travel as plain strings, and a null list is forwarded as null.
     */
    protected open fun sendOnDepartmentsEvent(action: ActionBase, departments: List<String>?): OnDepartmentsEvent {
        val event = OnDepartmentsEvent(action, departments)
        BusHelper.post(event)
        return event
    }

    /**
     * The helper posts OnUpdateUserEvent with the user model supplied by the handler, which may be
     * null.
     */
    protected open fun sendOnUpdateUserEvent(action: ActionBase, user: UserModel?): OnUpdateUserEvent {
        val event = OnUpdateUserEvent(action, user)
        BusHelper.post(event)
        return event
    }

    /**
     * Unlike the other helpers, the user here is non-null, so the event cannot be posted without a
     * picked user.
     */
    protected open fun sendOnPickUserEvent(action: ActionBase, user: UserModel): OnPickUserEvent {
        val event = OnPickUserEvent(action, user)
        BusHelper.post(event)
        return event
    }

    /**
     * This helper has the same payload type as sendOnDepartmentsEvent but builds
     * OnMyEmployeesDepartmentsEvent, so the two results reach different subscribers.
     */
    protected open fun sendOnMyEmployeesDepartmentsEvent(action: ActionBase, departments: List<String>?): OnMyEmployeesDepartmentsEvent {
        val event = OnMyEmployeesDepartmentsEvent(action, departments)
        BusHelper.post(event)
        return event
    }

    companion object {
        /**
         * The tag is passed to every checkInitialization call in this class.
         */
        private const val TAG = "UserManagerGenerated"
    }

}
