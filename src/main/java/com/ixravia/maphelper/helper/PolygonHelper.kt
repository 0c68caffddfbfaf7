package com.ixravia.maphelper.helper

import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

import java.util.ArrayList

/**
 * These functions are intended to solve things, related to Google Map Polygons.
 */
object PolygonHelper {

    /**
     * Draw retangled polygon in the google map.
     *
     * @param bound      [LatLngBounds]
     * @param lineColor  [Integer].
     * @param lineWidth  [Float].
     * @param zIndex     [Integer].
     * @return polygonOptions [PolygonOptions]
     */
    fun drawBoundingBoxPolygon(bound: LatLngBounds, lineWidth: Float, zIndex: Int, lineColor: Int): PolygonOptions {
        // Set boundaries
        val latLngBounds = bound

        // Draw polygon on map
        val polygonOptions: PolygonOptions = PolygonOptions()

        // Corners are added as SW, SE, NE, NW. The ring is not closed by repeating the first
        // point.
        polygonOptions.add(LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude))
        polygonOptions.add(LatLng(latLngBounds.southwest.latitude, latLngBounds.northeast.longitude))
        polygonOptions.add(LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude))
        polygonOptions.add(LatLng(latLngBounds.northeast.latitude, latLngBounds.southwest.longitude))

        // Draw line width
        polygonOptions.strokeWidth(lineWidth)

        // Draw line color
        polygonOptions.strokeColor(lineColor)

        // Draw z-index
        polygonOptions.zIndex(zIndex.toFloat())

        // Only options are built here; nothing appears until the caller passes them to
        // GoogleMap.addPolygon.
        return polygonOptions
    }

    /**
     * Draws polygon and filled color in the google map.
     *
     * @param polygonPositions [ArrayList<LatLng>], polygon points LatLng.
     * @param strokeColor      [Integer], color to border strokes.
     * @param strokeWidth      [Float], width of border strokes.
     * @param fillColor        [Integer], filler color for the polygon.
     * @return polygonOptions [PolygonOptions]
     */
    fun drawFullFilledPolygon(polygonPositions: ArrayList<LatLng>, strokeColor: Int, strokeWidth: Float, fillColor: Int): PolygonOptions {
        // Set polygon properties
        val polygonOptions = PolygonOptions()

        // Set polygon
        polygonOptions.addAll(polygonPositions)

        // Set color border
        polygonOptions.strokeColor(strokeColor)

        // Set width
        polygonOptions.strokeWidth(strokeWidth)

        // Set fill color
        polygonOptions.fillColor(fillColor)

        // Points keep the list's order. An empty list gives options with no points.
        return polygonOptions
    }

    /**
     * Detect polygons hard rewriting by another.
     *
     * @param polygonLhs [Polygon]
     * @param polygonRhs [Polygon]
     * @return <code>boolean</code>
     */
    fun arePolygonsInSamePlace(polygonLhs: Polygon, polygonRhs: Polygon): Boolean {
        // Points are paired by index, and polygons with different point counts return false.
        // The same shape with a different start point or winding returns false.
        val polygonLhsPoints = polygonLhs.points
        val polygonRhsPoints = polygonRhs.points

        // Different point counts cannot be the same place
        if (polygonLhsPoints.size != polygonRhsPoints.size) {
            return false
        }

        // Check all points
        for (i in 0 until polygonLhsPoints.size) {
            // Get each point of the lhs
            val pointALatLng = polygonLhsPoints[i]

            // Get each point of the rhs
            val pointBLatLng = polygonRhsPoints[i]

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

            // If exists any distance between the points, they are not in the same place
            if (distance > 0) {
                // Any nonzero distance between paired points ends the check. Two empty polygons
                // therefore return true.
                return false
            }
        }

        // Same place
        return true
    }

}
