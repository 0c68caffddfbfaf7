package com.ixravia.maphelper.listener

import com.google.android.gms.maps.model.LatLng
import com.ixravia.maphelper.model.MapPoi

/**
 * onCameraIdle receives the camera center once camera movement stops, or null without a camera.
 */
interface MapListener {
    fun onMapReady()
    fun onMapPoiClick(mapPoi: MapPoi)
    fun onMapClick()
    fun onCameraIdle(cameraCenter: LatLng?)
}
