/*
 * Keeps a list of objects of type T and turns them into MapPoi values with the given adapter.
 * Callers change the list with the set, add, insert, remove and clear methods, each run under
 * mLock, and none of them notifies anyone. Callers then call notifyDataSetChanged, which forwards
 * to the observer given to setDataObserver. The list from getObjects can be passed to transform.
 */
package com.ixravia.maphelper.manager

import android.content.Context
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.maphelper.adapter.MapPoiAdapter
import com.ixravia.maphelper.model.MapPoi
import java.util.Collections

/**
 * MapPoiManager
 *
 * Holds the objects shown as map POIs and turns them into [MapPoi]s through a [MapPoiAdapter].
 */
class MapPoiManager
<T>(
    protected val context: Context,
    private val mapPoiAdapter: MapPoiAdapter<T>
) {
    // Backing list for every mutator; each change to it happens inside synchronized(mLock).
    private val mutableListOfObjects = mutableListOf<T>()
    private val mLock = Any()
    var logHelper: LogHelper = LogHelper.getInstance()
    private var dataObserver: MapPoiDataObserver? = null

    val isEmpty: Boolean
        get() = mutableListOfObjects.isEmpty()

    fun getObjects(): List<T> {
        // Returns the backing list itself, so the caller sees later changes made through this
        // manager.
        return mutableListOfObjects
    }

    fun setDataObserver(dataObserver: MapPoiDataObserver) {
        this.dataObserver = dataObserver
    }

    fun transform(objectsToTransform: List<T>): List<MapPoi> {
        // mapNotNull drops every object for which the adapter returns null: three objects with one
        // null result give two MapPoi values.
        return objectsToTransform.mapNotNull { mapPoiAdapter.transform(it) }
    }

    fun set(`object`: T) {
        synchronized(mLock) {
            mutableListOfObjects.clear()
            // The !! throws NullPointerException when T is nullable and object is null, after the
            // list has already been cleared.
            mutableListOfObjects.add(`object`!!)
        }
    }

    fun setAll(collection: Collection<T>) {
        synchronized(mLock) {
            mutableListOfObjects.clear()
            mutableListOfObjects.addAll(collection)
        }
    }

    fun setAll(vararg items: T) {
        synchronized(mLock) {
            mutableListOfObjects.clear()
            Collections.addAll(mutableListOfObjects, *items)
        }
    }

    fun add(`object`: T) {
        synchronized(mLock) {
            mutableListOfObjects.add(`object`)
        }
    }

    fun addAll(collection: Collection<T>) {
        synchronized(mLock) {
            mutableListOfObjects.addAll(collection)
        }
    }

    fun addAll(vararg objects: T) {
        synchronized(mLock) {
            mutableListOfObjects.addAll(objects)
        }
    }

    fun insert(`object`: T, index: Int) {
        synchronized(mLock) {
            // index must be from 0 to the current size or add throws IndexOutOfBoundsException;
            // with size 2, index 2 appends.
            mutableListOfObjects.add(index, `object`)
        }
    }

    fun remove(`object`: T) {
        synchronized(mLock) {
            // Removes only the first element equal to object; with no match the list stays as it
            // was.
            mutableListOfObjects.remove(`object`)
        }
    }

    fun clear() {
        synchronized(mLock) {
            mutableListOfObjects.clear()
        }
    }

    fun notifyDataSetChanged() {
        // Throws NullPointerException unless setDataObserver was called first.
        dataObserver!!.dataSetChanged()
    }

    interface MapPoiDataObserver {
        fun dataSetChanged()
    }

    companion object {
        private const val TAG = "MapPoiManager"
    }

}
