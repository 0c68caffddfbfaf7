/*
 * Callbacks for a location source: its setup, its connection state changes, suspension with a
 * cause code, and each new location.
 */
package com.ixravia.maphelper.listener

import android.location.Location
import android.os.Bundle

interface LocationHelperListener {
    fun onInitialized(savedInstanceState: Bundle)
    fun onConnected()
    fun onDisconnected()
    fun onConnectionFailed()
    fun onLocationSuspended(cause: Int)
    fun onLocationChanged(currentLocation: Location)
}
