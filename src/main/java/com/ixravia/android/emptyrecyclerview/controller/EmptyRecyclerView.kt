/*
 * Ties an optional empty view and progress bar, named by styled layout attributes, to the
 * adapter's item count. The constructors keep the obtained TypedArray. The first adapter change
 * that finds a parent View resolves both ids there, or in the grandparent under a
 * SwipeRefreshLayout, and then recycles the array. setAdapter moves one data observer onto the new
 * adapter and runs it at once. Each onChanged sets the empty view first and then derives the
 * progress bar from it.
 */
package com.ixravia.android.emptyrecyclerview.controller

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixravia.android.emptyrecyclerview.R

class EmptyRecyclerView : RecyclerView {
    private val TAG = javaClass.canonicalName

    /**
     * Stays false until setupStyledAttrs runs with a parent View, so each change retries the
     * lookup until the list sits in a layout.
     */
    internal var isStyledAttrsSet = false

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Resolve the styled attrs on change until that has succeeded once.
            // The first call to onChange happens before attachedToWindow, so styledAttrs can't be resolved at first
            if (!isStyledAttrsSet) {
                setupStyledAttrs()
            }
            val adapter = adapter
            if (adapter != null) {
                // The empty view is decided first, so the progress bar sees its current
                // visibility and an empty list shows the empty view alone.
                setEmptyViewVisibility(adapter)
                setProgressBarVisibility(adapter)
            }
        }
    }

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setup(context, attrs)
    }

    /**
     * Held from construction until setupStyledAttrs recycles and clears it; null when no attrs
     * were given, so both ids fall back to 0.
     */
    private var styledAttrs: TypedArray? = null

    private fun setup(context: Context, attrs: AttributeSet?) {
        if (null != attrs) {
            styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyRecyclerView, 0, 0)
        }
    }

    internal fun setupStyledAttrs() {
        // Resolve the empty view and the progress bar from their ids in the parent layout.
        if (null != parent && parent is View) {
            // Under a SwipeRefreshLayout the ids are searched from its parent, so the two views
            // can sit beside the refresh layout.
            val parentView = if (parent is SwipeRefreshLayout) parent.parent as View else parent as View
            try {
                // An id of 0 means the attribute was not set, and that view is skipped.
                val emptyViewId = styledAttrs?.getResourceId(R.styleable.EmptyRecyclerView_recyclerEmptyView, 0) ?: 0
                val progressBarId = styledAttrs?.getResourceId(R.styleable.EmptyRecyclerView_recyclerProgressBar, 0) ?: 0
                if (0 != emptyViewId) {
                    val emptyView = parentView.findViewById<View>(emptyViewId)
                    if (null != emptyView) {
                        this.emptyView = emptyView
                    }
                }

                if (0 != progressBarId) {
                    val progressView = parentView.findViewById<View>(progressBarId)
                    if (null != progressView) {
                        this.progressBar = progressView
                    }
                }
            } finally {
                // Setting the flag, recycling and clearing all run in finally, so a failed lookup
                // is not retried and the array is released only here.
                isStyledAttrsSet = true
                styledAttrs?.recycle()
                styledAttrs = null
            }
        }
    }

    /**
     * Assigning a view hides it with GONE until the next onChanged picks VISIBLE or INVISIBLE.
     */
    var emptyView: View? = null
        set(emptyView) {
            field = emptyView
            if (null != emptyView) {
                emptyView.visibility = View.GONE
            }
        }

    /**
     * Assigning a view shows it at once, so it reads as loading until onChanged or
     * dismissProgressBar hides it.
     */
    var progressBar: View? = null
        set(progressBar) {
            field = progressBar
            if (null != progressBar) {
                progressBar.visibility = View.VISIBLE
            }
        }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Before super.setAdapter this still reads the old adapter, so the observer is detached
        // from it.
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        // Runs the observer by hand so both views match the new adapter at once; with a null
        // adapter only the attr lookup is tried.
        dataObserver.onChanged()
    }

    /**
     * Only hides the bar; the next onChanged recomputes it from the item count.
     */
    fun dismissProgressBar() {
        if (null != progressBar) {
            progressBar!!.visibility = View.GONE
        }
    }

    internal fun setEmptyViewVisibility(adapter: RecyclerView.Adapter<*>) {
        val emptyView = emptyView
        if (null != emptyView) {
            // For example, 0 items gives VISIBLE and 3 gives INVISIBLE, so after this call the
            // empty view is never GONE.
            emptyView.visibility = if (0 == adapter.itemCount) View.VISIBLE else View.INVISIBLE
        }
    }

    internal fun setProgressBarVisibility(adapter: RecyclerView.Adapter<*>) {
        if (null != progressBar) {
            // Shown only while the list is empty and the empty view is missing or still gone.
            val mAdapterCount = adapter.itemCount
            // The two empty branches keep GONE whenever an empty view is VISIBLE or INVISIBLE; for
            // example, 0 items with no empty view gives VISIBLE, and 4 items gives GONE.
            var visibility = View.GONE
            if (mAdapterCount == 0 && null != emptyView && emptyView!!.visibility == View.VISIBLE) {
            } else if (adapter.itemCount == 0 && null != emptyView && emptyView!!.visibility == View.INVISIBLE) {
            } else if (adapter.itemCount == 0) {
                visibility = View.VISIBLE
            }
            progressBar!!.visibility = visibility
        }
    }
}
