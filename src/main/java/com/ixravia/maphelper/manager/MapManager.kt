package com.ixravia.maphelper.manager

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.maphelper.behavior.MapBehavior
import com.ixravia.maphelper.config.MapConfig
import com.ixravia.maphelper.helper.LocationHelper
import com.ixravia.maphelper.helper.MapHelper
import com.ixravia.maphelper.model.MapPoi

/**
 * Only the necessary functions to manage your Google Maps.
 * */
class MapManager(appCompatActivity: AppCompatActivity,
                 mapConfig: MapConfig,
                 savedInstanceState: Bundle) {

    var logHelper: LogHelper

    private val appCompatActivity: AppCompatActivity
    private val mapConfig: MapConfig
    private val mapHelper: MapHelper
    private var mapView: MapView?
    private val savedInstanceState: Bundle
    private val locationHelper: LocationHelper

    private var mGoogleMap: GoogleMap? = null

    private var mapBehavior: MapBehavior? = null

    private var isStarted = false
    private var isResumed = false

    companion object {
        private const val TAG: String = "MapManager"
    }

    /**
     * mapHelper must exist before it is assigned into mapConfig and before setupLocationHelper,
     * which registers mapHelper's listener.
     */
    init {
        this.appCompatActivity = appCompatActivity
        this.savedInstanceState = savedInstanceState

        logHelper = LogHelper.getInstance()

        locationHelper = LocationHelper.getInstance()

        this.mapConfig = mapConfig

        // All lifecycle forwards use mapView!!, so mapConfig must supply a non-null MapView.
        this.mapView = this.mapConfig.mapView

        mapHelper = MapHelper()

        this.mapConfig.mapHelper = mapHelper

        setupLocationHelper(appCompatActivity, savedInstanceState)
    }

    /**
     * This is the location helper setup.
     *
     * For more details, see: <code>LocationHelper</code>
     *
     * @param appCompatActivity AppCompatActivity
     * @param savedInstanceState Bundle
     * */
    private fun setupLocationHelper(appCompatActivity: AppCompatActivity, savedInstanceState: Bundle) {
        // Config values are copied once, before setup. Later changes to mapConfig are not pushed
        // to the location helper.
        locationHelper.locationUpdateInterval = mapConfig.locationUpdateInterval
        locationHelper.fastestLocationUpdateInterval = mapConfig.fastestLocationUpdateInterval
        locationHelper.locationPriority = mapConfig.locationPriority
        locationHelper.defaultLocation = mapConfig.defaultLocation

        // The listener is registered before setup, so any callback raised during setup already
        // reaches mapHelper.
        locationHelper.addOnLocationHelperListener(mapHelper.locationHelperListener)

        locationHelper.setup(appCompatActivity, savedInstanceState)
    }

    /**
     * Starts the location helper.
     * <p>
     * It is needed for proper map work.<br/>
     * Call from the AppCompatActivity <code>onStart()</code> method.<br/>
     */
    fun onStart() {
        locationHelper.onStart()
        mapView!!.onStart()

        // This is checked in onMapReady. onStop never resets it.
        isStarted = true
    }

    /**
     * Stops the location helper.
     * <p>
     * Call from the AppCompatActivity <code>onStop()</code> method.<br/>
     */
    fun onStop() {
        mapView!!.onStop()
        locationHelper.onStop()
    }

    /**
     * Forwards onResume() to the map view.
     *
     * <p>It is needed for proper map work.<br/>
     *
     * Call from the AppCompatActivity <code>onResume()</code> method.<br/>
     * */
    fun onResume() {
        mapView!!.onResume()
        // This is checked in onMapReady. onPause never resets it.
        isResumed = true
    }

    /**
     * Forwards onPause() to the map view.
     *
     * <p>It is needed for proper map work.<br/>
     *
     * Call from the AppCompatActivity <code>onPause()</code> method.<br/>
     * */
    fun onPause() {
        mapView!!.onPause()
    }

    /**
     * Forwards onDestroy() to the map view.
     *
     * <p>It is needed for proper map work.<br/>
     *
     * Call from the AppCompatActivity <code>onDestroy()</code> method.<br/>
     * */
    fun onDestroy() {
        mapView!!.onDestroy()
    }

    /**
     * Saves the camera position and the selected marker, once the map is ready.
     *
     * <p>It is needed for proper map work.
     * */
    fun onSaveInstanceState(outState: Bundle) {
        mapView!!.onSaveInstanceState(outState)

        // Before the map is ready, only the map view state is saved, and both helpers rely on
        // mGoogleMap being non-null.
        if (mGoogleMap != null) {
            saveCameraPositionState(outState)
            saveSelectedMarkerIdState(outState)
        }
    }

    /**
     * Performs a low-memory warning to the {@link MapView}.
     * */
    fun onLowMemory() {
        mapView!!.onLowMemory()
    }

    /**
     * Store the state of the camera position.
     *
     * @param outState current state bundle.
     * */
    private fun saveCameraPositionState(outState: Bundle) {
        val mGoogleMapValid = mGoogleMap!!

        // Whatever restores the camera must read the same "CameraPositionStateKey".
        outState.putParcelable("CameraPositionStateKey", mGoogleMapValid.cameraPosition)
    }

    /**
     * Store current selected marker map poi id to save marker selection work.
     *
     * @param outState current state bundle.
     * */
    private fun saveSelectedMarkerIdState(outState: Bundle) {
        // The MapPoi id is stored rather than the Marker id. Nothing is stored when the selected
        // marker has no MapPoi in mapPoiByMarkerId.
        if (mapHelper.selectedMarker != null) {
            // Get current marker if exists
            val mapPoi: MapPoi? = mapHelper.mapPoiByMarkerId[mapHelper.selectedMarker!!.id]

            if (mapPoi != null) {
                outState.putLong("SelectedMarkerIdStateKey", mapPoi.id)
            }
        }
    }

    /**
     * Initializes the map view and requests the map asynchronously.<br/>
     *
     * <code>onStart</code> and <code>onResume</code> must have been called before the map is ready.
     * */
    fun setupMap() {
        // Initialization runs before onCreate and getMapAsync.
        MapsInitializer.initialize(mapView!!.context)

        // The MapView gets the Bundle given to the constructor, which is non-null by type.
        mapView!!.onCreate(savedInstanceState)

        mapView!!.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                // These checks throw IllegalStateException inside the async callback if onStart or
                // onResume had not run by the time the map became ready.
                checkState(isStarted, "Had you done \'mapManager.onStart()\' on your fragment/appCompatActivity onStart() ?")

                checkState(isResumed, "Had you done \'mapManager.onResume()\' on your fragment/appCompatActivity onResume() ?")

                // Order matters here. mapConfig.googleMap is set before mapHelper.setup receives
                // the config, and mapHelper is set up before the behavior is given it.
                mGoogleMap = map

                setupMapConfig()

                setupMapHelper()

                setupMapBehavior()
            }

        })
    }

    /**
     * Hands the Google Map to the map configuration.
     * */
    private fun setupMapConfig() {
        mapConfig.googleMap = mGoogleMap
    }

    /**
     * Setup your map.
     * */
    private fun setupMapHelper() {
        mapHelper.setup(mapConfig)
    }

    /**
     * Setup your map behaviour.
     * */
    private fun setupMapBehavior() {
        // mapConfig.mapBehavior must be non-null, or the !! below throws NullPointerException.
        mapBehavior = mapConfig.mapBehavior

        mapBehavior!!.mapHelper = mapHelper
        mapBehavior!!.googleMap = mGoogleMap

        // Managers are only assigned when the config has them, so the behavior keeps its own
        // values otherwise.
        if (mapConfig.mapPoiManager != null) {
            mapBehavior!!.mapPoiManager = mapConfig.mapPoiManager
        }

        if (mapConfig.mapPolylineManager != null) {
            mapBehavior!!.mapPolylineManager = mapConfig.mapPolylineManager
        }

        if (mapConfig.mapPolygonManager != null) {
            mapBehavior!!.mapPolygonManager = mapConfig.mapPolygonManager
        }
    }

    /**
     * Clean/remove all markers of the map.
     */
    fun clearMapMarkers() {
        mapHelper.clearMapMarkers()
    }

    /**
     * Clean/remove all polygons of the map.
     */
    fun clearMapPolygons() {
        mapHelper.clearMapPolygons()
    }

    /**
     * Clean/remove all polylines of the map.
     */
    fun clearMapPolylines() {
        mapHelper.clearMapPolylines()
    }

    /**
     * Clean/remove everything of the map.
     */
    fun clearMap() {
        mapHelper.clearMap()
    }

    /**
     * Ensures that an expression checking a state is true.
     *
     * @param expression the expression to check
     * @param errorMessage the exception message to use if the check fails<br />
     * @throws IllegalStateException if the expression is false
     */
    private fun checkState(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            // A null errorMessage gives the message "null".
            throw IllegalStateException(errorMessage.toString())
        }
    }
}
