/*
 * Base fragment for one team member's expense detail. It shows
 * fragment_team_employee_expense_detail, takes the expense id from its arguments, and sends its
 * requests over BusHelper. Subclasses fetch the expense with sendGetEmployeeExpenseAction, fetch
 * the current user with sendGetMyUserAction, and submit validation with
 * sendValidateExpensesAction. Each subscribed event is forwarded on the main thread to its
 * abstract handler. The fragment listens only from onResume to onPause. Because expenseFriendlyId
 * is filled in setup, requests that need it belong after setup.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpenseAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.event.OnEmployeeExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class TeamEmployeeExpenseDetailFragmentGenerated protected constructor() : FragmentBase() {
    /**
     * Empty when no arguments bundle was given. Passing it to sendGetEmployeeExpenseAction in that
     * case sends an empty id.
     */
    protected var expenseFriendlyId: String = ""

    override fun getMainLayoutRes(): Int = R.layout.fragment_team_employee_expense_detail

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Skipped when arguments is null, which leaves expenseFriendlyId as the empty string.
        arguments?.apply {
            BundleHelper.run {
                expenseFriendlyId = getString(ARG_EXPENSEFRIENDLYID)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Registration lasts from here to the unregister in onPause, so the handlers run only
        // while the fragment is resumed.
        BusHelper.register(this)
    }

    public override fun onPause() {
        super.onPause()
        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    abstract fun handleOnEmployeeExpenseEvent(event: OnEmployeeExpenseEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmployeeExpenseEvent(event: OnEmployeeExpenseEvent) {
        handleOnEmployeeExpenseEvent(event)
    }

    abstract fun handleOnValidateExpensesEvent(event: OnValidateExpensesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidateExpensesEvent(event: OnValidateExpensesEvent) {
        handleOnValidateExpensesEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    /**
     * sendGetMyUserAction returns only the action, not the user, so user data has to be read in
     * handleOnMyUserEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    protected fun sendGetEmployeeExpenseAction(expenseFriendlyId: String): GetEmployeeExpenseAction {
        val action = GetEmployeeExpenseAction(expenseFriendlyId)
        BusHelper.post(action)
        return action
    }

    /**
     * Takes a list, so several expenses can go into one action. assignmentType and userEmail are
     * passed through unchanged, and userEmail may be null.
     */
    protected fun sendValidateExpensesAction(expensesList: List<ExpenseModel>, assignmentType: String, userEmail: String?): ValidateExpensesAction {
        val action = ValidateExpensesAction(expensesList, assignmentType, userEmail)
        BusHelper.post(action)
        return action
    }

    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    companion object {
        private val TAG = "TeamEmployeeExpenseDetailFragmentGenerated"

        /**
         * Key that setup uses to read expenseFriendlyId. The creator of the fragment must store
         * the id under this same key.
         */
        const val ARG_EXPENSEFRIENDLYID = "expenseFriendlyId"
    }
}
