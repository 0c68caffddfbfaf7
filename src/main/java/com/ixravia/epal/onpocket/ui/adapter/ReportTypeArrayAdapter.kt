/*
 * Shows ReportCategoryModel names in a spinner-style list, using the given layout for the closed
 * view and the platform simple_spinner_dropdown_item layout for drop-down rows. Both paths go
 * through createViewFromResource, which reuses or inflates a row and finds its TextView, and then
 * through bindData, which writes the name and applies the title style.
 */
package com.ixravia.epal.onpocket.ui.adapter

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel

/**
 * @FileName: com.ixravia.epal.onpocket.ui.adapter.ReportTypeArrayAdapter
 */
class ReportTypeArrayAdapter(
        context: Context,
        private val layoutResource: Int,
        private val textViewResourceId: Int = 0,
        private val values: List<ReportCategoryModel>
) : ArrayAdapter<ReportCategoryModel>(context, layoutResource, values) {


    /**
     * Reads straight from the values list given to the constructor.
     */
    override fun getItem(position: Int): ReportCategoryModel = values[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = createViewFromResource(convertView, parent, layoutResource)
        return bindData(getItem(position), view)
    }

    override fun getCount(): Int {
        // Reports one fewer item than the list holds, so the last category is never offered: with
        // four categories, only positions 0 to 2 are shown.
        return super.getCount() -1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View{
        val view = createViewFromResource(convertView, parent, android.R.layout.simple_spinner_dropdown_item)
        return bindData(getItem(position), view)
    }


    private fun createViewFromResource(convertView: View?, parent: ViewGroup, layoutResource: Int): TextView {
        val contex = parent.context
        // A recycled view is reused as is; a new one is inflated from the given layout only when
        // none is passed in.
        val view: View = convertView ?: LayoutInflater.from(contex).inflate(layoutResource, parent, false)

        return try {
            val textView: TextView
            // An id of 0, the constructor default, means the row root must itself be the TextView;
            // a non-zero id is looked up inside the row, and a missing view raises
            // RuntimeException.
            if (textViewResourceId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                textView = view as TextView
            } else {
                //  Otherwise, find the TextView field within the layout
                textView = view.findViewById(textViewResourceId) ?: throw RuntimeException("Failed to find view with ID "
                        + contex.resources.getResourceName(textViewResourceId)
                        + " in item layout")
            }

            textView
        } catch (e: ClassCastException) {
            Log.e("CustomArrayAdapter",
                    "You must supply a resource ID for a TextView")
            throw IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView",
                    e)
        }
    }

    private fun bindData(value: ReportCategoryModel, view: TextView): TextView {
        view.text = value.name
        // API 23 and up set the style on the view alone; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            view.setTextAppearance(R.style.AppTheme_Text_Title)
        else
            view.setTextAppearance(context, R.style.AppTheme_Text_Title)
        return view
    }

    private fun bindDefaultValue(view: TextView): TextView {
        view.text = "Categoria"
        return view
    }
}
