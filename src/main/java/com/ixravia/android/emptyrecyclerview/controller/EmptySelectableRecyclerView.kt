/*
 * Ties an optional empty view and progress bar to the adapter's item count, and accepts only
 * adapters that implement ISelectableAdapter. The constructors read both resource ids from the
 * styled attributes and recycle the array straight away, so later lookups need only the stored
 * ids. setAdapter moves one data observer onto the new adapter and runs it. Each onChanged looks
 * the ids up in the parent layout, then sets the empty view, then derives the progress bar from
 * it.
 */
package com.ixravia.android.emptyrecyclerview.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixravia.android.emptyrecyclerview.R
import com.ixravia.android.emptyrecyclerview.listener.ISelectableAdapter

class EmptySelectableRecyclerView : RecyclerView {

    private val TAG = javaClass.canonicalName

    /**
     * These stay 0 when no attrs are given or the attribute is absent, and setupStyledAttrs skips
     * a 0 id.
     */
    private var emptyViewId: Int = 0
    private var progressBarId: Int = 0

    /**
     * Nothing in this class sets it to true, so onChanged calls setupStyledAttrs on every change.
     */
    internal var isStyledAttrsSet = false

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Resolve the styled attrs on change until that has been done once.
            // The first call to onChange happens before attachedToWindow, so styledAttrs can't be resolved at first
            if (!isStyledAttrsSet) {
                setupStyledAttrs()
            }
            val adapter = getAdapter()
            if (adapter != null) {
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

    private fun setup(context: Context, attrs: AttributeSet?) {
        if (null != attrs) {
            val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyRecyclerView, 0, 0)
            emptyViewId = styledAttrs.getResourceId(R.styleable.EmptyRecyclerView_recyclerEmptyView, 0)
            progressBarId = styledAttrs.getResourceId(R.styleable.EmptyRecyclerView_recyclerProgressBar, 0)
            styledAttrs.recycle()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // A null adapter fails this check as well; after the check, adapter is smart-cast to a
        // non-null ISelectableAdapter for the register call.
        if (adapter !is ISelectableAdapter) {
            throw IllegalArgumentException("Adapter must be implement SelectableRecyclerAdapter.")
        }

        // getAdapter here still returns the previous adapter, which drops the observer before the
        // new one receives it.
        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter.registerAdapterDataObserver(dataObserver)

        // Brings both views in line with the new adapter right away instead of waiting for its
        // first notification.
        dataObserver.onChanged()
    }

    internal fun setupStyledAttrs() {
        // Resolve the empty view and the progress bar from their ids in the parent layout.
        if (null != parent && parent is View) {
            // Under a SwipeRefreshLayout the search starts from its parent.
            val parentView = if (parent is SwipeRefreshLayout) parent.parent as View else parent as View
            if (0 != emptyViewId) {
                val emptyView = parentView.findViewById<View>(emptyViewId)
                if (null != emptyView) {
                    // Going through the setter makes the empty view GONE again on each change,
                    // just before onChanged sets it VISIBLE or INVISIBLE.
                    this.emptyView = emptyView
                }
            }

            if (0 != progressBarId) {
                val progressView = parentView.findViewById<View>(progressBarId)
                if (null != progressView) {
                    this.progressBar = progressView
                }
            }
        }
    }

    var emptyView: View? = null
        /**
         * The JvmName keeps the generated setter from clashing with the explicit setEmptyView
         * below, which has the same JVM signature.
         */
        @JvmName("emptyViewRef") set(emptyView) {
            field = emptyView
            if (null != emptyView) {
                emptyView.visibility = View.GONE
            }
        }

    var progressBar: View? = null
        /**
         * Renamed for the same reason as emptyView's setter; assigning a view shows it at once.
         */
        @JvmName("progressBarRef") set(progressBar) {
            field = progressBar
            if (null != progressBar) {
                progressBar.visibility = View.VISIBLE
            }
        }

    fun setEmptyView(emptyView: View?) { this.emptyView = emptyView }

    fun setProgressBar(progressBar: View?) { this.progressBar = progressBar }

    /**
     * Only hides the bar; the next onChanged re-runs the lookup and recomputes it from the item
     * count.
     */
    fun dismissProgressBar() {
        if (null != progressBar) {
            progressBar!!.visibility = View.GONE
        }
    }

    internal fun setEmptyViewVisibility(adapter: Adapter<*>) {
        val emptyView = this.emptyView
        if (null != emptyView) {
            // For example, 0 items gives VISIBLE and 2 gives INVISIBLE, so the empty view is never
            // left GONE here.
            emptyView.visibility = if (0 == adapter.itemCount) View.VISIBLE else View.INVISIBLE
        }
    }

    internal fun setProgressBarVisibility(adapter: Adapter<*>) {
        if (null != progressBar) {
            // Shown only while the list is empty and the empty view is missing or still gone.
            val mAdapterCount = adapter.itemCount
            // The two empty branches keep GONE whenever an empty view is VISIBLE or INVISIBLE; for
            // example, 0 items with no empty view gives VISIBLE, and any nonzero count gives GONE.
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
