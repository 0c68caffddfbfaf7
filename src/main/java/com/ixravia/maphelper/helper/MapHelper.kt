/*
 * MapHelper connects a GoogleMap to the app's POI, polyline and polygon models, and handles camera
 * tracking of the user. setup(mapConfig) must run first: it takes the listener, context, map and
 * container from the config, registers the map listeners, sets the map UI and sets up the
 * center-on-user button. Most other members use !! on those fields and throw before setup. Paired
 * LinkedHashMaps link map object ids to model objects. The async tasks built from
 * mapConfig.mapBehavior fill them, and the clear methods remove the map objects and empty both
 * maps of each pair. Location callbacks from locationHelperListener move the tracking camera and
 * switch POIs between active and inactive by distance.
 */
package com.ixravia.maphelper.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravia.appbase.helper.DebugHelper
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.maphelper.R
import com.ixravia.maphelper.config.MapConfig
import com.ixravia.maphelper.listener.LocationHelperListener
import com.ixravia.maphelper.listener.MapListener
import com.ixravia.maphelper.model.MapPoi
import com.ixravia.maphelper.model.MapPolygon
import com.ixravia.maphelper.model.MapPolyline
import com.ixravia.maphelper.task.MapPoiAsyncTask
import com.ixravia.maphelper.task.MapPolygonAsyncTask
import com.ixravia.maphelper.task.MapPolylineAsyncTask

import java.util.Collections

class MapHelper {
    // Belongs to map context
    var mapConfig: MapConfig? = null
        /**
         * Only setup assigns the config, so outside code can read it but must go through setup to
         * change it.
         */
        private set
    /**
     * Null until setup, and each !! use of it throws before then, for example in resolveColorAttr
     * and the FAB click.
     */
    private var context: Context? = null
    var googleMap: GoogleMap? = null
    private var mapContainer: View? = null
    private var fabCenterOnUser: FloatingActionButton? = null
    private var mapListener: MapListener? = null

    // Location Helper
    private val logHelper = LogHelper.getInstance()
    /**
     * A shared instance from getInstance, so the location read here is whatever that helper last
     * holds.
     */
    var locationHelper = LocationHelper.getInstance()

    // Object state management
    var accuracyOffset = 1f
    /**
     * Only onConnected clears this flag, and only when a location is already known.
     */
    var isFirstLocationUpdate = true
    /**
     * The FAB click sets this, and cameraTrack reads it on each location change; a gesture that
     * starts a camera move clears it through restoreCenterOnUserState.
     */
    var isCameraTrackingUser: Boolean = false
    /**
     * Holds the one marker shown with its selected icon; clicking another active marker or the
     * bare map resets it.
     */
    var selectedMarker: Marker? = null
    /**
     * The last tint given to the FAB, starting at 0; tintCenterOnUserFab skips setTint when asked
     * for the same colour again.
     */
    private var centerOnUserStateColor: Int = 0

    /**
     * Keyed by Marker.id strings; markersByPoiId is the reverse lookup by POI id, and
     * clearMapMarkers empties both together.
     */
    val mapPoiByMarkerId: MutableMap<String, MapPoi> = LinkedHashMap()
    val markersByPoiId: MutableMap<Long, Marker> = LinkedHashMap()

    /**
     * Polyline id to model, with polylineByMapPolylineId as the reverse by model id; both are
     * cleared together.
     */
    val mapPolylineByPolylineId: MutableMap<String, MapPolyline> = LinkedHashMap()
    val polylineByMapPolylineId: MutableMap<Long, Polyline> = LinkedHashMap()

    /**
     * Polygon id to model, with polygonByMapPolygonId as the reverse by model id; clearMap and
     * clearMapPolygons empty both.
     */
    val mapPolygonByPolygonId: MutableMap<String, MapPolygon> = LinkedHashMap()
    val polygonByMapPolygonId: MutableMap<Long, Polygon> = LinkedHashMap()

    var markerList: List<Marker>? = null
        private set

