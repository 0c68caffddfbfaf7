package com.ixravia.epal.onpocket.listener

import com.google.android.gms.maps.model.LatLng

/**
 * Notified when a location was picked on a map
 */
abstract class LocationChosenListener {

    /**
     * Being an abstract class, implementers cannot extend another class.
     */
    abstract fun onLocationPicked(latLng: LatLng?, address: String?)

}
