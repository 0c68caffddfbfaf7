// Stand-in for the map renderer of Google Play services (a plain stand-in: without Play services, as under Robolectric, MapView never hands over a map). It holds the markers, polygons, polylines, camera and listeners the app gives it.
package com.ixravia.stubs.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.reflect.Proxy
import kotlin.math.ln
import kotlin.math.max
import com.google.android.gms.internal.maps.zze as BitmapDescriptorFactoryDelegate
import com.google.android.gms.internal.maps.zzt as MarkerDelegate
import com.google.android.gms.internal.maps.zzw as PolygonDelegate
import com.google.android.gms.internal.maps.zzz as PolylineDelegate
import com.google.android.gms.maps.internal.zzap as MapReadyCallback
import com.google.android.gms.maps.internal.zzar as MarkerClickListener
import com.google.android.gms.maps.internal.zze as Creator
import com.google.android.gms.maps.internal.zzn as CameraIdleListener
import com.google.android.gms.maps.internal.zzr as CameraMoveListener
import com.google.android.gms.maps.internal.zzt as CameraMoveStartedListener

/**
 * GoogleMap, Marker, UiSettings, CameraUpdateFactory and BitmapDescriptorFactory are final classes of
 * play-services-maps that hand every call to a delegate the Play services renderer supplies. The seam is
 * the library's own slot for that renderer (the Creator that MapsInitializer and MapView ask for): [install]
 * puts this stand-in there, so the served classes and the project's maphelper run unchanged and talk to it.
 */
object StandInMap {

    /** The map of the last map view the app created, as the user sees it. */
    var shown: Map? = null
        private set

    /** Puts the stand-in renderer in play-services-maps' Creator slot (zzbz.zzcl, read before any Play services check). */
    fun install() {
        val slot = Class.forName("com.google.android.gms.maps.internal.zzbz").getDeclaredField("zzcl")
        slot.isAccessible = true
        slot.set(null, creator)
    }

    private val main = Handler(Looper.getMainLooper())

    private val creator: Creator = standIn(Creator::class.java) { name, args ->
        when {
            // A MapView made without GoogleMapOptions passes null.
            name == "zza" && args.size == 2 && (args[1] == null || args[1] is com.google.android.gms.maps.GoogleMapOptions) ->
                mapView(ObjectWrapper.unwrap<Context>(args[0] as IObjectWrapper))
            name == "zze" -> cameraUpdates
            name == "zzf" -> bitmapDescriptors
            else -> null
        }
    }

    /** A map view: its map is handed over once the view has been resumed, after the current main-thread work. */
    private fun mapView(context: Context): IMapViewDelegate {
        val map = Map()
        shown = map
        var resumed = false
        val waiting = mutableListOf<MapReadyCallback>()
        val surface = View(context)
        fun deliver() = main.post {
            if (resumed) waiting.toList().also { waiting.clear() }.forEach { it.zza(map.delegate) }
        }
        return standIn(IMapViewDelegate::class.java) { name, args ->
            when (name) {
                "getView" -> ObjectWrapper.wrap(surface)
                "getMap" -> map.delegate
                "getMapAsync" -> { waiting.add(args[0] as MapReadyCallback); deliver() }
                "onResume" -> { resumed = true; deliver() }
                "onPause" -> { resumed = false; null }
                else -> null
            }
        }
    }

    /** One map: camera, markers, polygons and polylines, map type, my-location layer, UI settings and the listeners set on it. */
    class Map {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
            private set
        var mapType = GoogleMap.MAP_TYPE_NORMAL
            private set
        var isMyLocationEnabled = false
            private set
        private val allMarkers = mutableListOf<Marker>()
        private val allPolygons = mutableListOf<Shape>()
        private val allPolylines = mutableListOf<Shape>()
        private val listeners = mutableMapOf<String, Any?>()
        private val uiSettings = mutableMapOf<String, Boolean>()

