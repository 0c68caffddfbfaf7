package com.ixravia.android.emptyrecyclerview.viewholder

/**
 * Interface to check the type of an object.
 */
interface ItemTypeCheck {
    fun getType(obj: Any): Int
}
