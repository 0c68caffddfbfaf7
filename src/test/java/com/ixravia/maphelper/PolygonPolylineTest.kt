/*
 * Robolectric tests of the maphelper shapes. MapPolygon and MapPolyline turn their properties into
 * Google Maps options, managers turn caller objects into shapes through a caller-supplied adapter,
 * and PolygonHelper and PolylineHelper build options directly. The last test wires both managers
 * into a MapConfig and runs MapManager through setup, start and resume until the GoogleMap is
 * ready. It then checks that added shapes are drawn on the shown map and are gone after clearing.
 * Shapes reach the map asynchronously, so idleUntil pumps the main looper within a time limit.
 */
package com.ixravia.maphelper

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ixravia.maphelper.adapter.MapPolygonAdapter
import com.ixravia.maphelper.adapter.MapPolylineAdapter
import com.ixravia.maphelper.config.MapConfig
import com.ixravia.maphelper.helper.PolygonHelper
import com.ixravia.maphelper.helper.PolylineHelper
import com.ixravia.maphelper.listener.MapListener
import com.ixravia.maphelper.manager.MapManager
import com.ixravia.maphelper.manager.MapPolygonManager
import com.ixravia.maphelper.manager.MapPolylineManager
import com.ixravia.maphelper.model.MapPoi
import com.ixravia.maphelper.model.MapPolygon
import com.ixravia.maphelper.model.MapPolyline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import com.ixravia.stubs.maps.StandInMap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolygonPolylineTest {

    /**
     * b lies north and east of a, so LatLngBounds(a, b) gets a as its south-west corner and b as
     * its north-east one, an order the bounds constructor requires for latitude.
     */
    private val a = LatLng(38.70, -9.20)
    private val b = LatLng(38.80, -9.10)
    private val c = LatLng(38.75, -9.00)

    @Test
    fun polygonsAreBuiltFromDomainObjectsAndHelpers() {
        val adapter = object : MapPolygonAdapter<Any> {
            // The cast assumes every object added to this manager is a List<LatLng>. The stroke
            // color is left unset, so it keeps its default, which the assertion below expects to
            // be black.
            override fun transform(objectToTransform: Any): MapPolygon =
                MapPolygon(objectToTransform as List<LatLng>).apply { fillColor = Color.RED; strokeWidth = 3f; zIndex = 2f }
        }
        val manager = MapPolygonManager(RuntimeEnvironment.getApplication(), adapter)
        manager.add(listOf(a, b, c))
        // A polygon with only two points is accepted and still gets its own id.
        manager.add(listOf(c, b))
        // getObjects returns the added objects in order, and manager.transform runs each one
        // through the adapter.
        val polygons = manager.getObjects().map { manager.transform(it) }
        val options = polygons[0].polygonOptions!!
        assertEquals(listOf(a, b, c), options.points)
        assertEquals(listOf(Color.RED, Color.BLACK), listOf(options.fillColor, options.strokeColor))
        // The stroke width and zIndex are the adapter's 3f and 2f.
        assertEquals(listOf(3f, 2f), listOf(options.strokeWidth, options.zIndex))
        assertEquals(listOf(c, b), polygons[1].polygonOptions!!.points)
        assertNotEquals(polygons[0].id, polygons[1].id)

        val box = PolygonHelper.drawBoundingBoxPolygon(LatLngBounds(a, b), 4f, 1, Color.BLUE)
        // The corners run a, south-east, b, north-west, which here is (38.70, -9.20), (38.70,
        // -9.10), (38.80, -9.10), (38.80, -9.20).
        assertEquals(listOf(a, LatLng(a.latitude, b.longitude), b, LatLng(b.latitude, a.longitude)), box.points)
        // The stroke width 4f comes from the second argument, and the integer zIndex 1 from the
        // third becomes 1f.
        assertEquals(listOf(4f, 1f), listOf(box.strokeWidth, box.zIndex))
        // The arguments are the points, stroke color, stroke width and fill color, in that order,
        // as the assertion shows.
        val filled = PolygonHelper.drawFullFilledPolygon(arrayListOf(a, b, c), Color.BLUE, 2f, Color.GREEN)
        assertEquals(listOf(listOf(a, b, c), Color.BLUE, Color.GREEN), listOf(filled.points, filled.strokeColor, filled.fillColor))
    }

    @Test
    fun polylinesAreBuiltWithTheirOwnIds() {
        val first = MapPolyline(listOf(a, b, c)).apply { color = Color.RED; width = 6f }
        // This constructor takes the points one by one, and the result has the same points as the
        // list form.
        val second = MapPolyline(a, c)
        val options = first.polylineOptions!!
        assertEquals(listOf(a, b, c), options.points)
        assertEquals(listOf(Color.RED, 6f), listOf(options.color, options.width))
        assertEquals(listOf(a, c), second.polylineOptions!!.points)
        assertNotEquals(first.id, second.id)

        val line = PolylineHelper.drawPolyline(a, b, 3, Color.GREEN, 5f)
        // drawPolyline takes the two ends, then zIndex, color and width, and the integer 3 becomes
        // zIndex 3f.
        assertEquals(listOf(listOf(a, b), 3f, Color.GREEN, 5f), listOf(line.points, line.zIndex, line.color, line.width))
    }

    @Test
    fun polygonsAndPolylinesReachTheMapUntilCleared() {
        // A caller's screen: a MapView made in code, maphelper's managers, the map from the stand-in renderer.
        StandInMap.install()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The MapView is made in code, given the id R.id.mapView, and placed in the container that
        // MapConfig receives.
        val container = FrameLayout(activity).apply { addView(MapView(activity).apply { id = R.id.mapView }) }
        val config = MapConfig(container, object : MapListener {
            override fun onMapReady() {}
            override fun onMapPoiClick(mapPoi: MapPoi) {}
            override fun onMapClick() {}
            override fun onCameraIdle(cameraCenter: LatLng?) {}
        }, null)
        val polygons = MapPolygonManager<Any>(activity, object : MapPolygonAdapter<Any> {
            override fun transform(objectToTransform: Any) = MapPolygon(objectToTransform as List<LatLng>).apply { fillColor = Color.RED }
        })
        val polylines = MapPolylineManager<Any>(activity, object : MapPolylineAdapter<Any> {
            override fun transform(objectToTransform: Any) = MapPolyline(objectToTransform as List<LatLng>).apply { color = Color.BLUE; width = 6f }
        })
        // Both managers are set on the config before MapManager is created from it.
        config.mapPolygonManager = polygons
        config.mapPolylineManager = polylines
        val manager = MapManager(activity, config, Bundle())
        // setupMap and the lifecycle calls come in the order a screen makes them. The map becomes
        // available later, so the test waits for config.googleMap.
        manager.setupMap()
        manager.onStart()
        manager.onResume()
        idleUntil { config.googleMap != null }

        polygons.add(listOf(a, b, c))
        // Each add is followed by notifyDataSetChanged, and the shapes then reach the map
        // asynchronously, hence the wait on their counts.
        polygons.notifyDataSetChanged()
        polylines.add(listOf(a, c))
        polylines.notifyDataSetChanged()
        val map = StandInMap.shown!!
        idleUntil { map.polygons.size == 1 && map.polylines.size == 1 }
        // This adapter sets only the fill, so the black stroke and the width 10f are defaults, and
        // the polygon is visible.
        assertEquals(listOf(listOf(a, b, c), Color.BLACK, Color.RED, 10f, true),
            map.polygons[0].let { listOf(it.points, it.color, it.fillColor, it.width, it.isVisible) })
        assertEquals(listOf(listOf(a, c), Color.BLUE, 6f), map.polylines[0].let { listOf(it.points, it.color, it.width) })

        manager.clearMapPolygons()
        manager.clearMapPolylines()
        // Clearing takes effect at once, because the map is checked without idling the looper.
        assertTrue(map.polygons.isEmpty() && map.polylines.isEmpty())
    }

    /** Runs the main looper (the shapes are added from AsyncTasks' progress) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // The wait is capped at ten seconds, and the final assertion fails the test if the
        // condition never holds.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep lets background work progress between idle passes.
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
