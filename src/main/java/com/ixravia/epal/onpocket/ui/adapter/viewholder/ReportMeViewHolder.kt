/*
 * Binds a ReportMeModel into a report list row with its title, created date and time, place,
 * status, type label with a colour dot, and a click that opens the report detail screen.
 * bindViewHolder first stores the model in reportMe, which the shared click listener reads later.
 * Icons beside the texts are bitmaps rescaled by getResizedDrawable; setDrawables sets the
 * defaults, and the status and type icons are then replaced.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import com.ixravia.appbase.helper.getDrawable
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ReportStateServiceEnum
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ReportMeViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReportMeWrapper

class ReportMeViewHolder(parent: ViewGroup) : ReportMeViewHolderGenerated(parent) {

    companion object {
        const val TAG = "ReportMeViewHolder"
    }

    /**
     * Replaced on every bind, so the listener always works with the item bound most recently.
     */
    private lateinit var reportMe: ReportMeModel

    /**
     * One listener per holder; it reads reportMe.id when clicked, not when created. The row's
     * context must be an AppCompatActivity, or the cast throws.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        NavigationHelper.getInstance().navigateToReportDetailFragment(itemView.context as AppCompatActivity, reportMe.id)
    }

    override fun bindViewHolder(obj: Any) {
        (obj as ReportMeWrapper).obj.apply {
            reportMe = this
        }
        // Must run before the type icon is set below, because setDrawables also writes that slot
        // and would otherwise overwrite the tinted circle.
        setDrawables()
        itemView.findViewById<TextView>(R.id.textView_report).text = reportMe.title
        itemView.findViewById<TextView>(R.id.textView_date).text = reportMe.created?.parseDate()
        itemView.findViewById<TextView>(R.id.textView_time).text = reportMe.created?.parseTime()
        // Fall back to coordinates when no location name is available
        itemView.findViewById<TextView>(R.id.textView_place).text = if(reportMe.location.isNullOrBlank()) if(reportMe.latitude!=null)
            "${reportMe.latitude}, ${reportMe.longitude}" else "" else reportMe.location

        // Pending clears every status icon, Reported puts a 40x40 check icon at the start, and any
        // other state sets nothing here.
        when(reportMe.state) {
            ReportStateServiceEnum.Pending -> {
                itemView.findViewById<TextView>(R.id.textView_status).text = itemView.context.getString(R.string.label_pending)
                itemView.findViewById<TextView>(R.id.textView_status).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            ReportStateServiceEnum.Reported -> {
                itemView.findViewById<TextView>(R.id.textView_status).text = itemView.context.getString(R.string.label_sent)
                itemView.findViewById<TextView>(R.id.textView_status).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResizedDrawable(R.drawable.ic_selected_blue),
                    null, null, null
                )
            }
            else -> {}
        }

        itemView.findViewById<TextView>(R.id.textView_type).text = reportMe.nameType
        // mutate() gives this drawable its own state, so the tint does not spread to other uses of
        // ic_circle.
        val drawable = getDrawable(itemView.context, R.drawable.ic_circle).mutate()
        // Null or blank means white; otherwise parseColor needs a form such as "#RRGGBB", and an
        // invalid string throws IllegalArgumentException.
        if(reportMe.colorType.isNullOrBlank())
            drawable.setTint(Color.WHITE) else drawable.setTint(Color.parseColor(reportMe.colorType))
        // Replaces the scaled circle from setDrawables with this tinted one at its intrinsic size.
        itemView.findViewById<TextView>(R.id.textView_type).setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable, null, null, null)

        itemView.setOnClickListener(onClickListener)
    }

    private fun setDrawables() {
        itemView.findViewById<TextView>(R.id.textView_date).setCompoundDrawablesWithIntrinsicBounds(
            getResizedDrawable(R.drawable.ic_calendar_small),
            null, null, null)
        itemView.findViewById<TextView>(R.id.textView_time).setCompoundDrawablesWithIntrinsicBounds(
            getResizedDrawable(R.drawable.ic_clock),
            null, null, null)
        itemView.findViewById<TextView>(R.id.textView_place).setCompoundDrawablesWithIntrinsicBounds(
            getResizedDrawable(R.drawable.ic_location_poi, 35, 40),
            null, null, null)
        itemView.findViewById<TextView>(R.id.textView_type).setCompoundDrawablesWithIntrinsicBounds(
            getResizedDrawable(R.drawable.ic_circle),
            null, null, null)
    }

    /**
     * Renders the resource to a bitmap, scales it with filtering to width x height in pixels
     * (default 40x40, 35x40 for the place icon), and wraps it with the context's resources.
     */
    private fun getResizedDrawable(
        drawableResx: Int,
        width: Int = 40,
        height: Int = 40
    ) = BitmapDrawable(
        itemView.context.resources,
        Bitmap.createScaledBitmap(
            getDrawable(itemView.context, drawableResx).mutate().toBitmap(), width, height, true
        )
    )
}
