/*
 * Inflates a layout resource into a view, from a Context's inflater service or from a given
 * LayoutInflater.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View

object LayoutHelper {

    fun inflateView(context: Context, layoutResxId: Int) : View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflateView(inflater, layoutResxId)
    }

    fun inflateView(inflater: LayoutInflater, layoutResxId: Int) : View {
        // With no parent, the inflated root view comes back unattached.
        return inflater.inflate(layoutResxId, null, false)
    }
}
