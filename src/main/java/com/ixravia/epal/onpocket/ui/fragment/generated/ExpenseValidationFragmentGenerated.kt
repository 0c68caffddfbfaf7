/*
 * Abstract base for an expense validation screen that loads expenses and submits validations over
 * the event bus. A subclass posts GetExpensesAction and ValidateExpensesAction through the send
 * methods. It handles the OnExpensesEvent and OnValidateExpensesEvent replies in its abstract
 * handlers, delivered on the main thread. Registration on the bus runs from onResume to onPause.
 * Here setup does not create the adapter, so a subclass has to assign mAdapter itself.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetExpensesAction
import com.ixravia.epal.onpocket.business.action.ValidateExpensesAction
import com.ixravia.epal.onpocket.business.event.OnExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ExpenseValidationFragmentGenerated protected constructor() : FragmentBase() {
    /*=========================================*
     * Fields
     *========================== => /end */

    /**
     * Represents the adapter which is linked to the recycler view.
     */
    lateinit var mAdapter: ExpensesAdapter
        /**
         * The setter is protected while the getter stays public; the property is lateinit and
         * setup does not set it, so a read before a subclass assigns it throws.
         */
        protected set


    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()

        // Events posted while the fragment is paused are not delivered to it.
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
    fun onExpensesEvent(event: OnExpensesEvent) {
        handleOnExpensesEvent(event!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidateExpensesEvent(event: OnValidateExpensesEvent) {
        handleOnValidateExpensesEvent(event!!)
    }

    abstract fun handleOnExpensesEvent (event: OnExpensesEvent)

    abstract fun handleOnValidateExpensesEvent (event: OnValidateExpensesEvent)

    protected fun sendGetExpensesAction(): GetExpensesAction {
        val action = GetExpensesAction()

        BusHelper.Companion.post(action)

        return action
    }

    /**
     * @see com.ixravia.epal.onpocket.api.model.ExpenseModel
     */
    protected fun sendValidateExpensesAction(
            expensesList:List<ExpenseModel>, assignmentType:String, userEmail:String?): ValidateExpensesAction {
        // The list, the assignment type and the nullable email go into the action as given.
        val action = ValidateExpensesAction(expensesList, assignmentType, userEmail)

        BusHelper.Companion.post(action)

        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_expense_validation
    }





    companion object {

        private val TAG = ExpenseValidationFragmentGenerated::class.java.simpleName
    }
}
