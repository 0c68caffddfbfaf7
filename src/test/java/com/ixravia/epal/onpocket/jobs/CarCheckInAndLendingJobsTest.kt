package com.ixravia.epal.onpocket.jobs

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixravia.epal.onpocket.AppRobot
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.event.OnConcessionStatusEvent
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStartFragment
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStopFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckInFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckOutFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.QrCodeReaderFragment
import com.ixravia.stubs.server.StandInServer
import io.fotoapparat.Fotoapparat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** J29-J32: check in (typed plate, QR code), check out, lend my assigned car, end the lending. */
@RunWith(RobolectricTestRunner::class)
class CarCheckInAndLendingJobsTest {

    @get:Rule
    val robot = AppRobot()

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var main: MainActivity

    /**
     * Takes the last fragment that is visible and has a view, so fragments kept in the manager
     * behind the top screen are skipped. It is null while nothing is shown.
     */
    private val shown: Fragment? get() = main.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null }

    /**
     * Reads the current text of a view of the main activity. findViewById fails if the id is not
     * in the layout shown.
     */
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Adds an open assignment (one without checkOutDate) to the server store and returns the same
     * JSON object. The tests then see the server's later changes on it, such as a checkOutDate
     * being added.
     */
    private fun open(plate: String, username: String, cedency: Boolean = false) = JSONObject().put("id", StandInServer.store.nextId())
        .put("licensePlate", plate).put("username", username).put("checkInDate", "2021-03-10T08:00:00.000+0000").put("isCedency", cedency)
        .also { StandInServer.store.assignments.add(it) }

    /**
     * An assignment is open while it lacks checkOutDate. Filtering by username lists the cars one
     * user is in.
     */
    private fun openAssignments(username: String) = StandInServer.store.assignments.filter { !it.has("checkOutDate") && it.getString("username") == username }

    @Before
    fun freshData() = StandInServer.reset()

    @After
    fun noCamera() {
        // The property would otherwise stay set for the rest of the JVM, and a later test's camera
        // would see this test's picture.
        System.clearProperty(Fotoapparat.IMAGE_PROPERTY)
    }

    /** From the launcher: signs in, opens More and its fleet section; [beforeTap] runs before [entry] is tapped. */
    private fun openFleetEntry(entry: Int, beforeTap: () -> Unit = {}) {
        robot.launch(LoginActivity::class.java)
        // signIn returns the activity reached after signing in. The cast fails if that activity is
        // not MainActivity.
        main = robot.signIn() as MainActivity
        // Selecting the account item switches to More. waitFor then blocks until that fragment is
        // on screen.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.menu_entry_account
        robot.waitFor("More") { shown is MoreFragment }
        // The first tap opens the fleet group, so that its entries exist for the second tap below.
        robot.tapMore(main.getString(R.string.title_gesfrota))
        // beforeTap runs after the group opens and before the bus is drained, so it can wait for
        // answers the opening triggered, as j32 does for the lending status.
        beforeTap()
        // More has its car status: a late answer of More's would reach the entry's screen.
        robot.waitForBus()
        robot.tapMore(main.getString(R.string.title_gesfrota), main.getString(entry))
    }

    /** A camera picture: the QR code of [text], or a blank one. */
    private fun picture(text: String?): String {
        // A null text gives a null matrix, so every pixel comes out white and the picture holds no
        // code.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Set bits of the 300x300 matrix become black (0) and clear bits become white (0xffffff).
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xffffff)
        // Each call writes a fresh file in the temporary folder, so two pictures in one test never
        // overwrite each other.
        return folder.newFile().also { ImageIO.write(image, "png", it) }.path
    }

    /** The dialog shows [title]; its SMS button closes it and opens the SMS app for [number] with [body]. */
    private fun smsFromDialog(title: String, number: String, body: String) {
        // The dialog appears only after the server's answer, so the latest dialog is polled until
        // it shows.
        robot.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(title, dialog.findViewById<TextView>(R.id.textView_title).text.toString())
        dialog.findViewById<View>(R.id.button_send_sms).performClick()
        // The SMS intent is read from the activities the application started, so nothing is
        // actually launched.
        val sms = shadowOf(robot.app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "sms:$number", body), listOf(sms.action, sms.dataString, sms.getStringExtra("sms_body")))
        // Closing may take another looper pass after the click, so it is awaited rather than
        // asserted at once.
        robot.waitFor("the dialog closed") { !dialog.isShowing }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j29CheckInByTypedPlateAndByQrCodeThenTellTheDriver() {
        openFleetEntry(R.string.label_check_in)
        robot.waitFor("Check in") { shown is CheckInFragment }
        // The three plate fields, in the order of the plate's dash-separated parts.
        val plate = listOf(R.id.editText_license_1, R.id.editText_license_2, R.id.editText_license_3).map { main.findViewById<EditText>(it) }

        // A plate the fleet doesn't know: the screen says so.
        plate.zip(listOf("ZZ", "99", "ZZ")).forEach { (field, part) -> field.setText(part) }
        robot.waitFor("the unknown plate") { text(R.id.textView_car_name) == main.getString(R.string.hint_unknown_vehicle) }
        // The fields are emptied so the later QR read can be seen filling all three.
        plate.forEach { it.setText("") }

        // The camera, allowed earlier, sees a picture with no code: the reader keeps looking.
        shadowOf(robot.app).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(Fotoapparat.IMAGE_PROPERTY, picture(null))
        main.findViewById<View>(R.id.imageView_scan_qrcode).performClick()
        robot.waitFor("the QR reader") { shown is QrCodeReaderFragment }
        // The reader gets 1.5 seconds of frames. The check that follows is that it is still open
        // and the fields are still empty.
        val until = System.currentTimeMillis() + 1500
        robot.waitFor("frames") { System.currentTimeMillis() > until }
        assertTrue(shown is QrCodeReaderFragment)
        robot.assertCoversTheScreenBelow(shown!!.requireView())
        assertEquals(listOf("", "", ""), plate.map { it.text.toString() })
        // Back returns to check-in before the second scan.
        main.onBackPressed()

        // The car's QR code fills the plate in, the car is found and the check-in made.
        System.setProperty(Fotoapparat.IMAGE_PROPERTY, picture("EE-33-FF"))
        main.findViewById<View>(R.id.imageView_scan_qrcode).performClick()
        // The dashed QR text is split across the three fields.
        robot.waitFor("the plate read") { plate.map { it.text.toString() } == listOf("EE", "33", "FF") }
        robot.waitFor("the car found") { text(R.id.textView_car_name) == "Toyota Yaris" }
        assertTrue(shown is CheckInFragment)
        main.findViewById<View>(R.id.button_do_checkin).performClick()

        // Bruno was in the car: the dialog offers to tell him by SMS.
        smsFromDialog("This car is in use by Bruno Lima.", "912000002", "Hello Bruno Lima, this is Ana Sousa. I am checking in to car EE-33-FF.")
        // The check-in moved the car: the signed-in user now has exactly this one open assignment,
        // and the previous driver has none.
        assertEquals(listOf("EE-33-FF"), openAssignments("ana.sousa").map { it.getString("licensePlate") })
        assertTrue(openAssignments("bruno.lima").isEmpty())
    }

    @Test
    fun j30CheckOutOfTheCarIAmIn() {
        // This open assignment for the signed-in user is what the check-out screen is expected to
        // show.
        val assignment = open("CC-22-DD", "ana.sousa")
        openFleetEntry(R.string.title_fragment_check_out)
        robot.waitFor("the car I am in") { shown is CheckOutFragment && text(R.id.textView_car_registration) == "CC-22-DD" }
        assertEquals("Peugeot 208", text(R.id.textView_car_name))

        main.findViewById<View>(R.id.button_check_out).performClick()
        robot.waitFor("More again") { shown is MoreFragment }
        // The server set checkOutDate on the very object seeded above.
        assertTrue(assignment.has("checkOutDate"))
    }

    @Test
    fun j31LendMyAssignedCarToSomeoneFree() {
        openFleetEntry(R.string.label_my_car)
        robot.waitFor("my car") { shown is CarConcessionStartFragment && text(R.id.textView_car_registration) == "AA-11-BB" }
        assertEquals("Renault Clio", text(R.id.textView_car_name))

        // Checked in to my car with the switch.
        val switch = main.findViewById<SwitchCompat>(R.id.switch_is_checkedin)
        // The loading scrim hides once the check-in status has arrived. Checking the switch
        // earlier could read its default state.
        robot.waitFor("the check-in status") { main.findViewById<View>(R.id.scrim_loading_view).visibility == View.GONE }
        assertFalse(switch.isChecked)
        switch.performClick()
        // Both conditions are waited for: the server's new open assignment and the switch being
        // enabled again, so the next step starts only once the check-in call has finished.
        robot.waitFor("the check-in") { openAssignments("ana.sousa").isNotEmpty() && switch.isEnabled }

        // Bruno is in another car: the server refuses and the screen says so.
        pickUser("Bruno Lima")
        main.findViewById<View>(R.id.button_do_concession).performClick()
        // The refusal text is looked for among all the texts on screen, so it may appear in any
        // view.
        robot.waitFor("the refusal") { robot.texts().contains(main.getString(R.string.error_user_has_checkin)) }

        // Carla is free: the car is lent and the dialog offers to tell her.
        pickUser("Carla Reis")
        main.findViewById<View>(R.id.button_do_concession).performClick()
        smsFromDialog("Carla Reis has an active check in.", "912000003", "Hello Carla Reis, this is Ana Sousa. I am lending you car AA-11-BB.")

        // The server reports the lending.
        val lent = openAssignments("carla.reis").single()
        assertEquals("AA-11-BB", lent.getString("licensePlate"))
        assertTrue(lent.getBoolean("isCedency"))
        // Lending the car ends the lender's own open assignment.
        assertTrue(openAssignments("ana.sousa").isEmpty())
    }

    /**
     * Opens the contact picker, waits for name to be listed, taps its row and waits until the
     * lending screen shows that name.
     */
    private fun pickUser(name: String) {
        main.findViewById<View>(R.id.cardView_select_user).performClick()
        robot.waitFor("the contacts") { shown is ContactPickerFragment && robot.texts().contains(name) }
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Only bound rows have view holders. Unbound positions give null and are skipped by the
        // safe calls, so name must be in a bound row or first throws.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
            .first { it?.itemView?.findViewById<TextView>(R.id.textView_username)?.text == name }!!
        row.itemView.performClick()
        robot.waitFor("$name chosen") { shown is CarConcessionStartFragment && text(R.id.textView_username) == name }
    }

    @Test
    fun j32EndTheLending() {
        // A seeded open lending (isCedency true) of the car makes the my-car entry lead to the
        // stop screen instead of the start screen.
        val lending = open("AA-11-BB", "carla.reis", cedency = true)
        var statusSeen = false
        val statusWatcher = object {
            // A main-thread subscriber on the default bus notes that the lending status answer has
            // been posted.
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onStatus(event: OnConcessionStatusEvent) {
                statusSeen = true
            }
        }
        EventBus.getDefault().register(statusWatcher)
        try {
            // The status is awaited inside beforeTap, so the entry is tapped only after the status
            // answer.
            openFleetEntry(R.string.label_my_car) { robot.waitFor("the lending status") { statusSeen } }
        } finally {
            // Unregistering in finally keeps the watcher off the bus for later tests, even when
            // the wait fails.
            EventBus.getDefault().unregister(statusWatcher)
        }
        robot.waitFor("the lending") { shown is CarConcessionStopFragment && text(R.id.textView_username) == "Carla Reis" }
        assertEquals(listOf("Renault Clio", "AA-11-BB", "Laboratório"),
            listOf(text(R.id.textView_car_name), text(R.id.textView_car_registration), text(R.id.textView_userjob)))

        main.findViewById<View>(R.id.button_finish_concession).performClick()
        robot.waitFor("More again") { shown is MoreFragment }
        // Ending the lending set checkOutDate on the seeded lending itself.
        assertTrue(lending.has("checkOutDate"))
    }

    @Test
    fun checkOutWithoutACheckInOpensTheCheckIn() {
        openFleetEntry(R.string.title_fragment_check_out)
        robot.waitFor("Check in") { shown is CheckInFragment }
        // With no open assignment the check-out entry lands on check-in, and its button is
        // disabled while no plate has been entered.
        assertFalse(main.findViewById<View>(R.id.button_do_checkin).isEnabled)
    }

    @Test
    fun checkOutLeavesMyAssignedCarToMyCarScreen() {
        // An open assignment on the user's own assigned car is not offered for check-out: once
        // loading ends, the button is disabled and no plate is shown.
        open("AA-11-BB", "ana.sousa")
        openFleetEntry(R.string.title_fragment_check_out)
        robot.waitFor("the status") { shown is CheckOutFragment && main.findViewById<View>(R.id.scrim_loading_view).visibility == View.GONE }
        assertFalse(main.findViewById<View>(R.id.button_check_out).isEnabled)
        assertEquals("", text(R.id.textView_car_registration))
    }

    @Test
    fun j29CheckInFromACameraPictureOfThePlate() {
        openFleetEntry(R.string.label_check_in)
        robot.waitFor("Check in") { shown is CheckInFragment }
        // The camera sees the car's plate, black on white, and no QR code: the plate is read as text.
        val image = BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB)
        // The plate is drawn as 96-point bold black text across a white 640x200 frame, starting 40
        // px in with its baseline at 135.
        image.createGraphics().apply {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 640, 200)
            color = java.awt.Color.BLACK
            font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 96)
            drawString("CC-22-DD", 40, 135)
            dispose()
        }
        System.setProperty(Fotoapparat.IMAGE_PROPERTY, folder.newFile().also { ImageIO.write(image, "png", it) }.path)
        // Unlike the QR test, the permission is granted after the picture is set. Both are in
        // place before the scan is tapped.
        shadowOf(robot.app).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.imageView_scan_qrcode).performClick()
        val plate = listOf(R.id.editText_license_1, R.id.editText_license_2, R.id.editText_license_3).map { main.findViewById<EditText>(it) }
        // The text read is split across the three fields in the same way as a QR code.
        robot.waitFor("the plate read") { plate.map { it.text.toString() } == listOf("CC", "22", "DD") }
        robot.waitFor("the car found") { text(R.id.textView_car_name) == "Peugeot 208" }
        assertTrue(shown is CheckInFragment)
    }
}
