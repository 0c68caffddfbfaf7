/*
 * Shows one expense from a team member and lets the user validate it after choosing an assignment
 * type and a user and, for fuel, typing kilometres. On resume the fragment asks for the expense
 * and for my user until the expense has loaded. The expense event fills the detail views, and the
 * my-user event fills the assignment spinner once. The validate button sends the edited expense
 * together with the spinner choice and the picked user's email. The result event then shows either
 * a retry snackbar or a success animation, which refreshes the list underneath and goes back.
 * State shared across these steps lives in expenseModel, mUserModel and mAdapter.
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
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnTeamExpenseEvent
import com.ixravia.epal.onpocket.business.event.OnValidateNotMineExpensesEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.ui.adapter.CustomSpinnerAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.TeamExpenseDetailFragmentGenerated

import java.util.ArrayList

class TeamExpenseDetailFragment : TeamExpenseDetailFragmentGenerated() {

    companion object {
        const val TAG = "TeamExpenseDetailFragment"

        /**
         * Puts the id into the fragment arguments rather than a field, so it is restored together
         * with the arguments when Android recreates the fragment.
         */
        fun newInstance(expenseFriendlyId: String): TeamExpenseDetailFragment {
            val teamExpenseDetailFragment = TeamExpenseDetailFragment()
            val bundle = Bundle()

            BundleHelper.put(bundle, "expenseFriendlyId", expenseFriendlyId)
            teamExpenseDetailFragment.arguments = bundle

            return teamExpenseDetailFragment
        }
    }

    /**
     * Set only by updateSelectedUser. validateExpense reads it to decide whether it may send and
     * to supply the email.
     */
    private var mUserModel: UserModel? = null
    /**
     * Stays null until the first expense event arrives. onResume and validateExpense both test it.
     */
    private var expenseModel: ExpenseModel? = null
    /**
     * Created by the first my-user event that carries a user. The isInitialized check there keeps
     * later events from rebuilding it.
     */
    private lateinit var mAdapter: CustomSpinnerAdapter

    /**
     * Both clickable views share one listener, which tells them apart by comparing the clicked
     * view against each one looked up.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        requireView().findViewById<MaterialCardView>(R.id.cardView_select_user).setOnClickListener(onClickListener)
        requireView().findViewById<MaterialButton>(R.id.button_validate).setOnClickListener(onClickListener)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // Both requests run until the expense has loaded, so a later resume keeps the typed
        // kilometres and the chosen assignment.
        if (expenseModel == null) {
            sendGetTeamExpenseAction(expenseFriendlyId)
            sendGetMyUserAction()
        }
    }

    /**
     * The model is stored before the null check, so an event without an expense resets
     * expenseModel to null. The next resume then requests the expense again.
     */
    override fun handleOnTeamExpenseEvent(event: OnTeamExpenseEvent) {
        val expense = event.expense
        expenseModel = expense

        expense?.let {
            // With no start place, placeLayout keeps its layout visibility, and the end-place
            // title is relabelled as a toll point instead.
            if (it.startPlace.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.textView_place_end_title).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_place_end_title).text = getString(R.string.label_toll_point)
            } else {
                requireView().findViewById<LinearLayout>(R.id.placeLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_place).text = it.startPlace
            }

            when(it.assignmentType) {
                // These positions assume the spinner lists Personal and Company in that order.
                // Any other assignment type, Pending included, leaves the current selection as it is.
                AssignmentExpenseTypeServiceEnum.Personal -> requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(0)
                AssignmentExpenseTypeServiceEnum.Company -> requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(1)
                else -> {
                }
            }

            // The end place row is only revealed when it has text. Otherwise it keeps its layout
            // visibility.
            if (it.endPlace.isNullOrEmpty().not()) {
                requireView().findViewById<LinearLayout>(R.id.end_place_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_place_end).text = it.endPlace
            }

            it.startDate?.let { startDate ->
                requireView().findViewById<LinearLayout>(R.id.start_date_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_start_date).text =
                    startDate.parseDate()
                requireView().findViewById<TextView>(R.id.textView_start_time).text =
                    startDate.parseTime()
            }

            it.endDate?.let { endDate ->
                requireView().findViewById<LinearLayout>(R.id.end_time_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_date_end).text =
                    endDate.parseDate()
                requireView().findViewById<TextView>(R.id.textView_time_end).text =
                    endDate.parseTime()
            }

            // If either date is missing, all four titles fall back to generic date and time
            // labels. For example, an expense with only a start date shows the labels for date and
            // time, not start and end.
            if (it.startDate == null || it.endDate == null) {
                requireView().findViewById<TextView>(R.id.textView_start_date_title).text =
                    ResourceHelper.getText(appCompatActivity, R.string.label_date)
                requireView().findViewById<TextView>(R.id.textView_start_time_title).text =
                    ResourceHelper.getText(appCompatActivity, R.string.label_time)

                requireView().findViewById<TextView>(R.id.textView_date_end_title).text =
                    ResourceHelper.getText(appCompatActivity, R.string.label_date)
                requireView().findViewById<TextView>(R.id.textView_time_end_title).text =
                    ResourceHelper.getText(appCompatActivity, R.string.label_time)
            }

            // When a new assignee exists, newAssignmentType must also be non-null. The !! throws
            // otherwise.
            it.newAssignedUser?.let { assignedUser ->
                requireView().findViewById<LinearLayout>(R.id.assigned_user_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_assignment_type).text = enumText(appCompatActivity, it.newAssignmentType!!)
                requireView().findViewById<TextView>(R.id.textView_current_user).text = assignedUser.name
            }

            // Each known type sets the title text and icon. Only Supply also reveals the litres
            // and kilometres fields. Any other type leaves both as laid out.
            when (it.expenseType) {
                ExpenseTypeServiceEnum.Supply -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text =
                        ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_fuel)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background =
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_fuel, null)
                    requireView().findViewById<LinearLayout>(R.id.fuel_data_layout).visibility = View.VISIBLE
                    // Litres are shown with two decimals in the default locale. For example,
                    // 40.456 becomes "40.46", or "40,46" where the locale uses a comma.
                    it.suppliedLiters?.let { suppliedLiters ->
                        requireView().findViewById<TextView>(R.id.textView_fuel_liters).text =
                            String.format("%.2f", suppliedLiters)
                    }
                    requireView().findViewById<EditText>(R.id.editText_fuel_kms).setText(it.consumptionKms)
                }
                ExpenseTypeServiceEnum.Parking -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text =
                        ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_parking)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background =
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_parking, null)
                }
                ExpenseTypeServiceEnum.TrafficTicket -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text =
                        ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_ticket)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background =
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_ticket, null)
                }
                ExpenseTypeServiceEnum.Toll -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text =
                        ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_toll)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background =
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_toll, null)
                    // The entry and exit labels are used only when both places are non-null. This
                    // overrides the toll-point label that may have been set above.
                    if (it.startPlace != null && it.endPlace != null) {
                        requireView().findViewById<TextView>(R.id.textView_place_title).text =
                            getString(R.string.label_toll_entry_point)
                        requireView().findViewById<TextView>(R.id.textView_place_end_title).text =
                            getString(R.string.label_toll_exit_point)
                    }
                }
                ExpenseTypeServiceEnum.Other -> {
                    requireView().findViewById<TextView>(R.id.textView_fuel).text =
                        ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_other)
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_expense_type).background =
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_other, null)
                }
                else -> {
                }
            }

            requireView().findViewById<TextView>(R.id.textView_license_plate).text = it.licensePlate
            // Uses the same two-decimal format with the euro sign appended, so 12.5 is shown as
            // "12.50€".
            requireView().findViewById<TextView>(R.id.textView_expense_price).text = "${String.format("%.2f", it.totalValue)}€"
        }
    }

    override fun handleOnValidateNotMineExpensesEvent(event: OnValidateNotMineExpensesEvent) {
        // A null list is treated as failure. The indefinite snackbar stays until acted on or
        // dismissed. Its retry runs validateExpense again, which re-reads the current spinner,
        // user and kilometres.
        if (event.expensesList == null) {
            val snackbar: Snackbar = Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                getString(R.string.error_something_went_wrong), Snackbar.LENGTH_INDEFINITE)

            snackbar.setAction(getString(R.string.action_retry)) { validateExpense() }
            snackbar.show()

            // Hiding the scrim lets the user edit the form before retrying.
            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        } else {
            // On success the progress bar gives way to the Lottie animation and the validated
            // message. Leaving the screen waits for the animation to end.
            requireView().findViewById<ProgressBar>(R.id.scrim_progressBar).visibility =
                View.GONE
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.textView_operation).text =
                getString(R.string.action_expense_validated)
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation)
                .playAnimation()

            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation)
                .addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // The validation list sits just below this fragment
                        val backTeamValidationFragment = appCompatActivity
                            .supportFragmentManager
                            .fragments[appCompatActivity.supportFragmentManager.fragments.size -2] as TeamExpenseValidationFragment

                        // The list is refreshed before going back, so it no longer shows the
                        // expense that was just validated.
                        backTeamValidationFragment.updateData()

                        hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
                        appCompatActivity.onBackPressed()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }
                })
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // The spinner is filled once; my user's later events (MainActivity asks on each resume)
        // keep the assignment the user chose.
        if (event.user != null && !::mAdapter.isInitialized) {
            // The spinner lists every assignment constant except Pending, in enum declaration
            // order.
            val typesWithoutPending = AssignmentExpenseTypeServiceEnum.values().toMutableList()
            typesWithoutPending.remove(AssignmentExpenseTypeServiceEnum.Pending)
            mAdapter =
                CustomSpinnerAdapter(
                    typesWithoutPending.toTypedArray(),
                    appCompatActivity,
                    R.layout.item_spinner
                )

            requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).adapter = mAdapter
            // This replaces the adapter and selects position 0 when the loaded expense is Personal,
            // otherwise position 1, so the assignment from the expense is kept.
            requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).setSelection(
                if (expenseModel?.assignmentType == AssignmentExpenseTypeServiceEnum.Personal) 0 else 1)

            // The adapter was attached just above, so this call only asks the spinner to redraw
            // its current entries.
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the picked user for validateExpense and shows their name, department and avatar on the
     * select-user card. Each call replaces the previous choice.
     */
    fun updateSelectedUser(userModel: UserModel) {
        mUserModel = userModel
        requireView().findViewById<TextView>(R.id.textView_username).text = mUserModel!!.name
        requireView().findViewById<TextView>(R.id.textView_userjob).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textView_userjob).text = mUserModel!!.department


        // A null URL, or one fixed URL, shows the local ic_profile drawable. Any other URL is
        // loaded by the Fresco view.
        if (mUserModel!!.profileImageUrl == null || mUserModel!!.profileImageUrl == "https://www.gravatar.com/avatar?d=mm") {
            requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                .setActualImageResource(R.drawable.ic_profile)
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                .setImageURI(mUserModel!!.profileImageUrl)
        }
    }

    /**
     * Declared as a property, so it already exists when setup registers it on both views.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v) {
            requireView().findViewById<MaterialButton>(R.id.button_validate) -> {
                validateExpense()
            }
            requireView().findViewById<MaterialCardView>(R.id.cardView_select_user) -> {
                // Opens the contact picker in Add mode. The selection comes back to this screen
                // only through updateSelectedUser.
                NavigationHelper.getInstance().navigateToContactPickerFragment(appCompatActivity, NavigationHelperBase.NavigationMode.Add)
            }
        }
    }

    /**
     * Does nothing until the expense has loaded.
     */
    private fun validateExpense() {
        expenseModel?.let { expense ->
            if (requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).selectedItemPosition != 3 &&
                mUserModel == null) {
                toast(appCompatActivity, getString(R.string.hint_select_user))
            } else {
                showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

                // The typed kilometres are written into the loaded expense object itself. The
                // in-memory model keeps the edit even if the request later fails.
                expense.consumptionKms = requireView().findViewById<EditText>(R.id.editText_fuel_kms).text.toString()

                // The action takes a list, so the single expense is wrapped in one.
                val list = ArrayList<ExpenseModel>()
                list.add(expense)
                // The selected position indexes the full enum array, Pending included, and the
                // chosen constant's name is sent as the assignment type.
                val type = AssignmentExpenseTypeServiceEnum.values()[requireView().findViewById<Spinner>(R.id.spinner_expense_assignment).selectedItemPosition]
                val typeParsed = type.name
                val email = mUserModel?.email
                // When no user has been picked, an empty string is sent in place of the email.
                sendValidateNotMineExpensesAction(list, typeParsed, email ?: "")
            }
        }
    }
}
