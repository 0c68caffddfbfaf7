/*
 * Base class for the pager that hosts the new-expense flow, with the fragment_new_expense_pager
 * layout. Like the overview step, it submits an ExpenseModel by wrapping it in a
 * CreateExpenseAction and posting it through BusHelper. The matching OnCreateExpenseEvent and any
 * OnErrorEvent reach the abstract handleOnCreateExpenseEvent and the inherited handleOnErrorEvent
 * on the main thread. It subscribes only between onResume and onPause, so the pager handles
 * results only while it is resumed.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.CreateExpenseAction
import com.ixravia.epal.onpocket.business.event.OnCreateExpenseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewExpensePagerFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewExpensePagerFragmentGenerated::class.java.simpleName

    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()


        // Paired with the unregister call in onPause, so the fragment is never left registered
        // while paused.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateExpenseEvent(event: OnCreateExpenseEvent) {
        handleOnCreateExpenseEvent(event)
    }

    abstract fun handleOnCreateExpenseEvent(event: OnCreateExpenseEvent)

    /**
     * Posts the submission and hands back the same action object, which the caller may ignore or
     * keep.
     */
    protected fun sendCreateExpenseAction(expenseModel: ExpenseModel): CreateExpenseAction {
        val action = CreateExpenseAction(expenseModel)
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_new_expense_pager
    }

}
