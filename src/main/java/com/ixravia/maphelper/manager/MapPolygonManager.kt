/*
 * Collects objects of type T in a list guarded by mLock and turns one object at a time into a
 * MapPolygon through the adapter. Callers add objects, then call notifyDataSetChanged to reach the
 * observer set through setDataObserver.
 */
package com.ixravia.maphelper.manager

import android.content.Context
import com.ixravia.maphelper.adapter.MapPolygonAdapter
import com.ixravia.maphelper.model.MapPolygon

/**
 * MapPolygonManager
 *
 * Holds the objects shown as map polygons and turns them into [MapPolygon]s through a [MapPolygonAdapter].
 */
class MapPolygonManager<T>(
    protected val context: Context,
    private val mapPolygonAdapter: MapPolygonAdapter<T>
) {
    private val mutableListOfObjects = mutableListOf<T>()
    private val mLock = Any()
    private var dataObserver: MapPolygonDataObserver? = null

    fun getObjects(): List<T> {
        // Returns the backing list itself, so objects added later show through.
        return mutableListOfObjects
    }

    fun setDataObserver(dataObserver: MapPolygonDataObserver) {
        this.dataObserver = dataObserver
    }

    fun transform(`object`: T): MapPolygon {
        return mapPolygonAdapter.transform(`object`)
    }

    fun add(`object`: T) {
        synchronized(mLock) {
            mutableListOfObjects.add(`object`)
        }
    }

    fun notifyDataSetChanged() {
        // Throws NullPointerException unless setDataObserver was called first.
        dataObserver!!.dataSetChanged()
    }

    interface MapPolygonDataObserver {
        fun dataSetChanged()
    }

    companion object {
        private const val TAG = "MapPolygonManager"
    }
}
