/*
 * Forms the base of a chat screen. It reads a firebaseChatId and a partner email from the fragment
 * arguments, then creates a ChatAdapter with an empty list. While the fragment is resumed and
 * registered with BusHelper, it can post requests for the current user and for a user by email.
 * The replies arrive on the main thread in abstract handlers. setup fixes the order of work: the
 * arguments are read first and the adapter is built second.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnUserEvent
import com.ixravia.epal.onpocket.ui.adapter.ChatAdapter

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ChatFragmentGenerated protected constructor() : FragmentBase() {

    //region Constants

    companion object {

        // region Logging constants

        private const val TAG = "ChatFragmentGenerated"

        // endregion

        //region Constants

        const val ARG_FIREBASECHATID = "firebaseChatId"
        /**
         * The fragment's creator must use these keys, because setup reads both values from the
         * arguments under exactly these names.
         */
        const val ARG_PARTNEREMAIL = "partnerEmail"

        //endregion

    }

    // endregion

    // region Fields

    var firebaseChatId = ""
        /**
         * Other classes can read the chat id, but only this class or a subclass can change it.
         */
        protected set

    /**
     * The partner email stays an empty string when no arguments are present.
     */
    protected var partnerEmail = ""

    lateinit var mAdapter: ChatAdapter
        /**
         * The adapter is readable from outside once setup has run, and a read before that throws
         * because the field is lateinit.
         */
        protected set

    // endregion

    // region Overriding Methods

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        arguments?.let {
           // Both values are read from the same arguments bundle in one pass, and that pass is
           // skipped entirely when arguments is null.
           firebaseChatId = BundleHelper.getString(it, ARG_FIREBASECHATID)
           partnerEmail = BundleHelper.getString(it, ARG_PARTNEREMAIL)
        }

        // This runs after the arguments are read, so an override of setupRecyclerView can already
        // use firebaseChatId and partnerEmail.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, this limits delivery of user events to the time
        // the fragment is resumed.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    // endregion

    // region Event Handling

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: OnUserEvent) {
        handleOnUserEvent(event)
    }

    abstract fun handleOnUserEvent(event: OnUserEvent)

    // endregion

    // region Send Action

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendGetUserAction(employeeEmail: String): GetUserAction {
        // The email is passed unchanged into the action, so it can be, for example, the
        // partnerEmail read in setup.
        val action = GetUserAction(employeeEmail)
        BusHelper.post(action)
        return action
    }

    // endregion

    // region Setup RecyclerView

    protected open fun setupRecyclerView() {
        mAdapter = ChatAdapter()
        mAdapter.updateDataSet(ArrayList())
    }

    // endregion

    // region Helper methods

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_chat
    }

    // endregion
}
