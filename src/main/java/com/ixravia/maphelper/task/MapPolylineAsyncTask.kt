/*
 * Adds a batch of MapPolyline models to the GoogleMap using an AsyncTask. doInBackground publishes
 * each polyline in turn. onProgressUpdate, which runs on the UI thread, creates the map polyline
 * from its options, attaches it to the model and records it in both MapHelper maps. Cancellation
 * ends publishing after the current item.
 */
package com.ixravia.maphelper.task

import android.os.AsyncTask

import com.google.android.gms.maps.GoogleMap
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.maphelper.behavior.MapBehavior
import com.ixravia.maphelper.helper.MapHelper
import com.ixravia.maphelper.model.MapPolyline

class MapPolylineAsyncTask(private val mapBehavior: MapBehavior) : AsyncTask<MapPolyline, MapPolyline, Void>() {

    var logHelper: LogHelper
    private val googleMap: GoogleMap?
    private val mapHelper: MapHelper?

    override fun doInBackground(vararg mapPolylines: MapPolyline): Void? {
        val count = mapPolylines.size

        for (i in 0 until count) {
            publishProgress(mapPolylines[i])
            // The polyline already published is still drawn after cancellation.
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

    override fun onProgressUpdate(vararg values: MapPolyline) {
        val mapPolyline = values[0]
        val polyline = googleMap!!.addPolyline(mapPolyline.polylineOptions)
        mapPolyline.polyline = polyline
        // Maps run both ways, from model id to polyline and from polyline id back to model.
        mapHelper!!.polylineByMapPolylineId.put(mapPolyline.id, polyline)
        mapHelper!!.mapPolylineByPolylineId.put(polyline.id, mapPolyline)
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
