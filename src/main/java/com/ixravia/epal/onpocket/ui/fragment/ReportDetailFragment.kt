/*
 * Shows one report's details. Each time the fragment resumes, it requests the report for its
 * reportId and keeps the returned action. When a report event arrives, the views are filled only
 * if the event carries that same action and a non-null report. newInstance stores the id in the
 * arguments bundle under the key "reportId". The toolbar's navigation button calls the activity's
 * back handling.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.getDrawable
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ReportStateServiceEnum
import com.ixravia.epal.onpocket.business.action.GetReportAction
import com.ixravia.epal.onpocket.business.event.OnReportEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.ui.fragment.generated.ReportDetailFragmentGenerated

class ReportDetailFragment : ReportDetailFragmentGenerated() {

    /**
     * Holds the action from the latest request. handleOnReportEvent compares incoming events with
     * it using ==, so events for other actions are ignored.
     */
    private var mGetReportAction: GetReportAction? = null

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()
        // A new request goes out on every resume and replaces the stored action. A response to an
        // earlier request then no longer matches, and only the newest one updates the screen.
        mGetReportAction = sendGetReportAction(reportId)
    }

    override fun handleOnReportEvent(event: OnReportEvent) {
        // A matching event with a null report changes nothing on screen.
        if (mGetReportAction == event.action) event.report?.let { report ->
            // Hide the location block when there is neither an address nor coordinates;
            // with coordinates only, just the address line is hidden.
            requireView().findViewById<LinearLayout>(R.id.linearLayout_location_container).visibility =
                if (report.location.isNullOrBlank() && report.latitude == null) View.GONE
                else {
                    // This runs inside the else branch before VISIBLE is returned. For example, a
                    // blank location with latitude 12.5 keeps the container and hides the address
                    // line. A location "Main St" with no latitude keeps both visible and leaves
                    // the coordinate texts empty.
                    requireView().findViewById<TextView>(R.id.textView_address).visibility =
                        if (report.location.isNullOrBlank() && report.latitude != null) View.GONE else View.VISIBLE
                    View.VISIBLE
                }
            requireView().findViewById<TextView>(R.id.textView_address).text = report.location
            requireView().findViewById<TextView>(R.id.textView_latitude).text = report.latitude?.toString()
            requireView().findViewById<TextView>(R.id.textView_longitude).text = report.longitude?.toString()
            // The when is used as an expression without else, so it must cover every
            // ReportStateServiceEnum value. Adding a state means adding a branch here.
            requireView().findViewById<TextView>(R.id.textView_state).text = when (report.state) {
                ReportStateServiceEnum.Pending -> getString(R.string.label_pending)
                ReportStateServiceEnum.Reported -> getString(R.string.label_sent)
            }
            requireView().findViewById<TextView>(R.id.textView_category).text = report.nameType
            requireView().findViewById<TextView>(R.id.textView_category)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawable(
                        requireContext(), R.drawable.ic_circle
                    ).mutate()
                        .apply {
                            // A null or blank colorType falls back to white. Otherwise the string
                            // goes to Color.parseColor, which accepts forms such as "#RRGGBB" and
                            // "#AARRGGBB".
                            if (report.colorType.isNullOrBlank()) setTint(Color.WHITE)
                            else setTint(Color.parseColor(report.colorType))
                        }, null, null, null
                )

            // When created is null, the date and time texts are cleared.
            requireView().findViewById<TextView>(R.id.textView_date).text = report.created?.let { parseDate(it) }
            requireView().findViewById<TextView>(R.id.textView_time).text = report.created?.let { parseTime(it) }

            requireView().findViewById<TextView>(R.id.textView_title).text = report.title
            requireView().findViewById<TextView>(R.id.textView_description).text = report.content

            // The number of attachments decides the layout: with none, the container and both
            // cards are hidden; with one, only the first card shows; with two, both show.
            if (report.attachments.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.linearLayout_attachments_container).visibility =
                    View.GONE
                requireView().findViewById<CardView>(R.id.cardView_image1).visibility =
                    View.GONE
                requireView().findViewById<CardView>(R.id.cardView_image2).visibility =
                    View.GONE
            } else if (report.attachments?.size == 1) {
                // The image is built from a data URI of the form
                // "data:<mimeType>;base64,<content>". For example, an attachment with mimeType
                // image/png gives "data:image/png;base64,…", so the picture is decoded from the
                // inline content.
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1)
                    .setImageURI("data:${report.attachments!![0].mimeType};base64,${report.attachments!![0].content}")

                requireView().findViewById<LinearLayout>(R.id.linearLayout_attachments_container).visibility =
                    View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView_image1).visibility =
                    View.VISIBLE
                // INVISIBLE rather than GONE keeps the empty second card's space in the layout.
                requireView().findViewById<CardView>(R.id.cardView_image2).visibility =
                    View.INVISIBLE
            } else if (report.attachments?.size == 2) {
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1)
                    .setImageURI("data:${report.attachments!![0].mimeType};base64,${report.attachments!![0].content}")
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2)
                    .setImageURI("data:${report.attachments!![1].mimeType};base64,${report.attachments!![1].content}")

                requireView().findViewById<LinearLayout>(R.id.linearLayout_attachments_container).visibility =
                    View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView_image1).visibility =
                    View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardView_image2).visibility =
                    View.VISIBLE
            }
        }
    }

    companion object {
        const val TAG = "ReportDetailFragment"

        /**
         * This is the factory to use, because the detail screen reads the report id from the
         * arguments that are set here.
         */
        fun newInstance(reportId: Long): ReportDetailFragment {
            val fragment = ReportDetailFragment()
            fragment.arguments = Bundle().apply {
                BundleHelper.put(this, "reportId", reportId)
            }
            return fragment
        }

    }
}
