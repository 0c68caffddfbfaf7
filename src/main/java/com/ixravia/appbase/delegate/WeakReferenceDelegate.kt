/*
 * Property delegate that holds its value only through a WeakReference, so a read returns null once
 * the object has been garbage collected. weak() builds one with or without an initial value.
 */
package com.ixravia.appbase.delegate

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T>: ReadWriteProperty<Any?, T> {

    private var ref: WeakReference<T?> = WeakReference(null)

    constructor() {

    }

    constructor(value: T?) {
        ref = WeakReference(value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return ref.get() as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        ref = WeakReference(value)
    }
}

fun <T> weak()              = WeakReferenceDelegate<T>()

fun <T> weak(value: T?) = WeakReferenceDelegate(value)
