/*
 * Shows a bottom sheet that sums the target fragment's expenses by expense type and lets the user
 * choose an assignment (company, personal or "not me") before validating them all at once through
 * ExpenseValidationListener. On each resume it registers on the event bus, posts a GetMyUserAction
 * and, the first time, copies the target's summaryList, builds the per-type totals and fills the
 * RecyclerView. The OnMyUserEvent reply then decides whether the "not me" card is shown. The
 * target fragment must be one of three validation fragments and implement the listener, or
 * onCreate or onResume throws. setUser stores the chosen worker, which onResume and the validate
 * button read.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.listener.ExpenseValidationListener
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.ValidationSummaryAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseTypeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ManagerExpenseWrapper

import kotlinx.android.synthetic.main.fragment_bottom_sheet.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpenseValidationBottomSheetFragment() : BottomSheetDialogFragment() {

    // Kept in the arguments, so a sheet re-created by the FragmentManager (no-arg) still has it.
    constructor(hasIncompleteFuel: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("hasIncompleteFuel", hasIncompleteFuel) }
    }

    /**
     * Falls back to false when the sheet has no arguments, for example when it was built with the
     * no-arg constructor.
     */
    val hasIncompleteFuel: Boolean get() = arguments?.getBoolean("hasIncompleteFuel") ?: false

    /**
     * Created only in setupRecyclerView, so it is initialised only after the first summary build
     * in onResume.
     */
    private lateinit var mAdapter: ValidationSummaryAdapter
    /**
     * One entry per expense type. It stays empty until setData runs, and onResume uses that to
     * build the summary only once.
     */
    private var wrappers: List<ExpenseTypeWrapper> = mutableListOf()
    /**
     * Set through setUser. Null means no worker has been chosen, which blocks team validation and
     * shows the "choose a worker" hint.
     */
    private var userModel: UserModel? = null
    /**
     * A copy of the target's summaryList. It is passed unchanged to the callback on bulk
     * validation.
     */
    private lateinit var listToValidate: List<Any>
    private var mCallback: ExpenseValidationListener ?= null
    /**
     * The assignment card that is currently highlighted. setData first sets it to the company
     * card.
     */
    private lateinit var activeView: CardView
    /**
     * Starts as Company, matching the card that setData marks as active.
     */
    private var activeAssignment = AssignmentExpenseTypeServiceEnum.Company

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This makes sure that the target fragment has implemented
        // the callback interface. If not, it throws an exception.
        try {
            mCallback = targetFragment as ExpenseValidationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(("Calling Fragment must implement ExpenseValidationListener"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_bottom_sheet, container, false)

    override fun onResume() {
        super.onResume()

        // Registered here and unregistered in onPause, so OnMyUserEvent is delivered only while
        // the sheet is resumed.
        BusHelper.register(this)

        // The reply arrives later in handleOnMyUserEvent, not as a result of this call.
        sendGetMyUserAction()

        val target = targetFragment
        // All three target types load the summary the same way. Only the select-user card differs:
        // it is visible just for TeamExpenseValidationFragment.
        if (target is ExpenseValidationFragment) {
            requireView().findViewById<MaterialCardView>(R.id.cardView_select_user).visibility = View.GONE

            // If summaryList is empty, setData leaves wrappers empty, so the summary and
            // RecyclerView setup run again on every resume.
            if (wrappers.isEmpty()) {
                listToValidate = target.summaryList.toMutableList()
                setData()
                setupRecyclerView()
            }
        } else if (target is TeamExpenseValidationFragment) {
            requireView().findViewById<MaterialCardView>(R.id.cardView_select_user).visibility = View.VISIBLE

            if (wrappers.isEmpty()) {
                listToValidate = target.summaryList.toMutableList()
                setData()
                setupRecyclerView()
            }
        } else if (target is TeamEmployeesExpenseValidationFragment) {
            requireView().findViewById<MaterialCardView>(R.id.cardView_select_user).visibility = View.GONE

            if (wrappers.isEmpty()) {
                listToValidate = target.summaryList.toMutableList()
                setData()
                setupRecyclerView()
            }
        } else throw IllegalArgumentException()

        // The header shows the chosen worker's name and department, or the "choose a worker"
        // prompt with the job line hidden.
        if (userModel != null) {
            textView_username.text = userModel?.name
            textView_userjob.text = userModel?.department
            textView_userjob.visibility = View.VISIBLE

            val userProfileImage = userModel?.profileImageUrl

            if (!userProfileImage.isNullOrEmpty())
                // The generic avatar URL is skipped, so the layout's own image stays in place.
                if (userModel?.profileImageUrl != "https://www.gravatar.com/avatar?d=mm")
                    imageView_user_avatar.setImageURI(userModel?.profileImageUrl)
        } else {
            textView_username.text = getString(R.string.hint_choose_a_worker)
            textView_userjob.visibility = View.GONE
        }

        // Listeners are attached after setData, so activeView is already initialised before any
        // card click reads it.
        cardView_company_expense.setOnClickListener(onClickListener)
        cardView_personal_expense.setOnClickListener(onClickListener)
        cardView_not_me_expense.setOnClickListener(onClickListener)
        button_bulk_validate.setOnClickListener(onClickListener)
        cardView_select_user.setOnClickListener(onClickListener)
    }

    override fun onPause() {
        super.onPause()

        BusHelper.unregister(this)
    }

    /**
     * Runs on the main thread because it changes view visibility. A null user is ignored. For the
     * personal target, only the FleetManagerEPAL role reveals the "not me" card, while both team
     * targets always hide it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleOnMyUserEvent(event: OnMyUserEvent) {
        val user = event.user
        if (user != null) {
            val target = targetFragment
            if (target is ExpenseValidationFragment) {
                when(user.roleType) {
                    RoleTypeServiceEnum.FleetManagerEPAL -> requireView().findViewById<CardView>(R.id.cardView_not_me_expense).visibility = View.VISIBLE
                    else -> {}
                }
            } else if (target is TeamExpenseValidationFragment) {
                requireView().findViewById<CardView>(R.id.cardView_not_me_expense).visibility = View.GONE
            } else if (target is TeamEmployeesExpenseValidationFragment) {
                requireView().findViewById<CardView>(R.id.cardView_not_me_expense).visibility = View.GONE
            } else throw IllegalArgumentException()
        }
    }

    /**
     * Returns the posted action, but onResume ignores the return value.
     */
    private fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()

        BusHelper.post(action)
        return action
    }

    /**
     * One listener serves all five clickable views and dispatches by view id.
     */
    private val onClickListener = View.OnClickListener { view ->
        when(view.id) {
            R.id.cardView_company_expense -> {
                // Each assignment card greys the previously active card, colours itself and
                // records its assignment. The "not me" card maps to Pending.
                activeView.setCardBackgroundColor(ResourceHelper.getColor(requireActivity(), R.color.material_grey, null))
                requireView().findViewById<CardView>(R.id.cardView_company_expense).setCardBackgroundColor(ResourceHelper.getColor(requireActivity(), R.color.colorCompanyExpense, null))
                activeView = requireView().findViewById(R.id.cardView_company_expense)
                activeAssignment = AssignmentExpenseTypeServiceEnum.Company
            }
            R.id.cardView_personal_expense -> {
                activeView.setCardBackgroundColor(ResourceHelper.getColor(requireActivity(), R.color.material_grey, null))
                requireView().findViewById<CardView>(R.id.cardView_personal_expense).setCardBackgroundColor(ResourceHelper.getColor(requireActivity(), R.color.colorPersonalExpense, null))
                activeView = requireView().findViewById(R.id.cardView_personal_expense)
                activeAssignment = AssignmentExpenseTypeServiceEnum.Personal
            }
            R.id.cardView_not_me_expense -> {
                activeView.setCardBackgroundColor(ResourceHelper.getColor(requireActivity(), R.color.material_grey, null))
                requireView().findViewById<CardView>(R.id.cardView_not_me_expense).setCardBackgroundColor(ResourceHelper.getColor(requireActivity(), R.color.colorNotMeExpense, null))
                activeView = requireView().findViewById(R.id.cardView_not_me_expense)
                activeAssignment = AssignmentExpenseTypeServiceEnum.Pending
            }
            // Sends the whole list with the assignment name and the user's email, or an empty
            // string when no user is set. It then swaps the button for the progress layout, and
            // the sheet stays open.
            R.id.button_bulk_validate -> {
                val target = targetFragment
                if (target is ExpenseValidationFragment) {
                    mCallback?.onExpensesValidation(listToValidate, activeAssignment.name, userModel?.email ?: "")
                    requireView().findViewById<MaterialButton>(R.id.button_bulk_validate).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.linearLayout_progress).visibility = View.VISIBLE
                } else if (target is TeamExpenseValidationFragment) {
                    // Team validation needs a chosen worker. Without one it only shows a toast and
                    // sends nothing.
                    if (userModel != null) {
                        mCallback?.onExpensesValidation(listToValidate, activeAssignment.name, userModel?.email ?: "")
                        requireView().findViewById<MaterialButton>(R.id.button_bulk_validate).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.linearLayout_progress).visibility = View.VISIBLE
                    } else context?.toast(getString(R.string.hint_choose_a_worker))?: Unit
                } else if (target is TeamEmployeesExpenseValidationFragment) {
                    mCallback?.onExpensesValidation(listToValidate, activeAssignment.name, userModel?.email ?: "")
                    requireView().findViewById<MaterialButton>(R.id.button_bulk_validate).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.linearLayout_progress).visibility = View.VISIBLE
                } else throw IllegalArgumentException()
            }
            R.id.cardView_select_user -> {
                (NavigationHelper.instance as NavigationHelperGenerated).navigateToContactPickerFragment(requireActivity() as AppCompatActivity, NavigationHelperBase.NavigationMode.Add)
                // The sheet closes right after opening the contact picker in Add mode.
                dismiss()
            }
        }
    }

    /**
     * Groups the expenses by expenseType, summing totalValue and counting items. For example, fuel
     * 20.0, fuel 15.5 and toll 3.0 give fuel (35.5, 2) and toll (3.0, 1), for a total of 38.50
     * over 3 expenses.
     */
    private fun setData() {
        val finalMap = mutableMapOf<ExpenseTypeServiceEnum, Pair<Double, Int>>()

        listToValidate.forEach { item ->
            lateinit var obj: ExpenseModel
            // Only the three wrapper types are accepted. Any other item aborts with
            // IllegalArgumentException.
            when(item) {
                is ExpenseWrapper -> obj = item.obj
                is ManagerExpenseWrapper -> obj = item.obj
                is EmployeeExpenseWrapper -> obj = item.obj
                else -> throw IllegalArgumentException()
            }

            if (finalMap.containsKey(obj.expenseType)) {
                val newValue = finalMap[obj.expenseType]!!.first + obj.totalValue
                val newNumber = finalMap[obj.expenseType]!!.second + 1
                finalMap[obj.expenseType] = Pair(newValue,newNumber)
            } else {
                finalMap[obj.expenseType] = Pair(obj.totalValue, 1)
            }
        }

        var total = 0.0
        var number = 0
        // mutableMapOf keeps insertion order, so the types appear in the order of their first
        // expense. The same pass also accumulates the grand total and the count.
        wrappers = finalMap.toList().map {
            total += it.second.first
            number += it.second.second
            ExpenseTypeWrapper(it.first, it.second.first, it.second.second)
        }

        // String.format uses the default locale, so the decimal separator can be a comma, as in
        // "Total 38,50€".
        requireView().findViewById<TextView>(R.id.textView_price_sum).text = "Total ${String.format("%.2f", total)}€"
        // Replaces the {NUMBER} placeholder in the layout text. Once replaced, a later call finds
        // no placeholder and leaves the text unchanged.
        textView_expense_number.text = (textView_expense_number.text as String).replace("{NUMBER}", "$number")

        // Makes the company card the active one, matching the default activeAssignment.
        activeView = requireView().findViewById(R.id.cardView_company_expense)
    }

    private fun setupRecyclerView() {
        mAdapter = ValidationSummaryAdapter()
        recyclerView_expenses.layoutManager = LinearLayoutManager(context)
        // Throws if the fragment is not attached, because context is forced non-null.
        recyclerView_expenses.addItemDecoration(MarginDecoration(context!!, R.dimen.space_item_decoration_margin))
        val dividerItemDecoration = DividerItemDecoration(recyclerView_expenses.context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ResourceHelper.getDrawable(requireActivity(), R.drawable.item_divider, null))
        recyclerView_expenses.addItemDecoration(dividerItemDecoration)

        // The adapter receives a mutable copy of wrappers rather than the list itself.
        mAdapter.updateDataSet(wrappers.toMutableList())
        recyclerView_expenses.adapter = mAdapter
        // Shows the incomplete-fuel notice only when the constructor flag was true.
        textView_incomplete_fuel.visibility = if (hasIncompleteFuel) View.VISIBLE else View.GONE
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only stores the user. The header picks it up on the next onResume, and the validate button
     * reads it when clicked.
     */
    fun setUser(userModel: UserModel) {
        this.userModel = userModel
    }
}
