package com.ixravia.android.emptyrecyclerview.listener

/**
 * Interface to add selection to the Generic Adapter.
 */
interface ISelectableAdapter {

    /**
     * Change the selection state of an element.
     *
     * @param index    element index
     * @param selected indicate if select or deselect
     */
    fun setSelected(index: Int, selected: Boolean)

    /**
     * Indicates if the index of an element could be selected.
     *
     * @param index element index
     * @return true if can select or false otherwise
     */
    fun isIndexSelectable(index: Int): Boolean
}
