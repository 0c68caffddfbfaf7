/*
 * Abstract base for an employee picker screen that posts requests on the event bus and receives
 * results through subscriber methods. Subclasses fetch employees with expenses and their
 * departments through the two get actions. The OnMyEmployeesWithExpensesEvent and
 * OnMyEmployeesDepartmentsEvent replies reach the abstract handlers on the main thread. A choice
 * is reported by posting PickUserAction with the chosen email. The fragment is on the bus only
 * between onResume and onPause, and setup prepares an empty ContactsAdapter for the list.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesDepartmentsAction
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesWithExpensesAction
import com.ixravia.epal.onpocket.business.action.PickUserAction
import com.ixravia.epal.onpocket.business.event.OnMyEmployeesDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnMyEmployeesWithExpensesEvent
import com.ixravia.epal.onpocket.ui.adapter.ContactsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class EmployeePickerFragmentGenerated protected constructor() : FragmentBase() {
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

        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        // Registration lasts until onPause, so replies that arrive while the fragment is paused
        // are not delivered to it.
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
    fun onMyEmployeesWithExpensesEvent(event: OnMyEmployeesWithExpensesEvent) {
        handleOnMyEmployeesWithExpensesEvent(event!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyEmployeesDepartmentsEvent(event: OnMyEmployeesDepartmentsEvent) {
        handleOnMyEmployeesDepartmentsEvent(event!!)
    }

    abstract fun handleOnMyEmployeesWithExpensesEvent (event: OnMyEmployeesWithExpensesEvent)

    abstract fun handleOnMyEmployeesDepartmentsEvent (event: OnMyEmployeesDepartmentsEvent)

    protected fun sendGetMyEmployeesWithExpensesAction(): GetMyEmployeesWithExpensesAction {
        val action = GetMyEmployeesWithExpensesAction()

        BusHelper.Companion.post(action)

        return action
    }

    protected fun sendGetMyEmployeesDepartmentsAction(): GetMyEmployeesDepartmentsAction {
        val action = GetMyEmployeesDepartmentsAction()

        BusHelper.Companion.post(action)

        return action
    }

    /**
     * Posts the chosen user's email for other bus subscribers; this class subscribes to no reply
     * for it.
     */
    protected fun sendPickUserAction(userEmail:String): PickUserAction {
        val action = PickUserAction(userEmail)

        BusHelper.Companion.post(action)

        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_employee_picker
    }

    protected open fun setupRecyclerView() {

        mAdapter = ContactsAdapter()
        // Empty list until the first employees event supplies data.
        mAdapter.updateDataSet(ArrayList())

    }


    companion object {

        private val TAG = EmployeePickerFragmentGenerated::class.java.simpleName
    }
}
