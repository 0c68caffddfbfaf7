package com.ixravia.android.emptyrecyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.android.emptyrecyclerview.viewholder.ItemTypeCheck
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderBase
import com.ixravia.android.emptyrecyclerview.viewholder.ViewHolderFactory

/**
 * RecyclerAdapter
 *
 * Tipo RecyclerView.Adapter generico, che può essere in grado di restituire un ViewHolder appropriato
 * passandogli l'item.
 * Per poter essere definitivamente un RecyclerView.Adapter è necessario settare il ViewHolderFactory e l'ItemTypeCheck
 * attraverso i metodi [setViewHolderFactory(factory: ViewHolderFactory)] e [setItemTypeCheck(typeCheck: ItemTypeCheck)]
 */
open class RecyclerAdapter : RecyclerView.Adapter<ViewHolderBase>() {

    /**
     * Stays null until updateDataSet is called. Until then getItemCount reports 0, so no row is
     * created or bound.
     */
    var dataSet: List<Any>? = null
        private set

    @set:JvmName("viewHolderFactoryRef") var viewHolderFactory: ViewHolderFactory? = null
    @set:JvmName("itemTypeCheckRef") var itemTypeCheck: ItemTypeCheck? = null

    fun setViewHolderFactory(factory: ViewHolderFactory) {
        this.viewHolderFactory = factory
    }

    fun setItemTypeCheck(typeCheck: ItemTypeCheck) {
        this.itemTypeCheck = typeCheck
    }

    /**
     * Update Data Set
     * @param objList
     */
    fun updateDataSet(objList: List<Any>) {
        // Only swaps the reference and notifies nothing, so the caller must notify for the list to
        // redraw.
        this.dataSet = objList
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
        return viewHolderFactory!!.createViewHolder(parent, viewType)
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

    /**
     * Restituisce il numero di elementi del dataSet
     * @return [Int]
     */
    override fun getItemCount(): Int = this.dataSet?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val obj = this.dataSet!![position]
        // A wrapped item carries its own view type. Any other item needs the ItemTypeCheck to be
        // set, or this throws.
        return if (obj is ItemWrapper<*>) obj.type else itemTypeCheck!!.getType(obj)
    }

    fun getItem(position: Int): Any? {
        // Returns null for a null or empty list, but any other out-of-range position still throws.
        if (dataSet != null && !dataSet!!.isEmpty())
            return this.dataSet!![position]
        return null
    }

    companion object {
        val TAG: String? = RecyclerAdapter::class.java.canonicalName
    }
}
