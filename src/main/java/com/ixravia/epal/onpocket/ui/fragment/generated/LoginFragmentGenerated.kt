/*
 * Serves as the abstract base for a login screen that talks to the business layer only over the
 * event bus. Subclasses call the send methods to post action objects, and the @Subscribe methods
 * pass incoming events to abstract handlers that the subclass must implement. Every subscriber
 * runs in MAIN thread mode, so handlers always run on the UI thread whichever thread posted the
 * event. The fragment registers in onResume and unregisters in onPause, so it receives events only
 * while it is resumed.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.FetchMyUserAction
import com.ixravia.epal.onpocket.business.action.FetchUserListAction
import com.ixravia.epal.onpocket.business.action.GetAuthorizationServiceAction
import com.ixravia.epal.onpocket.business.action.GetLoginStateAction
import com.ixravia.epal.onpocket.business.action.GetTokenAction
import com.ixravia.epal.onpocket.business.event.OnAuthorizationServiceEvent
import com.ixravia.epal.onpocket.business.event.OnLoginStateEvent
import com.ixravia.epal.onpocket.business.event.OnTokenEvent
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LoginFragmentGenerated protected constructor() : FragmentBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause must stay paired. Moving one of them
        // without the other can leave a stale subscriber behind or register this object twice.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    /**
     * Errors go to handleOnErrorEvent, which is inherited from FragmentBase rather than declared
     * abstract here, so subclasses get that behaviour unless they override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthorizationServiceEvent(event: OnAuthorizationServiceEvent) {
        handleOnAuthorizationServiceEvent(event)
    }

    abstract fun handleOnAuthorizationServiceEvent(event: OnAuthorizationServiceEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenEvent(event: OnTokenEvent) {
        handleOnTokenEvent(event)
    }

    abstract fun handleOnTokenEvent(event: OnTokenEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateEvent(event: OnLoginStateEvent) {
        handleOnLoginStateEvent(event)
    }

    abstract fun handleOnLoginStateEvent(event: OnLoginStateEvent)

    /**
     * Posts a new action and returns that same instance to the caller. No result comes back from
     * this call, and any reply can only arrive later as an event through the subscribers above.
     */
    protected fun sendGetAuthorizationServiceAction(): GetAuthorizationServiceAction {
        val action: GetAuthorizationServiceAction = GetAuthorizationServiceAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Both arguments are nullable and are passed through unchanged. An authorization round-trip
     * can therefore be forwarded whether it ended in a response or an exception, and this method
     * does not decide which case applies.
     */
    protected fun sendGetTokenAction(authorizationResponse: AuthorizationResponse?, authorizationException: AuthorizationException?): GetTokenAction {
        val action: GetTokenAction = GetTokenAction(authorizationResponse, authorizationException)
        BusHelper.post(action)
        return action
    }

    protected fun sendGetLoginStateAction(): GetLoginStateAction {
        val action: GetLoginStateAction = GetLoginStateAction()
        BusHelper.post(action)
        return action
    }

    /**
     * This class has no subscriber for anything these two fetch actions produce, so their results
     * reach no handler declared here.
     */
    protected fun sendFetchUserListAction(): FetchUserListAction {
        val action: FetchUserListAction = FetchUserListAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendFetchMyUserAction(): FetchMyUserAction {
        val action: FetchMyUserAction = FetchMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Supplies the layout that FragmentBase asks for; every subclass uses R.layout.fragment_login
     * unless it overrides this.
     */
    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_login
    }

    companion object {
        private const val TAG: String = "LoginFragmentGenerated"
    }

}
