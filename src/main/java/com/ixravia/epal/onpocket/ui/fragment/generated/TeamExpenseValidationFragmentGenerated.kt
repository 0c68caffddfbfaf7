/*
 * Base for the team expense validation screen, which works on a list of team expenses rather than
 * a single one. It subscribes to the event bus between onResume and onPause and forwards the team
 * expenses, validation, user and error events to handle methods. Subclasses supply three of those
 * handle methods as abstract implementations. The send methods post requests for the current user,
 * the team's expenses and the validation of expenses, and each one returns the action it posted.
 * The expenses adapter is stored in a lateinit property that only this class or a subclass can
 * assign.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle

import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetTeamExpensesAction
import com.ixravia.epal.onpocket.business.action.ValidateNotMineExpensesAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnTeamExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnValidateNotMineExpensesEvent
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class TeamExpenseValidationFragmentGenerated : FragmentBase() {

    /* *********************************************************************************************
     *                                         ATTRIBUTES
     * ******************************************************************************************* */

    
    lateinit var mAdapter: ExpensesAdapter
        /**
         * Anyone can read the adapter, but only this class and its subclasses can set it; reading
         * it before assignment throws UninitializedPropertyAccessException.
         */
        protected set
    

    /* *********************************************************************************************
     *                                         LIFE CYCLE
     * ******************************************************************************************* */

    override fun setup(savedInstanceState: Bundle?) {
        // No arguments are read here, unlike the detail screen, because the expenses request needs
        // no identifier.
        super.setup(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Registration happens each time the fragment resumes, so events are handled only while
        // the screen is in the foreground.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()

        // This undoes the onResume registration so the paused fragment stops receiving bus events.
        BusHelper.unregister(this)
    }

    /**
     * Every subscriber here runs on the main thread, so handlers can touch the adapter and views
     * without switching threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamExpensesEvent(event: OnTeamExpensesEvent) {
        handleOnTeamExpensesEvent(event)
    }
    /**
     * Subclasses receive the team expenses result here, and this is where the adapter contents can
     * be refreshed.
     */
    abstract fun handleOnTeamExpensesEvent(event: OnTeamExpensesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidateNotMineExpensesEvent(event: OnValidateNotMineExpensesEvent) {
        handleOnValidateNotMineExpensesEvent(event)
    }
    /**
     * This receives the outcome of a request posted through sendValidateNotMineExpensesAction.
     */
    abstract fun handleOnValidateNotMineExpensesEvent(event: OnValidateNotMineExpensesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }
    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    /* *********************************************************************************************
     *                                            METHODS
     * ******************************************************************************************* */
    
    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }
    
    /**
     * The action carries no parameters, so which expenses come back is decided by whatever handles
     * GetTeamExpensesAction.
     */
    protected fun sendGetTeamExpensesAction(): GetTeamExpensesAction {
        val action = GetTeamExpensesAction()
        BusHelper.post(action)
        return action
    }
    
    /**
     * The list, assignment type and optional email go into the action by position, in the order
     * declared.
     */
    protected fun sendValidateNotMineExpensesAction(expensesList: List<ExpenseModel>, assignmentType: String, userEmail: String?): ValidateNotMineExpensesAction {
        val action = ValidateNotMineExpensesAction(
                expensesList,
                assignmentType,
                userEmail)
        BusHelper.post(action)
        return action
    }
    
    /* *********************************************************************************************
     *                                         INTERNAL
     * ******************************************************************************************* */

    override fun getMainLayoutRes(): Int = R.layout.fragment_team_expense_validation

    companion object {
        private const val TAG = "TeamExpenseValidationFragmentGenerated"

        
    }
}
