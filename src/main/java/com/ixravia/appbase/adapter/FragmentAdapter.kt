package com.ixravia.appbase.adapter

import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

import com.ixravia.appbase.helper.DebugHelper

/**
 * Implementation of [PagerAdapter] representing each page as a [Fragment] that is
 * persistently kept in the fragment manager as long as the user can return to the page.
 *
 * This version of the pager is best for use when there are a handful of typically
 * more static fragments to be paged through. The fragment of each page the
 * user visits will be kept in memory, though its view hierarchy may be destroyed when not visible.
 * This is a good option when the number of pages the user can navigate is limited, fetching
 * a new page involves more computation, and keeping each page in memory is not a big concern.
 *
 * @param mFragmentManager to create and manage fragment transactions.
 */
abstract class FragmentAdapter(private val mFragmentManager: FragmentManager) : PagerAdapter() {

    private var mCurrentPrimaryItem: Fragment? = null
    private var mFragmentTransaction: FragmentTransaction? = null

    companion object {
        private const val TAG = "FragmentPagerAdapter"

        /**
         * Tag format is "android:switcher:<viewId>:<id>". For example, viewId 7 and id 2 give
         * "android:switcher:7:2". instantiateItem finds existing fragments again by this tag.
         */
        private fun makeFragmentName(viewId: Int, id: Long): String {
            return "android:switcher:" + viewId + ":" + id
        }
    }

    /**
     * Return the [Fragment] to be displayed at
     * position
     *
     * @param position index of the item whose fragment is being requested
     * @return the fragment
     */
    abstract fun getItem(position: Int): Fragment

    /**
     * Return the identifier for the item at position
     *
     * @param position index of the item
     * @return the fragment id
     */
    fun getItemId(position: Int): Long {
        // The id equals the position, so the tag is tied to the position. A different page at the
        // same position reattaches the fragment already tagged there.
        return position.toLong()
    }

    override fun startUpdate(container: ViewGroup) {
        // Fragment tags are built from the container id, so the container needs a real id.
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id")
        }
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        // One transaction collects every attach, add and detach of an update. finishUpdate commits
        // it.
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction()
        }

        val itemId = getItemId(position)
        val name = makeFragmentName(viewGroup.id, itemId)
        var fragment = mFragmentManager.findFragmentByTag(name)

        // A fragment already held under this tag is reattached. getItem runs only when no fragment
        // with that tag exists.
        if (fragment != null) {
            if (DebugHelper.isDebuggable(viewGroup.context)) {
                Log.v(TAG, "Attaching item #$itemId: f=$fragment")
            }
            mFragmentTransaction!!.attach(fragment)
        } else {
            fragment = getItem(position)

            if (DebugHelper.isDebuggable(viewGroup.context)) {
                Log.v(TAG, "Adding item #$itemId: f=$fragment")
            }
            mFragmentTransaction!!.add(viewGroup.id, fragment, makeFragmentName(viewGroup.id, itemId))
        }

        // Pages other than the primary item start with their menu and user-visible hint off.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            fragment.setUserVisibleHint(false)
        }

        return fragment
    }

    override fun destroyItem(viewGroup: ViewGroup, position: Int, item: Any) {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction()
        }

        if (DebugHelper.isDebuggable(viewGroup.context)) {
            Log.v(TAG, "Detaching item #" + getItemId(position) + ": f=" + item + " v=" + (item as Fragment).getView())
        }
        mFragmentTransaction!!.detach(item as Fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment
        if (fragment !== mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem!!.setMenuVisibility(false)
                mCurrentPrimaryItem!!.setUserVisibleHint(false)
            }
            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            mCurrentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (mFragmentTransaction != null) {
            // Pending transactions run right after the commit, so fragment views exist before the
            // pager calls isViewFromObject.
            mFragmentTransaction!!.commitAllowingStateLoss()
            mFragmentTransaction = null
            mFragmentManager.executePendingTransactions()
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return (item as Fragment).getView() === view
    }

    /**
     * No state is saved. Reuse comes only from the tag lookup in instantiateItem.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // Do Nothing
    }

}
