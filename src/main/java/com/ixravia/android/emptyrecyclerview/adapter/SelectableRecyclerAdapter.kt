package com.ixravia.android.emptyrecyclerview.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.android.emptyrecyclerview.data.SelectionHolder
import com.ixravia.android.emptyrecyclerview.listener.ISelectableAdapter
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory

/**
 * The listener may be null. Selection then still updates the holder and the adapter, and only the
 * callback is skipped.
 */
open class SelectableRecyclerAdapter(val onItemSelectedListener: OnItemSelectedListener?) : RecyclerView.Adapter<ViewHolderBase>(), ISelectableAdapter {

    var dataSet: List<Any>? = null
        private set

    var selectionHolder: SelectionHolder? = null
        private set

    /**
     * Defaults to 0, which is NOTIFY_ITEM_CHANGED, so a toggle redraws only that row unless this
     * is changed.
     */
    @NotificationType
    var notificationType: Int = 0

    private var factory: ViewHolderFactory? = null
    private var typeCheck: ItemTypeCheck? = null

    fun setViewHolderFactory(factory: ViewHolderFactory) {
        this.factory = factory
    }

    fun setItemTypeCheck(typeCheck: ItemTypeCheck) {
        this.typeCheck = typeCheck
    }

    /**
     * Update Data Set
     * @param objList
     */
    fun updateDataSet(objList: List<Any>) {
        // The selection holder is created on the first update only and kept afterwards, so
        // selected indices survive a list replacement.
        this.dataSet = objList
        if (null == selectionHolder) {
            selectionHolder = SelectionHolder(arrayListOf())
        }
    }

    /**
     * Dato un [parent] e un [viewType], restituisce il viewholder corrispondente,
     * attraverso la [factory] definita.
     * @param parent [ViewGroup]
     * @param viewType [Int]
     * @return [ViewHolderBase]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        // The factory must be set before the first row is created, otherwise this throws
        // NullPointerException.
        return factory!!.createViewHolder(parent, viewType)
    }

    /**
     * Dato un [holder] e una [position], effettua il binding del viewholder con
     * l'elemento nel dataSet in posizione [position]
     * @param holder [ViewHolderBase]
     * @param position [Int]
     */
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        // Wrapped items are handed on whole; the view holder reads the wrapper's obj itself.
        holder.bindViewHolder(this.dataSet!![position])
    }

    // Selects or deselects the index, then notifies the listener and the adapter.
    override fun setSelected(index: Int, selected: Boolean) {
        // Requires updateDataSet to have run first, since selectionHolder is created there.
        if (selectionHolder!!.selectedIndices.contains(index)) {
            if (!selected) selectionHolder!!.selectedIndicesRemove(index)
        } else if (selected) {
            selectionHolder!!.selectedIndicesAdd(index)
        }
        // The count is reported after the change, so 2 selected plus one new index reports 3.
        onItemSelectedListener?.onSelectionChanged(selectionHolder!!.selectedIndices.size)
        when (notificationType) {
            NOTIFY_DATA_SET_CHANGED -> {
                notifyDataSetChanged()
            }
            NOTIFY_ITEM_CHANGED -> {
                notifyItemChanged(index)
            }
            else -> {
                // Any value outside the two constants falls back to a full refresh.
                notifyDataSetChanged()
            }
        }
    }

    override fun isIndexSelectable(index: Int): Boolean {
        // Every index is selectable while selection mode is on, and the index itself is not
        // checked.
        return selectionHolder!!.isSelectionModeEnabled
    }

    /**
     * Restituisce il numero di elementi del dataSet
     * @return [Int]
     */
    override fun getItemCount(): Int = this.dataSet?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val obj = this.dataSet!![position]
        // A wrapped item carries its own view type. Any other item needs the ItemTypeCheck to be
        // set.
        return if (obj is ItemWrapper<*>) obj.type else typeCheck!!.getType(obj)
    }

    fun getItem(position: Int): Any? {
        // Returns null for a null or empty list, but any other out-of-range position still throws.
        if (dataSet != null && !dataSet!!.isEmpty())
            return this.dataSet!![position]
        return null
    }

    interface OnItemSelectedListener {
        fun onClick(view: View, index: Int, item: Any)
        fun onLongClick(view: View, index: Int, item: Any)
        fun onSelectionChanged(count: Int)
    }

    /**
     * IntDef restricts notificationType to the two constants for lint, and runtime retention keeps
     * the annotation visible to reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(NOTIFY_ITEM_CHANGED, NOTIFY_DATA_SET_CHANGED)
    annotation class NotificationType

    companion object {
        const val TAG = "SelectableRecyclerAdapter"
        const val NOTIFY_ITEM_CHANGED = 0
        const val NOTIFY_DATA_SET_CHANGED = 1
    }
}
