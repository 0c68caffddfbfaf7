package com.ixravia.android.emptyrecyclerview.viewholder

import android.view.ViewGroup

/**
 * Factory class to build a ViewHolder given its type.
 */
class ViewHolderFactory {

    // data structure that associates each view holder type with its builder
    private val viewHolderBuilders = HashMap<Int, ViewHolderBuilder>()

    /**
     * Register a new ViewHolder type.
     *
     * @param viewType
     * @param builder  ViewHolderBuilder responsible to build the ViewHolder
     */
    fun registerViewHolderBuilder(viewType: Int, builder: ViewHolderBuilder) {
        // Registering the same viewType again replaces the earlier builder.
        viewHolderBuilders[viewType] = builder
    }

    /**
     * Create a ViewHolder given its type and the ViewGroup host component.
     *
     * @param viewGroup RecyclerView to bind the view holder
     * @param viewType  viewholder type to create
     * @return the created ViewHolder
     */
    fun createViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolderBase {
        // An unregistered viewType throws instead of returning null, so every type in use must be
        // registered before the first createViewHolder.
        return if (viewHolderBuilders.containsKey(viewType)) {
            viewHolderBuilders[viewType]!!.buildViewHolder(viewGroup)
        } else throw RuntimeException("Not found ViewHolder builder for viewType: $viewType")
    }
}
