/*
 * Keeps two parallel lists that only addFragment fills, so one position indexes both a fragment
 * and its title; fragments must be added before the pager reads getCount.
 */
package com.ixravia.epal.onpocket.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ixravia.appbase.adapter.FragmentAdapter

/**
 * Pages made of the fragments added, in order, each with its title.
 */
class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentAdapter(fragmentManager) {

    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    /**
     * Adding to both lists in one call keeps their sizes equal.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
