/*
 * Adds map markers for a batch of POIs using an AsyncTask. doInBackground walks the POIs off the
 * main thread, marks the one whose id matches the pending selection, and publishes each POI so
 * that addMarkers runs on the UI thread, where the GoogleMap is touched. onPreExecute takes a
 * snapshot of the user location first, and setMapPoiActivationState uses it to choose between
 * active and inactive icons. Each marker is recorded in both lookup maps of the MapHelper. The
 * first POI is returned and handed to the behavior, unless a saved instance state exists.
 */
package com.ixravia.maphelper.task

import android.location.Location
import android.os.AsyncTask

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.maphelper.behavior.MapBehavior
import com.ixravia.maphelper.helper.LocationHelper
import com.ixravia.maphelper.helper.MapHelper
import com.ixravia.maphelper.helper.MarkerHelper
import com.ixravia.maphelper.model.MapPoi

/**
 * selectedMapPoiId is cleared after its first match, so if the id appears twice only the first
 * matching POI is selected.
 */
class MapPoiAsyncTask(private val mapBehavior: MapBehavior, private var selectedMapPoiId: Long?) : AsyncTask<MapPoi, MapPoi, MapPoi?>() {

    private var mapHelper: MapHelper?
    private var googleMap: GoogleMap?
    private var userLocation: Location? = null
    private val locationHelper: LocationHelper
    var logHelper: LogHelper

    override fun onPreExecute() {
        super.onPreExecute()
        // Read once here, so every marker in this run is judged against the same location
        // snapshot.
        userLocation = locationHelper.location
    }

    override fun doInBackground(vararg mapPois: MapPoi): MapPoi? {
        var mapPoi: MapPoi? = null
        if (mapPois.isNotEmpty()) {
            // The first POI is the result even when cancellation ends the loop early; empty input
            // returns null, so onPostExecute does nothing.
            mapPoi = mapPois[0]
            for (marker in mapPois) {
                // Mark the poi matching the pending selection, only once
                if (selectedMapPoiId != null && selectedMapPoiId == marker.id) {
                    marker.isSelected = true
                    selectedMapPoiId = null
                }

                publishProgress(marker)
                // Checked after publishing, so the current POI is still queued for drawing before
                // the loop stops.
                if (isCancelled) {
                    return mapPoi
                }
            }
        }
        return mapPoi
    }

    override fun onCancelled() {
        super.onCancelled()
        logHelper.info(TAG, "SetMarkers Canceled")
    }

    override fun onProgressUpdate(vararg values: MapPoi) {
        // Each publishProgress call passes exactly one POI, so only the first value is read.
        addMarkers(values[0])
    }

    /**
     * Add the marker of the given MapPoi to GoogleMaps
     */
    private fun addMarkers(mapPoi: MapPoi) {
        val markerOptions = MarkerOptions()

        // Set position for Marker
        val latLng = LatLng(mapPoi.location!!.latitude, mapPoi.location!!.longitude)
        markerOptions.position(latLng)

        // Set title for Marker
        markerOptions.title(mapPoi.title)

        // Set anchor for Marker
        markerOptions.anchor(mapPoi.anchor[0], mapPoi.anchor[1])

        // Set Icon for Marker (consider if current user position is in or out Marker radius)
        setMapPoiActivationState(mapPoi)

        // Active and selected uses selectedIcon, active and unselected uses unselectedIcon, and
        // inactive uses inactiveIcon whatever the selection.
        if (mapPoi.isActive) {
            markerOptions.icon(if (mapPoi.isSelected) mapPoi.selectedIcon else mapPoi.unselectedIcon)
        } else {
            markerOptions.icon(mapPoi.inactiveIcon)
        }

        val marker: Marker
        try {
            marker = googleMap!!.addMarker(markerOptions)
            mapPoi.marker = marker
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("MarkerOptions doesn't support vectorDrawable")
        }

        // Two maps allow lookups both ways: from POI id to marker, and from marker id back to POI.
        mapHelper!!.markersByPoiId.put(mapPoi.id, marker)
        mapHelper!!.mapPoiByMarkerId.put(marker.id, mapPoi)

        // The adapter applies to the whole map, so the adapter of the last POI added is the one in
        // effect.
        googleMap!!.setInfoWindowAdapter(mapPoi.infoWindowAdapter)

        // Open the infoWindow of the selected marker
        if (mapPoi.isSelected) {
            mapHelper!!.selectedMarker = marker
            mapHelper!!.showInfoWindow(mapHelper!!.selectedMarker, mapPoi)
        }
    }

    private fun setMapPoiActivationState(mapPoi: MapPoi) {
        // A null or zero radius leaves isActive unchanged. Example: with radius 50 and distance 30
        // the POI becomes active; at distance 80 it becomes inactive.
        if (mapPoi.activationRadius != 0.0f && mapPoi.activationRadius != null) {
            val distance = MarkerHelper.getDistance(mapPoi.location!!, userLocation!!)

            if (distance <= mapPoi.activationRadius!!) {
                if (!mapPoi.isActive) mapPoi.isActive = true
            } else if (mapPoi.isActive) mapPoi.isActive = false
        }
    }

    override fun onPostExecute(mapPoi: MapPoi?) {
        // Skipped when the screen is being restored from saved state.
        if (mapPoi != null && mapBehavior.savedInstanceState == null) {
            mapBehavior.onPostExecuteBehaviour(mapPoi)
        }
    }

    companion object {
        private const val TAG = "MarkersTask"
    }

    init {

        mapHelper = mapBehavior.mapHelper
        googleMap = mapBehavior.googleMap
        this.locationHelper = LocationHelper.getInstance()
        this.logHelper = LogHelper.getInstance()
    }
}
