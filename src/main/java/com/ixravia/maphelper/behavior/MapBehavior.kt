/*
 * Listens for data changes from up to three managers, fetches their objects, turns them into map
 * shapes and hands the shapes to MapHelper for drawing. Assigning a manager registers an observer,
 * so each later dataSetChanged call reruns the matching onPreExecute method. For points, the code
 * takes one of two paths: on first creation it enables the my-location layer and adds markers;
 * when restoring, it reads a selected id and a camera position from the saved Bundle. After points
 * are placed, onPostExecuteBehaviour can widen the camera so the nearest point is on screen.
 * googleMap, mapHelper, mapConfig and each manager are used with !!, so they must be set before
 * the methods that touch them run.
 */
package com.ixravia.maphelper.behavior

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ixravia.maphelper.Constants.CAMERA_POSITION_STATE_KEY
import com.ixravia.maphelper.Constants.SELECTED_MAPPOI_ID_STATE_KEY
import com.ixravia.maphelper.config.MapConfig
import com.ixravia.maphelper.helper.MapHelper
import com.ixravia.maphelper.helper.MarkerHelper
import com.ixravia.maphelper.manager.MapPoiManager
import com.ixravia.maphelper.manager.MapPoiManager.MapPoiDataObserver
import com.ixravia.maphelper.manager.MapPolygonManager
import com.ixravia.maphelper.manager.MapPolygonManager.MapPolygonDataObserver
import com.ixravia.maphelper.manager.MapPolylineManager
import com.ixravia.maphelper.manager.MapPolylineManager.MapPolylineDataObserver
import com.ixravia.maphelper.model.MapPoi
import com.ixravia.maphelper.model.MapPolygon
import com.ixravia.maphelper.model.MapPolyline

/**
 * Base behavior for when the map is created.
 */
