/*
 * Narrows a chat list to conversations whose other participant contains any typed word, ignoring
 * accents and case. performFiltering refills the shared filteredList from originalList, and
 * publishResults passes that list to the adapter.
 */
package com.ixravia.epal.onpocket.model

import android.widget.Filter
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.ui.adapter.ChatAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import java.text.Normalizer
import java.util.Locale

/**
 * Allows to filter chat conversations list
 */
class ChatFilter(private val adapter: ChatAdapter, private val originalList: List<Any>, private val filteredList: MutableList<Any>) : Filter() {

    /**
     * setMyUser must run before filtering; reading this lateinit field earlier throws.
     */
    private lateinit var myUserEmail: String

    companion object {
        private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        filteredList.clear()
        val results = Filter.FilterResults()

        for (wrapper in originalList) {
            if (wrapper is MessageWrapper) {
                // single throws unless exactly one participant differs from this email.
                val opponent = (wrapper.obj as ChatModel).participants.single { it != myUserEmail }

                // The chat is listed once when any word matches the other participant. A null
                // constraint yields nothing.
                if ((constraint?.split(" ") ?: emptyList()).any {
                    val input = it.unaccent()
                    // An empty constraint splits into one empty word, which every name contains,
                    // so all chats stay listed.
                    opponent.unaccent().lowercase(Locale.getDefault()).contains(input.lowercase(Locale.getDefault()), true)
                }) filteredList.add(wrapper)
            }
        }

        results.values = filteredList
        results.count = filteredList.size

        return results
    }

    /**
     * NFD splits é into e plus a combining mark, which the regex deletes: Hélène becomes Helene.
     */
    private fun CharSequence.unaccent() = Normalizer.normalize(this, Normalizer.Form.NFD)
            .replace(REGEX_UNACCENT, "")

    override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
        (results?.values)?.run {
            // The adapter receives filteredList itself, which the next filtering run clears.
            adapter.updateDataSet(this as MutableList<Any>)
            adapter.notifyDataSetChanged()
        }
    }

    fun setMyUser(userEmail: String) {
        this.myUserEmail = userEmail
    }

}
