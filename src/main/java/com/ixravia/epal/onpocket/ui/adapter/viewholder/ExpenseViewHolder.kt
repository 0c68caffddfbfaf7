/*
 * Binds one expense row of a selectable list. bindViewHolder stores the bound ExpenseWrapper and
 * its model, fills every text, chip, icon and banner, then attaches the click and long-click
 * listeners. Both listeners read the stored wrapper and model when tapped, so a recycled holder
 * always acts on the row it last bound. A foreground tap toggles selection through the adapter's
 * listener while selection mode is on, and otherwise opens the detail screen. Taps on the three
 * cards pass a quick assignment to the fragment found by tag, and the selection icon is redrawn
 * from SelectionHolder after each toggle.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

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
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.listener.ExpenseValidationListener
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ExpenseViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseWrapper

class ExpenseViewHolder(parent            : ViewGroup,
                        onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener,
                        selectionHolder  : SelectionHolder) : ExpenseViewHolderGenerated(parent, onItemSelectedListener, selectionHolder) {

    /**
     * Set on each bind and read by both listeners; a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mExpenseWrapper: ExpenseWrapper
    private lateinit var mExpenseModel: ExpenseModel
    /**
     * Looked up again on each bind; while it is null, taps on the three assignment cards do
     * nothing.
     */
    private var mCallback: ExpenseValidationListener? = null

    /**
     * Expects an ExpenseWrapper, and any other object throws ClassCastException. Every view gets a
     * value here, including the cleared else branches, because the holder is reused for other
     * rows.
     */
    override fun bindViewHolder(obj: Any) {
        mExpenseWrapper = (obj as ExpenseWrapper)
        mExpenseModel   = mExpenseWrapper.obj
        mExpenseModel?.let { expense ->

            // The validation fragment, when shown, receives the quick assignment actions
            val fragmentManager = (itemView.context as AppCompatActivity).supportFragmentManager
            // A fragment under that tag that does not implement the listener makes this cast
            // throw; the exception is swallowed so that binding continues.
            try {
                this.mCallback = fragmentManager.findFragmentByTag("ExpenseValidationFragment") as ExpenseValidationListener?
            } catch (e: ClassCastException) {
            }

            itemView.findViewById<TextView>(R.id.textView_expense_license).text = expense.licensePlate
            // A missing date becomes an empty string, so the branches below only need to test for
            // emptiness.
            val date = expense.startDate?.parseDate() ?: ""
            val date2 = expense.endDate?.parseDate() ?: ""

            // When neither date is present, the date field is cleared.
            if (date.isNotEmpty() && date2.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_date).text = "$date - $date2"
            } else if (date.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_date).text = date
            } else if (date2.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_date).text = date2
            } else {
                itemView.findViewById<TextView>(R.id.textView_date).text = ""
            }

            val startPlace = expense.startPlace ?: ""
            val endPlace = expense.endPlace ?: ""

            // The title is chosen the same way as the dates: "start - end", a single place, or
            // cleared when both are empty.
            if (startPlace.isNotEmpty() && endPlace.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_expense_title).text = "$startPlace - $endPlace"
            } else if (startPlace.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_expense_title).text = startPlace
            } else if (endPlace.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_expense_title).text = endPlace
            } else {
                itemView.findViewById<TextView>(R.id.textView_expense_title).text = ""
            }

            // The format uses the device's default locale, so a total of 12.5 shows as 12.50€ or
            // 12,50€ depending on its decimal separator.
            itemView.findViewById<TextView>(R.id.textView_price).text              = String.format("%.2f", expense.totalValue) + "€"
            val expenseType = itemView.context.enumText(expense.expenseType)

            // The normal colour is restored first because a recycled row may still carry the red
            // warning from an earlier fuel row.
            itemView.findViewById<TextView>(R.id.textView_fuel).setTextColor(ResourceHelper.getColor(itemView.context, R.color.colorText))
            if (expense.expenseType == ExpenseTypeServiceEnum.Supply) {
                // Consumption counts as missing when it is null, exactly "0.0" or "0", or when the
                // type has no localized text. A value such as "0.00" takes the else branch. A
                // missing value shows as 0.0Kms in red.
                if (expense.consumptionKms == null || expense.consumptionKms == "0.0" || expense.consumptionKms == "0" || expenseType == null) {
                    @Suppress("SetTextI18n")
                    itemView.findViewById<TextView>(R.id.textView_fuel).text = "$expenseType - 0.0Kms"
                    itemView.findViewById<TextView>(R.id.textView_fuel).setTextColor(ResourceHelper.getColor(itemView.context, R.color.material_red))
                } else {
                    @Suppress("SetTextI18n")
                    itemView.findViewById<TextView>(R.id.textView_fuel).text = "$expenseType - ${expense.consumptionKms}Kms"
                }
            } else {
                // Types other than Supply show the localized text, or the enum constant's name
                // when there is none.
                if (expenseType != null) {
                    itemView.findViewById<TextView>(R.id.textView_fuel).text = expenseType
                } else {
                    itemView.findViewById<TextView>(R.id.textView_fuel).text = expense.expenseType.name
                }
            }

            // setAssignmentType tints the chip as a side effect before returning the label
            // assigned here.
            itemView.findViewById<Chip>(R.id.chip_assignment_type).text = setAssignmentType(expense.assignmentType)

            // A selected row shows the check drawable in place of its type icon. This is decided
            // again on every bind because the ImageView is reused.
            if (selectionHolder!!.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type).setBackgroundResource(R.drawable.ic_selected)
            } else {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type).background = setExpenseTypeImage(expense.expenseType)
            }

            // Only these two states set the banner. Any other state leaves its visibility as the
            // previously bound row left it.
            when(expense.state) {
                ExpenseStateServiceEnum.NonValidated -> {
                    itemView.findViewById<FrameLayout>(R.id.pendingLayout).visibility = View.VISIBLE
                }
                ExpenseStateServiceEnum.Validated -> {
                    itemView.findViewById<FrameLayout>(R.id.pendingLayout).visibility = View.GONE
                }
                else -> {}
            }

            // The same listener objects are attached on every bind. They read the fields at tap
            // time, so they follow the row currently bound.
            itemView.findViewById<FrameLayout>(R.id.item_expense_foreground).setOnClickListener(onClickListener)
            itemView.findViewById<CardView>(R.id.cardView_personal_expense).setOnClickListener(onClickListener)
            itemView.findViewById<CardView>(R.id.cardView_company_expense).setOnClickListener(onClickListener)
            itemView.findViewById<CardView>(R.id.cardView_not_me_expense).setOnClickListener(onClickListener)
            itemView.findViewById<FrameLayout>(R.id.item_expense_foreground).setOnLongClickListener(onLongClickListener)
        }
    }

    /**
     * Hides the keyboard from the tapped view's root view, then chooses an action by the view's
     * id.
     */
    private val onClickListener = View.OnClickListener {
        it?.rootView?.let { it1 -> context?.hideKeyboardFrom(it1) }
        when(it.id) {
            R.id.item_expense_foreground -> {
                // The listener is notified first, and the icon is redrawn afterwards from the
                // holder's state. Reversing the order would show the state from before the tap.
                if (selectionHolder.isSelectionModeEnabled) {
                    onItemSelectedListener.onClick(it, mExpenseWrapper.uniqueId, mExpenseWrapper)
                    if (selectionHolder.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
                        itemView.findViewById<ImageView>(R.id.imageView_expense_type).setBackgroundResource(R.drawable.ic_selected)
                    } else {
                        itemView.findViewById<ImageView>(R.id.imageView_expense_type).background = setExpenseTypeImage(mExpenseModel.expenseType)
                    }
                } else {
                    // Opens the detail screen for this expense in Add mode; the !! throws if
                    // friendlyId is null.
                    NavigationHelper.getInstance().navigateToExpenseDetailFragment(itemView.context as AppCompatActivity, mExpenseModel.friendlyId!!, NavigationHelperBase.NavigationMode.Add)
                }
            }
            R.id.cardView_personal_expense -> {
                // Each card passes the enum constant's name as a string; the not-me card sends
                // Pending.
                mCallback?.onQuickExpenseValidation(mExpenseWrapper, AssignmentExpenseTypeServiceEnum.Personal.name)
            }
            R.id.cardView_company_expense -> {
                mCallback?.onQuickExpenseValidation(mExpenseWrapper, AssignmentExpenseTypeServiceEnum.Company.name)
            }
            R.id.cardView_not_me_expense -> {
                mCallback?.onQuickExpenseValidation(mExpenseWrapper, AssignmentExpenseTypeServiceEnum.Pending.name)
            }
        }
    }

    /**
     * Notifies the long-click listener, then redraws the icon from the selection state. Returning
     * true consumes the event so no click follows.
     */
    private val onLongClickListener = View.OnLongClickListener{
        onItemSelectedListener.onLongClick(it, mExpenseWrapper.uniqueId, mExpenseWrapper)
        if (selectionHolder.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
            itemView.findViewById<ImageView>(R.id.imageView_expense_type).setBackgroundResource(R.drawable.ic_selected)
        } else {
            itemView.findViewById<ImageView>(R.id.imageView_expense_type).background = setExpenseTypeImage(mExpenseModel.expenseType)
        }
        return@OnLongClickListener true
    }

    /**
     * Picks the list icon for each expense type. The when covers every constant of the enum, so a
     * new constant needs a branch here before this compiles.
     */
    private fun setExpenseTypeImage(type: ExpenseTypeServiceEnum) = when (type) {
        ExpenseTypeServiceEnum.Supply  -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_fuel, null)
        ExpenseTypeServiceEnum.Toll    -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_toll, null)
        ExpenseTypeServiceEnum.TrafficTicket -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_ticket, null)
        ExpenseTypeServiceEnum.Parking -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_parking, null)
        ExpenseTypeServiceEnum.Other -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_other, null)
    }

    /**
     * Tints the chip and returns its label for each assignment type. Like setExpenseTypeImage, it
     * covers every constant of the enum.
     */
    private fun setAssignmentType(type: AssignmentExpenseTypeServiceEnum) = when (type) {
        AssignmentExpenseTypeServiceEnum.Personal -> {
            itemView.findViewById<Chip>(R.id.chip_assignment_type).setChipBackgroundColorResource(R.color.colorPersonalExpense)
            ResourceHelper.getText(itemView.context, R.string.label_expense_type_personal)
        }
        AssignmentExpenseTypeServiceEnum.Company -> {
            itemView.findViewById<Chip>(R.id.chip_assignment_type).setChipBackgroundColorResource(R.color.colorCompanyExpense)
            ResourceHelper.getText(itemView.context, R.string.label_expense_type_company)
        }
        AssignmentExpenseTypeServiceEnum.Pending  -> {
            itemView.findViewById<Chip>(R.id.chip_assignment_type).setChipBackgroundColorResource(R.color.colorNotMeExpense)
            ResourceHelper.getText(itemView.context, R.string.label_expense_type_not_me)
        }
    }

    companion object {
        const val TAG = "ExpenseViewHolder"
    }

}
