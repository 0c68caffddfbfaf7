/*
 * Filters points of interest by title: a POI is kept when its title, stripped of accents and
 * lowercased in the default locale, contains the query treated the same way. publishResults hands
 * the rebuilt list to the adapter.
 */
package com.ixravia.epal.onpocket.model

import android.widget.Filter

import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.ui.adapter.PoisAdapter

import java.text.Normalizer
import java.util.Locale

class PoisFilter(
  private val adapter: PoisAdapter,
  private val originalList: List<PoisModel>,
  private val filteredList: MutableList<PoisModel>
) : Filter() {

  override fun performFiltering(constraint: CharSequence?): FilterResults {
    filteredList.clear()

    val results = FilterResults()

    originalList.forEach { pOI ->
      if (constraint != null) {
        val title = pOI.title
        if (title != null && unaccent(title).lowercase(Locale.getDefault()).contains(unaccent(constraint).lowercase(Locale.getDefault()))) {
          filteredList.add(pOI)
        }
      }
    }

    results.values = filteredList
    results.count = filteredList.size
    return results
  }

  private fun unaccent(text: CharSequence): String {
    // NFD splits an accented letter into its base letter plus combining marks, which the regex
    // removes, so "é" matches "e".
    val nrml: String = Normalizer.normalize(text, Normalizer.Form.NFD)
    return nrml.replace(REGEX_UNACCENT, "")
  }

  override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
    results?.values?.let {
      adapter.updateDataSet(it as MutableList<PoisModel>)
      adapter.notifyDataSetChanged()
    }
  }

  companion object {
    private val REGEX_UNACCENT = Regex("\\p{InCombiningDiacriticalMarks}+")
  }
}
