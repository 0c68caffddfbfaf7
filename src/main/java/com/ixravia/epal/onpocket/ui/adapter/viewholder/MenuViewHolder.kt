/*
 * Shows one day of a canteen menu as a card with the day of the month, the short month name and
 * the full weekday name, all taken from the wrapped model's date. On each bind the holder looks up
 * the fragment tagged "CanteensFragment" in the hosting activity and keeps it as the selection
 * listener. A click reports the holder's adapter position to that listener and then highlights the
 * card. setActive and setInactive are mirror images: one switches to teal with white text and
 * grows the card from 1 to 1.2, the other restores the inactive colours and shrinks it back, both
 * through scaleView.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.card.MaterialCardView
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.listener.MenuChosenListener
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.MenuViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MenuWrapper
import java.util.Calendar
import java.util.Locale

class MenuViewHolder(parent: ViewGroup) : MenuViewHolderGenerated(parent) {

    companion object {
        const val TAG = "MenuViewHolder"
    }

    /**
     * Replaced by the wrapped model on every bind, so a recycled holder never keeps the previous
     * item's model.
     */
    private var mCanteenModel: CanteenModel? = null
    /**
     * Looked up again on every bind; it stays null when no fragment carries the tag, and then a
     * click only highlights the card.
     */
    private var mCallback: MenuChosenListener? = null

    /**
     * The listener is notified before the highlight, with adapterPosition as it stands at click
     * time; with no listener the safe call skips the notification.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            mCallback?.onMenuChosen(adapterPosition)
            setActive()
        }
    }

    override fun findViews() {

    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(obj: Any) {

        val wrapper = obj as MenuWrapper

        mCanteenModel = wrapper.obj

        // Requires the item view's context to be an AppCompatActivity; this cast is outside the
        // try, so any other context throws here.
        val fm = (itemView.context as AppCompatActivity).supportFragmentManager
        try {
            // The nullable cast gives null for a missing tag, while a fragment that is not a
            // MenuChosenListener throws ClassCastException, which the catch absorbs without
            // assigning.
            mCallback = fm.findFragmentByTag("CanteensFragment") as MenuChosenListener?
        } catch (e: ClassCastException) {

        }

        // Calendar.getInstance uses the device's time zone. A date stored at 23:30 UTC therefore
        // shows the next day on a device at UTC+1.
        val calendar = Calendar.getInstance()
        calendar.time = wrapper.obj.date
        // The day of the month, the month and the weekday all come from the menu's date, with
        // names in the default locale.
        itemView.findViewById<TextView>(R.id.textView_day).text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        itemView.findViewById<TextView>(R.id.textView_month).text =
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        itemView.findViewById<TextView>(R.id.textView_weekday).text =
            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

        // The same listener instance is reattached on every bind, so rebinding never stacks
        // listeners.
        itemView.setOnClickListener(onClickListener)
    }

    fun setActive() {
        itemView.findViewById<MaterialCardView>(R.id.cardView_menu).setCardBackgroundColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.colorTeal,
                null
            )
        )
        itemView.findViewById<TextView>(R.id.textView_day).setTextColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.material_white,
                null
            )
        )
        itemView.findViewById<TextView>(R.id.textView_weekday).setTextColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.material_white,
                null
            )
        )
        itemView.findViewById<TextView>(R.id.textView_month).setTextColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.material_white,
                null
            )
        )
        // Grows from 1 to 1.2, starting at the scale that setInactive leaves behind.
        scaleView(itemView.findViewById(R.id.cardView_menu), 1F, 1.2F)
    }

    fun setInactive() {
        itemView.findViewById<MaterialCardView>(R.id.cardView_menu).setCardBackgroundColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.colorCardInactive,
                null
            )
        )
        itemView.findViewById<TextView>(R.id.textView_day).setTextColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.colorLightText,
                null
            )
        )
        itemView.findViewById<TextView>(R.id.textView_weekday).setTextColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.colorLightText,
                null
            )
        )
        itemView.findViewById<TextView>(R.id.textView_month).setTextColor(
            ResourceHelper.getColor(
                itemView.context,
                R.color.colorLightText,
                null
            )
        )
        // Always starts at 1.2, the scale left by setActive, and ends back at natural size.
        scaleView(itemView.findViewById(R.id.cardView_menu), 1.2F, 1F)
    }

    /**
     * Scales around the view's centre for 300 ms. As a view animation it changes only how the view
     * is drawn, not its layout bounds or touch area.
     */
    fun scaleView(v: View, startScale: Float, endScale: Float) {
        val anim: Animation =
            ScaleAnimation(
                startScale, endScale,  // Start and end values for the X axis scaling
                startScale, endScale,  // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f
            ) // Pivot point of Y scaling
        // Without fillAfter the card would snap back to scale 1 as soon as the animation ended.
        anim.fillAfter = true // Needed to keep the result of the animation
        anim.duration = 300
        v.startAnimation(anim)
    }

}
