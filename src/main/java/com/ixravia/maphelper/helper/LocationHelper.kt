/*
 * Keeps one shared connection to the fused location provider and passes its events to a single
 * LocationHelperListener. The host activity calls setup first, which checks Play services (skipped
 * when StandInLocation.isOn) and builds the client. It then calls onStart, which creates the
 * LocationManager and connects, and onStop, which removes updates and drops the client. Once
 * connected, the connection callbacks request periodic updates, and each fix is stored in location
 * and passed on. getLastKnownLocation falls back from the fused provider to the GPS and network
 * providers and finally to defaultLocation, while connection failures go through the Play services
 * resolution flow or an error dialog.
 */
package com.ixravia.maphelper.helper

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.ixravia.appbase.helper.DebugHelper
import com.ixravia.appbase.helper.LogHelper
import com.ixravia.maphelper.listener.LocationHelperListener
import com.ixravia.stubs.location.StandInLocation

import java.text.MessageFormat

class LocationHelper private constructor() {

    /**
     * Set by setup; methods that read it with !! throw if setup has not run.
     */
    private var appCompatActivity: AppCompatActivity? = null

    /**
     * Only one listener is kept, and addOnLocationHelperListener replaces any earlier one. It must
     * be set before setup for onInitialized to reach it.
     */
    var locationHelperListener: LocationHelperListener? = null
        private set
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Created only in onStart, so checkInitialization stays false until onStart has run after a
     * successful setup.
     */
    private var locationManager: LocationManager? = null
    /**
     * The latest fix from the location updates, or null until the first one arrives.
     */
    var location: Location? = null
    private var locationRequest: LocationRequest? = null
    /**
     * Stops the connection-failure listener from starting a second resolution while one is
     * pending.
     */
    private var resolvingError: Boolean = false
    private var initialized: Boolean = false
    private var logHelper = LogHelper.instance
    private val googlePlayServicesHelper = GooglePlayServicesHelper.instance
    var defaultLocation: Location? = null

    /**
     * Time interval in milliseconds
     */
    var locationUpdateInterval: Long = DEFAULT_LOCATION_UPDATE_INTERVAL

    var locationPriority = DEFAULT_LOCATION_PRIORITY

    /**
     * Computed once when the instance is built: with the default interval of 5 ms it is 5 / 2 = 2.
     * Assigning locationUpdateInterval later does not change it, so both must be set before
     * connecting.
     */
    var fastestLocationUpdateInterval: Long = locationUpdateInterval / 2

    /**
     * Kept across calls: when no source in getLastKnownLocation gives a fix, the value from an
     * earlier call is returned.
     */
    private var lastLocation: Location? = null

    // Play services' fused location, or the device stand-in's (stubs/) for its client.
    private val fusedLocationApi get() = if (StandInLocation.isStandIn(googleApiClient)) StandInLocation.fusedLocationApi else LocationServices.FusedLocationApi