        /** The markers on the map, in the order they were added. */
        val markers: List<Marker> get() = allMarkers.filter { !it.removed }

        /** The polygons and the polylines on the map, in the order they were added. */
        val polygons: List<Shape> get() = allPolygons.filter { !it.removed }
        val polylines: List<Shape> get() = allPolylines.filter { !it.removed }

        /** The user taps [marker]; the map's own behaviour (info window) follows when the listener leaves it. */
        fun tap(marker: Marker) {
            val consumed = (listeners["setOnMarkerClickListener"] as MarkerClickListener?)?.zza(marker.delegate) ?: false
            if (!consumed) marker.infoWindowShown = true
        }

        /** The user drags the map until its centre is [target]. */
        fun drag(target: LatLng) =
            move(CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)

        private fun move(position: CameraPosition, reason: Int) {
            camera = position
            // The renderer reports the move from its next frame, on the main thread.
            main.post {
                (listeners["setOnCameraMoveStartedListener"] as CameraMoveStartedListener?)?.onCameraMoveStarted(reason)
                (listeners["setOnCameraMoveListener"] as CameraMoveListener?)?.onCameraMove()
                (listeners["setOnCameraIdleListener"] as CameraIdleListener?)?.onCameraIdle()
            }
        }

        private val ui: IUiSettingsDelegate = standIn(IUiSettingsDelegate::class.java) { name, args ->
            when {
                name.startsWith("set") -> { uiSettings[name.removePrefix("set")] = args[0] as Boolean; null }
                name.startsWith("is") -> uiSettings[name.removePrefix("is")] ?: true
                else -> null
            }
        }

        val delegate: IGoogleMapDelegate = standIn(IGoogleMapDelegate::class.java) { name, args ->
            when {
                name == "getCameraPosition" -> camera
                name == "moveCamera" || name.startsWith("animateCamera") -> {
                    val update = ObjectWrapper.unwrap<(CameraPosition) -> CameraPosition>(args[0] as IObjectWrapper)
                    move(update(camera), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
                }
                name == "addMarker" -> Marker(args[0] as MarkerOptions, "m${allMarkers.size}").also { allMarkers.add(it) }.delegate
                name == "addPolygon" -> (args[0] as PolygonOptions).let {
                    Shape("pg${allPolygons.size}", it.points, it.strokeColor, it.fillColor, it.strokeWidth, it.isVisible, PolygonDelegate::class.java)
                }.also { allPolygons.add(it) }.delegate
                name == "addPolyline" -> (args[0] as PolylineOptions).let {
                    Shape("pl${allPolylines.size}", it.points, it.color, null, it.width, it.isVisible, PolylineDelegate::class.java)
                }.also { allPolylines.add(it) }.delegate
                name == "clear" -> {
                    allMarkers.forEach { it.removed = true }
                    (allPolygons + allPolylines).forEach { it.removed = true }
                }
                name == "getMapType" -> mapType
                name == "setMapType" -> { mapType = args[0] as Int; null }
                name == "isMyLocationEnabled" -> isMyLocationEnabled
                name == "setMyLocationEnabled" -> { isMyLocationEnabled = args[0] as Boolean; null }
                name == "getUiSettings" -> ui
                name == "getMaxZoomLevel" -> 21f
                name == "getMinZoomLevel" -> 2f
                name.startsWith("setOn") || name == "setInfoWindowAdapter" -> { listeners[name] = args[0]; null }
                else -> null
            }
        }
    }

    /** A marker as added from its MarkerOptions; [icon] is what BitmapDescriptorFactory was given (e.g. a drawable id). */
    class Marker(options: MarkerOptions, val id: String) {
        var position: LatLng = options.position
        var title: String? = options.title
        var icon: Any? = options.icon?.let { ObjectWrapper.unwrap<Any>(it.zzb()) }
        var isVisible = options.isVisible
        var infoWindowShown = false
        var removed = false

