/*
 * Shows one expense, fetched by its friendly id, and lets the user confirm it. newInstance puts
 * the id in the arguments, and every onResume requests the expense again. handleOnExpenseEvent
 * fills the layout and keeps the received model in expenseModel. The validate button, or the
 * snackbar's retry action, sends that model back with the assignment picked in the spinner and the
 * kilometres typed by the user. handleOnValidateExpensesEvent then either reports a failure or
 * plays a success animation, refreshes the fragment below and navigates back.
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
import androidx.core.view.ViewCompat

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
import com.ixravia.epal.onpocket.business.event.OnExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.ui.adapter.CustomSpinnerAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.ExpenseDetailFragmentGenerated

import java.util.ArrayList

/**
 * Every method here reaches its views through requireView, so each one must run while the
 * fragment's view exists.
 */
class ExpenseDetailFragment : ExpenseDetailFragmentGenerated() {

    /**
     * Set in setup. Reading it before setup has run throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    private lateinit var mAdapter : CustomSpinnerAdapter

    /**
     * Holds the last expense received. It stays null until the first event arrives, or when an
     * event carries no expense, and validateExpense does nothing while it is null.
     */
    private var expenseModel : ExpenseModel? = null

    companion object {
        const val TAG = "ExpenseDetailFragment"

        /**
         * Stores the id in the arguments bundle under the key "expenseFriendlyId", so it is kept
         * when the system recreates the fragment.
         */
        fun newInstance(expenseFriendlyId : String) : ExpenseDetailFragment {
            val expenseDetailFragment = ExpenseDetailFragment()
            val bundle = Bundle()
            BundleHelper.put(bundle, "expenseFriendlyId", expenseFriendlyId)
            expenseDetailFragment.arguments = bundle
            return expenseDetailFragment
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // This order sets the spinner positions: Personal is 0 and Company is 1. validateExpense
        // maps a position back through enumValues, so this order must match the enum's declaration
        // order.
        val spinnerContent = mutableListOf<AssignmentExpenseTypeServiceEnum>(AssignmentExpenseTypeServiceEnum.Personal, AssignmentExpenseTypeServiceEnum.Company).toTypedArray()

        mAdapter = CustomSpinnerAdapter(spinnerContent, appCompatActivity, R.layout.item_spinner)
        this.requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).adapter = mAdapter

        // Company stays preselected until an expense arrives with a different assignment.
        requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(1)
        this.requireView().findViewById<MaterialButton>(R.id.button_validate).setOnClickListener(onClickListener)
        // The toolbar's navigation icon acts like the system back button.
        this.requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // Requests the expense on every resume, not only the first one, so coming back to this
        // screen reloads the data.
        sendGetExpenseAction(expenseFriendlyId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for window insets to be dispatched again, so views that react to insets lay
        // themselves out for this fragment.
        ViewCompat.requestApplyInsets(view)
    }

    override fun handleOnExpenseEvent(event : OnExpenseEvent) {
        val expense = event.expense
        // Assigned before the null check. A null expense therefore also clears the previous model,
        // and validation is then disabled.
        expenseModel = expense

        if (expense != null) {
            // When startPlace is null or "", the start row keeps its layout default and the end
            // title is labelled as a toll point. Otherwise the start place row is shown.
            if (expense.startPlace.isNullOrEmpty()) {
                this.requireView().findViewById<TextView>(R.id.textView_place_end_title).visibility = View.VISIBLE
                this.requireView().findViewById<TextView>(R.id.textView_place_end_title).text = getString(R.string.label_toll_point)
            } else {
                this.requireView().findViewById<LinearLayout>(R.id.placeLayout).visibility = View.VISIBLE

                this.requireView().findViewById<TextView>(R.id.textView_place).text = expense.startPlace
            }

            // The end place row is shown only for a non-empty end place.
            if (!expense.endPlace.isNullOrEmpty()) {
                this.requireView().findViewById<LinearLayout>(R.id.end_place_layout).visibility = View.VISIBLE

                this.requireView().findViewById<TextView>(R.id.textView_place_end).text = expense.endPlace
            }

            val startDate = expense.startDate

            // parseDate and parseTime split one timestamp into a date line and a time line.
            if (startDate != null) {
                this.requireView().findViewById<LinearLayout>(R.id.start_date_layout).visibility = View.VISIBLE

                this.requireView().findViewById<TextView>(R.id.textView_start_date).text = startDate.parseDate()
                this.requireView().findViewById<TextView>(R.id.textView_start_time).text = startDate.parseTime()
            }

            val endDate = expense.endDate

            if (endDate != null) {
                this.requireView().findViewById<LinearLayout>(R.id.end_time_layout).visibility = View.VISIBLE

                this.requireView().findViewById<TextView>(R.id.textView_date_end).text = endDate.parseDate()
                this.requireView().findViewById<TextView>(R.id.textView_time_end).text = endDate.parseTime()
            }

            // If either date is missing, the titles fall back to plain date and time labels. For
            // example, with only a start date, the start row shows those generic titles.
            if ((expense.startDate == null) || (expense.endDate == null)) {
                this.requireView().findViewById<TextView>(R.id.textView_start_date_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_date)
                this.requireView().findViewById<TextView>(R.id.textView_start_time_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_time)
                this.requireView().findViewById<TextView>(R.id.textView_date_end_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_date)
                this.requireView().findViewById<TextView>(R.id.textView_time_end_title).text = ResourceHelper.getText(appCompatActivity, R.string.label_time)
            }

            // Overrides the Company default set in setup only when the expense names an assignment
            // that appears in the spinner.
            when (expense.assignmentType) {
                AssignmentExpenseTypeServiceEnum.Personal -> {
                    this.requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(0)
                }

                AssignmentExpenseTypeServiceEnum.Company -> {
                    this.requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(1)
                }

                // Pending has no entry in the two-item spinner, so the Company default stays.
                else -> {

                }
            }

            when (expense.expenseType) {
                ExpenseTypeServiceEnum.Supply -> {
                    this.requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_fuel)

                    this.requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_fuel, null)

                    this.requireView().findViewById<LinearLayout>(R.id.fuel_data_layout).visibility = View.VISIBLE

                    // No liters value leaves the text unchanged. A value of 12.5 shows as "12.50",
                    // with the decimal separator taken from the default locale.
                    expense.suppliedLiters?.let {
                        this.requireView().findViewById<TextView>(R.id.textView_fuel_liters).text = String.format("%.2f", it)
                    }

                    // Put in an editable field, because validateExpense reads it back into the
                    // model.
                    this.requireView().findViewById<EditText>(R.id.editText_fuel_kms).setText(expense.consumptionKms)
                }

                ExpenseTypeServiceEnum.Parking -> {
                    this.requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_parking)

                    this.requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_parking, null)
                }

