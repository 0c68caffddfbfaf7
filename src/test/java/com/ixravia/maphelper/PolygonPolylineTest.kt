package com.ixravia.maphelper

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ixravia.maphelper.adapter.MapPolygonAdapter
import com.ixravia.maphelper.helper.PolygonHelper
import com.ixravia.maphelper.helper.PolylineHelper
import com.ixravia.maphelper.manager.MapPolygonManager
import com.ixravia.maphelper.model.MapPolygon
import com.ixravia.maphelper.model.MapPolyline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolygonPolylineTest {

    private val a = LatLng(38.70, -9.20)
    private val b = LatLng(38.80, -9.10)
    private val c = LatLng(38.75, -9.00)

    @Test
    fun polygonsAreBuiltFromDomainObjectsAndHelpers() {
        val adapter = object : MapPolygonAdapter<Any> {
            override fun transform(objectToTransform: Any): MapPolygon =
                MapPolygon(objectToTransform as List<LatLng>).apply { fillColor = Color.RED; strokeWidth = 3f; zIndex = 2f }
        }
        val manager = MapPolygonManager(RuntimeEnvironment.getApplication(), adapter)
        manager.add(listOf(a, b, c))
        manager.add(listOf(c, b))
        val polygons = manager.getObjects().map { manager.transform(it) }
        val options = polygons[0].polygonOptions!!
        assertEquals(listOf(a, b, c), options.points)
        assertEquals(listOf(Color.RED, Color.BLACK), listOf(options.fillColor, options.strokeColor))
        assertEquals(listOf(3f, 2f), listOf(options.strokeWidth, options.zIndex))
        assertEquals(listOf(c, b), polygons[1].polygonOptions!!.points)
        assertNotEquals(polygons[0].id, polygons[1].id)

        val box = PolygonHelper.drawBoundingBoxPolygon(LatLngBounds(a, b), 4f, 1, Color.BLUE)
        assertEquals(listOf(a, LatLng(a.latitude, b.longitude), b, LatLng(b.latitude, a.longitude)), box.points)
        assertEquals(listOf(4f, 1f), listOf(box.strokeWidth, box.zIndex))
        val filled = PolygonHelper.drawFullFilledPolygon(arrayListOf(a, b, c), Color.BLUE, 2f, Color.GREEN)
        assertEquals(listOf(listOf(a, b, c), Color.BLUE, Color.GREEN), listOf(filled.points, filled.strokeColor, filled.fillColor))
    }

    @Test
    fun polylinesAreBuiltWithTheirOwnIds() {
        val first = MapPolyline(listOf(a, b, c)).apply { color = Color.RED; width = 6f }
        val second = MapPolyline(a, c)
        val options = first.polylineOptions!!
        assertEquals(listOf(a, b, c), options.points)
        assertEquals(listOf(Color.RED, 6f), listOf(options.color, options.width))
        assertEquals(listOf(a, c), second.polylineOptions!!.points)
        assertNotEquals(first.id, second.id)

        val line = PolylineHelper.drawPolyline(a, b, 3, Color.GREEN, 5f)
        assertEquals(listOf(listOf(a, b), 3f, Color.GREEN, 5f), listOf(line.points, line.zIndex, line.color, line.width))
    }
}
