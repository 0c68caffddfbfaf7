/*
 * Builds the rows of a spinner of expense types from an array passed in as Any. getView inflates
 * the chosen item layout anew on every call and then picks a binder by layout id. The assignment
 * binder tints the text view's drawables and sets a label. The new-expense binder sets a label and
 * an icon background. Every access casts expenseTypes to Array<*>, so it must be an array, and a
 * layout other than the two handled comes back inflated but unfilled.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum

/**
 *  Custom Spinner adapter.
 */
class CustomSpinnerAdapter(val expenseTypes: Any,
                           private val appCompatActivity: AppCompatActivity,
                           private val itemLayout: Int) : BaseAdapter() {

    /**
     * The cast runs on every call, so a non-array expenseTypes throws ClassCastException here
     * first.
     */
    override fun getCount(): Int = (expenseTypes as Array<*>).size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // convertView is ignored, so every row is a fresh inflation; the null root means no parent
        // layout params are applied.
        val view = appCompatActivity.layoutInflater.inflate(itemLayout, null)

        // Only item_spinner and item_spinner_new_expense are bound; for any other itemLayout the
        // inflated view is returned as is.
        when (itemLayout) {
            R.layout.item_spinner -> viewHolderAssignment(view, position)
            R.layout.item_spinner_new_expense -> viewHolderNewExpense(view, position)
        }
        return view
    }

    private fun viewHolderAssignment(view: View, position: Int) {
        val textViewExpense = view.findViewById<TextView>(R.id.spinner_types)


        // Accepts only Company, Personal and Pending; any other element, such as an
        // ExpenseTypeServiceEnum paired with item_spinner, throws IllegalArgumentException.
        when ((expenseTypes as Array<*>)[position]) {
            AssignmentExpenseTypeServiceEnum.Company -> {
                tintDrawable(textViewExpense, R.color.colorCompanyExpense)
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_company)
            }
            AssignmentExpenseTypeServiceEnum.Personal -> {
                tintDrawable(textViewExpense, R.color.colorPersonalExpense)
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_personal)
            }
            AssignmentExpenseTypeServiceEnum.Pending -> {
                tintDrawable(textViewExpense, R.color.colorNotMeExpense)
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_not_me)
            }
            else -> throw (IllegalArgumentException())
        }
    }

    /**
     * Walks all four relative compound drawable slots (start, top, end, bottom) and skips empty
     * ones.
     */
    private fun tintDrawable(textViewExpense: TextView, @ColorRes colorResId: Int) {
        textViewExpense.compoundDrawablesRelative.forEach { drawable ->
            drawable?.let {
                // mutate() stops this drawable sharing state with other uses of the same resource,
                // so the tint stays on this row.
                val tintDrawable = drawable.mutate()
                tintDrawable?.setTint(ResourceHelper.getColor(appCompatActivity, colorResId, null))
            }
        }
    }

    private fun viewHolderNewExpense(view: View, position: Int) {
        val textViewExpense = view.findViewById<TextView>(R.id.spinner_types)
        val imageViewExpense = view.findViewById<SimpleDraweeView>(R.id.spinner_types_icon)
        val container = view.findViewById<LinearLayout>(R.id.linearLayout_spinner_container)

        // Unlike the assignment binder, an unmatched value falls through silently and leaves the
        // row with its layout defaults.
        when ((expenseTypes as Array<*>)[position]) {
            ExpenseTypeServiceEnum.Supply -> {
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_fuel)
                imageViewExpense.background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_fuel, null)
            }
            ExpenseTypeServiceEnum.Parking -> {
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_parking)
                imageViewExpense.background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_parking, null)
            }
            ExpenseTypeServiceEnum.Toll -> {
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_toll)
                imageViewExpense.background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_toll, null)
            }
            ExpenseTypeServiceEnum.TrafficTicket -> {
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_ticket)
                imageViewExpense.background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_ticket, null)
            }
            ExpenseTypeServiceEnum.Other -> {
                textViewExpense.text = ResourceHelper.getText(appCompatActivity, R.string.label_expense_type_other)
                imageViewExpense.background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_other, null)
            }
            else -> {

            }
        }
    }

    /**
     * Returns the raw array element at the position, which is the enum value the binders switch
     * on.
     */
    override fun getItem(position: Int): Any? = (expenseTypes as Array<*>)[position]

    /**
     * Gives 1 for every position, so ids do not tell items apart.
     */
    override fun getItemId(position: Int): Long = 1
}
