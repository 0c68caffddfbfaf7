/*
 * Loads asset fonts once per path into a cache, and applies a font to every TextView in a view
 * tree.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.util.HashMap

object AssetsHelper{
    const val ROBOTO_LIGHT = "fonts/Roboto-Light.ttf"

    private val fonts = HashMap<String, Typeface>()

    fun getTypeFace(context: Context, fontPath: String): Typeface? {
        if(!this.fonts.containsKey(fontPath)){
            // A path's font is created from assets on its first request and reused from the map
            // afterwards.
            this.fonts[fontPath] = Typeface.createFromAsset(context.assets, (fontPath))
        }

        return this.fonts[fontPath]
    }

    /**
     * Recurses through ViewGroup children; views that are neither groups nor TextViews are left
     * unchanged.
     */
    fun setFont(view:View, font:Typeface){
        if (view is ViewGroup) {
            val group = view as ViewGroup
            val count = group.childCount
            for (i in 0 until count) {
                setFont(group.getChildAt(i),font)
            }
        } else if (view is TextView) {
            view.setTypeface(font)
        }
    }
}