    /**
     * Reads the zoom through mapConfig.googleMap rather than the googleMap field, so it needs
     * setup to have run.
     */
    val currentZoomLevel: Float
        get() = mapConfig!!.googleMap!!.cameraPosition.zoom

    /**
     * Compares the camera target with the user location in metres against accuracyOffset. With the
     * default of 1, a gap of 0.4 m gives true and a gap of exactly 1 m gives false, because the
     * test is strict.
     */
    val isCenteredOnUser: Boolean
        get() {
            val location = locationHelper.location
            if (googleMap == null || googleMap!!.cameraPosition == null) {
                return false
            }

            // With no known location, the latitude and longitude of this Location stay at their
            // default of 0, so the distance is measured from 0,0.
            val inaccurateUserLocation = Location("inaccurateUserLocation")
            if (location != null) {
                inaccurateUserLocation.latitude = location.latitude
                inaccurateUserLocation.longitude = location.longitude
            }

            val cameraLocation = Location("CameraLocation")
            cameraLocation.latitude = googleMap!!.cameraPosition.target.latitude
            cameraLocation.longitude = googleMap!!.cameraPosition.target.longitude

            return inaccurateUserLocation.distanceTo(cameraLocation) < accuracyOffset
        }

    val mapCenter: LatLng
        get() = googleMap!!.cameraPosition.target

    /**
     * Forwards only clicks on info windows whose marker is a tracked POI, and only when a listener
     * exists.
     */
    val onInfoWindowClickListener: GoogleMap.OnInfoWindowClickListener = GoogleMap.OnInfoWindowClickListener { marker ->
        val mapPoi = mapPoiByMarkerId[marker.id]
        if (mapListener != null && mapPoi != null) {
            mapListener!!.onMapPoiClick(mapPoi)
        }
    }

