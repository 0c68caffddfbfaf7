/*
 * Binds a news summary row from a NewsWrapper and makes the whole row open that item's detail
 * screen. bindViewHolder stores the model in mNewsModel, fills the date, emitter chip and title,
 * shows the HTML content and the image only when they are present, and attaches onClickListener.
 * The listener reads mNewsModel at click time, so a bind must happen before any click, and a
 * rebound holder opens the item bound last. findViews is overridden with an empty body because
 * views are found by id during each bind.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.chip.Chip
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.NewsViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.NewsWrapper
import java.util.Calendar
import java.util.Locale

class NewsViewHolder(parent: ViewGroup) : NewsViewHolderGenerated(parent) {

    private lateinit var mNewsModel: NewsModel

    override fun bindViewHolder(obj: Any) {
        val dataWrapper = obj as NewsWrapper
        mNewsModel = dataWrapper.obj

        val dateCreated = mNewsModel.dateCreated
        if (dateCreated != null) {
            val calendar = Calendar.getInstance()
            calendar.time = dateCreated
            // This gives the day of month followed by the month name in the default locale, for
            // example "12 October", with no year.
            itemView.findViewById<TextView>(R.id.textView_news_date)
                    .setText(calendar.get(Calendar.DAY_OF_MONTH).toString() + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()))
        }

        if (mNewsModel.emitter == null) {
            itemView.findViewById<Chip>(R.id.chip_tag).visibility = View.GONE
        } else {
            itemView.findViewById<Chip>(R.id.chip_tag).text = mNewsModel.emitter
            itemView.findViewById<Chip>(R.id.chip_tag).visibility = View.VISIBLE
        }


        itemView.findViewById<Chip>(R.id.chip_tag).text = mNewsModel.emitter

        itemView.findViewById<TextView>(R.id.textView_news_title).text = mNewsModel.title

        // The value is true when content is null or empty, and in that case the content view is
        // hidden.
        val hasContent = mNewsModel.content.isNullOrEmpty()
        if (hasContent) {
            itemView.findViewById<TextView>(R.id.textView_news_content).visibility = View.GONE
        } else if (!hasContent) {
            itemView.findViewById<TextView>(R.id.textView_news_content).visibility = View.VISIBLE

            @Suppress("DEPRECATION")
            itemView.findViewById<TextView>(R.id.textView_news_content).text = Html.fromHtml(mNewsModel.content ?: "")
        }

        // The value is true when the model has no image, and in that case the image view is
        // hidden.
        val hasImage = mNewsModel.image == null
        if (hasImage) {
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_news).visibility = View.GONE
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_news).visibility = View.VISIBLE
            // For example, a mimeType of "image/png" builds a URI that starts with
            // "data:image/png;base64," followed by the content string as stored.
            mNewsModel.image?.let {
                // The image is embedded as a base64 data URI
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_news).setImageURI("data:" + it.mimeType + ";base64," + it.content)
            }
        }

        // The same listener instance is attached on every bind of this holder.
        itemView.setOnClickListener(onClickListener)
    }

    override fun findViews() {
    }


    /**
     * This listener replaces the current screen with the news detail fragment, passing
     * mNewsModel.id.
     */
    private val onClickListener = object : View.OnClickListener {
        // The holder's context must be an AppCompatActivity and the helper instance must be a
        // NavigationHelperGenerated, otherwise these casts throw ClassCastException.
        override fun onClick(view: View) {
            (NavigationHelper.getInstance() as NavigationHelperGenerated).navigateToNewsDetailFragment(context as AppCompatActivity, mNewsModel.id, NavigationHelperBase.NavigationMode.Replace)
        }
    }



    companion object {
        const val TAG = "NewsViewHolder"
    }
}
