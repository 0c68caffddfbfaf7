/*
 * Passes one click on to every listener in listeners, in the order they were added; the list is
 * public and mutable.
 */
package com.ixravia.appbase.listener

import android.view.View

import java.util.ArrayList

class CompositeOnclickListener : View.OnClickListener {
    val listeners: MutableList<View.OnClickListener> = ArrayList()

    fun addOnClickListener(listener: View.OnClickListener) {
        listeners.add(listener)
    }

    override fun onClick(v: View) {
        for (listener in listeners) {
            listener.onClick(v)
        }
    }
}
