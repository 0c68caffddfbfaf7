/*
 * Binds one employee expense row in a selectable list: bindViewHolder copies an ExpenseWrapper's
 * model into the row's views, picks the icon from the shared SelectionHolder, and shows or hides
 * the pending overlay from the expense state. It also attaches the click and long-click listeners,
 * which read the wrapper and model stored by the last bind, so bindViewHolder must run before any
 * listener fires. A tap on the foreground either toggles selection or opens the expense detail,
 * depending on the selection mode. Taps on the company and personal cards go to a validation
 * callback found by fragment tag during binding.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.material.chip.Chip
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.data.SelectionHolder
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.listener.ExpenseValidationListener
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.EmployeeExpenseViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeExpenseWrapper
import java.util.Date

class EmployeeExpenseViewHolder(parent: ViewGroup, onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener, selectionHolder: SelectionHolder) : EmployeeExpenseViewHolderGenerated(parent, onItemSelectedListener, selectionHolder) {

    /**
     * Looked up again on every bind; stays null when no fragment has that tag, so quick-validation
     * taps then do nothing.
     */
    private var mCallback: ExpenseValidationListener? = null
    /**
     * Set by bindViewHolder and read by the listeners, which act on the item bound last.
     */
    private lateinit var mExpenseWrapper: EmployeeExpenseWrapper
    private lateinit var mExpenseModel: ExpenseModel

    override fun bindViewHolder(obj: Any) {
        mExpenseWrapper = obj as EmployeeExpenseWrapper
        mExpenseModel = mExpenseWrapper.obj

        // Assumes the row's context is an AppCompatActivity; the callback must be resolved through
        // its fragment manager by tag.
        val fragmentManager = (itemView.context as AppCompatActivity).supportFragmentManager
        // If the tagged fragment is not an ExpenseValidationListener, the cast throws and
        // mCallback keeps its previous value.
        try {
            mCallback = fragmentManager.findFragmentByTag("TeamEmployeesExpenseValidationFragment") as ExpenseValidationListener?
        } catch (e: ClassCastException) {
            // the fragment found does not implement ExpenseValidationListener
        }

        itemView.findViewById<TextView>(R.id.textView_expense_license)!!.text = mExpenseModel.licensePlate
        // Sets the title to the start place first, so that when both places are empty the title is
        // not left from a previously bound item.
        itemView.findViewById<TextView>(R.id.textView_expense_title)!!.text = mExpenseModel.startPlace

        val tempDate: Date? = mExpenseModel.startDate
        // An absent date, or one parseDate cannot format, becomes "" so the join logic below only
        // tests for emptiness.
        val strBeginDate: String = if(tempDate != null) parseDate(tempDate) ?: "" else ""
        val tempDate2: Date? = mExpenseModel.endDate
        val strEndDate: String = if(tempDate2 != null) parseDate(tempDate2) ?: "" else ""

        // Begin and end dates are joined with " - ". A single date is shown alone, and with no
        // date the view is cleared.
        if (strBeginDate.isNotEmpty() && strEndDate.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.textView_date)!!.text = strBeginDate + " - " +strEndDate
        } else if (strBeginDate.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.textView_date)!!.text = strBeginDate
        } else {
            itemView.findViewById<TextView>(R.id.textView_date)!!.text = strEndDate
        }

        val startPlace = mExpenseModel.startPlace ?: ""
        val endPlace = mExpenseModel.endPlace ?: ""

        // Same joining rule as the dates: "A - B" when both exist, otherwise whichever one is
        // present.
        if (startPlace.isNotEmpty() && endPlace.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.textView_expense_title)!!.text = startPlace + " - " +endPlace
        } else if (startPlace.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.textView_expense_title)!!.text = startPlace
        } else {
            if(endPlace.isNotEmpty())
                itemView.findViewById<TextView>(R.id.textView_expense_title)!!.text = endPlace
        }

        // Formats with two decimals in the default locale and appends the euro sign, e.g. 12.5
        // becomes "12.50€".
        itemView.findViewById<TextView>(R.id.textView_price)!!.text =
                String.format("%.2f", mExpenseModel.totalValue) + "€"
        val expenseTypeStr = itemView.context.enumText(mExpenseModel.expenseType)
        // Resets the color before branching, so a row reused for another item does not keep the
        // red from an earlier fuel row with no consumption.
        itemView.findViewById<TextView>(R.id.textView_fuel)!!.setTextColor(ResourceHelper.getColor(itemView.context, R.color.colorText))
        if (mExpenseModel.expenseType == ExpenseTypeServiceEnum.Supply) {
            // A missing or zero consumption, written as "0.0" or "0", or a type with no display
            // text, is shown in red as "<type> - 0.0Kms".
            if (mExpenseModel.consumptionKms == null
                    || mExpenseModel.consumptionKms == "0.0"
                    || mExpenseModel.consumptionKms == "0"
                    || expenseTypeStr == null) {
                itemView.findViewById<TextView>(R.id.textView_fuel)!!.text = "$expenseTypeStr - 0.0Kms"
                itemView.findViewById<TextView>(R.id.textView_fuel)!!
                        .setTextColor(ResourceHelper.getColor(itemView.context, R.color.material_red))
            } else {
                itemView.findViewById<TextView>(R.id.textView_fuel)!!.text = """$expenseTypeStr - ${mExpenseModel.consumptionKms}Kms"""
            }
        } else {
            // Other types show their display text, or the raw enum name when enumText gives none.
            if (expenseTypeStr != null) {
                itemView.findViewById<TextView>(R.id.textView_fuel)!!.text = expenseTypeStr
            } else {
                itemView.findViewById<TextView>(R.id.textView_fuel)!!.text = mExpenseModel.expenseType.name
            }
        }
        // setAssignmentType also colors the chip as a side effect, so the returned label and the
        // chip color always match.
        itemView.findViewById<Chip>(R.id.chip_assignment_type)!!.text = setAssignmentType(mExpenseModel.assignmentType)

        // A selected row shows the selection icon in place of the type icon; both listeners repeat
        // this check after the selection changes.
        if (selectionHolder!!.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
            itemView.findViewById<ImageView>(R.id.imageView_expense_type)!!.setBackgroundResource(R.drawable.ic_selected)
        } else {
            itemView.findViewById<ImageView>(R.id.imageView_expense_type)!!.background = setExpenseTypeImage(mExpenseModel.expenseType)
        }

        when(mExpenseModel.state){
            ExpenseStateServiceEnum.NonValidated -> {
                itemView.findViewById<FrameLayout>(R.id.pendingLayout)!!.visibility = View.VISIBLE
            }
            ExpenseStateServiceEnum.Validated -> {
                itemView.findViewById<FrameLayout>(R.id.pendingLayout)!!.visibility = View.GONE
            }
        }

        itemView.findViewById<FrameLayout>(R.id.item_expense_foreground)!!.setOnClickListener(onClickListener)
        itemView.findViewById<CardView>(R.id.cardView_personal_expense)!!.setOnClickListener(onClickListener)
        itemView.findViewById<CardView>(R.id.cardView_company_expense)!!.setOnClickListener(onClickListener)
        itemView.findViewById<FrameLayout>(R.id.item_expense_foreground)!!.setOnLongClickListener(onLongClickListener)
    }

    /**
     * The keyboard is hidden before any action, whichever view was tapped.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(aView: View) {
            aView.rootView?.let {
                context?.let { ctx -> hideKeyboardFrom(ctx, it) }
            }
            when (aView.id) {
                R.id.item_expense_foreground -> {
                    // In selection mode the adapter listener toggles the item first, and the icon
                    // is then refreshed from the updated selection state.
                    if (selectionHolder.isSelectionModeEnabled) {
                        onItemSelectedListener.onClick(aView, mExpenseWrapper.uniqueId, mExpenseWrapper)
                        if (selectionHolder.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
                            itemView.findViewById<ImageView>(R.id.imageView_expense_type)!!.setBackgroundResource(R.drawable.ic_selected)
                        } else {
                            itemView.findViewById<ImageView>(R.id.imageView_expense_type)!!.background = setExpenseTypeImage(mExpenseModel.expenseType)
                        }
                    } else if (!selectionHolder.isSelectionModeEnabled) {
                        (NavigationHelper.instance as NavigationHelperGenerated).navigateToTeamEmployeeExpenseDetailFragment((itemView.context as AppCompatActivity), mExpenseModel.friendlyId!!, NavigationHelperBase.NavigationMode.Add)
                    }
                }
                R.id.cardView_company_expense -> {
                    // Sends the assignment as the enum's name string, so the receiver gets
                    // "Company" or "Personal".
                    mCallback?.onQuickExpenseValidation(mExpenseWrapper, AssignmentExpenseTypeServiceEnum.Company.name)
                }
                R.id.cardView_personal_expense -> {
                    mCallback?.onQuickExpenseValidation(mExpenseWrapper, AssignmentExpenseTypeServiceEnum.Personal.name)
                }
            }
        }
    }

    private val onLongClickListener = object : View.OnLongClickListener {
        override fun onLongClick(aView: View): Boolean {
            // Lets the adapter start or change the selection, then redraws the icon from the
            // resulting state.
            onItemSelectedListener.onLongClick(aView, mExpenseWrapper.uniqueId, mExpenseWrapper)
            if (selectionHolder.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type)!!.setBackgroundResource(R.drawable.ic_selected)
            } else {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type)!!.background = setExpenseTypeImage(mExpenseModel.expenseType)
            }
            // Returning true consumes the long press, so no click is delivered for the same
            // gesture.
            return true
        }
    }

    /**
     * The when covers each ExpenseTypeServiceEnum case, so every type maps to exactly one icon
     * drawable.
     */
    private fun setExpenseTypeImage(aExpenseTypeEnumService: ExpenseTypeServiceEnum): Drawable = when (aExpenseTypeEnumService) {
        ExpenseTypeServiceEnum.Supply -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_fuel, null)
        ExpenseTypeServiceEnum.Toll -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_toll, null)
        ExpenseTypeServiceEnum.TrafficTicket -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_ticket, null)
        ExpenseTypeServiceEnum.Parking -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_parking, null)
        ExpenseTypeServiceEnum.Other -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_other, null)
    }

    /**
     * Returns the chip label and sets the matching background color; Pending uses the "not me"
     * label and color.
     */
    private fun setAssignmentType(aAssignmentTypeEnumService: AssignmentExpenseTypeServiceEnum): String = when (aAssignmentTypeEnumService) {
        AssignmentExpenseTypeServiceEnum.Personal -> {
            itemView.findViewById<Chip>(R.id.chip_assignment_type)!!.setChipBackgroundColorResource(R.color.colorPersonalExpense)
            ResourceHelper.getText(itemView.context, R.string.label_expense_type_personal)
        }
        AssignmentExpenseTypeServiceEnum.Pending -> {
            itemView.findViewById<Chip>(R.id.chip_assignment_type)!!.setChipBackgroundColorResource(R.color.colorNotMeExpense)
            ResourceHelper.getText(itemView.context, R.string.label_expense_type_not_me)
        }
        AssignmentExpenseTypeServiceEnum.Company -> {
            itemView.findViewById<Chip>(R.id.chip_assignment_type)!!.setChipBackgroundColorResource(R.color.colorCompanyExpense)
            ResourceHelper.getText(itemView.context, R.string.label_expense_type_company)
        }
    }

    companion object {
        const val TAG = "EmployeeExpenseViewHolder"
    }
}
