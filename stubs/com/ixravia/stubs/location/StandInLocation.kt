// Stand-in for the device's location as Google Play services' fused location gives it (a plain stand-in: without Play services, as under Robolectric, no client connects): it answers with the position named by the system property onpocket.location ("lat,lng").
package com.ixravia.stubs.location

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderApi
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.TimeUnit

/**
 * maphelper's LocationHelper asks Play services whether it is there, builds a GoogleApiClient for
 * LocationServices.API and calls LocationServices.FusedLocationApi with it. While the setting is given,
 * it takes [client] instead and, for that client, [fusedLocationApi] (its only hook); the rest of its code runs as is.
 */
object StandInLocation {
    const val PROPERTY = "onpocket.location"

    /** On while the setting names a position. */
    val isOn: Boolean get() = System.getProperty(PROPERTY) != null

    /** The device's position: the setting's "lat,lng". */
    val fix: Location?
        get() = System.getProperty(PROPERTY)?.split(",")?.let { (lat, lng) ->
            Location("fused").apply {
                latitude = lat.trim().toDouble()
                longitude = lng.trim().toDouble()
                time = System.currentTimeMillis()
            }
        }

    private val main = Handler(Looper.getMainLooper())

    /** A connection to the device's location service; it connects on the main thread, as Play services answers. */
    fun client(callbacks: GoogleApiClient.ConnectionCallbacks): GoogleApiClient = Client(callbacks)

    /** Whether [client] is the stand-in's, whose fused location calls are [fusedLocationApi]'s. */
    fun isStandIn(client: GoogleApiClient?) = client is Client

    private class Client(private val callbacks: GoogleApiClient.ConnectionCallbacks) : GoogleApiClient() {
        var connecting = false
        var connected = false
        val listeners = mutableSetOf<LocationListener>()

        override fun connect() {
            connecting = true
            main.post {
                if (connecting) {
                    connecting = false
                    connected = true
                    callbacks.onConnected(null)
                }
            }
        }

        override fun disconnect() {
            connecting = false
            connected = false
            listeners.clear()
        }

        override fun isConnected() = connected
        override fun isConnecting() = connecting

        // Not called by the app.
        override fun hasConnectedApi(api: Api<*>) = throw UnsupportedOperationException()
        override fun getConnectionResult(api: Api<*>) = throw UnsupportedOperationException()
        override fun blockingConnect() = throw UnsupportedOperationException()
        override fun blockingConnect(time: Long, unit: TimeUnit) = throw UnsupportedOperationException()
        override fun reconnect() = throw UnsupportedOperationException()
        override fun clearDefaultAccountAndReconnect() = throw UnsupportedOperationException()
        override fun stopAutoManage(activity: FragmentActivity) = throw UnsupportedOperationException()
        override fun registerConnectionCallbacks(listener: ConnectionCallbacks) = throw UnsupportedOperationException()
        override fun isConnectionCallbacksRegistered(listener: ConnectionCallbacks) = throw UnsupportedOperationException()
        override fun unregisterConnectionCallbacks(listener: ConnectionCallbacks) = throw UnsupportedOperationException()
        override fun registerConnectionFailedListener(listener: OnConnectionFailedListener) = throw UnsupportedOperationException()
        override fun isConnectionFailedListenerRegistered(listener: OnConnectionFailedListener) = throw UnsupportedOperationException()
        override fun unregisterConnectionFailedListener(listener: OnConnectionFailedListener) = throw UnsupportedOperationException()
        override fun dump(prefix: String, fd: FileDescriptor, writer: PrintWriter, args: Array<String>) = throw UnsupportedOperationException()
    }

    /** The fused location calls: a connected client gets the setting's position, on the main thread. */
    val fusedLocationApi: FusedLocationProviderApi = object : FusedLocationProviderApi {
        override fun getLastLocation(client: GoogleApiClient): Location? = if (client.isConnected) fix else null

        override fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, listener: LocationListener): PendingResult<Status> {
            val connection = client as Client
            check(connection.connected) { "GoogleApiClient is not connected yet." }
            connection.listeners.add(listener)
            main.post { fix?.let { if (listener in connection.listeners) listener.onLocationChanged(it) } }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
        }

        override fun removeLocationUpdates(client: GoogleApiClient, listener: LocationListener): PendingResult<Status> {
            (client as Client).listeners.remove(listener)
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
        }

        // Not called by the app.
        override fun getLocationAvailability(client: GoogleApiClient): LocationAvailability = throw UnsupportedOperationException()
        override fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, listener: LocationListener, looper: Looper): PendingResult<Status> = throw UnsupportedOperationException()
        override fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, callback: LocationCallback, looper: Looper): PendingResult<Status> = throw UnsupportedOperationException()
        override fun requestLocationUpdates(client: GoogleApiClient, request: LocationRequest, intent: PendingIntent): PendingResult<Status> = throw UnsupportedOperationException()
        override fun removeLocationUpdates(client: GoogleApiClient, intent: PendingIntent): PendingResult<Status> = throw UnsupportedOperationException()
        override fun removeLocationUpdates(client: GoogleApiClient, callback: LocationCallback): PendingResult<Status> = throw UnsupportedOperationException()
        override fun setMockMode(client: GoogleApiClient, mockMode: Boolean): PendingResult<Status> = throw UnsupportedOperationException()
        override fun setMockLocation(client: GoogleApiClient, location: Location): PendingResult<Status> = throw UnsupportedOperationException()
        override fun flushLocations(client: GoogleApiClient): PendingResult<Status> = throw UnsupportedOperationException()
    }
}
