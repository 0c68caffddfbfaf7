/*
 * Models one point of interest on a Google map: where it is, its state flags (active, selected,
 * visited), and how its marker should look. Its position comes from a Location built by one of the
 * constructors. markerOptions and anchor are built lazily from that state. Each of the six icon
 * states can be given as a resource id, a Bitmap or a ready BitmapDescriptor. The matching getter
 * resolves them through bitmapDescriptorBuilder each time it is read.
 */
package com.ixravia.maphelper.model

import android.graphics.Bitmap
import android.location.Location
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class MapPoi {

    /**
     * Each new instance takes a fresh value from View.generateViewId(), widened to Long; because
     * it is a var, callers can replace it, and nothing here checks that ids stay distinct.
     */
    var id = View.generateViewId().toLong()

    var isActive = true

    var isSelected: Boolean = false

    var isVisited: Boolean = false

    var title: String? = null

    /**
     * The JvmName makes Java callers see containsInfoWindow() instead of getContainsInfoWindow().
     */
    @get:JvmName("containsInfoWindow")
    var containsInfoWindow = false

    var infoWindowAnchor: FloatArray? = null

    var distance: Double = 0.toDouble()

    var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null

    var tag: Any? = null

    var marker: Marker? = null

    private var anchorValues: FloatArray? = null

    private var cachedMarkerOptions: MarkerOptions? = null

    var activationRadius: Float? = null

    /**
     * Declared nullable, but every constructor assigns a non-null Location; setting it to null
     * later makes latitude, longitude and the first markerOptions read throw.
     */
    var location: Location?

    private lateinit var mapPoiIcon: MapPoiIcon

    private var unselectedDescriptor:BitmapDescriptor?= null

    private var selectedDescriptor:BitmapDescriptor?= null

    private var inactiveDescriptor:BitmapDescriptor?= null

    private var visitedDescriptor:BitmapDescriptor?= null

    private var selectedVisitedDescriptor:BitmapDescriptor?= null

    private var unselectedVisitedDescriptor:BitmapDescriptor?= null

    val latitude: Double?
        get() = location!!.latitude

    val longitude: Double?
        get() = location!!.longitude

    // Built once from the current position and title, then reused
    val markerOptions: MarkerOptions
        get() {
            // The position and title are taken only at the first read; for example, if title is
            // null then and is set to "Cafe" afterwards, the cached options keep a null title.
            if (cachedMarkerOptions == null) {
                cachedMarkerOptions = MarkerOptions()
                cachedMarkerOptions?.position(LatLng(latitude!!, longitude!!))
                cachedMarkerOptions?.title(title)
            }

            return cachedMarkerOptions!!
        }

    // Defaults to bottom center of the icon
    val anchor: FloatArray
        get() {
            if (anchorValues == null) {
                anchorValues = FloatArray(2)
                anchorValues!![0] = 0.5f
                anchorValues!![1] = 1f
            }

            return anchorValues!!
        }

    constructor(latitude: Double, longitude: Double) {
        this.location = Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        this.mapPoiIcon = MapPoiIcon()
    }

    constructor(latitude: Double, longitude: Double, altitude: Double) {
        this.location = Location("").apply {
            this.altitude = altitude
            this.latitude = latitude
            this.longitude = longitude
        }
        this.mapPoiIcon = MapPoiIcon()
    }

    constructor(location: Location) {
        this.location = location
        this.mapPoiIcon = MapPoiIcon()
    }

    constructor(latLng: LatLng) {
        this.location = Location("").apply {
            this.latitude = latLng.latitude
            this.longitude = latLng.longitude
        }
        this.mapPoiIcon = MapPoiIcon()
    }

    constructor(latLng: LatLng, altitude: Double) {
        this.location = Location("").apply {
            this.latitude = latLng.latitude
            this.longitude = latLng.longitude
            this.altitude = altitude
        }
        this.mapPoiIcon = MapPoiIcon()
    }

    /**
     * Replaces any earlier anchor array rather than mutating it, so an array returned earlier by
     * anchor keeps its old values; (0.5f, 0.5f) would center the icon on the point.
     */
    fun setAnchor(leftPercentage: Float, topPercentage: Float) {
        anchorValues = FloatArray(2)
        anchorValues!![0] = leftPercentage
        anchorValues!![1] = topPercentage
    }

    fun showInfoWindow() {
        // Needs marker to have been assigned beforehand, otherwise this throws a
        // NullPointerException.
        marker!!.showInfoWindow()
    }

    /**
     * Resolved again on every read, so the resource and bitmap paths build a new BitmapDescriptor
     * each time; it is null when no icon of this kind was set.
     */
    val unselectedIcon: BitmapDescriptor?
        get() = bitmapDescriptorBuilder(unselectedDescriptor, mapPoiIcon.unselectedResId, mapPoiIcon.unselectedBitmap)

    /**
     * The Int and Bitmap setters write into mapPoiIcon, while the BitmapDescriptor overload writes
     * the local field; a descriptor set through that overload hides both of the other two.
     */
    fun setUnselectedIcon(unselectedResId: Int) {
        mapPoiIcon.unselectedResId = unselectedResId
    }

    fun setUnselectedIcon(unselectedBitmap: Bitmap) {
        mapPoiIcon.unselectedBitmap = unselectedBitmap
    }

    fun setUnselectedIcon(unselectedBitmapDescriptor: BitmapDescriptor) {
        this.unselectedDescriptor = unselectedBitmapDescriptor
    }

    val selectedIcon: BitmapDescriptor?
        get() = bitmapDescriptorBuilder(selectedDescriptor, mapPoiIcon.selectedResId, mapPoiIcon.selectedBitmap)

    fun setSelectedIcon(selectedResId: Int) {
        mapPoiIcon.selectedResId = selectedResId
    }

    fun setSelectedIcon(selectedBitmap: Bitmap) {
        mapPoiIcon.selectedBitmap = selectedBitmap
    }

    fun setSelectedIcon(selectedBitmapDescriptor: BitmapDescriptor) {
        this.selectedDescriptor = selectedBitmapDescriptor
    }

    val inactiveIcon: BitmapDescriptor?
        get() = bitmapDescriptorBuilder(inactiveDescriptor, mapPoiIcon.inactiveResId, mapPoiIcon.inactiveBitmap)

    fun setInactiveIcon(inactiveResId: Int) {
        mapPoiIcon.inactiveResId = inactiveResId
    }

    fun setInactiveIcon(inactiveBitmap: Bitmap) {
        mapPoiIcon.inactiveBitmap = inactiveBitmap
    }

    fun setInactiveIcon(inactiveBitmapDescriptor: BitmapDescriptor) {
        this.inactiveDescriptor = inactiveBitmapDescriptor
    }

    val visitedIcon: BitmapDescriptor?
        get() = bitmapDescriptorBuilder(visitedDescriptor, mapPoiIcon.visitedResId, mapPoiIcon.visitedBitmap)

    fun setVisitedIcon(visitedResId: Int) {
        mapPoiIcon.visitedResId = visitedResId
    }

    fun setVisitedIcon(visitedBitmap: Bitmap) {
        mapPoiIcon.visitedBitmap = visitedBitmap
    }

    fun setVisitedIcon(visitedBitmapDescriptor: BitmapDescriptor) {
        this.visitedDescriptor = visitedBitmapDescriptor
    }

    val selectedVisitedIcon: BitmapDescriptor?
        get() = bitmapDescriptorBuilder(selectedVisitedDescriptor, mapPoiIcon.selectedVisitedResId, mapPoiIcon.selectedVisitedBitmap)

    fun setSelectedVisitedIcon(selectedVisitedResId: Int) {
        mapPoiIcon.selectedVisitedResId = selectedVisitedResId
    }

    fun setSelectedVisitedIcon(selectedVisitedBitmap: Bitmap) {
        mapPoiIcon.selectedVisitedBitmap = selectedVisitedBitmap
    }

    fun setSelectedVisitedIcon(selectedVisitedBitmapDescriptor: BitmapDescriptor) {
        this.selectedVisitedDescriptor = selectedVisitedBitmapDescriptor
    }

    val unselectedVisitedIcon: BitmapDescriptor?
        get() = bitmapDescriptorBuilder(unselectedVisitedDescriptor, mapPoiIcon.unselectedVisitedResId, mapPoiIcon.unselectedVisitedBitmap)

    fun setUnselectedVisitedIcon(unselectedVisitedResId: Int) {
        mapPoiIcon.unselectedVisitedResId = unselectedVisitedResId
    }

    fun setUnselectedVisitedIcon(unselectedVisitedBitmap: Bitmap) {
        mapPoiIcon.unselectedVisitedBitmap = unselectedVisitedBitmap
    }

    fun setUnselectedVisitedIcon(unselectedVisitedBitmapDescriptor: BitmapDescriptor) {
        this.unselectedVisitedDescriptor = unselectedVisitedBitmapDescriptor
    }

    // An explicit descriptor wins, then a resource id, then a bitmap
    private fun bitmapDescriptorBuilder(bitmapDescriptor: BitmapDescriptor?, markerIconResId: Int?, markerIconBitmap: Bitmap?): BitmapDescriptor? {
        // For example, with no descriptor, unselectedResId 5 and a Bitmap both set, the resource
        // id is used and the bitmap is ignored; with all three null the result is null.
        var bitmapDescriptorValue = bitmapDescriptor
        if (bitmapDescriptorValue == null) {
            if (markerIconResId != null) {
                bitmapDescriptorValue = BitmapDescriptorFactory.fromResource(markerIconResId)
            } else if (markerIconBitmap != null) {
                bitmapDescriptorValue = BitmapDescriptorFactory.fromBitmap(markerIconBitmap)
            }
        }

        return bitmapDescriptorValue
    }
}
