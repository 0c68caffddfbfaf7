/*
 * Shows one date card per canteen menu and highlights the chosen one. Each MenuViewHolder reads a
 * CanteenModel from a MenuWrapper, formats its date, and styles itself active or inactive by
 * comparing its position with the companion's selectedItemPosition. A click stores the new
 * position there and reports it to the fragment tagged "CanteensFragment" through
 * MenuChosenListener. Other rows change style only when they are bound again, so highlighting
 * depends on selectedItemPosition being current at bind time.
 */
package com.ixravia.epal.onpocket.ui.adapter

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
import com.ixravia.epal.onpocket.ui.adapter.generated.CanteenAdapterGenerated
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.MenuViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MenuWrapper

import java.util.Calendar
import java.util.Locale

class CanteenAdapter : CanteenAdapterGenerated() {

    companion object {
        const val TAG = "CanteenAdapter"
        /**
         * Kept in the companion, so one value is shared by every holder and every CanteenAdapter
         * instance. It starts at 0, which makes the first card active.
         */
        var selectedItemPosition = 0
    }

    class MenuViewHolder(parent: ViewGroup) : MenuViewHolderGenerated(parent) {

        companion object {
            const val TAG = "MenuViewHolder"
        }

        /**
         * Looked up again on every bind. It stays null until a matching fragment is found.
         */
        private var mCallback: MenuChosenListener? = null
        private lateinit var mCanteenModel: CanteenModel

        override fun findViews() {}

        override fun bindViewHolder(obj: Any) {
            mCanteenModel = (obj as MenuWrapper).obj

            val context = itemView.context

            // The cast requires the item view's context to be an AppCompatActivity. Any other
            // context throws a ClassCastException here, before the try block.
            val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
            try {
                // With no fragment under that tag, this yields null. If the fragment is not a
                // MenuChosenListener, the exception is swallowed and mCallback keeps whatever
                // value it held before.
                mCallback = supportFragmentManager.findFragmentByTag("CanteensFragment") as MenuChosenListener?
            } catch (e: ClassCastException) {
            }

            // The Calendar uses the default time zone and locale, so the day, month and weekday
            // shown follow the device settings.
            val calendar = Calendar.getInstance()
            calendar.time = mCanteenModel.date

            if (adapterPosition == selectedItemPosition) {
                setActive()
            } else {
                setInactive()
            }

            // For example, a date of 5 March shows "5", then a short month name such as "Mar",
            // then the full weekday name in the default locale.
            itemView.findViewById<TextView>(R.id.textView_day).text =
                calendar[Calendar.DAY_OF_MONTH].toString()
            itemView.findViewById<TextView>(R.id.textView_month).text =
                calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
                )
            itemView.findViewById<TextView>(R.id.textView_weekday).text =
                calendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG,
                    Locale.getDefault()
                )

            itemView.setOnClickListener(onClickListener)
        }

        /**
         * The active look is a teal card with white text, scaled to 120% around its centre.
         */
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
            scaleView(itemView.findViewById<MaterialCardView>(R.id.cardView_menu), 1f, 1.2f)
        }

        /**
         * Sets the inactive colours. Clearing the animation removes the 1.2 scale kept by
         * fillAfter, so a recycled holder that was active returns to normal size.
         */
        fun setInactive() {
            itemView.findViewById<MaterialCardView>(R.id.cardView_menu).setCardBackgroundColor(
                ResourceHelper.getColor(
                    itemView.context,
                    R.color.colorCardInactive,
                    null
                )
            )
            itemView.findViewById<TextView>(R.id.textView_day)
                .setTextColor(ResourceHelper.getColor(itemView.context, R.color.colorLightText, null))
            itemView.findViewById<TextView>(R.id.textView_weekday).setTextColor(
                ResourceHelper.getColor(itemView.context, R.color.colorLightText, null)
            )
            itemView.findViewById<TextView>(R.id.textView_month).setTextColor(
                ResourceHelper.getColor(itemView.context, R.color.colorLightText, null)
            )
            itemView.findViewById<MaterialCardView>(R.id.cardView_menu).clearAnimation()
        }

        /**
         * The pivot values of 0.5 RELATIVE_TO_SELF scale the view around its own centre.
         */
        fun scaleView(v: View, startScale: Float, endScale: Float) {
            val anim = ScaleAnimation(
                startScale,
                endScale, // Start and end values for the X axis scaling
                startScale,
                endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f
            ) // Pivot point of Y scaling
            anim.fillAfter = true // Needed to keep the result of the animation
            // A duration of 0 makes the view jump straight to endScale instead of animating.
            anim.duration = 0
            v.startAnimation(anim)
        }

        /**
         * Set once per holder, when the holder is constructed, and reattached on each bind.
         */
        private val onClickListener: View.OnClickListener =
            View.OnClickListener {
                // Only the shared index is updated here. No notify call is made, so the old and
                // new cards change style only after the listener or some other code triggers a
                // rebind.
                selectedItemPosition = adapterPosition
                mCallback?.onMenuChosen(adapterPosition)
            }
    }
}
