/*
 * Shows a map of points of interest, lets the user search them through an autocomplete field, and
 * centres the camera on a chosen item or on the user's last location. setup builds the map config,
 * then the map manager from it, then the POI manager, which it attaches to the config; it also
 * checks the device location settings and wires the listeners. onResume sends a GetPoisAction
 * while the list is null or empty. handleOnPoisEvent stores the result, fills the autocomplete
 * adapter and asks for location permissions. Both permission outcomes end in setPois, which
 * refills the map pins from poisList, and the lifecycle calls are passed on to mapManager.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.Manifest
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.business.action.GetPoisAction
import com.ixravia.epal.onpocket.business.event.OnPoisEvent
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.ui.adapter.PoisAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.MapFragmentGenerated
import com.ixravia.maphelper.adapter.MapPoiAdapter
import com.ixravia.maphelper.config.MapConfig
import com.ixravia.maphelper.listener.MapListener
import com.ixravia.maphelper.manager.MapManager
import com.ixravia.maphelper.manager.MapPoiManager
import com.ixravia.maphelper.model.MapPoi
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper

class MapFragment : MapFragmentGenerated(), MapListener {

  companion object {
    const val TAG = "MapFragment"

    fun newInstance(): MapFragment {
      val fragment = MapFragment()
      return fragment
    }
  }

  /**
   * Assigned in setup; the listeners and map callbacks below read it, so they must not run before
   * setup.
   */
  private lateinit var mapConfig: MapConfig
  private lateinit var mapManager: MapManager
  private lateinit var mapPoiManager: MapPoiManager<Any>
  /**
   * Request code for the location-settings resolution dialog, separate from the 2019 code used for
   * the runtime permission request.
   */
  private val LOCATION_PERMISSIONS = 3001
  /**
   * Milliseconds. The same values go into MapConfig and into the settings check, so the check
   * tests the request the map actually makes.
   */
  private val UPDATE_INTERVAL = 100L
  private val FASTEST_UPDATE_INTERVAL = 50L
  private val LOCATION_PRIORITY = LocationRequest.PRIORITY_HIGH_ACCURACY

  /**
   * Kept so that onRequestPermissionsResult can pass results back to the helper; replaced by each
   * requestPermissions call and null before the first one.
   */
  private var permissionBuilder: PermissionHelper.PermissionBuilder? = null

  //region Events

  private val onClickListener = object : View.OnClickListener {
    override fun onClick(view: View?) {
      // The button is looked up again on each click and compared with the clicked view.
      if (view == requireView().findViewById<FloatingActionButton>(R.id.fab_mylocation)) {
        // Set my current location
        val latLng = mapConfig.lastLocation
        // If no location is known yet, the click does nothing; otherwise it zooms to level 15 on
        // that point.
        if (latLng != null) {
          val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude,
              latLng.longitude), 15f)
          mapConfig.googleMap?.animateCamera(cameraUpdate)
        }
      }
    }
  }

  private val onDenyAction = object : OnDenyAction() {
    // A denial still adds the pins, only without the my-location layer.
    override fun call(requestCode: Int, shouldShowRationale: Boolean) {
      setPois()
    }
  }

  private val onGrantAction = object : OnGrantAction() {
    override fun call(requestCode: Int) {
      // Both coarse and fine access are required before turning on the my-location layer, since
      // GoogleMap throws a SecurityException without location permission.
      if (appCompatActivity.checkCallingOrSelfPermission(Manifest.permission
              .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
          && appCompatActivity.checkCallingOrSelfPermission(Manifest.permission
              .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        mapConfig.googleMap?.isMyLocationEnabled = true
        requireView().findViewById<FloatingActionButton>(R.id.fab_mylocation)?.show()
      }
      setPois()
    }
  }

  private val mapPoiAdapter = object : MapPoiAdapter<Any> {
    // Only PoisModel objects become pins; any other object gives null. A model with a null
    // latitude or longitude throws at the force-unwrap.
    override fun transform(objectToTransform: Any): MapPoi? {
      var mapPoi: MapPoi? = null
      if (objectToTransform is PoisModel) {
        mapPoi = MapPoi(objectToTransform.latitude!!, objectToTransform.longitude!!)
        mapPoi.id = objectToTransform.id
        mapPoi.setInactiveIcon(R.drawable.ic_pin)
        mapPoi.setSelectedIcon(R.drawable.ic_pin_selected)
        mapPoi.setUnselectedIcon(R.drawable.ic_pin)
      }
      return mapPoi
    }
  }

  private val onItemClickListener = object : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      //hide keyboard
      closeKeyboard()

      val autocompletetextview = requireView().findViewById<AutoCompleteTextView>(R.id.autocompletetextview)
      // Reads the item at the clicked position from the adapter currently on the field, which is
      // the PoisAdapter set in handleOnPoisEvent.
      val model = autocompletetextview.adapter.getItem(position) as PoisModel

      requireView().findViewById<AutoCompleteTextView>(R.id.autocompletetextview).setText(model.title)

      mapConfig.lastLocation
      val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(model.latitude!!,
          model.longitude!!), 15f)
      mapConfig.googleMap?.animateCamera(cameraUpdate)
    }
  }

  //endregion

  //region Request Part

  private var mAction: GetPoisAction? = null

  //endregion

  //region Data Part

  private var poisList: MutableList<PoisModel>? = ArrayList()

  //endregion

  //region Fragment LifeCycle

  override fun setup(savedInstanceState: Bundle?) {
    // The order matters: MapManager is built from mapConfig, and the POI manager is stored into
    // mapConfig. A missing saved state is replaced by an empty Bundle.
    super.setup(savedInstanceState)

    setupMapConfig(savedInstanceState ?: Bundle())
    setupMapManager(savedInstanceState ?: Bundle())
    setupMapPoiManager()
    checkLocationServicesEnabled()

    requireView().findViewById<AutoCompleteTextView>(R.id.autocompletetextview).onItemClickListener = onItemClickListener
    requireView().findViewById<FloatingActionButton>(R.id.fab_mylocation).setOnClickListener(onClickListener)
  }

  override fun onResume() {
    // POIs are fetched only while the list is null or empty, so coming back after a load does not
    // fetch again. The result arrives in handleOnPoisEvent.
    mapManager.onResume()
    super.onResume()
    if (poisList.isNullOrEmpty()) {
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
    // The map manager writes its state here, and setup reads it back from the restored bundle.
    mapManager.onSaveInstanceState(outState)
    super.onSaveInstanceState(outState)
  }

  //endregion

  //region Events

  override fun handleOnPoisEvent(event: OnPoisEvent) {
    // A null pois list leaves poisList null, so setPois adds nothing and the next onResume fetches
    // again.
    poisList = event.pois?.toMutableList()
    if (poisList != null) {
      val poisAdapter = PoisAdapter(appCompatActivity, R.layout.item_spinner_departments, poisList!!)
      requireView().findViewById<AutoCompleteTextView>(R.id.autocompletetextview).setAdapter(poisAdapter)
    }

    // Each POI response asks for location permissions again. Either outcome ends in setPois(), so
    // pins are added whether permission is granted or denied. Before the map is ready the POI
    // manager has no observer yet; onMapReady asks then.
    if (mapConfig.googleMap != null) requestPermissions()

  }

  /**
   * With both permissions granted, the dialog gets the last known coordinates, which may
   * themselves be null. Otherwise it gets null for both.
   */
  override fun onMapPoiClick(mapPoi: MapPoi) {
    if (appCompatActivity.checkCallingOrSelfPermission(Manifest.permission
            .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        && appCompatActivity.checkCallingOrSelfPermission(Manifest.permission
            .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

      (navigationHelper as NavigationHelperGenerated).navigateToPoiDialogFragment(
          appCompatActivity,
          mapPoi.id,
          mapConfig.lastLocation?.latitude,
          mapConfig.lastLocation?.longitude,
          NavigationHelperBase.NavigationMode.Dialog)
    } else {
      (navigationHelper as NavigationHelperGenerated).navigateToPoiDialogFragment(
          appCompatActivity,
          mapPoi.id,
          null,
          null,
          NavigationHelperBase.NavigationMode.Dialog)
    }

  }

  /**
   * Adds the map-type menu, asks for location permissions, then animates to a fixed rectangle
   * given by its south-west and north-east corners, with no padding.
   */
  override fun onMapReady() {
    setupMapType()
    requestPermissions()

    val northEast = LatLng(39.927336, -5.813549)
    val southWest = LatLng(39.571925, -10.537671)
    val bounds = LatLngBounds(southWest, northEast)

    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)

    mapConfig.googleMap?.animateCamera(cameraUpdate)
  }

  override fun onMapClick() {

  }

  override fun onCameraIdle(cameraCenter: LatLng?) {

  }

  private fun setupMapType() {
    // Runs on each onMapReady, and each item swaps the map type while the map exists.
    requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_map_type)
    requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
      override fun onMenuItemClick(item: MenuItem): Boolean {

        when (item.itemId) {
          R.id.menu_entry_hybrid -> mapConfig.googleMap?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
          R.id.menu_entry_normal -> mapConfig.googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
          R.id.menu_entry_satellite -> mapConfig.googleMap?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
          R.id.menu_entry_terrain -> mapConfig.googleMap?.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
        }

        return super@MapFragment.onOptionsItemSelected(item)
      }
    })
  }

  //endregion

  //region Setups and Configurations

  private fun setupMapConfig(savedInstanceState: Bundle) {
    // Uses view!!, so it needs the fragment view, which setup already has. It turns off pin
    // activation, zooming out to the nearest POI, and centring on the user.
    mapConfig = MapConfig(view!!, this, savedInstanceState).apply {
      isPinActivationEnabled = false
      locationUpdateInterval = UPDATE_INTERVAL
      fastestLocationUpdateInterval = FASTEST_UPDATE_INTERVAL
      locationPriority = LOCATION_PRIORITY
      setZoomOutUntilNearestPoi(false)
      setCenterOnUser(false,
          backgroundColorAttr,
          accentColorAttr)
    }
  }

  private fun setupMapManager(savedInstanceState: Bundle) {
    mapManager = MapManager(appCompatActivity, mapConfig, savedInstanceState)
    mapManager.setupMap()
  }

  private fun setupMapPoiManager() {
    mapPoiManager = MapPoiManager<Any>(appCompatActivity, mapPoiAdapter)
    mapConfig.mapPoiManager = mapPoiManager
  }

  private fun checkLocationServicesEnabled() {
    // Checks the device location settings against the same interval, fastest interval and priority
    // the map uses.
    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.create()
            .setInterval(UPDATE_INTERVAL)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL)
            .setPriority(LOCATION_PRIORITY))

    val client = LocationServices.getSettingsClient(appCompatActivity)
    val task = client.checkLocationSettings(builder.build())

    // Only failure is handled. The error is logged, and if the API can resolve it, the system
    // dialog is started with LOCATION_PERMISSIONS. A SendIntentException is swallowed.
    task.addOnFailureListener(appCompatActivity, object : OnFailureListener {
      override fun onFailure(e: Exception) {
        logHelper.error("Location", "No location services active", e)

        if (e is ResolvableApiException) {
          // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
          try {
            // Show the dialog by calling startResolutionForResult().
            e.startResolutionForResult(appCompatActivity, LOCATION_PERMISSIONS)
          } catch (sendEx: IntentSender.SendIntentException) {
            // Ignore the error.
          }
        }
      }
    })
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                          grantResults: IntArray) {
    // Passed to the helper first, so it can call onGrantAction or onDenyAction for this request.
    permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  private fun requestPermissions() {
    // Each call builds a new request with code 2019 and replaces the stored builder. It runs from
    // onMapReady and from handleOnPoisEvent, so it can run more than once.
    permissionBuilder = PermissionHelper.with(this)
        .build(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
        .onPermissionsDenied(onDenyAction)
        .onPermissionsGranted(onGrantAction)
        .request(2019)
  }

  //endregion

  //region Utils

  private fun setPois() {
    // Does nothing while poisList is null. Otherwise every model is added after clearing, then one
    // notify redraws the pins.
    if (poisList != null) {
      // The manager is refilled, so repeated permission callbacks don't duplicate the pins.
      mapPoiManager.clear()
      for (model in poisList!!) {
        mapPoiManager.add(model)
      }

      mapPoiManager.notifyDataSetChanged()
    }
  }

  private fun closeKeyboard() {
    // Hides the keyboard only when the fragment has a view with a root view, and does nothing
    // otherwise.
    val view = this@MapFragment.view
    if (view != null) {
      val rootView = view.rootView
      if (rootView != null) {
        val appCompatActivity = this@MapFragment.appCompatActivity
        hideKeyboardFrom(appCompatActivity, rootView)
      }
    }
  }

  //endregion
}
