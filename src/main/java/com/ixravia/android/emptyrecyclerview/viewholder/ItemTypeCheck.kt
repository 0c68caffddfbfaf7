package com.ixravia.android.emptyrecyclerview.viewholder

/**
 * Interface to check the type of an object.
 */
interface ItemTypeCheck {
    /**
     * The object is nullable, so implementations must handle null.
     */
    fun getType(obj: Any?): Int
}