class MapBehavior(
    var mapHelper: MapHelper?,
    var mapConfig: MapConfig?,
    private val context: Context,
    val savedInstanceState: Bundle?
) {


    // MAPPOIS
    private val mapPoiDataObserver: MapPoiDataObserver = object : MapPoiDataObserver {
        override fun dataSetChanged() {
            // Rebuilds every point from the manager's current objects, choosing the initial or the
            // restore path again.
            onPreExecuteMapPoiBehavior()
        }
    }
    /**
     * The setter dereferences the new value with !!, so assign only a non-null manager.
     */
    var mapPoiManager: MapPoiManager<Any>? = null
        set(mapPoiManager) {
            field = mapPoiManager
            // Without this registration, later data changes on the manager would not redraw the
            // points.
            mapPoiManager!!.setDataObserver(mapPoiDataObserver)
        }

    // POLYLINES
    private val mapPolylineDataObserver: MapPolylineDataObserver =
        object : MapPolylineDataObserver {
            override fun dataSetChanged() {
                // Reruns the polyline flow whenever the polyline manager reports new data.
                onPreExecuteMapPolylineBehavior()
            }
        }
    var mapPolylineManager: MapPolylineManager<Any>? = null
        set(mapPolylineManager) {
            field = mapPolylineManager
            mapPolylineManager!!.setDataObserver(mapPolylineDataObserver)
        }

    // POLYGONS
    private val mapPolygonDataObserver: MapPolygonDataObserver = object : MapPolygonDataObserver {
        override fun dataSetChanged() {
            // Reruns the polygon flow; each change adds every current polygon through
            // addPolygonToMap.
            onPreExecuteMapPolygonBehavior()
        }
    }
    var mapPolygonManager: MapPolygonManager<Any>? = null
        set(mapPolygonManager) {
            field = mapPolygonManager
            mapPolygonManager!!.setDataObserver(mapPolygonDataObserver)
        }


    var googleMap: GoogleMap? = null
    var location: Location? = null
    var isPinActivationEnabled = false
    var isPinVisitEnabled = false
    /**
     * Starts as true; outside code can change it only through setZoomOutUntilNearestPoi, because
     * the setter is private.
     */
    var isZoomOutUntilNearestPoiEnabled = true
        private set

    /**
     * Reads the raw objects from the manager, converts the whole list in one transform call, and
     * then picks a path based on whether the screen is being recreated.
     */
    fun onPreExecuteMapPoiBehavior() {

        // Get MapPois
        val objectList: List<Any> = mapPoiManager!!.getObjects()

        // Transform MapPoi list
        val mapPoiList: List<MapPoi> = mapPoiManager!!.transform(objectList)

        // Apply Behavior
        if (savedInstanceState == null) {
            // A null Bundle means first creation, so there is no selection or camera to restore.
            applyMapPoiInitialBehavior(mapPoiList)
        } else {
            // On recreation the Bundle may hold the selected point id and the camera position.
            applyMapPoiSavedStateBehavior(mapPoiList)
        }
    }

    /**
     * The polyline manager holds a single object rather than a list. When that object is null,
     * null is passed straight to addPolylinesToMap.
     */
    fun onPreExecuteMapPolylineBehavior() {

        // Get MapPolyline
        val `object` = mapPolylineManager!!.`object`

        // Transform MapPolyline
        var mapPolyline: MapPolyline? = null
        if (`object` != null) {
            mapPolyline = mapPolylineManager!!.transform(`object`)
        }

        // Add to map
        mapHelper!!.addPolylinesToMap(mapPolyline)
    }

    /**
     * Each object is transformed and added one at a time, so N objects lead to N addPolygonToMap
     * calls. An empty list adds nothing.
     */
    fun onPreExecuteMapPolygonBehavior() {

        // Get MapPolygons
        val objectList: List<Any> = mapPolygonManager!!.getObjects()

        // Transform MapPolygon list
        if (objectList.isNotEmpty()) {

            // Loop through polygons
            for (anObjectList in objectList) {

                // Transform in MapPolygon
                val mapPolygon: MapPolygon = mapPolygonManager!!.transform(anObjectList)

                // Add to map
                mapHelper!!.addPolygonToMap(mapPolygon)
            }
        }
    }

    private fun applyMapPoiInitialBehavior(mapPoiList: List<MapPoi>) {

        // Add my location enabled
        if (mapConfig!!.isCenterOnUserEnabled && MapHelper.checkPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            googleMap!!.isMyLocationEnabled = true
        }

        // Add markers
        mapHelper!!.addMarkers(mapPoiList, null)
    }

    private fun applyMapPoiSavedStateBehavior(mapPoiList: List<MapPoi>) {

        // Init
        var selectedMapPoiId: Long? = null

        // Read Values
        if (savedInstanceState!!.containsKey(SELECTED_MAPPOI_ID_STATE_KEY)) {
            // The id stays null unless the key is present, so addMarkers receives null when there
            // was no saved selection.
            selectedMapPoiId = savedInstanceState.getLong(SELECTED_MAPPOI_ID_STATE_KEY)
        }

        // Read Camera Position
        if (savedInstanceState.containsKey(CAMERA_POSITION_STATE_KEY)) {
            val cameraPosition =
                savedInstanceState.getParcelable<CameraPosition>(CAMERA_POSITION_STATE_KEY)
            if (cameraPosition != null) {
                // Moves the camera to the saved position without animation, so the restored view
                // appears at once.
                mapHelper!!.centerCameraOnPosition(cameraPosition, false)
                // Tells MapHelper that the first location update has already been handled, after
                // the camera has been placed from saved state.
                mapHelper!!.isFirstLocationUpdate = false
            }
        }

        // Add markers
        mapHelper!!.addMarkers(mapPoiList, selectedMapPoiId)
    }

    /**
     * Call this after the markers are placed, passing the nearest point.
     */
    fun onPostExecuteBehaviour(nearestMapPoi: MapPoi) {
        zoomOutToShowClosestMarker(nearestMapPoi)
    }

    fun setZoomOutUntilNearestPoi(zoomOutUntilNearestPoi: Boolean) {
        isZoomOutUntilNearestPoiEnabled = zoomOutUntilNearestPoi
    }

    private fun centerCameraOnPosition(location: Location, zoomLevel: Float, animate: Boolean) {

        // Prepare position latlng
        val position = LatLng(location.latitude, location.longitude)

        // Prepare camera update
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, zoomLevel)

        // Show position
        if (animate) {
            googleMap!!.animateCamera(cameraUpdate)
        } else {
            googleMap!!.moveCamera(cameraUpdate)
        }
    }

    /**
     * The bounds cover three points: the current camera target, the marker, and the point that
     * MarkerHelper.getSymmetricCoordinates derives from those two. Nothing happens when the flag
     * is off or the marker is null. The marker's location must be non-null.
     */
    private fun zoomOutToShowClosestMarker(closestMarker: MapPoi?) {

        // Zoom out to show closest marker only if it is requested to do so
        // and there's a closest marker
        if (isZoomOutUntilNearestPoiEnabled && closestMarker != null) {

            // Prepare closest marker in focus
            val markerPosition = LatLng(
                closestMarker.location!!.latitude,
                closestMarker.location!!.longitude
            )

            // Create bounds
            val boundsBuilder = LatLngBounds.Builder()

            // Include current position
            boundsBuilder.include(googleMap!!.cameraPosition.target)

            // Include Closest marker
            boundsBuilder.include(markerPosition)

            // Include Symmetric position
            val symmetricPosition = MarkerHelper.getSymmetricCoordinates(
                googleMap!!.cameraPosition.target,
                markerPosition
            )
            boundsBuilder.include(symmetricPosition)

            // Get bounds
            val cameraBounds = boundsBuilder.build()

            // Prepare Projection
            val projection = googleMap!!.projection

            // Check if both POIs are visible already
            if (projection.visibleRegion.latLngBounds.contains(cameraBounds.northeast)) {
                // Do nothing
            } else {
                // Zoom out to show both pins
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(cameraBounds,
                    ZOOM_OUT_PIN_MARGINS)
                // Fits the bounds with ZOOM_OUT_PIN_MARGINS as padding in screen pixels, so the
                // pins do not sit on the screen edge.
                googleMap!!.animateCamera(cameraUpdate)
            }
        }
    }

    companion object {
        private const val TAG = "MapBehavior"
        /**
         * Padding in pixels passed to CameraUpdateFactory.newLatLngBounds.
         */
        private const val ZOOM_OUT_PIN_MARGINS = 100
    }
}
