/*
 * Base fragment for validating one employee's expenses. It shows
 * fragment_team_employees_expense_validation, reads the employee username from its arguments in
 * setup, and sends its requests through BusHelper. Subclasses request the current user, that
 * employee's expenses, or a validation. The matching OnMyUserEvent, OnEmployeeExpensesEvent and
 * OnValidateExpensesEvent reach @Subscribe methods, which forward them on the main thread to
 * abstract handlers. Registration runs only from onResume to onPause. Unlike the reports list,
 * this class never creates its adapter, so a subclass must assign it.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpensesAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.event.OnEmployeeExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class TeamEmployeesExpenseValidationFragmentGenerated protected constructor() : FragmentBase() {
    /**
     * Is not set until a subclass assigns it through the protected setter. The getter is public,
     * and any read before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ExpensesAdapter
        protected set
    /**
     * Filled from ARG_EMPLOYEEUSERNAME in setup. It stays empty when no arguments bundle exists.
     */
    protected var employeeUsername: String = ""

    override fun getMainLayoutRes(): Int = R.layout.fragment_team_employees_expense_validation

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // When arguments is null this block does not run, and employeeUsername keeps its empty
        // default.
        arguments?.apply {
            BundleHelper.run {
                employeeUsername = getString(ARG_EMPLOYEEUSERNAME)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so events are delivered only while the fragment
        // is resumed.
        BusHelper.register(this)
    }

    public override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        // Error events are passed to handleOnErrorEvent from FragmentBase.
        handleOnErrorEvent(event)
    }

    abstract fun handleOnEmployeeExpensesEvent(event: OnEmployeeExpensesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmployeeExpensesEvent(event: OnEmployeeExpensesEvent) {
        handleOnEmployeeExpensesEvent(event)
    }

    abstract fun handleOnValidateExpensesEvent(event: OnValidateExpensesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidateExpensesEvent(event: OnValidateExpensesEvent) {
        handleOnValidateExpensesEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * expenseState may be null. It goes into GetEmployeeExpensesAction unchanged, together with
     * username.
     */
    protected fun sendGetEmployeeExpensesAction(expenseState: ExpenseStateServiceEnum?, username: String): GetEmployeeExpensesAction {
        val action = GetEmployeeExpensesAction(expenseState, username)
        BusHelper.post(action)
        return action
    }

    /**
     * Builds ValidateExpensesAction in the same way as the expense detail fragment. The list,
     * assignmentType and the nullable userEmail go in unchanged.
     */
    protected fun sendValidateExpensesAction(expensesList: List<ExpenseModel>, assignmentType: String, userEmail: String?): ValidateExpensesAction {
        val action = ValidateExpensesAction(expensesList, assignmentType, userEmail)
        BusHelper.post(action)
        return action
    }

    companion object {
        private val TAG = "TeamEmployeesExpenseValidationFragmentGenerated"

        /**
         * Key under which setup expects the username. Whoever creates the fragment must use this
         * same key.
         */
        const val ARG_EMPLOYEEUSERNAME = "employeeUsername"
    }
}
