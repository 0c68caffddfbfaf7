/*
 * Binds one expense type summary row: a count with the type name, a two-decimal euro total, and an
 * icon chosen per type. setExpenseTypeImage maps each enum constant to a drawable, and
 * bindViewHolder sets that drawable as the image view's background rather than its image.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ExpenseTypeViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseTypeWrapper

class ExpenseTypeViewHolder(parent: ViewGroup) : ExpenseTypeViewHolderGenerated(parent) {

    companion object {
        const val TAG = "ExpenseTypeViewHolder"
    }

    override fun bindViewHolder(obj: Any) {

        val wrapper = obj as ExpenseTypeWrapper

        val expenseName = itemView.findViewById<View>(R.id.textView_fuel) as TextView
        // For example, totalCount 3 with Parking gives "3 - Parking".
        expenseName.text = wrapper.totalCount.toString() + " - " + wrapper.expenseType.name

        // Formats with the device's default locale, so 12.5 becomes "12.50" or "12,50" before the
        // euro sign is appended.
        val expensePrice = String.format("%.2f", wrapper.totalPrice)
        val expenseTypeDetails = itemView.findViewById<View>(R.id.textView_expense_price) as TextView
        expenseTypeDetails.text = expensePrice + "€"

        val expenseTypeImage = itemView.findViewById<View>(R.id.imageView_expense_type) as SimpleDraweeView

        expenseTypeImage.background = setExpenseTypeImage(wrapper.expenseType)
    }

    /**
     * The when has no else branch, so each new enum constant must be mapped here before the code
     * compiles.
     */
    private fun setExpenseTypeImage(expenseTypeServiceEnum: ExpenseTypeServiceEnum): Drawable? {
        return when (expenseTypeServiceEnum) {
            ExpenseTypeServiceEnum.Parking -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_parking, null)
            ExpenseTypeServiceEnum.TrafficTicket -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_ticket, null)
            ExpenseTypeServiceEnum.Supply -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_fuel, null)
            ExpenseTypeServiceEnum.Other -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_other, null)
            ExpenseTypeServiceEnum.Toll -> ResourceHelper.getDrawable(itemView.context, R.drawable.ic_toll, null)
        }
    }
}
