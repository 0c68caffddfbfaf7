/*
 * Snaps a scrolled list so that an item's leading edge lines up with the list's padded start
 * instead of its center. findSnapView picks the target item, then calculateDistanceToFinalSnap
 * measures how far that item sits from the start. Both steps go through the OrientationHelpers
 * cached in the two fields. Once the last item is fully visible, no snap target is returned, so
 * the end of the list stays where it is.
 */
package com.ixravia.epal.onpocket.ui.controller

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Start snap helper for horizontal and vertical RecyclerViews.
 */
class StartSnapHelper : LinearSnapHelper() {

    // Orientation helpers are created lazily on first use.
    private var mHorizontalHelper: OrientationHelper? = null

    private var mVerticalHelper: OrientationHelper? = null

    /**
     * The override only delegates; super throws IllegalStateException when the RecyclerView
     * already has an OnFlingListener, and the annotation declares that for Java callers.
     */
    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Returns [dx, dy]; any axis the layout manager cannot scroll gets 0, so a horizontal list
     * yields [distance, 0].
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        when {
            layoutManager.canScrollHorizontally() -> out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
            else -> out[0] = 0
        }
        when {
            layoutManager.canScrollVertically() -> out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
            else -> out[1] = 0
        }
        return out
    }

    /**
     * A LinearLayoutManager uses the horizontal helper if it scrolls horizontally and the vertical
     * one otherwise; any other layout manager keeps LinearSnapHelper's center snapping.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return when (layoutManager) {
            is LinearLayoutManager -> when {
                layoutManager.canScrollHorizontally() -> getStartView(layoutManager, getHorizontalHelper(layoutManager))
                else -> getStartView(layoutManager, getVerticalHelper(layoutManager))
            }
            else -> super.findSnapView(layoutManager)
        }
    }

    /**
     * Example: with no padding and a view starting at -80, the result is -80, which scrolls back
     * 80 pixels to align that view's start.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem = (layoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.itemCount - 1)
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.findViewByPosition(firstChild)
            return when {
                // Keeps the first item while at least half of it is still showing: a 200px item
                // ending at 120 passes, while one ending at 60 falls through to the next item.
                helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0 -> child
                layoutManager.findLastCompletelyVisibleItemPosition()
                        != layoutManager.itemCount - 1 -> layoutManager.findViewByPosition(firstChild + 1)
                else -> null
            }
        }
        return super.findSnapView(layoutManager)
    }

    /**
     * Each helper is built from the layout manager given on its first call and is reused for the
     * life of this instance.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper!!
    }
}
