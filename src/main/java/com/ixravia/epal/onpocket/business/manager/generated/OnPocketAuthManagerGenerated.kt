/*
 * Routes four authorization-related actions from the bus to abstract handlers and offers helpers
 * that post the matching result events. Each action type arrives on a background thread through an
 * @Subscribe method, passes checkInitialization with the class name, and then reaches its handle
 * method. A subclass implements the handlers and answers through the send helpers. Each helper
 * wraps the triggering action together with one of three payloads: a boolean, an AppAuth
 * AuthorizationService with its AuthorizationRequest, or the service with an ID token string.
 * Nothing is delivered until setup() has registered the instance.
 */
package com.ixravia.epal.onpocket.business.manager.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.business.action.GetAuthorizationServiceAction
import com.ixravia.epal.onpocket.business.action.GetLoginStateAction
import com.ixravia.epal.onpocket.business.action.GetLogoutDetailsAction
import com.ixravia.epal.onpocket.business.action.GetTokenAction
import com.ixravia.epal.onpocket.business.event.OnAuthorizationServiceEvent
import com.ixravia.epal.onpocket.business.event.OnLoginStateEvent
import com.ixravia.epal.onpocket.business.event.OnLogoutDetailsAndroidEvent
import com.ixravia.epal.onpocket.business.event.OnTokenEvent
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

import java.util.concurrent.ExecutionException

import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class OnPocketAuthManagerGenerated protected constructor() : ManagerBase() {

    /**
     * These sixteen singletons match the other generated managers. Auth handlers reach any
     * repository they need through these protected fields.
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
     * The super call runs before registration, so base setup is done before any of the four auth
     * actions can arrive.
     */
    override fun setup() {
        super.setup()
        BusHelper.register(this)
    }

    /**
     * Like the other three subscribers here, this runs on an ASYNC background thread. Handlers for
     * different auth actions may therefore overlap on one instance, and any state they share needs
     * guarding.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetLogoutDetailsAction(action: GetLogoutDetailsAction) {
        // checkInitialization runs before every handler in this class, so no handle method is
        // entered unless the check returns normally.
        checkInitialization("OnPocketAuthManagerGenerated")
        handleGetLogoutDetailsAction(action)
    }

    abstract fun handleGetLogoutDetailsAction(action: GetLogoutDetailsAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetAuthorizationServiceAction(action: GetAuthorizationServiceAction) {
        checkInitialization("OnPocketAuthManagerGenerated")
        handleGetAuthorizationServiceAction(action)
    }

    abstract fun handleGetAuthorizationServiceAction(action: GetAuthorizationServiceAction)

    /**
     * Only the token path declares checked exceptions. InterruptedException and ExecutionException
     * are the java.util.concurrent exceptions for an interrupted wait and a failed task, and they
     * pass from the handler through this wrapper unchanged.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @Throws(InterruptedException::class, ExecutionException::class)
    fun onGetTokenAction(action: GetTokenAction) {
        checkInitialization("OnPocketAuthManagerGenerated")
        handleGetTokenAction(action)
    }

    /**
     * Implementations may throw either declared exception, and the wrapper above does not catch
     * them.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    abstract fun handleGetTokenAction(action: GetTokenAction)

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetLoginStateAction(action: GetLoginStateAction) {
        checkInitialization("OnPocketAuthManagerGenerated")
        handleGetLoginStateAction(action)
    }

    abstract fun handleGetLoginStateAction(action: GetLoginStateAction)

    /**
     * Posts the login outcome as a boolean with the action that asked for it and returns the
     * posted event. A false result is posted just like a true one, so receivers must read the flag
     * rather than rely on the event's arrival.
     */
    protected open fun sendOnTokenEvent(action: ActionBase, isLoginSuccessfull: Boolean): OnTokenEvent {
        val onTokenEvent = OnTokenEvent(action, isLoginSuccessfull)
        BusHelper.post(onTokenEvent)
        return onTokenEvent
    }

    /**
     * Both the service and the request are non-null by type, unlike the nullable payloads in the
     * news helpers, so a handler must have built both before calling this.
     */
    protected open fun sendOnAuthorizationServiceEvent(action: ActionBase, authorizationService: AuthorizationService, authorizationRequest: AuthorizationRequest): OnAuthorizationServiceEvent {
        val onAuthorizationServiceEvent = OnAuthorizationServiceEvent(action, authorizationService, authorizationRequest)
        BusHelper.post(onAuthorizationServiceEvent)
        return onAuthorizationServiceEvent
    }

    /**
     * Follows the same pattern as sendOnTokenEvent with isLoggedIn as the payload: the event is
     * built, posted and then returned.
     */
    protected open fun sendOnLoginStateEvent(action: ActionBase, isLoggedIn: Boolean): OnLoginStateEvent {
        val onLoginStateEvent = OnLoginStateEvent(action, isLoggedIn)
        BusHelper.post(onLoginStateEvent)
        return onLoginStateEvent
    }

    /**
     * Pairs the service with an ID token string. Both parameters are non-null, so a handler must
     * already hold a token before it can post this event.
     */
    protected open fun sendOnLogoutDetailsAndroidEvent(action: ActionBase, authorizationService: AuthorizationService, idToken: String): OnLogoutDetailsAndroidEvent {
        val onLogoutDetailsAndroidEvent = OnLogoutDetailsAndroidEvent(action, authorizationService, idToken)
        BusHelper.post(onLogoutDetailsAndroidEvent)
        return onLogoutDetailsAndroidEvent
    }


    companion object {

        private const val TAG = "OnPocketAuthManagerGenerated"
    }
}
