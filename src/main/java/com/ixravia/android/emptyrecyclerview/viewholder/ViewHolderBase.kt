package com.ixravia.android.emptyrecyclerview.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.data.SelectionHolder

/**
 * Abstract base ViewHolder to display a specific object type.
 */
abstract class ViewHolderBase : RecyclerView.ViewHolder {

    // Context
    protected var context: Context? = null

    // listener to handle click event
    var onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener? = null

    // selection holder
    var selectionHolder: SelectionHolder? = null

    /**
     * Constructor for ViewHolder
     *
     * @param parent   parent viewGroup
     * @param layoutId layout ID to inflate
     */
    constructor(parent: ViewGroup, layoutId: Int) : super(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    ) {
        // Set before findViews so overrides can use it; the view is inflated with attachToRoot
        // false, so the parent only supplies layout params.
        context = parent.context
        // findViews runs inside the base constructor, before subclass property initializers, so a
        // subclass field declared with an initial value overwrites what findViews assigned.
        findViews()
    }

    /**
     * Constructor for Selectable ViewHolder
     *
     * @param parent   parent viewGroup
     * @param layoutId layout ID to inflate
     */
    constructor(
        parent: ViewGroup,
        layoutId: Int,
        onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener,
        selectionHolder: SelectionHolder
    ) : super(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    ) {
        context = parent.context
        // Both are assigned before findViews so overrides can reach them; with the other
        // constructor they stay null.
        this.onItemSelectedListener = onItemSelectedListener
        this.selectionHolder = selectionHolder
        findViews()
    }

    /**
     * Called before bindViewHolder method only the first time.
     */
    open fun findViews() {

    }

    /**
     * Fill the field views associated to each view with data.
     * This ensure that each view is binded with its data
     *
     * @param obj raw object
     */
    abstract fun bindViewHolder(obj: Any)
}
