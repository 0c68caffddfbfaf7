/*
 * Fills one list row with a news item taken from a NewsContentWrapper. bindViewHolder keeps the
 * model in mNewsModel and writes the creation date, emitter chip, title and HTML content. It shows
 * the attachment label only when the attachment list has entries, and it looks up every view by id
 * on itemView at each bind.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.NewsContentViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.NewsContentWrapper
import java.util.Calendar
import java.util.Locale

class NewsContentViewHolder(parent: ViewGroup) : NewsContentViewHolderGenerated(parent) {

    private lateinit var mNewsModel: NewsModel

    override fun bindViewHolder(obj: Any) {
        // Any other bound type throws ClassCastException here.
        val newsContentWrapper = obj as NewsContentWrapper
        mNewsModel = newsContentWrapper.obj

        val dateCreated = mNewsModel.dateCreated
        if (dateCreated != null) {
            val calendar = Calendar.getInstance()
            calendar.time = dateCreated
            // The default time zone and locale apply, so a date on 5 March reads "5 March" in an
            // English locale, and no year is shown.
            itemView.findViewById<TextView>(R.id.textView_news_date)
                .setText(calendar.get(Calendar.DAY_OF_MONTH).toString() + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()))
        }

        // With no emitter, the chip is hidden and takes no space.
        if (mNewsModel.emitter == null) {
            itemView.findViewById<Chip>(R.id.chip_tag).visibility = View.GONE
        } else {
            itemView.findViewById<Chip>(R.id.chip_tag).text = mNewsModel.emitter
            itemView.findViewById<Chip>(R.id.chip_tag).visibility = View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.textView_news_title).text = mNewsModel.title

        // Null content renders as empty text instead of failing.
        @Suppress("DEPRECATION")
        itemView.findViewById<TextView>(R.id.textView_news_content).text = Html.fromHtml(mNewsModel.content ?: "")

        // A null list and an empty list both hide the label.
        if (mNewsModel.attachments == null || mNewsModel.attachments!!.isEmpty()) {
            itemView.findViewById<TextView>(R.id.textView_attachment_label).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.textView_attachment_label).visibility = View.VISIBLE
        }

    }

    companion object {
        const val TAG = "NewsContentViewHolder"
    }
}