                ExpenseTypeServiceEnum.Toll -> {
                    this.requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_toll)

                    this.requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_toll, null)

                    // Only non-null is checked here, so a toll whose places are both set, even to
                    // "", gets its titles relabelled as entry and exit.
                    if (expense.startPlace != null && expense.endPlace != null) {
                        this.requireView().findViewById<TextView>(R.id.textView_place_title).text = getString(R.string.label_toll_entry_point)
                        this.requireView().findViewById<TextView>(R.id.textView_place_end_title).text = getString(R.string.label_toll_exit_point)
                    }
                }

                ExpenseTypeServiceEnum.TrafficTicket -> {
                    this.requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_ticket)

                    this.requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_ticket, null)
                }

                ExpenseTypeServiceEnum.Other -> {
                    this.requireView().findViewById<TextView>(R.id.textView_fuel).text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_other)

                    this.requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_other, null)
                }

                else -> {

                }
            }

            this.requireView().findViewById<TextView>(R.id.textView_license_plate).text = expense.licensePlate
            // Always formatted with two decimals plus a euro sign. For example, 23.4 shows as
            // "23.40€".
            this.requireView().findViewById<TextView>(R.id.textView_expense_price).text = String.format("%.2f", expense.totalValue) + "€"
        }
    }

    override fun handleOnValidateExpensesEvent(event : OnValidateExpensesEvent) {

        // A null list marks a failed validation. Any non-null list, even an empty one, counts as
        // success.
        if (event.expensesList == null) {

            // The snackbar is indefinite, so it stays on screen until the user retries or it is
            // dismissed.
            val snackbar = Snackbar.make(this.requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout), getString(R.string.error_something_went_wrong), Snackbar.LENGTH_INDEFINITE)

            snackbar.setAction(getString(R.string.action_retry)) { view ->
                run {
                    // The retry repeats the whole validation, including showing the loading view
                    // again.
                    validateExpense()
                }
            }

            snackbar.show()

            // The loading overlay is hidden right away on failure. On success it stays up until
            // the animation ends.
            hideLoadingView(this.requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        } else {
            // On success the scrim swaps its spinner for the Lottie animation and the confirmation
            // text.
            this.requireView().findViewById<ProgressBar>(R.id.scrim_progressBar).visibility = View.GONE

            this.requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility = View.VISIBLE

            this.requireView().findViewById<TextView>(R.id.textView_operation).text = getString(R.string.action_expense_validated)

            this.requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()

            // The listener is added after playAnimation starts, and only onAnimationEnd does any
            // work.
            this.requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The fragment below this one is the validation list, which needs refreshing
                    val expenseValidationFragment = appCompatActivity.supportFragmentManager.fragments.get(appCompatActivity.supportFragmentManager.fragments.size - 2) as ExpenseValidationFragment
                    // The lookup at index size - 2 requires that fragment to sit directly beneath
                    // this one in the manager's list. The cast throws ClassCastException if it
                    // does not.
                    expenseValidationFragment.updateData()
                    // The overlay is hidden before going back, so the screen does not leave with
                    // the scrim still visible.
                    hideLoadingView(this@ExpenseDetailFragment.requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

                    appCompatActivity.onBackPressed()
                }

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }
            })
        }
    }

    /**
     * Created with the fragment instance and attached to the validate button in setup.
     */
    private val onClickListener : View.OnClickListener = View.OnClickListener {
        validateExpense()
    }

    private fun validateExpense() {
        expenseModel?.let { model ->
            showLoadingView(this.requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

            // Writes the typed kilometres into the held model itself, so a later retry sends the
            // same value.
            model.consumptionKms = this.requireView().findViewById<EditText>(R.id.editText_fuel_kms).text.toString()

            // The action takes a list, and this screen always sends exactly one expense.
            val expenses = ArrayList<ExpenseModel>()
            expenses.add(model)

            val assignmentTypes = enumValues<AssignmentExpenseTypeServiceEnum>()
            // The selected position indexes enumValues directly. For example, position 1 gives
            // Company's name while the enum starts with Personal and then Company. The third
            // argument is passed as an empty string.
            sendValidateExpensesAction(expenses, assignmentTypes[this.requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).selectedItemPosition].name, "")
        }
    }

}
