/*
 * Shows one employee expense and lets the user validate it with an assignment chosen from a
 * spinner. On each resume the fragment requests the expense by its friendly id. The reply arrives
 * in handleOnEmployeeExpenseEvent, which stores the model and fills the layout. The validate
 * button writes the edited kilometres into that stored model and sends it with the spinner's
 * assignment. handleOnValidateExpensesEvent then either offers a retry, or plays a success
 * animation, refreshes the previous fragment and navigates back. Validation does nothing until a
 * load has returned an expense.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.event.OnEmployeeExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.ui.adapter.CustomSpinnerAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.TeamEmployeeExpenseDetailFragmentGenerated

class TeamEmployeeExpenseDetailFragment : TeamEmployeeExpenseDetailFragmentGenerated() {

    /**
     * Built in setup from the assignment types minus Pending, and bound to the assignment spinner.
     */
    private lateinit var mAdapter: CustomSpinnerAdapter

    /**
     * Holds the expense from the latest load event, or null before any load or when the event
     * carried none. validateExpense sends this same object after changing its consumptionKms, so
     * the load and validate paths share it.
     */
    private var expenseModel: ExpenseModel? = null

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Create array adapter
        val options = AssignmentExpenseTypeServiceEnum.values().toMutableList()
        // Pending is dropped, so the spinner offers only the other assignment types, still in enum
        // order.
        options.remove(AssignmentExpenseTypeServiceEnum.Pending)
        mAdapter = CustomSpinnerAdapter(options.toTypedArray(), appCompatActivity, R.layout.item_spinner)
        requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).adapter = mAdapter
        // Position 1 is the default until a loaded expense says otherwise.
        // handleOnEmployeeExpenseEvent selects 0 for Personal and 1 for Company.
        requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(1)
        requireView().findViewById<MaterialButton>(R.id.button_validate).setOnClickListener(onClickListener)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen reloads the expense. The handler
        // only ever makes views visible and never hides them again, so views shown by an earlier
        // load stay shown.
        sendGetEmployeeExpenseAction(expenseFriendlyId)
    }

    override fun handleOnValidateExpensesEvent(event: OnValidateExpensesEvent) {
        // A null list is handled as a failed validation. An empty but non-null list takes the
        // success path.
        if (event.expensesList == null) {
            Snackbar.make(
                requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                getString(R.string.error_something_went_wrong),
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                // Retry reruns validateExpense. That shows the scrim again and resends with the
                // current spinner position and the current kilometre text.
                setAction(getString(R.string.action_retry)) {
                    validateExpense()
                }
            }.show()
            // The scrim is hidden so the user can reach the indefinite snackbar and the form
            // behind it.
            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        } else {
            // On success the same scrim stays up. Its progress bar is replaced by the animation,
            // and the scrim is hidden only when the animation ends.
            requireView().findViewById<ProgressBar>(R.id.scrim_progressBar).visibility = View.GONE
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textView_operation).text = getString(R.string.action_expense_validated)
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        // Requires the fragment second from the end of the activity's fragment
                        // list to be a TeamEmployeesExpenseValidationFragment, so its updateData
                        // can be called before going back. A list with fewer than two fragments or
                        // a different type there throws.
                        appCompatActivity.supportFragmentManager.fragments.let { fragments ->
                            (fragments[fragments.size - 2] as TeamEmployeesExpenseValidationFragment).updateData()
                        }
                        hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
                        appCompatActivity.onBackPressed()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationRepeat(animation: Animator?) {}
                    override fun onAnimationStart(animation: Animator?) {}
                }
            )
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // Not used
    }

    override fun handleOnEmployeeExpenseEvent(event: OnEmployeeExpenseEvent) {
        // Stored even when the event's expense is null, which clears any earlier model and turns
        // validateExpense into a no-op.
        expenseModel = event.expense

        event.expense?.let { expense ->

            if (!expense.startPlace.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.placeLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_place).text = expense.startPlace
            } else {
                requireView().findViewById<TextView>(R.id.textView_place_end_title).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_place_end_title).text = getString(R.string.label_toll_point)
            }

            if (!expense.endPlace.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.end_place_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_place_end).text = expense.endPlace
            }

            expense.startDate?.let {
                requireView().findViewById<LinearLayout>(R.id.start_date_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_start_date).text = it.parseDate()
                requireView().findViewById<TextView>(R.id.textView_start_time).text = it.parseTime()
            }

            expense.endDate?.let {
                requireView().findViewById<LinearLayout>(R.id.end_time_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_date_end).text = it.parseDate()
                requireView().findViewById<TextView>(R.id.textView_time_end).text = it.parseTime()
            }

            // If either date is missing, all four date and time titles are set to the plain date
            // and time labels. This applies even to the pair whose date is present.
            if (expense.startDate == null || expense.endDate == null) {
                requireView().findViewById<TextView>(R.id.textView_start_date_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_date)
                requireView().findViewById<TextView>(R.id.textView_start_time_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_time)
                requireView().findViewById<TextView>(R.id.textView_date_end_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_date)
                requireView().findViewById<TextView>(R.id.textView_time_end_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_time)
            }

            // Any other assignment, Pending included (the spinner has no entry for it), keeps the
            // current spinner selection.
            when (expense.assignmentType) {
                // Only Personal and Company move the selection. The indexes 0 and 1 assume those
                // two come first in the list built in setup.
                AssignmentExpenseTypeServiceEnum.Personal -> requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(0)
                AssignmentExpenseTypeServiceEnum.Company -> requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(1)
                else -> {
                }
            }

            when (expense.expenseType) {
                ExpenseTypeServiceEnum.Supply -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_fuel)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_fuel)
                    requireView().findViewById<LinearLayout>(R.id.fuel_data_layout).visibility = View.VISIBLE
                    // Shown with two decimals in the default locale, for example 40.5 becomes
                    // "40.50" or "40,50". When null, the previous text is kept.
                    expense.suppliedLiters?.let {
                        requireView().findViewById<TextView>(R.id.textView_fuel_liters).text = String.format("%.2f", it)
                    }
                    // The kilometres go into an editable field, and validateExpense copies
                    // whatever the user leaves there back into the model.
                    requireView().findViewById<EditText>(R.id.editText_fuel_kms).setText(expense.consumptionKms)
                }
                ExpenseTypeServiceEnum.Parking -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_parking)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_parking)
                }
                ExpenseTypeServiceEnum.Toll -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_toll)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_toll)
                    // Unlike the isNullOrEmpty checks above, this needs only non-null places, so
                    // empty strings still get the entry and exit titles.
                    if (expense.startPlace != null && expense.endPlace != null) {
                        requireView().findViewById<TextView>(R.id.textView_place_title).text = getString(R.string.label_toll_entry_point)
                        requireView().findViewById<TextView>(R.id.textView_place_end_title).text = getString(R.string.label_toll_exit_point)
                    }
                }
                ExpenseTypeServiceEnum.TrafficTicket -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_ticket)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_ticket)
                }
                ExpenseTypeServiceEnum.Other -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_other)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_other)
                }
                else -> {
                }
            }

            requireView().findViewById<TextView>(R.id.textView_license_plate).text = expense.licensePlate

            // Formatted in the default locale with the euro sign appended, for example 12.5
            // becomes "12.50€" or "12,50€".
            requireView().findViewById<TextView>(R.id.textView_expense_price).text =
                String.format("%.2f", expense.totalValue) + "€"
        }
    }

    /**
     * Created at construction, before setup attaches it to the validate button.
     */
    private val onClickListener = View.OnClickListener {
        validateExpense()
    }

    private fun validateExpense() {
        // Without a loaded expense nothing happens, and no loading view is shown.
        expenseModel?.let { expense ->
            showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
            // The field text is always copied into the model, even for expense types whose fuel
            // layout was never made visible. An empty field sets an empty string.
            requireView().findViewById<EditText>(R.id.editText_fuel_kms).text.toString().let {
                expense.consumptionKms = it
            }
            // The selected position is used as an index into the full values() array of
            // AssignmentExpenseTypeServiceEnum, and that constant's name is sent as the
            // assignment.
            sendValidateExpensesAction(
                listOf(expense),
                AssignmentExpenseTypeServiceEnum.values()[requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).selectedItemPosition].name,
                ""
            )
        }
    }

    companion object {
        const val TAG = "TeamEmployeeExpenseDetailFragment"

        /**
         * The id goes into the arguments under the key "expenseFriendlyId". Arguments are kept
         * when the system recreates the fragment, unlike constructor parameters.
         */
        fun newInstance(expenseFriendlyId: String) = TeamEmployeeExpenseDetailFragment().apply {

            val bundle = Bundle()
            BundleHelper.put(bundle, "expenseFriendlyId", expenseFriendlyId)
            this.arguments = bundle
        }
    }
}
