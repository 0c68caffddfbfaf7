/*
 * Supplies ViewPager pages from a list of layout resource ids. Each page is inflated from its id
 * when the pager asks for it and removed when the pager destroys it.
 */
package com.ixravia.appbase.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ixravia.appbase.helper.LayoutHelper

class ViewPagerAdapter(private val layoutIds: List<Int>) : PagerAdapter() {

    override fun getCount(): Int {
        return layoutIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast throws ClassCastException unless the container is a ViewPager.
        val pager = container as ViewPager
        val layoutId = layoutIds[position]
        val view = LayoutHelper.inflateView(container.context, layoutId)

        pager.addView(view, 0)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // The inflated view serves as its own page key, so a reference comparison is enough.
        return view === item
    }
}
