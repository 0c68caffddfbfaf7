/*
 * Binds a row that promotes another app from an OtherAppWrapper: title, subtitle, a logo loaded
 * with Glide, and an install button. The button's label and enabled state depend on whether the
 * device already has the package named by the "id=" parameter of the model's external URL.
 * bindViewHolder stores the model in appModel, and the button's click listener reads it later to
 * open that URL through IntentHelper. When no client can handle the URL, the listener passes an
 * error string resource.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.ixravia.appbase.helper.IntentHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.OtherAppViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.OtherAppWrapper

class OtherAppViewHolder(parent: ViewGroup) : OtherAppViewHolderGenerated(parent) {

    private lateinit var appModel: AppModel

    override fun bindViewHolder(obj: Any) {
        val dataWrapper = obj as OtherAppWrapper
        appModel = dataWrapper.obj

        val url = appModel.imageUrl
        // This is null when the external URL is missing or does not split into exactly two parts
        // on "id=".
        val packageName = parsePackageName()


        // The button is re-enabled on every bind because a recycled holder may still be disabled
        // from showing an installed package.
        itemView.findViewById<MaterialButton>(R.id.button_install).isEnabled = true
        // Without a package name there is nothing to check, so the button offers installation.
        if (packageName.isNullOrEmpty()) {
            itemView.findViewById<MaterialButton>(R.id.button_install).setText(R.string.hint_install)
        } else {
            val pm = itemView.context.packageManager
            val installed = isPackageInstalled(packageName, pm)
            if (installed) {
                itemView.findViewById<MaterialButton>(R.id.button_install).isEnabled = false
                itemView.findViewById<MaterialButton>(R.id.button_install).setText(R.string.label_installed)
            } else {
                itemView.findViewById<MaterialButton>(R.id.button_install).setText(R.string.hint_install)
            }
        }

        if (url != null) {
            itemView.findViewById<ImageView>(R.id.imageView_app_logo).visibility = View.VISIBLE
            Glide.with(itemView.context).load(url)
                .apply(RequestOptions().centerCrop())
                .into(itemView.findViewById<ImageView>(R.id.imageView_app_logo))
        } else {
            // INVISIBLE keeps the logo's space in the layout, so titles stay aligned, unlike GONE.
            itemView.findViewById<ImageView>(R.id.imageView_app_logo).visibility = View.INVISIBLE
        }

        itemView.findViewById<TextView>(R.id.text_view_app_title).text = appModel.title ?: ""
        itemView.findViewById<TextView>(R.id.text_view_app_subtitle).text = appModel.subtitle ?: ""
        // The listener is attached to the button only, not to the whole row.
        itemView.findViewById<MaterialButton>(R.id.button_install).setOnClickListener(onClickListener)
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception maps to false. The caller passes a name already checked as non-empty, so the
     * non-null assertion holds.
     */
    private fun isPackageInstalled(packagename: String?, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packagename!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    // Takes the package name from the "id=" parameter of the external URL
    private fun parsePackageName(): String? {
        if (appModel.externalUrl != null) {
            // For example, "...details?id=com.example.app&hl=en" splits into two parts, and the
            // second part cut at '&' gives "com.example.app".
            val split = appModel.externalUrl!!.split("id=")
            // No "id=" gives one part, and more than one occurrence gives three or more parts;
            // both cases yield null.
            return if (split.size == 2) {
                split[1].substringBefore('&')
            }else{
                null
            }
        }else{
            return null
        }

    }

    /**
     * A click does nothing when the model has no external URL.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            appModel.externalUrl?.let {
                IntentHelper.openUrl(itemView.context, it, R.string.error_no_client_installed)
            }
        }
    }


    companion object {
        const val TAG = "OtherAppViewHolder"
    }
}
