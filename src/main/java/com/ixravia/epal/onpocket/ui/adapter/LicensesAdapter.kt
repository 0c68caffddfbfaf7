package com.ixravia.epal.onpocket.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBuilder
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory
import com.ixravia.appbase.helper.IntentHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.model.LicenseElement

class LicensesAdapter : RecyclerAdapter() {


    /**
     * Registered under type 0 in init; it builds a new holder around the license row layout for
     * each request.
     */
    private val licenseBuilder = object : ViewHolderBuilder {
        override fun buildViewHolder(parent: ViewGroup): ViewHolderBase {
            return LicenseViewHolder(parent)
        }
    }

    /**
     * The factory key and getType must agree on 0; a type with no registered builder would have
     * nothing to build its row.
     */
    init {
        setViewHolderFactory(ViewHolderFactory().apply {
            registerViewHolderBuilder(0, licenseBuilder)
        })

        setItemTypeCheck(object : ItemTypeCheck {
            override fun getType(item: Any): Int = 0
        })
    }

    inner class LicenseViewHolder(parent: ViewGroup) : ViewHolderBase(parent, R.layout.item_license_settings) {

        /**
         * Set on each bind and read only when a click comes, so a recycled holder opens the url of
         * the item it was last bound to.
         */
        var url: String? = null

        var onClickListener: View.OnClickListener = View.OnClickListener {
            // The !! throws if the bound LicenseElement had a null url.
            IntentHelper.openUrl(itemView.context, url!!, R.string.error_no_browser_installed)
        }

        override fun bindViewHolder(item: Any) {
            // Items that are not LicenseElement are skipped, so the row keeps whatever it showed
            // before.
            if (item is LicenseElement) {
                itemView.findViewById<TextView>(R.id.title_license).text = item.title
                itemView.findViewById<TextView>(R.id.copyright_license).text = item.copyright
                itemView.findViewById<TextView>(R.id.type_license).text = item.type
                url = item.url
                itemView.findViewById<LinearLayout>(R.id.item_licenses).setOnClickListener(onClickListener)
            }

        }
    }
}
