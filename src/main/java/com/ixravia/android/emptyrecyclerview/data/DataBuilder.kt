package com.ixravia.android.emptyrecyclerview.data

/**
 * Data Builder class.
 */
class DataBuilder {

    /**
     * Raw objects and ItemWrapper instances are stored mixed in one list, in insertion order.
     */
    private var data = mutableListOf<Any>()

    /**
     * Add a raw object.
     *
     * @param obj
     */
    fun addRaw(obj: Any) {
        data.add(obj)
    }

    /**
     * Add a list of raw objects.
     *
     * @param objs list of raw objects
     */
    fun addRaw(objs: List<Any>) {
        data.addAll(objs)
    }

    /**
     * Add an object associating it with a type.
     *
     * @param type object type
     * @param obj  object
     */
    fun add(type: Int, obj: Any) {
        data.add(build(type, obj))
    }

    /**
     * Add a list of objects associating it with a type.
     *
     * @param type  object type
     * @param items objects
     */
    fun add(type: Int, items: List<Any>) {
        for (o in items) {
            // Each item is wrapped on its own with the same type; an empty list adds nothing.
            add(type, o)
        }
    }

    /**
     * Remove all the items.
     */
    fun clear() {
        data.clear()
    }

    /**
     * Build the list of objects.
     */
    fun build(): List<Any> {
        // Returns the live list, not a copy, so later add or clear calls change a list already
        // handed out.
        return data
    }

    /**
     * Build a wrapper for an object with the specified type.
     */
    private fun build(type: Int, obj: Any): ItemWrapper<Any> {
        return ItemWrapper(type, obj)
    }
}
