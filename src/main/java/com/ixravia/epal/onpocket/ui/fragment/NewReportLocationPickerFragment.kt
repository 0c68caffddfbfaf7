/*
 * Lets the user pick a location for a new report: wherever the map camera comes to rest becomes
 * the picked point, and a background Geocoder lookup fills in its address. setup builds MapConfig,
 * then MapManager, then MapPoiManager, and checks the device location settings. onResume sends a
 * GetPoisAction while no pois are loaded. The matching OnPoisEvent stores the list and asks for
 * location permissions, and a grant turns on the my-location layer and pins the pois. The choose
 * button hands the picked point and address to mLocationChosenListener and leaves the screen, and
 * the lifecycle callbacks are forwarded to mapManager.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.Manifest
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.business.action.GetPoisAction
import com.ixravia.epal.onpocket.business.event.OnPoisEvent
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.listener.LocationChosenListener
import com.ixravia.epal.onpocket.ui.fragment.generated.NewReportLocationPickerFragmentGenerated
import com.ixravia.maphelper.adapter.MapPoiAdapter
import com.ixravia.maphelper.config.MapConfig
import com.ixravia.maphelper.listener.MapListener
import com.ixravia.maphelper.manager.MapManager
import com.ixravia.maphelper.manager.MapPoiManager
import com.ixravia.maphelper.model.MapPoi
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper
import java.util.Locale

/**
 * Gets map callbacks (ready, camera idle, poi click) through MapListener, since this instance is
 * passed to MapConfig in setupMapConfig.
 */
class NewReportLocationPickerFragment : NewReportLocationPickerFragmentGenerated(), MapListener {
    companion object {
        const val TAG = "NewReportLocationPickerFragment"
        fun newInstance() = NewReportLocationPickerFragment()
    }

    /**
     * The last GetPoisAction sent from onResume; handleOnPoisEvent only accepts events whose
     * action equals this one, so events from other requests are dropped.
     */
    private var mAction : GetPoisAction? = null

    // Location Picked Listener
    var mLocationChosenListener : LocationChosenListener? = null
    /**
     * Camera centre from the latest onCameraIdle; null until the first idle or when the map
     * reports no centre.
     */
    private var mPickedLatLng : LatLng? = null
    /**
     * Null while a lookup is pending, when it failed or when it found nothing; an empty string
     * when the found address has no lines.
     */
    private var mPickedAddress : String? = null

    // Map management
    private lateinit var mapConfig: MapConfig
    /**
     * These lateinit managers are assigned in setup; touching them earlier, for example from a
     * lifecycle callback, makes Kotlin throw UninitializedPropertyAccessException.
     */
    private lateinit var mapManager: MapManager
    private lateinit var mapPoiManager: MapPoiManager<Any>
    /**
     * Replaced on every requestPermissions call, so onRequestPermissionsResult always routes
     * results to the most recent request.
     */
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null


    /**
     * Request code for the location-settings resolution dialog, not for the runtime permission
     * request, which uses 2019.
     */
    private val LOCATION_PERMISSIONS = 3001
    /**
     * The intervals are in milliseconds, and the same values feed both MapConfig and the settings
     * check, so both describe one location request.
     */
    private val UPDATE_INTERVAL: Long = 100
    private val FASTEST_UPDATE_INTERVAL: Long = 50
    private val LOCATION_PRIORITY = LocationRequest.PRIORITY_HIGH_ACCURACY

    // Map data
    private var poisList: List<PoisModel>? = mutableListOf()

    /**
     * Tells the clicked view apart by comparing it with the views looked up by id, so a view needs
     * this listener attached to take either branch.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view == requireView().findViewById<FloatingActionButton>(R.id.fab_mylocation)) {
                val lastPosition = mapConfig.lastLocation

                // Before the first location fix lastLocation is null and the button does nothing.
                if (lastPosition != null) {
                    val cameraUpdate = CameraUpdateFactory.newLatLng(
                            LatLng(
                                    lastPosition.latitude,
                                    lastPosition.longitude
                            )
                    )

                    mapConfig.googleMap?.animateCamera(cameraUpdate)
                }
            } else if (view == requireView().findViewById<TextView>(R.id.textView_choose)) {
                // The values are handed on as they stand, so either may be null if the camera
                // never came to rest or the address lookup hasn't answered or failed.
                mLocationChosenListener?.onLocationPicked(mPickedLatLng, mPickedAddress)

                // Pops this picker right after reporting the choice.
                getAppCompatActivity().onBackPressed()
            }

        }
    }

    /**
     * Pois Event
     */
    override fun handleOnPoisEvent(event: OnPoisEvent) {
        if (event.action == mAction) {
            poisList = event.pois
            // Permissions are requested again once pois arrive, so the grant callback calls
            // setPois with the loaded list; with onMapReady this can run twice, which setPois
            // tolerates.
            requestPermissions()
        }
    }


