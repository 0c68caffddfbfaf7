/*
 * Adds a batch of MapPolygon models to the GoogleMap using an AsyncTask. doInBackground only
 * publishes each polygon in order. onProgressUpdate, which runs on the UI thread, builds the map
 * polygon from its options, stores it on the model and records it in both MapHelper lookup maps.
 * Cancellation stops any further polygons from being published.
 */
package com.ixravia.maphelper.task

import android.os.AsyncTask

import com.google.android.gms.maps.GoogleMap
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.maphelper.behavior.MapBehavior
import com.ixravia.maphelper.helper.MapHelper
import com.ixravia.maphelper.model.MapPolygon

class MapPolygonAsyncTask(private val mapBehavior: MapBehavior) : AsyncTask<MapPolygon, MapPolygon, Void>() {

    var logHelper: LogHelper
    private val googleMap: GoogleMap?
    private val mapHelper: MapHelper?

    override fun doInBackground(vararg mapPolygons: MapPolygon): Void? {
        val count = mapPolygons.size

        for (i in 0 until count) {
            publishProgress(mapPolygons[i])
            // The polygon just published is still drawn; only later ones are skipped.
            if (isCancelled) {
                break
            }
        }
        return null
    }

    override fun onCancelled() {
        super.onCancelled()
        logHelper.info(TAG, "Asynctask polylines canceled")
    }

    override fun onProgressUpdate(vararg values: MapPolygon) {
        val polygon = values[0]
        val gmapPolygon = googleMap!!.addPolygon(polygon.polygonOptions)
        polygon.polygon = gmapPolygon
        // With no MapHelper the polygon still appears on the map but is not registered for lookup.
        if (mapHelper != null) {
            mapHelper!!.polygonByMapPolygonId.put(polygon.id, gmapPolygon)
            mapHelper!!.mapPolygonByPolygonId.put(gmapPolygon.id, polygon)
        }
    }

    companion object {
        private const val TAG = "MarkersTask"
    }

    init {
        this.mapHelper = mapBehavior.mapHelper
        this.googleMap = mapBehavior.googleMap
        this.logHelper = LogHelper.getInstance()
    }
}
