package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetAssignedCarAction
import com.ixravia.epal.onpocket.business.action.GetCarAssignmentStatusAction
import com.ixravia.epal.onpocket.business.action.GetConcessionStatusAction
import com.ixravia.epal.onpocket.business.action.GetLogoutDetailsAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetPandemicDeclarationAction
import com.ixravia.epal.onpocket.business.action.GetStreamListAction
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnConcessionStatusEvent
import com.ixravia.epal.onpocket.business.event.OnLogoutDetailsAndroidEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPandemicDeclarationEvent
import com.ixravia.epal.onpocket.business.event.OnStreamListEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MoreFragmentGenerated protected constructor() : FragmentBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // This pairs with unregister in onPause. With seven event types arriving independently,
        // any of them can land at any point while the fragment is resumed, in no guaranteed order.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent) {
        handleOnCarAssignmentStatusEvent(event)
    }

    abstract fun handleOnCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    /**
     * EventBus matches subscribers by parameter type. Changing OnLogoutDetailsAndroidEvent here
     * changes which events this method receives, and the name of the action that was sent plays no
     * part in that match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutDetailsAndroidEvent(event: OnLogoutDetailsAndroidEvent) {
        handleOnLogoutDetailsAndroidEvent(event)
    }

    abstract fun handleOnLogoutDetailsAndroidEvent(event: OnLogoutDetailsAndroidEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConcessionStatusEvent(event: OnConcessionStatusEvent) {
        handleOnConcessionStatusEvent(event)
    }

    abstract fun handleOnConcessionStatusEvent(event: OnConcessionStatusEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssignedCarEvent(event: OnAssignedCarEvent) {
        handleOnAssignedCarEvent(event)
    }

    abstract fun handleOnAssignedCarEvent(event: OnAssignedCarEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPandemicDeclarationEvent(event: OnPandemicDeclarationEvent) {
        handleOnPandemicDeclarationEvent(event)
    }

    abstract fun handleOnPandemicDeclarationEvent(event: OnPandemicDeclarationEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStreamListEvent(event: OnStreamListEvent) {
        handleOnStreamListEvent(event)
    }

    abstract fun handleOnStreamListEvent(event: OnStreamListEvent)

    /**
     * Every send method follows one pattern: build the action, post it and return the same
     * instance. Posting does not wait for a result or return one.
     */
    protected fun sendGetCarAssignmentStatusAction(): GetCarAssignmentStatusAction {
        val action: GetCarAssignmentStatusAction = GetCarAssignmentStatusAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action: GetMyUserAction = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendGetLogoutDetailsAction(): GetLogoutDetailsAction {
        val action: GetLogoutDetailsAction = GetLogoutDetailsAction()
        BusHelper.post(action)
        return action
    }

    /**
     * The plate goes into the action unchecked. Nothing in this class records which plate was
     * requested, so if two calls overlap, the handler cannot match a reply to its plate from this
     * class's state.
     */
    protected fun sendGetConcessionStatusAction(licensePlate: String): GetConcessionStatusAction {
        val action: GetConcessionStatusAction = GetConcessionStatusAction(licensePlate)
        BusHelper.post(action)
        return action
    }

    protected fun sendGetAssignedCarAction(): GetAssignedCarAction {
        val action: GetAssignedCarAction = GetAssignedCarAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Same pattern with an email address: this method does no validation, so an empty or malformed
     * address is posted as given.
     */
    protected fun sendGetPandemicDeclarationAction(email: String): GetPandemicDeclarationAction {
        val action: GetPandemicDeclarationAction = GetPandemicDeclarationAction(email)
        BusHelper.post(action)
        return action
    }

    protected fun sendGetStreamListAction(): GetStreamListAction {
        val action: GetStreamListAction = GetStreamListAction()
        BusHelper.post(action)
        return action
    }

    protected open fun setupRecyclerView() {
    }

    /**
     * Returns R.layout.fragment_more for FragmentBase; subclasses inherit this layout unless they
     * override the method.
     */
    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_more
    }

    companion object {
        private const val TAG: String = "MoreFragmentGenerated"
    }

}
