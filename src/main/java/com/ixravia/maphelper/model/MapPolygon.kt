/*
 * Holds a polygon's points and style settings and builds Google Maps PolygonOptions from them on
 * first request. The polygon property can keep the Polygon that is drawn from those options.
 */
package com.ixravia.maphelper.model

import android.graphics.Color
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

class MapPolygon {
    constructor(latLngs: List<LatLng>) {
        this.latLngs = latLngs.toTypedArray()
    }

    constructor(vararg latLngs: LatLng) {
        this.latLngs = arrayOf(*latLngs)
    }

    private lateinit var latLngs : Array<LatLng>
    var polygon : Polygon? = null
    // Built on first access from the current points and style settings
    var polygonOptions : PolygonOptions? = null
        get() {
            // The options are built once and cached. Later changes to stroke, fill or zIndex are
            // not applied unless polygonOptions is first set to null.
            if(field == null) {
                field = PolygonOptions().apply {
                    add(*latLngs)
                    strokeColor(this@MapPolygon.strokeColor)
                    strokeWidth(this@MapPolygon.strokeWidth)
                    fillColor(this@MapPolygon.fillColor)
                    zIndex(this@MapPolygon.zIndex)
                }
            }
            return field
        }

    /**
     * Fixes the JVM accessor names to getzIndex and setzIndex, so Java callers use these names
     * instead of the default getZIndex.
     */
    @get:JvmName("getzIndex")
    @set:JvmName("setzIndex")
    var zIndex : Float = 0f
    /**
     * Each instance takes a fresh value from View.generateViewId as its default id.
     */
    var id : Long = View.generateViewId().toLong()
    var strokeColor : Int = Color.BLACK
    var fillColor : Int = Color.BLACK
    var strokeWidth : Float = 10f
    var isActive : Boolean = true
}
