/*
 * Holds a polyline's points and style settings and builds Google Maps PolylineOptions from them on
 * first request. The polyline property can keep the Polyline that is drawn from those options.
 */
package com.ixravia.maphelper.model

import android.graphics.Color
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class MapPolyline {
    constructor(latLngs: List<LatLng>) {
        this.latLngs = latLngs.toTypedArray()
        MapPolygon(LatLng(12.0, 12.0), LatLng(123.0, 123.0))
    }

    constructor(vararg latLngs: LatLng) {
        this.latLngs = arrayOf(*latLngs)
    }

    private lateinit var latLngs : Array<LatLng>
    var polyline : Polyline? = null
    // Built on first access from the current points and style settings
    var polylineOptions : PolylineOptions? = null
        get() {
            // The options are built once and cached. Changing width, zIndex or color afterwards
            // has no effect until polylineOptions is set back to null.
            if(field == null) {
                field = PolylineOptions().apply {
                    add(*latLngs)
                    width(this@MapPolyline.width)
                    zIndex(this@MapPolyline.zIndex)
                    color(this@MapPolyline.color)
                }
            }
            return field
        }

    var zIndex : Float = 0f
    /**
     * Each instance takes a fresh value from View.generateViewId as its default id.
     */
    var id : Long = View.generateViewId().toLong()
    var color : Int = Color.BLACK
    var width : Float = 10f
    var isActive : Boolean = true

}
