package com.ixravia.maphelper.helper

import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * These methods intended to help you with concerns about Google Map Polylines.
 */
class PolylineHelper {

    /**
     * Functions in the companion are called on the class itself, as PolylineHelper.drawPolyline.
     * arePolylinesOverlaping needs an instance.
     */
    companion object {
        /**
         * Simple draw a line in google maps.
         *
         * @param fromPosition Current Location of the user
         * @param toPosition Your Destination
         * @param lineColor  Color of the line
         * @param lineWidth  Width (in pixels) of the line
         * @param zIndex     z-index of the line
         */
        fun drawPolyline(fromPosition: LatLng, toPosition: LatLng, zIndex: Int, lineColor: Int, lineWidth: Float): PolylineOptions {
            // Draw the line
            val polylineOptions = PolylineOptions().add(fromPosition, toPosition).width(lineWidth).zIndex(zIndex.toFloat()).color(lineColor)

            // The argument order is zIndex, lineColor, lineWidth. drawDashedPolyline takes
            // lineColor before zIndex, and both are Int, so swapped calls still compile.
            return polylineOptions
        }

        /**
         * Builds the options of a line between two points.
         *
         * @param fromPosition Current location of the user (StartDistance).
         * @param toPosition   Your Destination (EndDistance).
         * @param lineColor    Line color.
         * @param zIndex       Line z-index.
         * @param lineWidth    Line width in pixels.
         */
        fun drawDashedPolyline(fromPosition: LatLng, toPosition: LatLng, lineColor: Int, zIndex: Int, lineWidth: Float): PolylineOptions {
            // Draw the line
            val polylineOptions = PolylineOptions().add(fromPosition, toPosition).width(lineWidth).zIndex(zIndex.toFloat()).color(lineColor)

            // The argument order is lineColor, zIndex, lineWidth, unlike drawPolyline.
            return polylineOptions
        }
    }

    /**
     * Detects polylines hard rewriting by another.
     *
     * @param polylineLhs [Polyline]
     * @param polylineRhs [Polyline]
     * @return <code>boolean</code>
     */
    fun arePolylinesOverlaping(polylineLhs: Polyline, polylineRhs: Polyline): Boolean {
        // Points are paired by index over the shorter of the two sizes. A
        // shared point at different indexes is not detected.
        val polylineLhsPoints = polylineLhs.points
        val polylineRhsPoints = polylineRhs.points

        // Check all points
        for (i in 0 until minOf(polylineLhsPoints.size, polylineRhsPoints.size)) {
            // Get each point of the lhs
            val pointALatLng = polylineLhsPoints[i]

            // Get each point of the rhs
            val pointBLatLng = polylineRhsPoints[i]

            // Get diff points
            val pointA = Location("")
            val pointB = Location("")

            // Setup location points
            pointA.latitude = pointALatLng.latitude
            pointA.longitude = pointALatLng.longitude

            pointB.latitude = pointBLatLng.latitude
            pointB.longitude = pointBLatLng.longitude

            // Get distance between the points
            val distance = pointA.distanceTo(pointB)

            // If any pair of points coincides, the polylines overlap
            if (distance == 0f) {
                // The first coincident pair ends the check. An empty lhs returns false.
                return true
            }
        }

        return false
    }

}
