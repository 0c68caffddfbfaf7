/*
 * Base for a contact picker screen. Subclasses post requests for departments, for users given a
 * possibly null department, and a pick of a user by email, then receive user and department
 * results through abstract handlers on the main thread. Setup creates the contacts adapter with an
 * empty data set, and bus delivery is limited to the span from onResume to onPause. PickUserAction
 * has no matching subscriber in this class.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetUsersAction
import com.ixravia.epal.onpocket.business.action.PickUserAction
import com.ixravia.epal.onpocket.business.event.OnDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnUsersEvent
import com.ixravia.epal.onpocket.ui.adapter.ContactsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ContactPickerFragmentGenerated : FragmentBase() {

    /**
     * Assigned in setupRecyclerView. Reading it before setup has run, or after an override that
     * skips the assignment, throws UninitializedPropertyAccessException.
     */
    protected lateinit var mAdapter: ContactsAdapter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()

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

    abstract fun handleOnUsersEvent(event: OnUsersEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsersEvent(event: OnUsersEvent) {
        handleOnUsersEvent(event)
    }

    abstract fun handleOnDepartmentsEvent(event: OnDepartmentsEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDepartmentsEvent(event: OnDepartmentsEvent) {
        handleOnDepartmentsEvent(event)
    }

    // <editor-fold defaultstate="collapsed" desc="Communication">

    protected fun sendGetUsersAction(department: String?): GetUsersAction {
        // A null department is passed into the action unchanged.
        val action = GetUsersAction(department)

        BusHelper.post(action)

        return action
    }

    protected fun sendGetDepartmentsAction(): GetDepartmentsAction {
        val action = GetDepartmentsAction()

        BusHelper.post(action)

        return action
    }

    protected fun sendPickUserAction(userEmail: String): PickUserAction {
        val action = PickUserAction(userEmail)

        BusHelper.post(action)

        return action
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="View Bindings & UI Setup">

    protected open fun setupRecyclerView() {
        // Builds the adapter, stores it in mAdapter, then starts it with an empty list. The
        // adapter is not attached to any view here, so an override that calls super still has to
        // attach it where the layout needs it.
        ContactsAdapter().also {
            mAdapter = it
        }.also {
            it.updateDataSet(ArrayList())
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Resources">

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_contact_picker
    }

    // </editor-fold>

    companion object {
        private const val TAG = "ContactPickerFragmentGenerated"
    }

}