    /**
     * A denial does nothing: the my-location layer stays off and no pois are pinned.
     */
    private val onDenyAction: OnDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, showRationale: Boolean) {}
    }

    private val onGrantAction: OnGrantAction = object : OnGrantAction() {
        override fun call(requestCode: Int) {
            // The my-location layer is enabled only when both coarse and fine location are
            // granted.
            if (getAppCompatActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    getAppCompatActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapConfig.googleMap?.isMyLocationEnabled = true
            }

            // Pins are placed on every grant callback, even if the check above failed.
            setPois()
        }
    }

    override fun onMapClick() {}

    /**
     * The user's last coordinates go to the poi dialog only when both location permissions are
     * granted; otherwise latitude and longitude are null. Both branches require navigationHelper
     * to be a NavigationHelperGenerated, or the cast throws.
     */
    override fun onMapPoiClick(mapPoi : MapPoi) {
        // Check permissions
        if (getAppCompatActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                getAppCompatActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            (navigationHelper as NavigationHelperGenerated).navigateToPoiDialogFragment(getAppCompatActivity(), mapPoi.id, mapConfig.lastLocation?.latitude, mapConfig.lastLocation?.longitude, NavigationHelperBase.NavigationMode.Dialog)

        } else {
            (navigationHelper as NavigationHelperGenerated).navigateToPoiDialogFragment(getAppCompatActivity(), mapPoi.id, null, null, NavigationHelperBase.NavigationMode.Dialog)

        }
    }

    /**
     * Called when Google Maps API is ready
     */
    override fun onMapReady() {
        // Setup map type callback
        setupMapType()

        // Asks for permissions once the map exists, so a grant can switch on the my-location
        // layer.
        requestPermissions()
    }

    override fun onCameraIdle(cameraCenter: LatLng?) {
        mPickedLatLng = cameraCenter
        // Until the lookup for this centre answers, no address is picked.
        mPickedAddress = null
        if(cameraCenter != null) {
            // The application context is taken here on the main thread, because requireContext on
            // the worker could throw once the fragment is detached.
            val appContext = requireContext().applicationContext
            // getFromLocation blocks, so each idle starts its own thread; answers may come back
            // out of order, which applyPickedAddress sorts out.
            Thread {
                // Get address for given LatLng
                try {
                    val gcd = Geocoder(appContext, Locale.getDefault());
                    // Asks for at most one address.
                    val addresses = gcd.getFromLocation(cameraCenter.latitude, cameraCenter.longitude, 1);
                    var found: String? = null
                    if(addresses != null && addresses.isNotEmpty()) {
                        val address = addresses.first()
                        // Joins every address line with ", ", for example lines "A" and "B" give "A,
                        // B". When there are no lines, maxAddressLineIndex is -1, the range is empty
                        // and the result is "". When no address is found at all, none is picked.
                        found = (0..address.maxAddressLineIndex).map { idx -> address.getAddressLine(idx) }.joinToString { it }
                    }

                    // When the fragment has no activity any more, the result is dropped.
                    activity?.runOnUiThread { applyPickedAddress(cameraCenter, found) }
                } catch (ex: Exception) {
                    // Any failure, such as an IOException from the geocoding service, leaves no
                    // address picked.
                    activity?.runOnUiThread { applyPickedAddress(cameraCenter, null) }
                }
            }.start()
        }
    }

    private fun applyPickedAddress(cameraCenter: LatLng, address: String?) {
        // A result for a centre that is no longer the picked one is ignored.
        if (cameraCenter != mPickedLatLng || view == null) return
        // A null address also clears the text shown, so the label never shows an address for an
        // older centre.
        mPickedAddress = address
        requireView().findViewById<TextView>(R.id.textView_address).text = mPickedAddress
    }

    /**
     * Hides the soft keyboard through the root view, and only while the fragment still has a view.
     */
    private fun closeKeyboard() {
        // hide keyboard
        val view: View? = this.view
        if (view != null) {
            view.rootView?.let { hideKeyboardFrom(getAppCompatActivity(), it) }
        }
    }

    /**
     * Adds the loaded pois to the map
     */
    private fun setPois() {
        // Nothing happens while poisList is null.
        poisList?.let { pois ->
            // The manager is refilled, so repeated permission callbacks don't duplicate the pins.
            mapPoiManager.clear()
            pois.forEach {
                mapPoiManager.add(it)
            }

            // Notified once after all adds, so the pins are redrawn in one pass.
            mapPoiManager.notifyDataSetChanged()
        }
    }

    /**
     * Sets the map type option
     */
    private fun setupMapType() {

        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_map_type)

        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                if (item.itemId == R.id.menu_entry_normal) {
                    mapConfig.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

                } else if (item.itemId == R.id.menu_entry_hybrid) {
                    mapConfig.googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

                } else if (item.itemId == R.id.menu_entry_satellite) {
                    mapConfig.googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE

                } else if (item.itemId == R.id.menu_entry_terrain) {
                    mapConfig.googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN

                }

                // Every item, handled or not, returns what the superclass's onOptionsItemSelected
                // returns.
                return super@NewReportLocationPickerFragment.onOptionsItemSelected(item)
            }

        })
    }

    /**
     * The order matters: MapManager takes the finished mapConfig, and the poi manager is stored
     * into mapConfig after both exist.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Setup the map
        setupMapConfig(savedInstanceState ?: Bundle())

        // Setup Manager
        setupMapManager(savedInstanceState ?: Bundle())

        setupMapPoiManager()

        // Runs once per setup and only acts on failure, by offering the system dialog.
        checkLocationServicesEnabled()

        requireView().findViewById<TextView>(R.id.textView_choose).setOnClickListener(onClickListener)
    }

    override fun onResume() {
        mapManager.onResume()
        super.onResume()

        // Request the pois only while none are loaded; they are put on the map once permissions are granted
        if (poisList.isNullOrEmpty()) {
            // Kept so the answering event can be matched to this request.
            mAction = sendGetPoisAction()
        }
    }

    override fun onStart() {
        mapManager.onStart()
        super.onStart()
    }

    override fun onPause() {
        mapManager.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapManager.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapManager.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map saves its state before the superclass does.
        mapManager.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Map methods
     */
    private fun setupMapConfig(savedInstanceState: Bundle) {
        mapConfig = MapConfig(requireView(), this, savedInstanceState)

        // Pins aren't activated, the map doesn't zoom out to the nearest poi and doesn't follow
        // the user, so the camera stays where the user leaves it.
        mapConfig.isPinActivationEnabled = false
        mapConfig.locationUpdateInterval = UPDATE_INTERVAL
        mapConfig.fastestLocationUpdateInterval = FASTEST_UPDATE_INTERVAL
        mapConfig.locationPriority = LOCATION_PRIORITY
        mapConfig.setZoomOutUntilNearestPoi(false)
        mapConfig.setCenterOnUser(false, mapConfig.backgroundColorAttr, mapConfig.accentColorAttr)
    }

    private fun setupMapManager(savedInstanceState: Bundle) {
        mapManager = MapManager(getAppCompatActivity(), mapConfig, savedInstanceState)

        // Setup the map
        mapManager.setupMap()
    }

    private fun setupMapPoiManager() {
        // The poi manager turns each added object into a pin through mapPoiAdapter.
        mapPoiManager = MapPoiManager(getAppCompatActivity(), mapPoiAdapter)
        mapConfig.mapPoiManager = mapPoiManager
    }

    /**
     * Only PoisModel objects become pins; anything else maps to null. A poi without latitude or
     * longitude throws at the !! assertions.
     */
    private val mapPoiAdapter : MapPoiAdapter<Any> = object : MapPoiAdapter<Any> {
        override fun transform(objectToTransform: Any): MapPoi? {
            if (objectToTransform is PoisModel) {
                return MapPoi(objectToTransform.latitude!!, objectToTransform.longitude!!).apply {
                    id = objectToTransform.id
                    // Unselected and inactive pins share one icon, and only the selected pin looks
                    // different.
                    setInactiveIcon(R.drawable.ic_pin)
                    setSelectedIcon(R.drawable.ic_pin_selected)
                    setUnselectedIcon(R.drawable.ic_pin)
                }
            } else {
                return null
            }
        }
    }

    /**
     * Checks that the device location settings can satisfy the same high-accuracy request that the
     * map uses.
     */
    private fun checkLocationServicesEnabled() {
        val locationSettingsBuilder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create()
                        .setInterval(UPDATE_INTERVAL)
                        .setFastestInterval(FASTEST_UPDATE_INTERVAL)
                        .setPriority(LOCATION_PRIORITY))

        val client: SettingsClient = LocationServices.getSettingsClient(getAppCompatActivity())
        val builder: LocationSettingsRequest? = locationSettingsBuilder.build()

        builder?.let {
            client.checkLocationSettings(builder)
                    .addOnFailureListener(getAppCompatActivity(), object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            logHelper.error("Location", "No location services active", e)

                            // Only a ResolvableApiException can be fixed by the user; other
                            // failures are only logged.
                            if (e is ResolvableApiException) {
                                // Location settings are not satisfied, but this can be fixed
                                // by showing the user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult().
                                    e.startResolutionForResult(getAppCompatActivity(), LOCATION_PERMISSIONS)
                                } catch (sendEx: IntentSender.SendIntentException) {
                                    // Ignore the error.
                                }
                            }
                        }
                    })
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Results go to the latest permission builder before the superclass sees them; if no
        // request was ever made, the builder is null and the result is ignored.
        permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun requestPermissions() {
        // Each call builds a fresh request for coarse and fine location with request code 2019,
        // wired to the deny and grant actions above.
        permissionBuilder = PermissionHelper.with(this)
                .build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onPermissionsDenied(onDenyAction)
                .onPermissionsGranted(onGrantAction)
                .request(2019)
    }

}
