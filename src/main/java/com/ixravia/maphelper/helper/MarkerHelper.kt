package com.ixravia.maphelper.helper

import android.graphics.Point
import android.location.Location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

/**
 * Contains functions helpful to Google Map Marker solve.
 */
object MarkerHelper {

    /**
     * @param googleMap Google Map
     * @return The Current Visible Bounds
     */
    fun getVisibleBounds(googleMap: GoogleMap): LatLngBounds {
        val projection = googleMap.projection

        // The projection reflects the camera at the moment of the call and does not follow later
        // camera moves.
        return projection.visibleRegion.latLngBounds
    }

    /**
     * @param from Begin location where to start
     * @param to End location where to finish
     * @return Distance in meters
     */
    fun getDistance(from: Location, to: Location): Float {
        return from.distanceTo(to)
    }

    /**
     * @param from Start location where to start
     * @param to   End location where to finish
     * @return Distance as float in meters
     */
    fun getDistance(from: LatLng, to: LatLng): Float {
        // Only latitude and longitude are set; distanceTo uses just these, not the provider name.
        val locationA = Location("")

        locationA.latitude = from.latitude
        locationA.longitude = from.longitude

        val locationB = Location("")

        locationB.latitude = to.latitude
        locationB.longitude = to.longitude

        return locationA.distanceTo(locationB)
    }

    /**
     * @param mMap   Google Map
     * @param marker to get it location
     * @return screen location as Point
     */
    fun getMarkerScreenLocation(mMap: GoogleMap, marker: Marker): Point {
        val projection = mMap.projection

        return projection.toScreenLocation(marker.position)
    }

    /**
     * Function concat N or S after latitude degrees.
     *
     * @param latitude [Double] latitude degree
     * @return String latitude plus N or S
     */
    fun getLatitudeCardinal(latitude: Double): String {
        // Example: 38.5 gives "38º5 N" and -9.25 gives "-9º25 S", keeping the minus sign. 0.0
        // counts as north. A value that Double.toString prints in exponent form, such as 1.0E-4,
        // gives "1º0E-4 N".
        return if (latitude >= 0) {
            "${latitude.toString().replace(".", "º")} N"
        } else {
            "${latitude.toString().replace(".", "º")} S"
        }
    }

    /**
     * Function concat N or S after latitude degrees.
     *
     * @param latitudeText [String] latitude degree
     * @return String latitude plus N or S
     */
    @Throws(Exception::class)
    fun getLatitudeCardinal(latitudeText: String): String {
        val latitude = latitudeText.toDouble()

        return if (latitude >= 0) {
            "${latitude.toString().replace(".", "º")} N"
        } else {
            "${latitude.toString().replace(".", "º")} S"
        }
    }

    /**
     * Function concat E or W after longitude degrees.
     *
     * @param longitude [Double] longitude degree
     * @return String longitude plus E or W
     */
    fun getLongitudeCardinal(longitude: Double): String {
        // Same format as the latitude version: 0.0 counts as east, and a negative value keeps its
        // minus sign before " W".
        return if (longitude >= 0) {
            "${longitude.toString().replace(".", "º")} E"
        } else {
            "${longitude.toString().replace(".", "º")} W"
        }
    }

    /**
     * Function concat E or W after longitude degrees.
     *
     * @param longitudeText [String] longitude degree
     * @return String longitude plus E or W
     */
    @Throws(Exception::class)
    fun getLongitudeCardinal(longitudeText: String): String {
        val longitude = longitudeText.toDouble()

        return if (longitude >= 0) {
            "${longitude.toString().replace(".", "º")} E"
        } else {
            "${longitude.toString().replace(".", "º")} W"
        }
    }

    /**
     * Function get distance in meters between two locations.
     *
     * @param startLat  [Double] start latitude.
     * @param startLong [Double] start longitude.
     * @param endLat    [Double] end latitude.
     * @param endLong   [Double] end longitude.
     * @return distance in meter.
     */
    fun getDistance(startLat: Double, startLong: Double, endLat: Double, endLong: Double): Float {
        val distanceResults = FloatArray(3)
        // Index 0 receives the distance in meters. With an array of length 3, indexes 1 and 2 also
        // receive the initial and final bearings, which are not returned.
        Location.distanceBetween(startLat, startLong, endLat, endLong, distanceResults)

        return distanceResults[0]
    }

    /**
     * Function calculate symmetric coordinates.
     *
     * @param pointA [LatLng] center of symmetry
     * @param pointB [LatLng] point to mirror around pointA
     * @return newPoint [LatLng] new point.
     */
    fun getSymmetricCoordinates(pointA: LatLng, pointB: LatLng): LatLng {
        // The point is reflected through pointA on raw degrees. Example: A(10, 20) and B(12, 25)
        // give (8, 15). LatLng clamps latitude to [-90, 90] and wraps longitude, so results past
        // the poles or the antimeridian do not stay mirrored.
        val newPoint = LatLng(pointA.latitude + (pointA.latitude - pointB.latitude),
                pointA.longitude + (pointA.longitude - pointB.longitude))

        return newPoint
    }

    /**
     * Check if a point is within boundaries.
     *
     * @param northLimit [Double] north limit.
     * @param southLimit [Double] south limit.
     * @param eastLimit  [Double] east.
     * @param westLimit  [Double] west.
     * @param latitude   [Double] current latitude.
     * @param longitude  [Double] current longitude.
     * @return <code>true</code> or <code>false</code>
     */
    fun areCoordinatesWithinLimits(northLimit: Double, southLimit: Double, eastLimit: Double, westLimit: Double, latitude: Double, longitude: Double): Boolean {
        // All comparisons are strict, so a point on any edge is outside. Because west < longitude
        // < east is required, a box whose west limit is greater than its east limit always returns
        // false.
        return southLimit < latitude && northLimit > latitude && westLimit < longitude && eastLimit > longitude
    }

    /**
     * Convert degrees to radians.
     *
     * @param deg [Double] degrees.
     * @return radian [Double].
     */
    fun deg2rad(deg: Double): Double {
        // Example: 180.0 gives π, and 90.0 gives π / 2.
        return deg * Math.PI / 180.0
    }

    /**
     * Convert radians to degrees.
     *
     * @param rad [Double] radians.
     * @return degrees [Double].
     */
    fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }

}
