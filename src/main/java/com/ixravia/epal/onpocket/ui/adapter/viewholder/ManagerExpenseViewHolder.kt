/*
 * Renders one expense row in a manager's list from a ManagerExpenseWrapper. The row shows the
 * license plate, the date and place ranges, the total price, the expense type with kilometres for
 * fuel, an assignment chip, a pending overlay and a type icon. bindViewHolder stores the wrapper
 * and its model in lateinit fields, and the click and long-click listeners read those fields
 * later, so a bind must happen before any click. Both listeners pass the row to the adapter's
 * selection listener and then redraw the icon from the SelectionHolder. A plain click outside
 * selection mode opens the team expense detail screen instead.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ManagerExpenseViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ManagerExpenseWrapper

class ManagerExpenseViewHolder(
    parent: ViewGroup,
    onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener,
    selectionHolder: SelectionHolder
) :
    ManagerExpenseViewHolderGenerated(parent, onItemSelectedListener, selectionHolder) {

    /**
     * Reassigned on every bind, so the listeners always act on the item most recently bound to
     * this row; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var mExpenseWrapper: ManagerExpenseWrapper
    private lateinit var mExpenseModel: ExpenseModel

    companion object {
        const val TAG = "ManagerExpenseViewHolder"
    }

    /**
     * Left empty because every view is looked up by id inside bindViewHolder and the listeners
     * each time they are used.
     */
    override fun findViews() {
    }

    override fun bindViewHolder(obj: Any) {
        // The adapter must pass a ManagerExpenseWrapper; any other type fails here with
        // ClassCastException.
        mExpenseWrapper = obj as ManagerExpenseWrapper
        mExpenseModel = mExpenseWrapper.obj
        mExpenseModel.let {
            var stringDate = ""
            var stringEndDate = ""

            itemView.findViewById<TextView>(R.id.textView_expense_license)
                .apply { this.text = it.licensePlate }
            // Null dates become empty strings, and the emptiness of each string picks the date
            // branch below.
            stringDate = it.startDate?.parseDate() ?: ""
            stringEndDate = it.endDate?.parseDate() ?: ""
            var startPlace = ""
            startPlace = it.startPlace ?: ""
            var endPlace = ""
            endPlace = it.endPlace ?: ""

            // Both dates give "start - end", only one date gives that date alone, and neither
            // clears the text so a recycled row keeps no stale value.
            if (stringDate.isNotEmpty() && stringEndDate.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_date)
                    .apply { text = "$stringDate - $stringEndDate" }

            } else if (stringDate.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_date)
                    .apply { text = stringDate }

            } else if (stringEndDate.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_date)
                    .apply { text = stringEndDate }
            } else {
                itemView.findViewById<TextView>(R.id.textView_date)
                    .apply { text = "" }
            }

            // Same rule as the dates: start and end places give "A - B", a single place stands
            // alone, and none clears the title.
            if (startPlace.isNotEmpty() && endPlace.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_expense_title)
                    .apply { text = "$startPlace - $endPlace" }
            } else if (startPlace.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_expense_title)
                    .apply { text = startPlace }
            } else if (endPlace.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.textView_expense_title)
                    .apply { text = endPlace }
            } else {
                itemView.findViewById<TextView>(R.id.textView_expense_title)
                    .apply { text = "" }
            }



            // String.format without a locale uses the device default, so 12.5 shows as "12.50€" or
            // "12,50€" depending on the locale.
            itemView.findViewById<TextView>(R.id.textView_price)
                .apply { text = "${java.lang.String.format("%.2f", it.totalValue)}€" }
            // May be null, and the branches below then fall back to other text.
            val stringExpenseTypeText = itemView.context.enumText(it.expenseType)

            // The colour is reset first because the fuel branch can turn it red, and a recycled
            // row would otherwise stay red.
            itemView.findViewById<TextView>(R.id.textView_fuel).apply {
                setTextColor(
                    ResourceHelper.getColor(
                        itemView.context,
                        R.color.colorText
                    )
                )
            }.apply {
                if (it.expenseType == ExpenseTypeServiceEnum.Supply) {

                    // Null, "0.0" and "0" all count as no consumption, and so does a missing type
                    // label; these are shown as 0.0Kms in red. Other values such as "0.00" fall
                    // through to the else branch.
                    if (it.consumptionKms == null || it.consumptionKms == "0.0" || it.consumptionKms == "0" || stringExpenseTypeText == null) {
                        text = "$stringExpenseTypeText - 0.0Kms"
                        setTextColor(
                            ResourceHelper.getColor(
                                itemView.context,
                                R.color.material_red
                            )
                        )
                    } else {
                        // For example, consumptionKms "523.4" shows as "<label> - 523.4Kms" in the
                        // default text colour.
                        text = "$stringExpenseTypeText - ${it.consumptionKms}Kms"
                    }
                } else if (stringExpenseTypeText == null) {
                    // With no localized label, the raw enum constant name is shown.
                    text = it.expenseType.name
                } else {
                    text = stringExpenseTypeText
                }


            }


            itemView.findViewById<Chip>(R.id.chip_assignment_type).apply {
                // setAssignmentType also sets the chip's background colour as a side effect, so
                // the text and the colour always match.
                text = setAssignmentType(it.assignmentType)

            }
            // Each state sets the visibility explicitly, so a recycled row never keeps the overlay
            // from an item it showed before.
            when (it.state) {
                ExpenseStateServiceEnum.NonValidated -> {
                    itemView.findViewById<FrameLayout>(R.id.pendingLayout).apply {
                        visibility = View.VISIBLE
                    }
                }
                ExpenseStateServiceEnum.Validated -> {
                    itemView.findViewById<FrameLayout>(R.id.pendingLayout).apply {
                        visibility = View.GONE
                    }
                }
            }

            // Selection is keyed by the wrapper's uniqueId rather than the adapter position, and a
            // selected row swaps its type icon for ic_selected.
            if (selectionHolder!!.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type)
                    .apply { setBackgroundResource(R.drawable.ic_selected) }
            } else {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type)
                    .apply { background = it.expenseType.setExpenseTypeImage() }
            }

            // Set again on each bind. The listeners read the lateinit fields, so they always refer
            // to the current item.
            itemView.setOnClickListener(onClickListener)
            itemView.setOnLongClickListener(onLongClickListener)
        }
    }

    /**
     * A property initializer, so the listener exists from construction, before bindViewHolder
     * first attaches it.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->

        v?.rootView?.let { rootView ->
            context?.let {
                it.hideKeyboardFrom(rootView)
            }

        }


        // In selection mode the adapter listener runs first. The icon is then read back from the
        // SelectionHolder, so it shows whatever state that listener left.
        if (selectionHolder.isSelectionModeEnabled) {

            // The wrapper is passed along with its id so the adapter listener can track the
            // selected item itself.
            onItemSelectedListener.onClick(v, mExpenseWrapper.uniqueId, mExpenseWrapper)

            if (selectionHolder.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type)
                    .apply { setBackgroundResource(R.drawable.ic_selected) }
            } else {
                itemView.findViewById<ImageView>(R.id.imageView_expense_type)
                    .apply { background = mExpenseModel.expenseType.setExpenseTypeImage() }
            }

        } else {
            (NavigationHelper.getInstance() as NavigationHelperGenerated)
                .navigateToTeamExpenseDetailFragment(
                    itemView.context as AppCompatActivity,
                    mExpenseModel.friendlyId!!,
                    NavigationHelperBase.NavigationMode.Add
                )
        }
    }


    /**
     * Forwards to the adapter's onLongClick and then redraws the icon from the selection state
     * that call produced.
     */
    private val onLongClickListener = View.OnLongClickListener { v ->
        onItemSelectedListener.onLongClick(v, mExpenseWrapper.uniqueId, mExpenseWrapper)
        if (selectionHolder.selectedIndicesContains(mExpenseWrapper.uniqueId)) {
            itemView.findViewById<ImageView>(R.id.imageView_expense_type)
                .apply { setBackgroundResource(R.drawable.ic_selected) }
        } else {

            itemView.findViewById<ImageView>(R.id.imageView_expense_type)
                .apply { background = mExpenseModel.expenseType.setExpenseTypeImage() }
        }

        // Returning true consumes the long press, so no normal click is delivered after it.
        true
    }


    /**
     * Maps each expense type to its icon drawable, loaded with a null theme. Because the when
     * covers every type, there is no default icon.
     */
    private fun ExpenseTypeServiceEnum.setExpenseTypeImage(): Drawable? {

        return when (this) {
            ExpenseTypeServiceEnum.Supply -> {
                ResourceHelper.getDrawable(
                    itemView.context,
                    R.drawable.ic_fuel,
                    null
                )
            }
            ExpenseTypeServiceEnum.Toll -> {
                ResourceHelper.getDrawable(
                    itemView.context,
                    R.drawable.ic_toll,
                    null
                )

            }
            ExpenseTypeServiceEnum.TrafficTicket -> {

                ResourceHelper.getDrawable(
                    itemView.context,
                    R.drawable.ic_ticket,
                    null
                )
            }
            ExpenseTypeServiceEnum.Parking -> {
                ResourceHelper.getDrawable(
                    itemView.context,
                    R.drawable.ic_parking,
                    null
                )

            }
            ExpenseTypeServiceEnum.Other -> {
                ResourceHelper.getDrawable(
                    itemView.context,
                    R.drawable.ic_other,
                    null
                )

            }
        }
    }

    /**
     * Returns the chip label for the assignment type and also colours the chip: Personal, Company
     * and Pending each get their own colour resource and label string.
     */
    private fun setAssignmentType(assignmentExpenseTypeServiceEnum: AssignmentExpenseTypeServiceEnum): String {
        return when (assignmentExpenseTypeServiceEnum) {
            AssignmentExpenseTypeServiceEnum.Personal -> {
                itemView.findViewById<Chip>(R.id.chip_assignment_type).apply {
                    setChipBackgroundColorResource(R.color.colorPersonalExpense)
                }
                ResourceHelper.getText(itemView.context, R.string.label_expense_type_personal)
            }
            AssignmentExpenseTypeServiceEnum.Company -> {
                itemView.findViewById<Chip>(R.id.chip_assignment_type).apply {
                    setChipBackgroundColorResource(R.color.colorCompanyExpense)
                }
                ResourceHelper.getText(itemView.context, R.string.label_expense_type_company)
            }
            AssignmentExpenseTypeServiceEnum.Pending -> {
                itemView.findViewById<Chip>(R.id.chip_assignment_type).apply {
                    setChipBackgroundColorResource(R.color.colorNotMeExpense)
                }
                ResourceHelper.getText(itemView.context, R.string.label_expense_type_not_me)
            }
        }
    }
}
