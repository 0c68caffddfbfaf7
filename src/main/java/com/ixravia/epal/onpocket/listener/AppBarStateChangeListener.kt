package com.ixravia.epal.onpocket.listener

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

/**
 * Reports how far an app bar is collapsed (0-100) on every offset change, and its state when it
 * becomes expanded, collapsed or in between.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val collapsedPercentage = if (range == 0) 0 else abs(verticalOffset) * 100 / range
        onVerticalScroll(collapsedPercentage)

        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= range -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state, collapsedPercentage)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State, collapsedPercentage: Int)

    abstract fun onVerticalScroll(collapsedPercentage: Int)
}
