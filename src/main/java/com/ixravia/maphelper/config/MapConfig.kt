/*
 * MapConfig gathers the settings and references one map screen needs: the container and map view,
 * listener, info window adapter, zoom limits, location request tuning, pin and centering flags,
 * and the POI, polygon and polyline managers. Each constructor finds R.id.mapView inside the
 * container and takes its context from a view. The first two constructors then build a default
 * MapBehavior from the current flag values, while the third stores a supplied behavior as is.
 * Several properties forward to mapHelper with !!, so they throw until mapHelper has been
 * assigned.
 */
package com.ixravia.maphelper.config

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.annotation.AttrRes
import com.ixravia.maphelper.Constants
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ixravia.maphelper.R
import com.ixravia.maphelper.behavior.MapBehavior
import com.ixravia.maphelper.helper.MapHelper
import com.ixravia.maphelper.listener.MapListener
import com.ixravia.maphelper.manager.MapPoiManager
import com.ixravia.maphelper.manager.MapPolygonManager
import com.ixravia.maphelper.manager.MapPolylineManager

class MapConfig {

    /**
     * Renaming the generated getter lets the explicit getGoogleMap() below exist without a JVM
     * signature clash with the property accessor.
     */
    @get:JvmName("googleMapRef") var googleMap: GoogleMap? = null
    fun getGoogleMap(): GoogleMap? = googleMap
    var mapHelper: MapHelper? = null
    var mapBehavior: MapBehavior? = null
    /**
     * The location is created on the first read from DEFAULT_COORDINATES and then kept, and
     * assigning null makes the next read rebuild it.
     */
    var defaultLocation: Location? = null
        get() {
            if(field == null) {
                field = Location("Default - Lisbon")
                field!!.latitude = DEFAULT_COORDINATES.latitude
                field!!.longitude = DEFAULT_COORDINATES.longitude
            }
            return field
        }

    val mapContainer: View
    var mapListener: MapListener? = null
    var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null
        private set

    private var savedInstanceState: Bundle? = null

    var mapMinZoom: Float = 0.toFloat()
    var mapMaxZoom = 21f

    var isCompassEnabled = true
    var isPinVisitEnabled: Boolean = false
    var isPinActivationEnabled: Boolean = false
    var isZoomOutUntilNearestPoiEnabled = true
        private set

    var mapView: MapView? = null
        private set

    var mapPoiManager: MapPoiManager<Any>? = null
    var mapPolygonManager: MapPolygonManager<Any>? = null
    var mapPolylineManager: MapPolylineManager<Any>? = null

    var defaultZoomLevel = DEFAULT_ZOOM_LEVEL

    var locationUpdateInterval: Long = Constants.DEFAULT_LOCATION_UPDATE_INTERVAL.toLong()
    /**
     * This is computed once, when the object is built, so a later change to locationUpdateInterval
     * leaves it as it was: an interval of 10000 gives 5000 here.
     */
    var fastestLocationUpdateInterval: Long =
        locationUpdateInterval / 2
    var locationPriority = Constants.DEFAULT_LOCATION_PRIORITY //Accuracy control for location requests (balanced power accuracy)

    var isCenterOnUserEnabled = false
        private set
    var accentColorAttr: Int = 0
    var backgroundColorAttr: Int = 0
        private set

    val context: Context

    /**
     * This and the following delegating properties throw NullPointerException while mapHelper is
     * null.
     */
    val isCenteredOnUser: Boolean
        get() = mapHelper!!.isCenteredOnUser


    var isCameraTrackingEnable: Boolean
        get() = mapHelper!!.isCameraTrackingUser
        set(cameraTrackingEnable) {
            mapHelper!!.isCameraTrackingUser = cameraTrackingEnable
        }

    val mapCenter: LatLng
        get() = mapHelper!!.mapCenter

    var accuracyOffset: Float
        get() = mapHelper!!.accuracyOffset
        set(accuracyOffset) {
            mapHelper!!.accuracyOffset = accuracyOffset
        }

    @get:JvmName("lastLocationRef") val lastLocation: Location?
        get() = mapHelper!!.locationHelper.location
    fun getLastLocation(): Location? = lastLocation

    /**
     * The context comes from the container here, while the other constructors read it from mapView
     * with !!, which throws if the container has no R.id.mapView.
     */
    constructor(mapContainer: View, mapListener: MapListener, savedInstanceState: Bundle?) {
        this.mapContainer = mapContainer
        this.mapListener = mapListener
        this.savedInstanceState = savedInstanceState

        mapView = mapContainer.findViewById(R.id.mapView)
        this.context = mapContainer.context

        setupDefaultMapBehaviour(savedInstanceState)
    }

    constructor(
        mapContainer: View,
        mapListener: MapListener,
        infoWindowAdapter: GoogleMap.InfoWindowAdapter,
        savedInstanceState: Bundle?
    ) {
        this.mapContainer = mapContainer
        this.mapListener = mapListener
        this.infoWindowAdapter = infoWindowAdapter
        this.savedInstanceState = savedInstanceState
        mapView = mapContainer.findViewById(R.id.mapView)
        this.context = mapView!!.context

        setupDefaultMapBehaviour(savedInstanceState)
    }

    constructor(
        mapContainer: View,
        mapListener: MapListener,
        mapBehavior: MapBehavior,
        infoWindowAdapter: GoogleMap.InfoWindowAdapter
    ) {
        this.mapContainer = mapContainer
        this.mapListener = mapListener
        this.mapBehavior = mapBehavior
        this.infoWindowAdapter = infoWindowAdapter
        mapView = mapContainer.findViewById(R.id.mapView)
        // No default behavior is set up and savedInstanceState stays null, so the supplied
        // mapBehavior is used as given.
        this.context = mapView!!.context
    }

    /**
     * The flags are copied at this moment, so the behavior gets false, false and true unless they
     * were changed before. Later writes to isPinVisitEnabled or isPinActivationEnabled are not
     * passed on by this class.
     */
    private fun setupDefaultMapBehaviour(savedInstanceState: Bundle?) {
        mapBehavior = MapBehavior(mapHelper, this, context, savedInstanceState)
        mapBehavior?.isPinVisitEnabled = isPinVisitEnabled
        mapBehavior?.isPinActivationEnabled = isPinActivationEnabled
        mapBehavior?.setZoomOutUntilNearestPoi(isZoomOutUntilNearestPoiEnabled)
    }

    /**
     * The values are only stored here, and nothing is pushed to mapBehavior or mapHelper.
     */
    fun setCenterOnUser(
        centerOnUser: Boolean,
        @AttrRes backgroundColorAttr: Int,
        @AttrRes accentColorAttr: Int
    ) {
        this.isCenterOnUserEnabled = centerOnUser
        this.backgroundColorAttr = backgroundColorAttr
        this.accentColorAttr = accentColorAttr
    }

    /**
     * Unlike the pin flags, this setting is also forwarded to an existing mapBehavior, so it takes
     * effect after construction.
     */
    fun setZoomOutUntilNearestPoi(zoomOutUntilNearestPoi: Boolean) {
        this.isZoomOutUntilNearestPoiEnabled = zoomOutUntilNearestPoi
        if (mapBehavior != null) {
            mapBehavior?.setZoomOutUntilNearestPoi(isZoomOutUntilNearestPoiEnabled)
        }
    }

    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 18f
        private val DEFAULT_COORDINATES = LatLng(38.749799, -9.137905)
    }

}
