/*
 * Holds at most one object of type T, which add replaces under mLock, and turns a given object
 * into a MapPolyline through the adapter. notifyDataSetChanged forwards to the observer set
 * through setDataObserver.
 */
package com.ixravia.maphelper.manager

import android.content.Context
import com.ixravia.maphelper.adapter.MapPolylineAdapter
import com.ixravia.maphelper.model.MapPolyline

/**
 * MapPolylineManager
 *
 * Holds the object shown as a map polyline and turns it into a [MapPolyline] through a [MapPolylineAdapter].
 */
class MapPolylineManager<T>(
    protected val context: Context,
    private val mapPolylineAdapter: MapPolylineAdapter<T>
) {
    /**
     * Stays null until the first add, and only add can change it.
     */
    var `object`: T? = null
        private set
    private val mLock = Any()
    private var dataObserver: MapPolylineDataObserver? = null

    fun setDataObserver(dataObserver: MapPolylineDataObserver) {
        this.dataObserver = dataObserver
    }

    fun transform(`object`: T): MapPolyline {
        return mapPolylineAdapter.transform(`object`)
    }

    fun add(`object`: T) {
        synchronized(mLock) {
            // A later add overwrites the earlier object, so only the latest one remains.
            this.`object` = `object`
        }
    }

    fun notifyDataSetChanged() {
        // Throws NullPointerException unless setDataObserver was called first.
        dataObserver!!.dataSetChanged()
    }

    interface MapPolylineDataObserver {
        fun dataSetChanged()
    }

    companion object {
        private const val TAG = "MapPolylineManager"
    }
}