    /**
     * When initialized and both location permissions are granted, tries the fused provider's last
     * location, then the GPS provider, then the network provider. Otherwise it tries the fused
     * provider again, and finally defaultLocation. If every source and defaultLocation are null,
     * the final !! throws NullPointerException.
     */
    fun getLastKnownLocation(): Location {
        if (checkInitialization()) {
            if (MapHelper.checkPermissions(appCompatActivity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                lastLocation = getLastLocation()

                if (lastLocation == null) {
                    lastLocation = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }

                if (lastLocation == null) {
                    lastLocation = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }

            }
        }


        // Also reached when checkInitialization is false, for example before onStart has created
        // the LocationManager. getLastLocation then returns null unless the client is connected.
        if (lastLocation == null) {
            if (MapHelper.checkPermissions(appCompatActivity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                lastLocation = getLastLocation()
            }
        }

        if (lastLocation == null) {
            lastLocation = defaultLocation
        }

        return lastLocation!!
    }

    /**
     * Callbacks listener for the Google API client to get current location.
     */
    private val googleApiClientConnectionCallbacks = object : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(dataBundle: Bundle?) {
            // Updates are requested only when both permissions are granted; the listener's
            // onConnected is called either way.
            if (MapHelper.checkPermissions(appCompatActivity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // A new request is built on each connection, so priority and interval changes made
                // before a reconnect take effect.
                locationRequest = LocationRequest.create()
                locationRequest!!.setPriority(locationPriority)
                locationRequest!!.setInterval(locationUpdateInterval)
                locationRequest!!.setFastestInterval(fastestLocationUpdateInterval)

                fusedLocationApi.requestLocationUpdates(googleApiClient,
                        locationRequest,
                        locationListener)
            }

            this@LocationHelper.onConnected()
        }

        override fun onConnectionSuspended(cause: Int) {
            this@LocationHelper.onSuspended(cause)
        }
    }

    /**
     * Callback listener to handle connection failures.
     */
    private val connectionFailed = GoogleApiClient.OnConnectionFailedListener { connectionResult ->
        if (DebugHelper.isDebuggable(appCompatActivity)) {
            logHelper!!.debug(TAG, "Google Api Client failed on connecting...")
        }

        // No method in this class clears the flag, so once it is set, later failures return here
        // and are not passed to onConnectionFailed.
        if (resolvingError) {
            // Already attempting to resolve an error.
            return@OnConnectionFailedListener
        }

        if (connectionResult.hasResolution()) {
            attemptResolveConnectionError(connectionResult)
        } else {
            showErrorDialog(connectionResult.errorCode)
            resolvingError = true
        }

        this@LocationHelper.onConnectionFailed()
    }

    /**
     * Listener to receive updated location data.
     */
    private val locationListener = LocationListener { location -> this@LocationHelper.onLocationChanged(location) }

    fun setup(appCompatActivity: AppCompatActivity,
              bundle: Bundle): Boolean {
        this.appCompatActivity = appCompatActivity
        // When StandInLocation.isOn is true the Play services check is skipped. Otherwise a failed
        // check shows the error dialog and leaves the helper uninitialized, so onStart does
        // nothing.
        initialized = StandInLocation.isOn || googlePlayServicesHelper.servicesConnected(appCompatActivity)

        if (initialized) {
            setupLocationClient()
            // The listener is notified only when initialization succeeds.
            onInitialized(bundle)
        }

        return initialized
    }

    private fun setupLocationClient() {
        // Both kinds of client get the same connection callbacks, but only the built client gets
        // the failure listener.
        googleApiClient = if (StandInLocation.isOn) StandInLocation.client(googleApiClientConnectionCallbacks) else GoogleApiClient.Builder(appCompatActivity!!)
                .addConnectionCallbacks(googleApiClientConnectionCallbacks)
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener(connectionFailed).build()
    }

    private fun setupLocationManager() {
        locationManager = appCompatActivity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private fun showErrorDialog(errorCode: Int) {
        GooglePlayServicesHelper.instance.showGooglePlayErrorDialog(appCompatActivity!!,
                errorCode)
    }

    private fun attemptResolveConnectionError(connectionResult: ConnectionResult) {
        try {
            resolvingError = true
            // Starts the activity that can fix the problem, and its result arrives in the host
            // activity under REQUEST_RESOLVE_ERROR (1001), not GooglePlayServicesHelper's 9000. If
            // the intent cannot be sent, the client simply tries to connect again.
            connectionResult.startResolutionForResult(appCompatActivity, REQUEST_RESOLVE_ERROR)
        } catch (e: IntentSender.SendIntentException) {
            googleApiClient!!.connect()
        }

    }

    private fun getLastLocation(): Location? {
        val client = googleApiClient
        // Returning null while the client is absent or not connected lets getLastKnownLocation
        // move on to its next source instead of querying the fused provider.
        if (client == null || !client.isConnected) {
            return null
        }
        return fusedLocationApi.getLastLocation(client)
    }

    fun addOnLocationHelperListener(locationHelperListener: LocationHelperListener) {
        this.locationHelperListener = locationHelperListener
    }

    private fun checkInitialization(): Boolean {
        return initialized && googleApiClient != null && locationManager != null
    }

    /**
     * Rebuilds the client after onStop has dropped it, and creates the LocationManager the first
     * time. Returns true only when this call started a connection; it returns false if the helper
     * is not initialized or the client is already connected or connecting.
     */
    fun onStart(): Boolean {
        var started = false

        if (initialized) {
            if (googleApiClient == null) {
                setupLocationClient()
            }

            if (locationManager == null) {
                setupLocationManager()
            }

            if (!(googleApiClient!!.isConnected) && !googleApiClient!!.isConnecting) {
                googleApiClient!!.connect()
                started = true
            }
        }

        return started
    }

    fun onStop() {
        if (checkInitialization()) {
            // Updates are removed only from a connected client, because they are requested only in
            // onConnected.
            if (googleApiClient!!.isConnected) {
                /*
                 * Remove location updates for the location listener.
                 */
                fusedLocationApi.removeLocationUpdates(
                        googleApiClient,
                        locationListener)
            }

            if (googleApiClient!!.isConnected || googleApiClient!!.isConnecting) {
                googleApiClient!!.disconnect()
                // Dropping the client and request makes the next onStart build a fresh client and
                // the next onConnected build a fresh request.
                googleApiClient = null
                locationRequest = null
            }
        }
    }

    private fun onInitialized(savedInstanceState: Bundle) {
        if (locationHelperListener != null) {
            locationHelperListener!!.onInitialized(savedInstanceState)
        }
    }

    private fun onConnected() {
        if (DebugHelper.isDebuggable(appCompatActivity)) {
            logHelper!!.debug(TAG, "LocationHelper connected")
        }

        if (locationHelperListener != null) {
            locationHelperListener!!.onConnected()
        }
    }

    /**
     * Cause codes are logged by name only in debuggable builds; the listener always receives the
     * raw code.
     */
    private fun onSuspended(cause: Int) {
        if (DebugHelper.isDebuggable(appCompatActivity)) {
            when (cause) {
                GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED -> logHelper!!.debug(TAG, MessageFormat.format("{0}CAUSE_SERVICE_DISCONNECTED", "LocationHelper suspended - "))

                GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST -> logHelper!!.debug(TAG, MessageFormat.format("{0}CAUSE_NETWORK_LOST", "LocationHelper suspended - "))

                else -> logHelper!!.debug(TAG, MessageFormat.format("{0}CAUSE_UNKNOWN", "LocationHelper suspended - "))
            }
        }

        if (locationHelperListener != null) {
            locationHelperListener!!.onLocationSuspended(cause)
        }
    }

    private fun onConnectionFailed() {
        if (DebugHelper.isDebuggable(appCompatActivity)) {
            logHelper!!.debug(TAG, "LocationHelper connection failed")
        }

        if (locationHelperListener != null) {
            locationHelperListener!!.onConnectionFailed()
        }
    }

    private fun onLocationChanged(location: Location) {
        // Stored before the listener is notified, so a listener that reads location sees the new
        // fix.
        this.location = location
        if (locationHelperListener != null) {
            locationHelperListener!!.onLocationChanged(location)
        }
    }

    /**
     * Replaces the logger used for this helper's debug messages.
     */
    fun setLogHelper(logHelper: LogHelper) {
        this.logHelper = logHelper
    }

    companion object {
        private val TAG = LocationHelper::class.java.simpleName

        /**
         * Applied to each LocationRequest unless locationPriority is changed before connecting.
         */
        private const val DEFAULT_LOCATION_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

        /**
         * Default interval in milliseconds
         */
        private const val DEFAULT_LOCATION_UPDATE_INTERVAL = 5L

        /**
         * Request code to attempt to resolve Google Play services connection failures.
         */
        private const val REQUEST_RESOLVE_ERROR = 1001

        /**
         * The single shared helper. Because it is a var it can be reassigned, and getInstance
         * returns whatever it holds at that moment.
         */
        @JvmField var instance = LocationHelper()
        fun getInstance(): LocationHelper = instance
    }
}
