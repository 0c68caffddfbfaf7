/*
 * Shows PoisModel entries as text rows, writing each title into the R.id.text view of the given
 * layout. The same mutable list backs both this adapter and its ArrayAdapter parent, so
 * updateDataSet changes what both see, while getFilter gives PoisFilter a snapshot copy.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.model.PoisFilter

class PoisAdapter(context: Context, private val resource: Int, private val pois: MutableList<PoisModel>) :
        ArrayAdapter<PoisModel>(context, resource, pois) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A row is inflated only when no recycled view is offered; a reused row just gets its text
        // replaced.
        if (convertView == null) {
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(resource, parent, false)
        }

        val poi = pois[position]
        val name = convertView!!.findViewById<TextView>(R.id.text)
        name.text = poi.title
        return convertView
    }

    override fun getFilter(): Filter {
        // Each call builds a fresh filter over a copy of the current list.
        return PoisFilter(this,pois.toMutableList(), arrayListOf())
    }

    fun updateDataSet(updatedList: List<PoisModel>) {
        pois.clear()
        pois.addAll(updatedList)
    }
}
