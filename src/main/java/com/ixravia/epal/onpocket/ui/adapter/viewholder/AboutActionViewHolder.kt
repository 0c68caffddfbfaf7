/*
 * Shows one about-screen action as a labelled row and runs that action when the row is tapped.
 * bindViewHolder casts the item to AboutActionWrapper, keeps its AboutActionAppEnum in a field and
 * attaches a listener that reads that field only when clicked. Because of this, a recycled holder
 * acts on the value bound last. A tap starts an email intent, opens a store page or shows a
 * licenses dialog; any other value does nothing.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixravia.appbase.helper.AppHelper
import com.ixravia.appbase.helper.IntentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.getLabel
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.AboutActionViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AboutActionWrapper

class AboutActionViewHolder(parent: ViewGroup) : AboutActionViewHolderGenerated(parent) {

    private lateinit var mActionAppEnum: AboutActionAppEnum
    private lateinit var recyclerViewLicenses: RecyclerView

    override fun bindViewHolder(obj: Any) {
        // The cast throws ClassCastException if the adapter hands this holder any other kind of
        // item.
        mActionAppEnum = (obj as AboutActionWrapper).obj

        val textView = itemView.findViewById<TextView>(R.id.textView_action)
        textView.text = mActionAppEnum.getLabel(itemView.context)

        itemView.setOnClickListener(onClickListener)
    }

    /**
     * Created once per holder. It reads mActionAppEnum only at click time, so re-binding changes
     * what it does without creating a new listener.
     */
    private val onClickListener = View.OnClickListener {
        when (mActionAppEnum) {
            AboutActionAppEnum.SendFeedback -> {
                val intent = IntentHelper.createEmail(
                    itemView.context,
                    "feedback@mail.example",
                    ResourceHelper.getText(itemView.context, R.string.app_name) + "Feedback",
                    "",
                    ""
                )
                itemView.context.startActivity(intent)
            }
            AboutActionAppEnum.Rate -> {
                try {
                    val rateAppIntent = Intent(Intent.ACTION_VIEW)
                    // The market URI carries this app's own package id, so the view intent points
                    // at this app's store listing.
                    rateAppIntent.data = Uri.parse(
                        "market://details?id=" +
                                AppHelper.getPackage(itemView.context)
                    )
                    itemView.context.startActivity(rateAppIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(itemView.context, R.string.error_no_client_installed, Toast.LENGTH_LONG)
                        .show()
                }
            }
            AboutActionAppEnum.OpenSourceLicenses -> {
                NavigationHelper.instance.navigateToLicensesDialogFragment(
                    (itemView.context as AppCompatActivity),
                    NavigationHelperBase.NavigationMode.Dialog
                )
            }
            else -> {

            }
        }
    }

    companion object {
        const val TAG = "AboutActionViewHolder"
    }

}
