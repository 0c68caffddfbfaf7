/*
 * Abstract base for a contacts screen that talks to the business layer only through the event bus.
 * Subclasses call sendGetUsersAction or sendGetDepartmentsAction to post requests. The matching
 * OnUsersEvent or OnDepartmentsEvent comes back through the subscriber methods to the abstract
 * handlers, on the main thread. Replies are received only while the fragment is resumed, between
 * onResume and onPause. setup creates an empty ContactsAdapter, so the list has a data set before
 * any reply arrives.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetUsersAction
import com.ixravia.epal.onpocket.business.event.OnDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnUsersEvent
import com.ixravia.epal.onpocket.ui.adapter.ContactsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ContactsFragmentGenerated protected constructor() : FragmentBase() {
    /*=========================================*
     * Fields
     *========================== => /end */

    /**
     * Represents the adapter which is linked to the recycler view.
     *
     * @see .setupRecyclerView
     */
    protected lateinit var mAdapter: ContactsAdapter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Runs after the base setup, so mAdapter exists once a subclass's setup returns from
        // super.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        // Paired with the unregister in onPause; events posted while the fragment is paused are
        // not delivered to it.
        BusHelper.Companion.register(this)
    }

    override fun onPause() {
        super.onPause()

        BusHelper.Companion.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsersEvent(event: OnUsersEvent) {
        handleOnUsersEvent(event!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDepartmentsEvent(event: OnDepartmentsEvent) {
        handleOnDepartmentsEvent(event!!)
    }

    abstract fun handleOnUsersEvent (event: OnUsersEvent)

    abstract fun handleOnDepartmentsEvent (event: OnDepartmentsEvent)

    /**
     * Posts a users request; a null department is passed to GetUsersAction unchanged. The posted
     * action is returned to the caller.
     */
    protected fun sendGetUsersAction(department:String?): GetUsersAction {
        val action = GetUsersAction(department)

        BusHelper.Companion.post(action)

        return action
    }

    protected fun sendGetDepartmentsAction(): GetDepartmentsAction {
        val action = GetDepartmentsAction()

        BusHelper.Companion.post(action)

        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_contacts
    }

    protected open fun setupRecyclerView() {

        // Starts empty so the adapter holds a data set before the first OnUsersEvent supplies
        // users.
        mAdapter = ContactsAdapter()
        mAdapter.updateDataSet(ArrayList())

    }


    companion object {

        private val TAG = ContactsFragmentGenerated::class.java.simpleName
    }
}
