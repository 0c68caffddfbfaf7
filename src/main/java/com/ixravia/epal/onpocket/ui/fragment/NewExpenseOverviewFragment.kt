/*
 * Shows a read-only summary of the parent NewExpensePagerFragment's shared newExpenseModel as the
 * last step of the new-expense flow. setup() wires the back and forward buttons and fills the
 * fields through updateFields(), which also derives the model's friendlyId and sets its state to
 * Validated. The back button moves the parent's pager to page index 1. The forward button shows
 * the parent's loading scrim and asks the parent to send the create-expense event;
 * handleOnCreateExpenseEvent does nothing here.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.business.event.OnCreateExpenseEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.ui.controller.StepViewPager
import com.ixravia.epal.onpocket.ui.fragment.generated.NewExpenseOverviewFragmentGenerated

class NewExpenseOverviewFragment: NewExpenseOverviewFragmentGenerated() {

    companion object {
        const val TAG = "NewExpenseOverviewFragment"

        fun newInstance(): NewExpenseOverviewFragment {
            return NewExpenseOverviewFragment()
        }
    }

    //region EVENT HANDLING
    override fun handleOnCreateExpenseEvent(event: OnCreateExpenseEvent) {

    }
    //endregion

    //region ONCLICK LISTENER
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view == this@NewExpenseOverviewFragment.view!!.findViewById<FloatingActionButton>(R.id.fab_back)) {
                val previousPage = (parentFragment as NewExpensePagerFragment).view!!.findViewById<StepViewPager>(R.id.viewPager_steps)
                // This sets the parent's pager to page index 1, the same index the car-data step's
                // forward button uses.
                previousPage.currentItem = 1
            } else if (view == this@NewExpenseOverviewFragment.view!!.findViewById<FloatingActionButton>(R.id.fab_forward)) {
                // The loading scrim lives in the parent's layout, so it covers the whole pager
                // rather than only this page.
                showLoadingView((parentFragment as NewExpensePagerFragment).view!!.findViewById<FrameLayout>(R.id.scrim_loading_view))
                (parentFragment as NewExpensePagerFragment).sendCreateExpenseEvent()
            }
        }
    }
    //endregion

    //region OVERRIDE
    override fun setup(savedInstanceState: Bundle?) {
        view!!.findViewById<FloatingActionButton>(R.id.fab_back).setOnClickListener(onClickListener)
        view!!.findViewById<FloatingActionButton>(R.id.fab_forward).setOnClickListener(onClickListener)
        updateFields()
    }
    //endregion

    //region GENERAL METHODS
     fun updateFields() {
        // Without a parent fragment, every field and model update is skipped.
        if (parentFragment != null) {
            val model = (parentFragment as NewExpensePagerFragment).newExpenseModel
            // Only the brand is shown, with an error text when no car is set.
            view!!.findViewById<TextView>(R.id.textView_overview_carname).text = model.car?.brand ?: getString(R.string.error_no_information)
            view!!.findViewById<TextView>(R.id.textView_overview_carregistration).text = model.licensePlate
            view!!.findViewById<TextView>(R.id.textView_fuel).text = appCompatActivity.enumText(model.expenseType)
            view!!.findViewById<TextView>(R.id.textView_place).text = model.startPlace
            // A null start date leaves the text empty.
            view!!.findViewById<TextView>(R.id.textView_start_date).text = model.startDate?.parseDate()
            view!!.findViewById<TextView>(R.id.textView_expense_price).text = model.totalValue.toString()
            // The ID is the plate, a hyphen and the start date in epoch milliseconds, for example
            // "AB-12-CD-1700000000000"; a null date yields the text null at the end.
            model.friendlyId = model.licensePlate + '-' + model.startDate?.time
            // Each call marks the model as Validated, including the call from setup().
            model.state = ExpenseStateServiceEnum.Validated
        }
    }
    //endregion

}
