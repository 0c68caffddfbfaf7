/*
 * Abstract base for an expense detail screen keyed by an expense id from the fragment arguments.
 * setup copies the ARG_EXPENSEFRIENDLYID argument into expenseFriendlyId, which a subclass can
 * pass to sendGetExpenseAction. The OnExpenseEvent reply, and the OnValidateExpensesEvent reply to
 * sendValidateExpensesAction, reach the abstract handlers on the main thread. Replies arrive only
 * between onResume and onPause, while the fragment is registered on the bus.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetExpenseAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.event.OnExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ExpenseDetailFragmentGenerated protected constructor() : FragmentBase() {
    /*========================================*
     * String - Managed by .getString
     *========================== => /end */


    /** @see .sendGetExpenseAction
     */
    protected var expenseFriendlyId: String = ""

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        val bundle = arguments
        // Without an arguments bundle the id keeps its empty default.
        if (bundle != null) {
            expenseFriendlyId = BundleHelper.getString(bundle,ARG_EXPENSEFRIENDLYID)
        }
    }

    override fun onResume() {
        super.onResume()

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
    fun onExpenseEvent(event: OnExpenseEvent) {
        handleOnExpenseEvent(event!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidateExpensesEvent(event: OnValidateExpensesEvent) {
        handleOnValidateExpensesEvent(event!!)
    }

    abstract fun handleOnExpenseEvent (event: OnExpenseEvent)

    abstract fun handleOnValidateExpensesEvent (event: OnValidateExpensesEvent)

    /**
     * @see .expenseFriendlyId
     */
    protected fun sendGetExpenseAction(expenseFriendlyId:String): GetExpenseAction {
        // Takes the id as a parameter instead of reading the field, so the caller chooses which
        // expense to load.
        val action = GetExpenseAction(expenseFriendlyId)

        BusHelper.Companion.post(action)

        return action
    }

    /**
     * @see com.ixravia.epal.onpocket.api.model.ExpenseModel
     */
    protected fun sendValidateExpensesAction(
            expensesList:List<ExpenseModel>, assignmentType:String, userEmail:String?): ValidateExpensesAction {
        // The list, the assignment type and the nullable email go into the action unchanged.
        val action = ValidateExpensesAction(expensesList, assignmentType, userEmail)

        BusHelper.Companion.post(action)

        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_expense_detail
    }



    companion object {

        /**
         * Key under which the creating code must put the expense id into the fragment arguments.
         */
        const val ARG_EXPENSEFRIENDLYID = "expenseFriendlyId"
        private val TAG = ExpenseDetailFragmentGenerated::class.java.simpleName
    }
}
