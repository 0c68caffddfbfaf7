package com.ixravia.android.emptyrecyclerview.data

/**
 * Class to hold and manage an adapter selection state.
 */
class SelectionHolder(var selectedIndices: ArrayList<Int>) {

    // boolean that indicates if the selection mode is enabled/disabled
    var isSelectionModeEnabled: Boolean = false

    fun selectedIndicesAdd(index: Int) {
        // Duplicates are kept; one remove call drops only one of them.
        selectedIndices.add(index)
    }

    fun selectedIndicesRemove(index: Int) {
        // Removes the first element equal to this value, not the element at this position.
        selectedIndices.remove(index)
    }

    fun selectedIndicesContains(index: Int): Boolean {
        return selectedIndices.contains(index)
    }

    fun clearSelectedIndices() {
        // Assigns a new list instead of clearing, so the list given to the constructor keeps its
        // contents.
        selectedIndices = ArrayList()
    }
}
