/*
 * Robolectric tests that drive MainActivity through the buildings map, the report list and one
 * report, the new-report form and the vehicle-problem report, then check the views, the intents
 * started and what StandInServer's store holds. Before each test the store is reset, StandInMap is
 * installed, the device position is set through a system property and the location, camera and
 * storage permissions are granted. After each test the property is cleared and the server is made
 * available again. Tests sign in through LoginActivity, move between screens by clicking menu
 * entries, and poll with robot.waitFor because screens and data load asynchronously. Private
 * helpers find the fragment in fragment_container, list rows by title, spinner categories and the
 * camera answer to the photo chooser.
 */
package com.ixravia.epal.onpocket.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.ixravia.epal.onpocket.AppRobot
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.fragment.CheckOutFragment
import com.ixravia.epal.onpocket.ui.fragment.MapFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportLocationPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportVehicleProblemFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportsFragment
import com.ixravia.stubs.location.StandInLocation
import com.ixravia.stubs.maps.StandInMap
import com.ixravia.stubs.server.StandInServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** J11-J14: the buildings map and a POI, my reports and one report, a new report, a vehicle problem report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapAndReportsJobsTest {

    /**
     * The rule supplies the app, launching, sign-in, polling, text collection and picture waiting
     * that every test and helper here relies on.
     */
    @get:Rule
    val robot = AppRobot()

    /** Where the device is (the location stand-in's setting). */
    private val here = LatLng(38.7223, -9.1393)

    @Before
    fun standIns() {
        StandInServer.reset()
        StandInMap.install()
        // StandInLocation reads the position as "latitude,longitude" from this property, so it
        // must be set before any activity asks for a location; j11 compares the dialog's latitude
        // with here.latitude.
        System.setProperty(StandInLocation.PROPERTY, "${here.latitude},${here.longitude}")
        // Granted up front so the map, camera and gallery flows never wait on a permission prompt.
        shadowOf(robot.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun noLocation() {
        System.clearProperty(StandInLocation.PROPERTY)
        // The refused-report test sets available to false; restoring it here keeps later tests
        // from running against a refusing server.
        StandInServer.available = true
    }

    @Test
    fun j11BuildingsMapPinsThePoisFiltersThemAndAPoiOpensItsDialogAndDirections() {
        val main = signedIn()
        main.findViewById<View>(R.id.menu_entry_map).performClick()
        val pois = StandInServer.store.pois
        // The click replaces the fragment asynchronously, so the type check has to be polled.
        robot.waitFor("the map screen") { shown(main) is MapFragment }
        val toolbar = shown(main)!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Markers and the satellite menu item both appear only after the map and toolbar menu
        // load; an equal count means every POI has been pinned.
        robot.waitFor("the POI pins and the map types") {
            StandInMap.shown?.markers?.size == pois.size && toolbar.menu.findItem(R.id.menu_entry_satellite) != null
        }
        val map = StandInMap.shown!!
        // Compared as sets so marker order does not matter; duplicates are caught by the size
        // check further down.
        assertEquals(pois.map { position(it) }.toSet(), map.markers.map { it.position }.toSet())
        assertTrue(map.markers.all { it.icon == R.drawable.ic_pin })

        toolbar.menu.performIdentifierAction(R.id.menu_entry_satellite, 0)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)

        // The search keeps the POIs whose title holds the text, accents aside, and centres the map on the one picked.
        val lab = pois.first { it.getString("title").startsWith("Laborat") }
        val search = shown(main)!!.requireView().findViewById<AutoCompleteTextView>(R.id.autocompletetextview)
        search.setText("laboratorio")
        robot.waitFor("one suggestion") { search.adapter.count == 1 }
        // The listener is called directly with position 0, the only suggestion, as if the user had
        // picked it.
        search.onItemClickListener.onItemClick(null, search, 0, 0L)
        // The camera target must equal the POI's exact LatLng, not merely come near it.
        robot.waitFor("the map on the laboratory") { map.camera.target == position(lab) }
        assertEquals(lab.getString("title"), search.text.toString())

        val sede = pois.first { it.getString("title") == "Sede" }
        val pin = map.markers.first { it.position == position(sede) }
        // tap goes through the map's marker click handling, which swaps the tapped pin to the
        // selected icon.
        map.tap(pin)
        assertEquals(R.drawable.ic_pin_selected, pin.icon)
        // The dialog exists before its texts are filled, so the wait is on the POI's content
        // appearing in it.
        robot.waitFor("the POI dialog") { dialog(main)?.view?.let { sede.getString("content") in robot.texts(it) } == true }
        val dialog = dialog(main)!!.requireView()
        assertTrue(robot.texts(dialog).containsAll(listOf(sede.getString("title"), sede.getString("subTitle"))))
        assertTrue(dialog.findViewById<TextView>(R.id.textView_distance).text.endsWith("Km"))
        // The latitude shown is the device's own, the value set through the location property.
        assertEquals(here.latitude.toString(), dialog.findViewById<TextView>(R.id.textView_latitude).text.toString())

        // Each permission answer refilled the pins; none is there twice.
        assertEquals(pois.size, map.markers.size)

        // The directions button starts a view intent; nextStartedActivity removes it from the
        // queue.
        dialog.findViewById<View>(R.id.button_get_directions).performClick()
        val directions = shadowOf(robot.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The destination carries the POI's coordinates formatted by Kotlin's Double toString, so
        // the check is exact.
        assertTrue(directions.dataString!!.endsWith("daddr=${sede.getDouble("latitude")},${sede.getDouble("longitude")}"))
    }

    @Test
    fun j12MyReportsAndOneReportWithItsPhoto() {
        val main = signedIn()
        main.findViewById<View>(R.id.menu_entry_report).performClick()
        // Only reports whose author is the test user's username should be listed.
        val mine = StandInServer.store.reports.filter { it.optString("author") == StandInServer.testUser.getString("username") }
        robot.waitFor("my reports") { robot.texts().containsAll(mine.map { it.getString("title") }) }
        // A report with exactly one attachment, so the first image card must show and the second
        // must stay hidden.
        val report = mine.first { it.optJSONArray("attachments")?.length() == 1 }
        assertTrue(main.getString(R.string.label_sent) in robot.texts())

        // row() needs the report's row to be laid out, which the wait above ensures.
        row(main, report.getString("title")).performClick()
        robot.waitFor("the report") { shown(main) is ReportDetailFragment && report.getString("content") in robot.texts() }
        assertTrue(robot.texts().containsAll(listOf(report.getString("title"), report.getString("nameType"), main.getString(R.string.label_sent))))
        robot.waitFor("its photo") { main.findViewById<View>(R.id.cardView_image1).isShown }
        // Waits until the attachment's picture has actually been loaded into the image view.
        robot.waitForPicture(main.findViewById(R.id.imageView_reportImage1))
        assertFalse(main.findViewById<View>(R.id.cardView_image2).isShown)
    }

    @Test
    fun j13NewReportWithCategoryPhotoDescriptionAndAPlacePickedOnTheMapIsSentAndListed() {
        val main = signedIn()
        val form = newReport(main)
        val send = form.requireView().findViewById<View>(R.id.button_send_report)

        // No description: the send button stays off.
        form.requireView().findViewById<EditText>(R.id.editText_title).setText("Torneira a pingar")
        // Title alone is not enough: the description is still empty, so send stays disabled.
        assertFalse(send.isEnabled)
        form.requireView().findViewById<EditText>(R.id.editText_description).setText("Na copa do piso 1.")
        assertTrue(send.isEnabled)

        // The place: the map is dragged until its centre is on it, then chosen.
        val place = LatLng(38.7301, -9.1502)
        form.requireView().findViewById<View>(R.id.textView_location_picker).performClick()
        robot.waitFor("the picker's map with its pins") {
            // The picker shows the same POI pins; waiting for the full count means its map has
            // finished loading.
            shown(main) is NewReportLocationPickerFragment && StandInMap.shown?.markers?.size == StandInServer.store.pois.size
        }
        val pickerMap = StandInMap.shown!!
        robot.assertCoversTheScreenBelow(shown(main)!!.requireView())
        // drag moves the map centre to place, and the picker takes the centre as the chosen spot.
        pickerMap.drag(place)
        // The centre is reported through main-looper callbacks, so the check waits until that
        // looper has nothing left to run.
        robot.waitFor("the centre to settle") { shadowOf(android.os.Looper.getMainLooper()).isIdle }
        // Moving the map must neither add nor drop pins.
        assertEquals(StandInServer.store.pois.size, pickerMap.markers.size)
        shown(main)!!.requireView().findViewById<View>(R.id.textView_choose).performClick()
        // Identity with form shows the same fragment instance came back, keeping the title and
        // description typed earlier.
        robot.waitFor("the form again") { shown(main) === form }

        // A photo from the camera.
        form.requireView().findViewById<View>(R.id.cardView_image1).performClick()
        // Answers the chooser the click on the first image card started.
        takePhoto(main)
        robot.waitFor("the photo in its slot") { form.requireView().findViewById<View>(R.id.imageView_delete_photo1).isShown }

        // No category: the code asks for one.
        send.performClick()
        // With everything else filled, the missing category is reported as a toast instead of a
        // send.
        assertEquals(main.getString(R.string.error_choose_category), ShadowToast.getTextOfLatestToast())
        val category = StandInServer.store.reportCategories[1]
        pickCategory(form, category.getString("name"))

        send.performClick()
        robot.waitFor("my reports with the new one") { shown(main) is ReportsFragment && "Torneira a pingar" in robot.texts() }
        val sent = StandInServer.store.reports.first { it.optString("title") == "Torneira a pingar" }
        assertEquals("Na copa do piso 1.", sent.getString("content"))
        // The category's key is what the server receives as the report's type.
        assertEquals(category.getInt("key"), sent.getInt("type"))
        // Coordinates are compared within 1e-9, enough to prove the picked place was sent rather
        // than the device position.
        assertEquals(place.latitude, sent.getDouble("latitude"), 1e-9)
        assertEquals(place.longitude, sent.getDouble("longitude"), 1e-9)
        assertEquals(StandInServer.testUser.getString("username"), sent.getString("author"))
        val photo = sent.getJSONArray("attachments").getJSONObject(0)
        // The attachment name is read from attachmentName, falling back to name, so either field
        // satisfies the check.
        assertEquals("Attachment 1.jpg", photo.optString("attachmentName", photo.optString("name")))
    }

    @Test
    fun j13ReportMadeWithTheServerAwayIsKeptPendingAndSentWhenMainActivityResumes() {
        val main = signedIn()
        val form = newReport(main)
        // Waits for the device position so the report has coordinates without using the picker.
        robot.waitFor("the device's position on the report") { form.mReportModel.latitude != null }
        form.requireView().findViewById<EditText>(R.id.editText_title).setText("Porta avariada")
        form.requireView().findViewById<EditText>(R.id.editText_description).setText("Entrada norte.")
        pickCategory(form, StandInServer.store.reportCategories[0].getString("name"))

        // The onpocket.server value is read before stop() and written back after it, so the
        // property holds the same address while the server is stopped.
        val server = System.getProperty("onpocket.server")
        StandInServer.stop()
        System.setProperty("onpocket.server", server)
        form.requireView().findViewById<View>(R.id.button_send_report).performClick()
        robot.waitFor("the list with the report kept") { shown(main) is ReportsFragment && "Porta avariada" in robot.texts() }
        // The send fails, so the app shows the retry-later toast and still moves to the list with
        // the report kept locally.
        assertEquals(main.getString(R.string.error_retry_send_later), ShadowToast.getTextOfLatestToast())
        assertEquals(main.getString(R.string.label_pending), row(main, "Porta avariada").findViewById<TextView>(R.id.textView_status).text)
        // Nothing has reached the server yet.
        assertTrue(StandInServer.store.reports.none { it.optString("title") == "Porta avariada" })

        // Back on line, the user opens the app again from the launcher: MainActivity resumes and sends it.
        StandInServer.start()
        // Launching MainActivity again makes it resume, which is when kept reports are sent.
        val again = robot.launch(MainActivity::class.java) as MainActivity
        robot.waitFor("the report on the server") { StandInServer.store.reports.any { it.optString("title") == "Porta avariada" } }
        again.findViewById<View>(R.id.menu_entry_report).performClick()
        robot.waitFor("the report shown as sent") {
            shown(again) is ReportsFragment && "Porta avariada" in robot.texts() &&
                row(again, "Porta avariada").findViewById<TextView>(R.id.textView_status).text == again.getString(R.string.label_sent)
        }
        // Exactly one copy on the server: the resend must not duplicate the report.
        assertEquals(1, StandInServer.store.reports.count { it.optString("title") == "Porta avariada" })
    }

    @Test
    fun newReportRefusedByTheServerShowsTheErrorTakesTheLoadingViewDownAndKeepsTheForm() {
        val main = signedIn()
        val form = newReport(main)
        robot.waitFor("the device's position on the report") { form.mReportModel.latitude != null }
        form.requireView().findViewById<EditText>(R.id.editText_title).setText("Janela partida")
        form.requireView().findViewById<EditText>(R.id.editText_description).setText("Sala 3.")
        pickCategory(form, StandInServer.store.reportCategories[2].getString("name"))

        // With the server unavailable the send is refused instead of the connection failing, which
        // takes the error path.
        StandInServer.available = false
        form.requireView().findViewById<View>(R.id.button_send_report).performClick()
        robot.waitFor("the error") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_something_went_wrong) }
        // The loading scrim must be hidden again after the error.
        assertFalse(form.requireView().findViewById<View>(R.id.scrim_loading_view).isShown)
        // The form stays shown, so the user's input is not lost.
        assertTrue(shown(main) === form)
    }

    @Test
    fun j14VehicleProblemReportWithAPhotoFromTheCheckOutReachesTheReportApi() {
        // I am in a car (not my assigned one) that I am about to check out.
        val car = StandInServer.store.cars.first { !it.has("owner") }
        // Assigns that car to the test user with a check-in and isCedency false, so the check-out
        // screen offers it.
        StandInServer.store.assignments.add(JSONObject().put("id", StandInServer.store.nextId()).put("licensePlate", car.getString("licensePlate"))
            .put("username", StandInServer.testUser.getString("username")).put("checkInDate", "2021-03-10T08:00:00.000+0000").put("isCedency", false))
        val main = signedIn()
        openFromMore(main, main.getString(R.string.title_gesfrota), main.getString(R.string.title_fragment_check_out))
        robot.waitFor("the car to check out") { shown(main) is CheckOutFragment && car.getString("licensePlate") in robot.texts() }

        val toolbar = shown(main)!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Triggers the toolbar's first menu item by its id, which opens the vehicle-problem
        // report.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        robot.waitFor("the report's car") {
            // The form names the car as "brand carModel", which shows it was opened for this car.
            shown(main) is ReportVehicleProblemFragment && "${car.getString("brand")} ${car.getString("carModel")}" in robot.texts()
        }
        val form = shown(main)!!.requireView()
        // Opened from the check-out, the form's operation type reads as check-out.
        assertEquals(main.getString(R.string.action_check_out), form.findViewById<TextView>(R.id.button_operationType).text.toString())
        form.findViewById<EditText>(R.id.editText_description).setText("Risco na porta traseira.")
        form.findViewById<View>(R.id.cardView_image1).performClick()
        takePhoto(main)
        robot.waitForPicture(form.findViewById(R.id.imageView_reportImage1))
        form.findViewById<View>(R.id.button_send_report).performClick()

        robot.waitFor("back on the check-out") { shown(main) is CheckOutFragment }
        // single() fails unless exactly one vehicle report was sent.
        val report = StandInServer.store.vehicleReports.single()
        assertEquals(car.getString("licensePlate"), report.getString("licensePlate"))
        assertEquals("Risco na porta traseira.", report.getString("description"))
        assertEquals("CheckOut", report.getString("operationType"))
        // friendlyId starts with the licence plate followed by a dash.
        assertTrue(report.getString("friendlyId").startsWith(car.getString("licensePlate") + "-"))
        val photos = report.getJSONArray("photosBS64")
        assertEquals(1, photos.length())
        // The photo is decoded with the MIME decoder, and bytes 1 to 3 must read "PNG", the PNG
        // file signature.
        assertEquals("PNG", String(Base64.getMimeDecoder().decode(photos.getJSONObject(0).getString("photoBS64")), 1, 3))
    }

    private fun signedIn(): MainActivity {
        robot.launch(LoginActivity::class.java)
        // signIn returns the activity reached after login, which here must be MainActivity.
        return robot.signIn() as MainActivity
    }

    /**
     * The fragment currently in the main container, or null when none is there.
     */
    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * The POI dialog is found by its tag and is null while it is not shown.
     */
    private fun dialog(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("PoiDialogFragment") as DialogFragment?

    private fun position(poi: JSONObject) = LatLng(poi.getDouble("latitude"), poi.getDouble("longitude"))

    /** The list row whose title is [title]. */
    private fun row(activity: FragmentActivity, title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Only laid-out rows have view holders, so mapNotNull drops the rest, and first throws if
        // no shown row has the title.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(R.id.textView_report).text == title }
    }

    /** Reports tab, then the add button: the new-report form with its categories. */
    private fun newReport(main: MainActivity): NewReportFragment {
        main.findViewById<View>(R.id.menu_entry_report).performClick()
        robot.waitFor("my reports") { shown(main) is ReportsFragment }
        main.findViewById<View>(R.id.fab_add_report).performClick()
        // The spinner's adapter is set only once the categories have loaded, so a non-null adapter
        // means the form is ready.
        robot.waitFor("the categories") { (shown(main) as? NewReportFragment)?.view?.findViewById<Spinner>(R.id.spinner_report_category)?.adapter != null }
        return shown(main) as NewReportFragment
    }

    private fun pickCategory(form: NewReportFragment, name: String) {
        val spinner = form.requireView().findViewById<Spinner>(R.id.spinner_report_category)
        // Finds the category by name, then selects its position by identity; either step throws if
        // the name is absent.
        val category = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as ReportCategoryModel }.first { it.name == name }
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) === category })
        // The selection listener runs later, so this waits until the form's reportType holds the
        // category's key.
        robot.waitFor("the category chosen") { form.reportType == category.key }
    }

    /** The chooser the app opened is answered by the camera: it writes a picture where it was asked to and returns. */
    private fun takePhoto(activity: Activity) {
        // Removes the chooser intent the app started for a result, so it can be answered.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }.first { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The first news item's image content is used as the photo's bytes.
        val png = StandInServer.store.news.first().getJSONObject("image").getString("attachmentContent")
        activity.contentResolver.openOutputStream(output)!!.use { it.write(Base64.getDecoder().decode(png)) }
        // RESULT_OK with no data, so the app reads the photo from the URI it asked the camera to
        // write.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
    }

    /** More tab, then [group]'s entry [entry], as the user taps them. */
    private fun openFromMore(main: MainActivity, group: String, entry: String) {
        main.findViewById<View>(R.id.menu_entry_account).performClick()
        // A missing adapter counts as zero groups, so the wait goes on until the More menu has
        // sections.
        robot.waitFor("the More menu") { main.findViewById<ExpandableListView>(R.id.expandableListView)?.expandableListAdapter?.groupCount ?: 0 > 0 }
        robot.tapMore(group, entry)
    }
}
