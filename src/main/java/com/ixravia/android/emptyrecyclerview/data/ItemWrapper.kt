package com.ixravia.android.emptyrecyclerview.data

/**
 * Intermediate class between view type and object.
 */
open class ItemWrapper<T>(var type: Int, @get:JvmName("objRef") var obj: T) { fun getObj(): T = obj }