        val delegate: MarkerDelegate = standIn(MarkerDelegate::class.java) { name, args ->
            when (name) {
                "getId" -> id
                "remove" -> { removed = true; null }
                "getPosition" -> position
                "setPosition" -> { position = args[0] as LatLng; null }
                "getTitle" -> title
                "setTitle" -> { title = args[0] as String?; null }
                "zzg" -> { icon = ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper); null }
                "isVisible" -> isVisible
                "setVisible" -> { isVisible = args[0] as Boolean; null }
                "showInfoWindow" -> { infoWindowShown = true; null }
                "hideInfoWindow" -> { infoWindowShown = false; null }
                "isInfoWindowShown" -> infoWindowShown
                // zzj(other) is Marker.equals, zzj() Marker.hashCode.
                "zzj" -> if (args.isEmpty()) id.hashCode() else (args[0] as MarkerDelegate).id == id
                else -> null
            }
        }
    }

    /** A polygon or a polyline (no [fillColor]) as added from its options; maphelper reads its id and points and removes it. */
    class Shape(val id: String, val points: List<LatLng>, val color: Int, val fillColor: Int?, val width: Float, val isVisible: Boolean, type: Class<*>) {
        var removed = false

        val delegate: Any = standIn(type) { name, _ ->
            when (name) {
                "getId" -> id
                "getPoints" -> points
                "remove" -> { removed = true; null }
                else -> null
            }
        }
    }

    /** CameraUpdateFactory's delegate: each update is a change of the camera position. */
    private val cameraUpdates: ICameraUpdateFactoryDelegate = standIn(ICameraUpdateFactoryDelegate::class.java) { name, args ->
        val update: (CameraPosition) -> CameraPosition = when (name) {
            "newLatLng" -> { c -> CameraPosition(args[0] as LatLng, c.zoom, c.tilt, c.bearing) }
            "newLatLngZoom" -> { c -> CameraPosition(args[0] as LatLng, args[1] as Float, c.tilt, c.bearing) }
            "newCameraPosition" -> { _ -> args[0] as CameraPosition }
            "zoomTo" -> { c -> CameraPosition(c.target, args[0] as Float, c.tilt, c.bearing) }
            "zoomBy" -> { c -> CameraPosition(c.target, c.zoom + args[0] as Float, c.tilt, c.bearing) }
            "zoomIn" -> { c -> CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing) }
            "zoomOut" -> { c -> CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing) }
            "newLatLngBounds", "newLatLngBoundsWithSize" -> { c -> fit(args[0] as LatLngBounds, c) }
            else -> { c -> c }
        }
        ObjectWrapper.wrap(update)
    }

    /** Centres [bounds] at the zoom where their larger span fills a 256-unit-wide world view. */
    private fun fit(bounds: LatLngBounds, camera: CameraPosition): CameraPosition {
        val span = max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude)
        val zoom = if (span > 0) (ln(360.0 / span) / ln(2.0)).toFloat() else camera.zoom
        return CameraPosition(bounds.center, zoom, camera.tilt, camera.bearing)
    }

    /** BitmapDescriptorFactory's delegate: a descriptor carries what it was made from (resource id, bitmap, path...). */
    private val bitmapDescriptors: BitmapDescriptorFactoryDelegate = standIn(BitmapDescriptorFactoryDelegate::class.java) { name, args ->
        ObjectWrapper.wrap(if (name == "zzi") "default marker" else args[0])
    }

    /** An implementation of [type] answering through [answer]; calls it leaves unanswered return false, 0 or null. */
    private fun <T> standIn(type: Class<T>, answer: (name: String, args: Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val given = args ?: emptyArray()
            val answered = when (method.name) {
                "equals" -> if (given.size == 1) proxy === given[0] else answer(method.name, given)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "${type.simpleName} stand-in"
                else -> answer(method.name, given)
            }
            if (answered == null || answered == Unit) unanswered(method.returnType) else answered
        })

    private fun unanswered(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}
