/*
 * Drives a two-level expandable list. Group rows are the header strings, and each header's
 * children are the string list stored under that header in the mutable map. Row views are reused
 * through convertView and only inflated when none is passed in, and group labels are set bold.
 * setChildData merges more child lists into the same map and asks the list to redraw.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.ixravia.epal.onpocket.R

/*
 * Expandable list adapter.
 */
class ExpandableListAdapter(private val _context: Context,
                            private val _listDataHeader: List<String>,
                            private val _listDataChild: MutableMap<String, List<String>>) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        // A header with no map entry yields -1 (an Int), and getChildView's String cast would fail
        // on it; those headers report 0 children, so they are not asked for child views.
        return _listDataChild[_listDataHeader[groupPosition]]?.get(childPosititon) ?: -1
    }

    /**
     * The id is only the position inside its group, so ids repeat across groups; hasStableIds
     * returns false to match.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View? {

        val childText = getChild(groupPosition, childPosition) as String

        var returnView = convertView

        // Inflates item_more_child only when there is no recycled row, and sets the text on every
        // call either way.
        if (returnView == null) {
            val infalInflater = _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            returnView = infalInflater.inflate(R.layout.item_more_child, null)
        }

        val txtListChild = returnView!!.findViewById(R.id.textView_item_name) as TextView

        txtListChild.text = childText
        return returnView
    }

    /**
     * A header with no entry in _listDataChild reports 0 children.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return _listDataChild[_listDataHeader[groupPosition]]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return _listDataHeader[groupPosition]
    }

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val headerTitle = getGroup(groupPosition) as String
        var returnView = convertView
        if (returnView == null) {
            val infalInflater = _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            returnView = infalInflater.inflate(R.layout.item_more, null)
        }

        val lblListHeader = returnView!!.findViewById(R.id.textView_item_name) as TextView
        // Bold is reapplied on each bind, because recycled views are bound again.
        lblListHeader.setTypeface(null, Typeface.BOLD)
        lblListHeader.text = headerTitle
        return returnView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    fun setChildData(childNodes: Map<String, List<String>>) {
        // putAll replaces the list of a header that already exists and adds new keys; keys missing
        // from _listDataHeader never show, since groups come only from the header list.
        _listDataChild.putAll(childNodes)
        notifyDataSetChanged()
    }
}
