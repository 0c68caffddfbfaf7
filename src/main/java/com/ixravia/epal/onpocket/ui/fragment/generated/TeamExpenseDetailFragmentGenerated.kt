/*
 * Base for the team expense detail screen. It reads an expense identifier from the fragment
 * arguments and listens on the event bus only while the fragment is resumed. It passes each
 * incoming event to an abstract handle method that a subclass implements. Requests go the other
 * way: each send method builds an action, posts it on the bus and returns it, and any result comes
 * back later as an event on the main thread. The identifier read in setup is a value a subclass
 * can pass to sendGetTeamExpenseAction.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetTeamExpenseAction
import com.ixravia.epal.onpocket.business.action.ValidateNotMineExpensesAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnTeamExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnValidateNotMineExpensesEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class TeamExpenseDetailFragmentGenerated : FragmentBase() {

    /* *********************************************************************************************
     *                                         ATTRIBUTES
     * ******************************************************************************************* */

    
    protected var expenseFriendlyId: String = ""
    

    /* *********************************************************************************************
     *                                         LIFE CYCLE
     * ******************************************************************************************* */

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // When the fragment has no arguments, expenseFriendlyId keeps its empty default, so any
        // request built from it carries an empty id.
        arguments?.let { bundle ->

            BundleHelper.run {
                
                // Whoever creates this fragment must store the id under ARG_EXPENSEFRIENDLYID,
                // because that is the key read here.
                expenseFriendlyId = getString(bundle, ARG_EXPENSEFRIENDLYID)
                
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Subscriptions last only from onResume to onPause, so this instance does not receive
        // events posted while it is paused.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()

        // This call pairs with the register call in onResume, so every resume and pause cycle
        // registers once and unregisters once.
        BusHelper.unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the handle methods can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamExpenseEvent(event: OnTeamExpenseEvent) {
        handleOnTeamExpenseEvent(event)
    }
    /**
     * Subclasses get the result of a team expense request here, already on the main thread.
     */
    abstract fun handleOnTeamExpenseEvent(event: OnTeamExpenseEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidateNotMineExpensesEvent(event: OnValidateNotMineExpensesEvent) {
        handleOnValidateNotMineExpensesEvent(event)
    }
    abstract fun handleOnValidateNotMineExpensesEvent(event: OnValidateNotMineExpensesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }
    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    /* *********************************************************************************************
     *                                            METHODS
     * ******************************************************************************************* */
    
    protected fun sendGetTeamExpenseAction(expenseFriendlyId: String): GetTeamExpenseAction {
        // The action is posted and then returned, so the caller keeps a reference to the exact
        // request it sent.
        val action = GetTeamExpenseAction(
                expenseFriendlyId = expenseFriendlyId)
        BusHelper.post(action)
        return action
    }
    
    /**
     * Arguments are passed to the action by position in this order, and userEmail may be null.
     */
    protected fun sendValidateNotMineExpensesAction(expensesList: List<ExpenseModel>, assignmentType: String, userEmail: String?): ValidateNotMineExpensesAction {
        val action = ValidateNotMineExpensesAction(
                expensesList,
                assignmentType,
                userEmail)
        BusHelper.post(action)
        return action
    }
    
    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }
    
    /* *********************************************************************************************
     *                                         INTERNAL
     * ******************************************************************************************* */

    override fun getMainLayoutRes(): Int = R.layout.fragment_team_expense_detail

    companion object {
        private const val TAG = "TeamExpenseDetailFragmentGenerated"

        
        /**
         * Public so that code creating the fragment can build its arguments bundle with the same
         * key that setup reads.
         */
        const val ARG_EXPENSEFRIENDLYID: String = "expenseFriendlyId"
        
    }
}