    /**
     * Only active POIs change the selection. The old selected marker returns to its normal icon
     * before the new one gets the selected icon, so at most one marker looks selected.
     */
    val onMarkerClickListener: GoogleMap.OnMarkerClickListener = object : GoogleMap.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker?): Boolean {
            if (marker != null) {
                val mapPoi = mapPoiByMarkerId[marker.id]
                if (mapPoi != null && mapPoi.isActive) {
                    if (mapListener != null) {
                        setMarkerSelectionState(selectedMarker, false)
                        selectedMarker = marker
                        setMarkerSelectionState(marker, true)
                        // A POI with an info window opens it, and the listener hears of the click
                        // only through onInfoWindowClickListener; a POI without one reports
                        // straight to the listener.
                        if (mapPoi.containsInfoWindow) {
                            showInfoWindow(selectedMarker, mapPoi)
                        } else {
                            mapListener!!.onMapPoiClick(mapPoi)
                        }
                    }
                }
            }
            // Returning true consumes the click and stops the map's default behaviour of centering
            // on the marker and opening its window. Only markers with a title return false and get
            // that default.
            return marker?.title == null
        }
    }

    /**
     * Any tap on the bare map drops the selection. mapListener must be set, since !! throws
     * otherwise.
     */
    val onMapClickListener: GoogleMap.OnMapClickListener = GoogleMap.OnMapClickListener {
        setMarkerSelectionState(selectedMarker, false)
        selectedMarker = null
        mapListener!!.onMapClick()
    }

    /**
     * Declared as a var so the whole callback set can be swapped. Only onLocationChanged and
     * onConnected have bodies.
     */
    var locationHelperListener: LocationHelperListener = object : LocationHelperListener {
        override fun onLocationChanged(location: Location) {
            if (DebugHelper.isDebuggable(context)) {
                logHelper.info(TAG, "Location updated to: LAT: "
                        + location.latitude
                        + "  LNG: " + location.longitude)

            }

            // The camera follows first, so the POI activation loop below runs against the new
            // position.
            this@MapHelper.cameraTrack()
            // Check MapPois need to change state
            for ((_, mapPoi) in mapPoiByMarkerId) {
                // POIs without an activation radius are skipped and keep their current state.
                val activationRadius = mapPoi.activationRadius ?: continue
                // The test is inclusive: with a radius of 50 and a distance of exactly 50, the POI
                // is active. Icons change only when the state flips, so no setIcon call happens on
                // most updates.
                if (MarkerHelper.getDistance(mapPoi.location!!, location) <= activationRadius) {
                    if (!mapPoi.isActive) {
                        mapPoi.isActive = true
                        mapPoi.marker!!.setIcon(mapPoi.unselectedIcon)
                    }
                } else {
                    if (mapPoi.isActive) {
                        mapPoi.isActive = false
                        mapPoi.marker!!.setIcon(mapPoi.inactiveIcon)
                    }
                }
            }
        }

        // A known location places the camera at once at the default zoom, with no animation.
        // onMapReady is then reported whether or not a location existed.
        override fun onConnected() {
            val location = locationHelper.location
            if (location != null) {
                if (locationHelper.location != null && isFirstLocationUpdate) {
                    isFirstLocationUpdate = false
                }

                centerCameraOnLocation(location, mapConfig!!.defaultZoomLevel, false)
            }

            mapListener!!.onMapReady()
        }

        override fun onDisconnected() {

        }

        override fun onConnectionFailed() {

        }

        override fun onLocationSuspended(cause: Int) {

        }

        override fun onInitialized(savedInstanceState: Bundle) {

        }
    }

    /**
     * Toggles tracking. Turning it on recenters with animation at the default zoom and tints the
     * icon with the accent colour; turning it off tints back to the default FAB colour.
     */
    private val onCenterOnUserClick: View.OnClickListener = View.OnClickListener {
        if (isCameraTrackingUser) {
            tintCenterOnUserFab(ResourceHelper.getColor(context!!, R.color.default_fab_color, null))
            isCameraTrackingUser = false
        } else {
            val location = locationHelper.location
            if (location != null) {
                centerCameraOnLocation(location, mapConfig!!.defaultZoomLevel, true)
            }

            tintCenterOnUserFab(resolveColorAttr(mapConfig!!.accentColorAttr))
            isCameraTrackingUser = true
        }
    }

    private val onCameraMoveListener: GoogleMap.OnCameraMoveListener = GoogleMap.OnCameraMoveListener {}

    /**
     * Only a user gesture ends tracking. moveCamera and animateCamera calls from this class report
     * REASON_DEVELOPER_ANIMATION, so they leave tracking on; the other branches only show debug
     * toasts.
     */
    private val onCameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener = GoogleMap.OnCameraMoveStartedListener { reason ->
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            restoreCenterOnUserState()
            if (DebugHelper.isDebuggable(context)) {
                Toast.makeText(context, "The user gestured on the map.", Toast.LENGTH_SHORT).show()
            }
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            if (DebugHelper.isDebuggable(context)) {
                Toast.makeText(context, "The user tapped something on the map.", Toast.LENGTH_SHORT).show()
            }
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            if (DebugHelper.isDebuggable(context)) {
                Toast.makeText(context, "The app moved the camera.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reports the camera target once the camera stops; this is null if googleMap is null.
     */
    private val onCameraIdle: GoogleMap.OnCameraIdleListener = GoogleMap.OnCameraIdleListener {
        if (mapListener != null)
            mapListener!!.onCameraIdle(googleMap?.cameraPosition?.target)
    }

    /**
     * These three properties pass straight through to the shared locationHelper, so changes affect
     * every user of it.
     */
    val locationUpdateInterval: Long
        get() = locationHelper.locationUpdateInterval

    var fastestLocationUpdateInterval: Long
        get() = locationHelper.fastestLocationUpdateInterval
        set(fastestLocationUpdateInterval) {
            locationHelper.fastestLocationUpdateInterval = fastestLocationUpdateInterval
        }

    var locationPriority: Int
        get() = locationHelper.locationPriority
        set(locationPriority) {
            locationHelper.locationPriority = locationPriority
        }

    /**
     * Order matters: the fields must be filled before the three setup steps, which all use them
     * with !!.
     */
    fun setup(mapConfig: MapConfig) {
        this.mapConfig = mapConfig

        this.mapListener = this.mapConfig!!.mapListener
        this.context = this.mapConfig!!.context
        this.googleMap = this.mapConfig!!.googleMap
        this.mapContainer = this.mapConfig!!.mapContainer

        // The map container must hold a view with this id when center-on-user is enabled and
        // permitted, or setupCenterOnUser throws.
        this.fabCenterOnUser = this.mapContainer!!.findViewById(R.id.floatingActionButtonCenterOnUser)

        setupListeners()
        setupUiSettings()
        setupCenterOnUser()
    }

    /**
     * Each setter replaces any listener of that kind already on the map.
     */
    private fun setupListeners() {
        this.googleMap!!.setOnMarkerClickListener(onMarkerClickListener)
        this.googleMap!!.setOnInfoWindowClickListener(onInfoWindowClickListener)
        this.googleMap!!.setOnMapClickListener(onMapClickListener)
        this.googleMap!!.setOnCameraMoveListener(onCameraMoveListener)
        this.googleMap!!.setOnCameraMoveStartedListener(onCameraMoveStartedListener)
        this.googleMap!!.setOnCameraIdleListener(onCameraIdle)
    }

    /**
     * The built-in my-location button, zoom controls and map toolbar are turned off; only the
     * compass follows the config.
     */
    private fun setupUiSettings() {
        this.googleMap!!.uiSettings.isMyLocationButtonEnabled = false
        this.googleMap!!.uiSettings.isZoomControlsEnabled = false
        this.googleMap!!.uiSettings.isCompassEnabled = mapConfig!!.isCompassEnabled
        this.googleMap!!.uiSettings.isMapToolbarEnabled = false
    }

    /**
     * Sets up center on user params
     */
    private fun setupCenterOnUser() {
        // Needs both fine and coarse location granted. Without them the my-location layer stays
        // off and the FAB keeps its layout visibility with no click handler.
        if (mapConfig!!.isCenterOnUserEnabled) {
            if (MapHelper.checkPermissions(context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                this.googleMap!!.isMyLocationEnabled = true
                this.fabCenterOnUser!!.visibility = View.VISIBLE
                this.fabCenterOnUser!!.setOnClickListener(onCenterOnUserClick)
                this.fabCenterOnUser!!.backgroundTintList = ColorStateList.valueOf(resolveColorAttr(mapConfig!!.backgroundColorAttr))
            }
        }
    }

    // The config holds theme attribute ids; this gives the colour the theme sets for one.
    private fun resolveColorAttr(attr: Int): Int {
        // If the attribute does not resolve, data keeps the TypedValue default of 0.
        val typedValue = TypedValue()
        context!!.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * Skips repeat tints of the same colour, using centerOnUserStateColor as the last value
     * applied.
     */
    private fun tintCenterOnUserFab(iconColor: Int) {
        if (centerOnUserStateColor != iconColor) {
            centerOnUserStateColor = iconColor
            DrawableCompat.setTint(fabCenterOnUser!!.drawable, iconColor)
        }
    }

    /**
     * Tracking stops only when center-on-user is enabled and a user location exists; otherwise a
     * gesture leaves isCameraTrackingUser as it was.
     */
    private fun restoreCenterOnUserState() {
        if (mapConfig!!.isCenterOnUserEnabled) {
            val userLocation = locationHelper.location
            val cameraLocation = googleMap!!.cameraPosition.target

            if (userLocation != null) {
                val distanceBetweenCenterCameraAndUser = MarkerHelper.getDistance(cameraLocation, LatLng(userLocation.latitude, userLocation.longitude))
                if (distanceBetweenCenterCameraAndUser >= 0) {
                    tintCenterOnUserFab(ResourceHelper.getColor(context!!, R.color.default_fab_color, null))
                    isCameraTrackingUser = false
                }
            }
        }
    }

    /**
     * Tracks the camera
     */
    private fun cameraTrack() {
        // Follows the user at the current zoom, so a zoom the user chose survives each location
        // update.
        if (isCameraTrackingUser) {
            val location = locationHelper.location
            if (location != null) {
                centerCameraOnLocation(location, this.currentZoomLevel, true)
            }
        }
    }

    /**
     * @param selected defines the Marker state to accomplish.
     * @param marker   is the Marker that will change it's state.
     *
     *
     * The two formats available: (selected: false) - unselected image (selected: true)  - selected image
     */
    private fun setMarkerSelectionState(marker: Marker?, selected: Boolean) {
        // Null markers and markers not in mapPoiByMarkerId (for example after a clear) are
        // ignored.
        if (marker == null) {
            return
        }
        val mapPoi = mapPoiByMarkerId[marker.id] ?: return

        mapPoi.isSelected = selected
        // Icon priority: selected wins; otherwise an active POI gets unselectedIcon and an
        // inactive one gets inactiveIcon.
        marker.setIcon(if (selected) mapPoi.selectedIcon else if (mapPoi.isActive) mapPoi.unselectedIcon else mapPoi.inactiveIcon)
    }

    /**
     * @param currentLocation is the location used to get the distance between the mapPoi location,
     * and calculate the activation radius state of the given mapPoi
     *
     * @return the mapPois that need to change the icon
     */
    private fun getMapPoisWithChangedActiveState(mapPoiCollection: Collection<MapPoi>, currentLocation: Location): List<MapPoi> {
        val mapPoiList = ArrayList<MapPoi>()
        for (mapPoi in mapPoiCollection) {
            val distance = currentLocation.distanceTo(mapPoi.location!!)
            if (mapPoi.activationRadius == null) {
                throw NullPointerException("Poi activation radius cannot be null")
            }
            if (distance <= mapPoi.activationRadius!!) {
                if (!mapPoi.isActive) {
                    // The mapPoi is now inside the activation radius, lets change its icon
                    mapPoi.isActive = true
                    mapPoiList.add(mapPoi)
                }
            } else {
                if (mapPoi.isActive) {
                    // The mapPoi is already out of the activation radius, lets change its icon
                    mapPoi.isActive = false
                    mapPoiList.add(mapPoi)
                }
            }
        }
        return mapPoiList
    }

    /**
     * @param mapPoiList       is the list of poi that will be show in the screen
     * @param selectedMapPoiId is the mapPoi id which mapPoi will be set to selected when the map is populated
     */
    fun addMarkers(mapPoiList: List<MapPoi>?, selectedMapPoiId: Long?) {
        // Replaces the markers: the existing ones are removed first. With a known location the
        // caller's list is sorted in place nearest first, so it must be a mutable list at runtime.
        // The task then gets the list and the id of the POI to select.
        if (mapPoiList == null) {
            return
        }

        clearMapMarkers()

        val userLastLocation = locationHelper.location
        if (userLastLocation != null) {
            applySort(mapPoiList, userLastLocation, SORT_BY_NEAREST_LOCATION)
        }

        val createMarkersAsyncTask = MapPoiAsyncTask(mapConfig!!.mapBehavior!!, selectedMapPoiId)
        createMarkersAsyncTask.execute(*mapPoiList.toTypedArray())
    }

    /**
     * @param mapPoiList       poi that wanted to be on the screen
     * @param selectedMapPoiId poi id that will be set as selected
     */
    fun updateMarkers(mapPoiList: List<MapPoi>?, selectedMapPoiId: Long?) {
        // Same as addMarkers except that the existing markers are not removed first.
        if (mapPoiList == null) {
            return
        }

        val userLastLocation = locationHelper.location
        if (userLastLocation != null) {
            applySort(mapPoiList, userLastLocation, SORT_BY_NEAREST_LOCATION)
        }

        val createMarkersAsyncTask = MapPoiAsyncTask(mapConfig!!.mapBehavior!!, selectedMapPoiId)
        createMarkersAsyncTask.execute(*mapPoiList.toTypedArray())
    }

    /**
     * Paints a MapPolyline on the map
     */
    fun addPolylinesToMap(mapPolyline: MapPolyline?) {
        if (mapPolyline == null) {
            return
        }

        // Existing polylines are removed first, so only the polyline passed in last stays on the
        // map.
        clearMapPolylines()

        val mapPolylineAsyncTask = MapPolylineAsyncTask(mapConfig!!.mapBehavior!!)
        mapPolylineAsyncTask.execute(mapPolyline)
    }

    /**
     * Paints a MapPolygon on the map
     */
    fun addPolygonToMap(mapPolygon: MapPolygon?) {
        if (mapPolygon == null) {
            return
        }

        // Unlike polylines, polygons already on the map are not cleared, so each call adds to
        // them.
        val mapPolygonAsyncTask = MapPolygonAsyncTask(mapConfig!!.mapBehavior!!)
        mapPolygonAsyncTask.execute(mapPolygon)
    }

    /**
     * Clears all markers, polylines, polygons
     * and corresponding collections on the instance of the mapHelper
     */
    fun clearMap() {
        // GoogleMap.clear removes every shape on the map, tracked or not; the six maps are then
        // emptied so no lookup points at a removed object.
        googleMap!!.clear()
        markersByPoiId.clear()
        mapPoiByMarkerId.clear()
        mapPolylineByPolylineId.clear()
        polylineByMapPolylineId.clear()
        mapPolygonByPolygonId.clear()
        polygonByMapPolygonId.clear()
    }

    /**
     * Clears all markers from the map
     */
    fun clearMapMarkers() {
        // Each tracked MapPoi must hold its marker, or !! throws; the map objects are removed
        // before the lookups are emptied.
        for ((_, value) in mapPoiByMarkerId) {
            value.marker!!.remove()
        }
        markersByPoiId.clear()
        mapPoiByMarkerId.clear()
    }

    /**
     * Clears all polylines from the map
     */
    fun clearMapPolylines() {
        for ((_, value) in mapPolylineByPolylineId) {
            value.polyline!!.remove()
        }
        polylineByMapPolylineId.clear()
        mapPolylineByPolylineId.clear()
    }

    /**
     * Clears all polygons from the map
     */
    fun clearMapPolygons() {
        for ((_, value) in mapPolygonByPolygonId) {
            value.polygon!!.remove()
        }
        polygonByMapPolygonId.clear()
        mapPolygonByPolygonId.clear()
    }

    /**
     * @param sortType defines a sort type by nearest or faraway
     */
    fun applySort(mapPois: List<MapPoi>, location: Location, sortType: Int) {
        // Any sort type other than the two constants falls back to nearest first.
        when (sortType) {
            SORT_BY_FARAWAY_LOCATION -> sortPoiByFarthest(mapPois, location)

            SORT_BY_NEAREST_LOCATION -> sortPoiByNearest(mapPois, location)

            else -> sortPoiByNearest(mapPois, location)
        }
    }

    /**
     * Sorts the list of Poi ascending
     */
    fun sortPoiByNearest(mapPois: List<MapPoi>, location: Location) {
        // Sorts in place, with null entries last and the rest by ascending distance: distances 30,
        // 10 and 20 come out as 10, 20, 30.
        Collections.sort(mapPois) { mapPoiLeft, mapPoiRight ->
            if (mapPoiLeft != null && mapPoiRight == null) {
                -1
            } else if (mapPoiLeft == null && mapPoiRight == null) {
                0
            } else if (mapPoiLeft == null) {
                1
            } else {
                val leftPoiDistance = MarkerHelper.getDistance(mapPoiLeft.location!!, location)
                val rightPoiDistance = MarkerHelper.getDistance(mapPoiRight!!.location!!, location)
                leftPoiDistance.compareTo(rightPoiDistance)// return 0 if equal, -1 if leftPoiDistance is less than
                // rightPoiDistance and return 1 otherwise
            }
        }
    }

    /**
     * Sorts the list of Poi descending
     */
    fun sortPoiByFarthest(mapPois: List<MapPoi>, location: Location) {
        // Null entries still go last, but the order of distances is reversed: 30, 10 and 20 come
        // out as 30, 20, 10.
        Collections.sort(mapPois) { mapPoiLeft, mapPoiRight ->
            if (mapPoiLeft != null && mapPoiRight == null) {
                -1
            } else if (mapPoiLeft == null && mapPoiRight == null) {
                0
            } else if (mapPoiLeft == null) {
                1
            } else {
                val leftPoiDistance = MarkerHelper.getDistance(mapPoiLeft.location!!, location)
                val rightPoiDistance = MarkerHelper.getDistance(mapPoiRight!!.location!!, location)
                rightPoiDistance.compareTo(leftPoiDistance)// return 0 if equal, -1 if rightPoiDistance is less than
                // leftPoiDistance and return 1 otherwise
            }
        }
    }

    /**
     * Animating gives a smooth move, while moveCamera jumps at once. Either way the move-started
     * listener sees a developer animation, not a gesture.
     */
    fun centerCameraOnLocation(location: Location, zoomLevel: Float, shouldAnimate: Boolean) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomLevel)

        if (shouldAnimate)
            googleMap!!.animateCamera(cameraUpdate)
        else
            googleMap!!.moveCamera(cameraUpdate)
    }

    /**
     * The whole CameraPosition is applied, so its bearing and tilt are kept, not just its target
     * and zoom.
     */
    fun centerCameraOnPosition(cameraPosition: CameraPosition, shouldAnimate: Boolean) {
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

        if (shouldAnimate) {
            googleMap!!.animateCamera(cameraUpdate)
        } else {
            googleMap!!.moveCamera(cameraUpdate)
        }
    }

    /**
     * mapPoi must not be null. The marker's window opens only when the POI has one. The first two
     * values of infoWindowAnchor are then passed to Marker.setAnchor.
     */
    fun showInfoWindow(marker: Marker?, mapPoi: MapPoi?) {
        if (mapPoi!!.containsInfoWindow) {
            marker!!.showInfoWindow()
        }

        if (mapPoi.containsInfoWindow && mapPoi.infoWindowAnchor != null) {
            marker!!.setAnchor(mapPoi.infoWindowAnchor!![0], mapPoi.infoWindowAnchor!![1])
        }
    }

    /**
     * @param milliseconds defines the value location update interval to be set.
     */
    fun setLocationUpdateInterval(milliseconds: Int) {
        // Widens the int milliseconds to the long that locationHelper stores.
        this.locationHelper.locationUpdateInterval = milliseconds.toLong()
    }

    enum class MovementType {
        CAMERA_MOVEMENT,
        LOCATION_MOVEMENT
    }

    companion object {

        private const val TAG = "MapHelper"

        // sort constants
        const val SORT_BY_NEAREST_LOCATION = 0
        /**
         * Values accepted by applySort; any other value sorts nearest first.
         */
        const val SORT_BY_FARAWAY_LOCATION = 1

        /**
         * Checks a list of permissions at once
         *
         * @param context     - To check permissions
         * @param permissions - permissions list to check
         * @return true if have permissions, or false otherwise.
         */
        fun checkPermissions(context: Context, vararg permissions: String): Boolean {
            // Counts a permission as held unless it returns PERMISSION_DENIED, and ANDs the
            // results. Granted fine plus denied coarse gives false, and an empty argument list
            // gives true.
            var isGranted = true
            for (permission in permissions) {
                isGranted = isGranted and
                        (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED)
            }
            return isGranted
        }
    }

}
