/*
 * Robolectric end-to-end tests that sign in through LoginActivity and then drive the news,
 * contacts, contact detail, chat list, chat and contact picker screens of MainActivity. Each test
 * calls start() first, which sets the lateinit main that every other helper reads through shown.
 * Lists are read by scrolling each position into view and idling the main looper, so rows(),
 * tapRow() and row() only see rows whose holders have been bound. seedChat writes chat and message
 * documents into Firestore as the other participant's app would, and nextIntent() takes the
 * activities the app starts, one per call and in order.
 */
package com.ixravia.epal.onpocket.jobs

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.ixravia.epal.onpocket.AppRobot
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.activity.LoginActivity
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReceiverMessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SenderMessageWrapper
import com.ixravia.epal.onpocket.ui.fragment.ChatFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactsFragment
import com.ixravia.epal.onpocket.ui.fragment.MessagesFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsFragment
import com.ixravia.stubs.server.StandInServer
import com.jaredrummler.materialspinner.MaterialSpinner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

/** J5-J10: news, contacts, contact detail, chats and the contact picker, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsContactsChatJobsTest {

    /**
     * JUnit rule. Every wait below goes through its waitFor, which takes a label and a condition.
     */
    @get:Rule
    val robot = AppRobot()

    /**
     * Assigned only in start(). Reading shown or calling screen() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * A getter, so it is re-read on every access. A waitFor condition that uses it therefore sees
     * navigation as it happens; it is null while the container holds no fragment.
     */
    private val shown: Fragment? get() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * first throws NoSuchElementException when no user in the store has exactly this name; with
     * duplicates the earliest one wins.
     */
    private fun user(name: String): JSONObject = StandInServer.store.users.first { it.getString("name") == name }

    private val me get() = StandInServer.testUser

    /**
     * signIn() returns the activity the app lands on. The cast fails if that is not MainActivity,
     * and waiting for NewsFragment makes sure the first tab is in place before a test acts.
     */
    private fun start() {
        robot.launch(LoginActivity::class.java)
        main = robot.signIn() as MainActivity
        robot.waitFor("the News tab") { shown is NewsFragment }
    }

    /**
     * Reified so the `is T` check works at run time. It also waits for a non-null view, so callers
     * can use requireView() without it throwing.
     */
    private inline fun <reified T : Fragment> screen(): T {
        robot.waitFor("${T::class.java.simpleName}") { shown is T && shown!!.view != null }
        return shown as T
    }

    private fun texts(fragment: Fragment) = robot.texts(fragment.requireView())

    private fun list(fragment: Fragment): RecyclerView = fragment.requireView().findViewById(R.id.recyclerView)

    /** Row [index] of [list], scrolled into view as a user would. */
    private fun row(list: RecyclerView, index: Int): View? {
        // scrollToPosition only requests a layout. Idling the main looper runs that layout so the
        // holder for [index] exists; the result stays null if it still has not been bound.
        list.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(index)?.itemView
    }

    /** Texts of every row of the fragment's list. */
    private fun rows(fragment: Fragment): List<String> =
        list(fragment).let { list -> (0 until (list.adapter?.itemCount ?: 0)).flatMap { row(list, it)?.let(robot::texts).orEmpty() } }

    /** Taps the list row showing [text]. */
    private fun tapRow(fragment: Fragment, text: String) {
        // index is captured by the condition so the position found during the wait is available
        // for the click afterwards.
        val list = list(fragment)
        var index = -1
        robot.waitFor("a row with $text") {
            // Rescanned on every poll because the list may still be filling. A row matches only
            // when one of its texts equals [text] exactly, not when it merely contains it.
            index = (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { row(list, it)?.let { r -> text in robot.texts(r) } == true } ?: -1
            index >= 0
        }
        // row() scrolls again before the click, since scanning later positions may have moved this
        // row out of view.
        row(list, index)!!.performClick()
    }

    /** Taps the toolbar action titled [title]. */
    private fun tapAction(fragment: Fragment, title: String) {
        // Menu actions shown in an AppCompat toolbar are TextViews carrying their titles. A
        // depth-first search for a TextView whose whole text equals [title] finds the first match.
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // Waits until the view is actually shown, not merely present in the hierarchy, then
        // searches again before clicking.
        robot.waitFor("the action $title") { find(toolbar)?.isShown == true }
        find(toolbar)!!.performClick()
    }

    private fun nextIntent(): Intent {
        // peekNextStartedActivity leaves the intent queued. nextStartedActivity then removes it,
        // so consecutive calls return successive intents.
        robot.waitFor("an intent") { shadowOf(robot.app).peekNextStartedActivity() != null }
        return shadowOf(robot.app).nextStartedActivity
    }

    /** Messages shown by a chat screen's list, oldest first. */
    private fun messages(chat: ChatFragment): List<String> {
        // Reads the adapter's items rather than the bound views, so messages whose rows are off
        // screen are still counted.
        val adapter = list(chat).adapter!!
        return (0 until adapter.itemCount).mapNotNull {
            // Only sender and receiver wrappers yield text; every other row type, such as a date
            // divider, maps to null and is dropped. The cast throws if the chat list uses another
            // adapter class.
            when (val row = (adapter as com.ixravia.android.emptyrecyclerview.adapter.RecyclerAdapter).getItem(it)) {
                is SenderMessageWrapper -> row.obj.message
                is ReceiverMessageWrapper -> row.obj.message
                else -> null
            }
        }
    }

    /** A chat [partner] has with [other] (me unless said) in the Firestore stand-in, as the partner's phone leaves it. */
    private fun seedChat(partner: JSONObject, texts: List<String>, other: JSONObject = me): String {
        val chat = FirebaseFirestore.getInstance().collection("Chat").document()
        // mine is the other user's email and theirs is the partner's.
        val (mine, theirs) = other.getString("email") to partner.getString("email")
        // Message i is stamped start + i seconds. With 25 texts the first is 25 s old, the last is
        // 1 s old, and lastMessageTimestamp (start + 25 s) lands at the current time.
        val start = System.currentTimeMillis() - texts.size * 1000L
        // Only the partner is in seenBy, and the partner sent the last message. texts.last()
        // throws if texts is empty.
        chat.set(mapOf("participants" to listOf(mine, theirs), "seenBy" to listOf(theirs),
            "usersAtConversation" to mapOf(mine to other.getString("name"), theirs to partner.getString("name")),
            "usersImages" to mapOf(mine to "", theirs to ""), "lastMessage" to texts.last(), "lastMessageSender" to theirs,
            "lastMessageTimestamp" to Date(start + texts.size * 1000L)))
        // Each message gets its own auto-id document under Messages with ascending timestamps, so
        // time order matches list order.
        texts.forEachIndexed { i, text ->
            chat.collection("Messages").document()
                .set(mapOf("message" to text, "sender" to theirs, "seenBy" to listOf(theirs), "timestamp" to Date(start + i * 1000L)))
        }
        // The id lets a test reach the Messages subcollection afterwards.
        return chat.id
    }

    private fun openContacts(): ContactsFragment {
        main.findViewById<View>(R.id.menu_entry_contacts).performClick()
        // Returns only once every user name in the store appears as a row text.
        return screen<ContactsFragment>().also { robot.waitFor("the contacts") { rows(it).containsAll(StandInServer.store.users.map { u -> u.getString("name") }) } }
    }

    @Test
    fun j05NewsListShowsEachItemOfTheStandIn() {
        start()
        val news = screen<NewsFragment>()
        // Each news item must show both its title and its emitter somewhere in the list.
        robot.waitFor("the news") { rows(news).containsAll(StandInServer.store.news.flatMap { listOf(it.getString("title"), it.getString("emitter")) }) }
        // The item with a picture shows it.
        val pictured = StandInServer.store.news.first { it.has("image") }.getString("title")
        // firstNotNullOf throws if no bound row shows that title.
        val row = (0 until list(news).adapter!!.itemCount).firstNotNullOf { i -> row(list(news), i)?.takeIf { pictured in robot.texts(it) } }
        robot.waitForPicture(row.findViewById(R.id.imageView_news))
    }

    @Test
    fun j06NewsItemShowsItsContentAndDownloadsItsAttachment() {
        start()
        // The first item with at least one attachment. getJSONArray throws if an item checked
        // before it has no "attachments" key.
        val item = StandInServer.store.news.first { it.getJSONArray("attachments").length() > 0 }
        // The server's name for the attachment carries a folder; the file goes straight into Downloads.
        val served = item.getJSONArray("attachments").getJSONObject(0)
        val attachment = "circulares/" + served.getString("attachmentName")
        // Mutates the store's JSON, so the server now returns the prefixed name.
        served.put("attachmentName", attachment)
        tapRow(screen<NewsFragment>(), item.getString("title"))

        val detail = screen<NewsDetailFragment>()
        robot.waitFor("the item and its attachment") { rows(detail).containsAll(listOf(item.getString("title"), attachment)) }
        // Only the last path segment is expected, placed in the public Downloads folder.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), File(attachment).name)
        // The user closes the storage request without answering: refused, nothing is written or opened.
        tapRow(detail, attachment)
        // Empty permission and result arrays answer the request as if the dialog had been
        // dismissed; the request code is the one the shadow recorded last.
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        val until = System.currentTimeMillis() + 1000
        // A fixed second of wall time gives any asynchronous download a chance to finish before
        // checking that nothing was written.
        robot.waitFor("a while") { System.currentTimeMillis() > until }
        // The permission request itself is recorded as a started activity. Consuming it here
        // leaves the view intent as the next one for nextIntent().
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(robot.app).nextStartedActivity.action)
        assertFalse(file.exists())
        // Allowed: tapping the attachment writes it to Downloads and opens it.
        shadowOf(robot.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        tapRow(detail, attachment)
        val view = nextIntent()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertTrue(view.data.toString().endsWith("/${file.name}"))
        // The written bytes must start with the "%PDF" header.
        assertTrue(file.readBytes().decodeToString().startsWith("%PDF"))
    }

    @Test
    fun j07ContactsByDepartmentAndBySearchAnEmptySearchShowsAll() {
        start()
        val contacts = openContacts()
        val everyone = StandInServer.store.users.map { it.getString("name") }

        // Department "Laboratório" from the spinner: only its people.
        val spinner = contacts.requireView().findViewById<MaterialSpinner>(R.id.spinner_departments)
        // Waits until the spinner shows the all-departments label before expanding it.
        robot.waitFor("the departments") { spinner.text.toString() == main.getString(R.string.label_department_all) }
        spinner.expand()
        val choices = spinner.listView
        // first throws if the department is missing from the popup list.
        val lab = (0 until choices.adapter.count).first { choices.adapter.getItem(it).toString() == "Laboratório" }
        // performItemClick with a view from the popup's own adapter goes through the spinner's
        // item listener as a real tap would.
        choices.performItemClick(choices.adapter.getView(lab, null, choices), lab, choices.adapter.getItemId(lab))
        // Filtering the store's names by presence in the rows keeps store order and ignores other
        // row texts. Comparing against a one-element list also proves that nobody else is shown.
        robot.waitFor("the laboratory") { everyone.filter { it in rows(contacts) } == listOf("Carla Reis") }

        // Back to every department, then a search by name.
        spinner.expand()
        val all = (0 until choices.adapter.count).first { choices.adapter.getItem(it).toString() == main.getString(R.string.label_department_all) }
        choices.performItemClick(choices.adapter.getView(all, null, choices), all, choices.adapter.getItemId(all))
        robot.waitFor("everyone") { rows(contacts).containsAll(everyone) }
        tapAction(contacts, main.getString(R.string.action_search))
        val search = contacts.requireView().findViewById<EditText>(R.id.editText_search)
        assertTrue(search.isShown)
        // A lowercase query must match a capitalised name.
        search.setText("rui")
        robot.waitFor("the search result") { everyone.filter { it in rows(contacts) } == listOf("Rui Matos") }

        // An empty search filters nothing out.
        search.setText("")
        robot.waitFor("everyone again") { rows(contacts).containsAll(everyone) }
    }

    @Test
    fun j08ContactDetailCallsMailsOpensTeamsAndTheChat() {
        start()
        val bruno = user("Bruno Lima")
        tapRow(openContacts(), "Bruno Lima")
        val detail = screen<ContactDetailFragment>()
        // Checked on the detail screen's root view.
        robot.assertCoversTheScreenBelow(detail.requireView())
        val email = bruno.getString("email")
        robot.waitFor("the contact") { texts(detail).containsAll(listOf(bruno.getString("name"), email, bruno.getString("jobTitle"),
            bruno.getString("mobilePhone"), bruno.getString("phone"), bruno.getString("department"), bruno.getString("managerName"))) }

        detail.requireView().findViewById<View>(R.id.linearLayout_phone).performClick()
        // The dial intent carries the mobile number as a tel: URI.
        nextIntent().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:" + bruno.getString("mobilePhone"), it.dataString) }
        detail.requireView().findViewById<View>(R.id.linearLayout_landline).performClick()
        assertEquals("tel:" + bruno.getString("phone"), nextIntent().dataString)
        detail.requireView().findViewById<View>(R.id.linearLayout_email).performClick()
        // The intent the app starts carries the mail intent in EXTRA_INTENT, as a chooser does; it
        // must be present for the assertions below.
        val mail = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Decoded so that percent-encoding of the address does not affect the comparison.
        assertEquals("mailto:$email", Uri.decode(mail.dataString))
        detail.requireView().findViewById<View>(R.id.linearLayout_teams).performClick()
        nextIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The link carries the contact's email as the users parameter.
            assertEquals("https://teams.microsoft.com/l/chat/0/0?users=$email&topicname=Chat", it.dataString)
        }

        // "Send message" opens the chat Bruno has with me, not one he has with someone else; the
        // button answers once my chats are looked up.
        seedChat(bruno, listOf("Bom dia, Ana"))
        // A second chat of the same contact with a different user. Only the chat with the
        // signed-in user may open.
        seedChat(bruno, listOf("Olá Carla, é o Bruno"), user("Carla Reis"))
        val send = detail.requireView().findViewById<View>(R.id.button_send_message)
        // Clicks inside the condition on every poll until the chat appears. Once ChatFragment is
        // shown no further click is made, so the chat is not opened twice.
        robot.waitFor("the chat") { if (shown !is ChatFragment) send.performClick(); shown is ChatFragment && shown!!.view != null }
        val chat = screen<ChatFragment>()
        robot.waitFor("its messages") { "Bom dia, Ana" in texts(chat) }
        // The chat toolbar is titled with the partner's name.
        assertEquals("Bruno Lima", chat.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun j09ChatsListReadsPagesAndSendsAnEmptyMessageSendsNothing() {
        start()
        val carla = user("Carla Reis")
        // Zero-padded, so a text check for one message cannot match another, as "Mensagem 1" would
        // inside "Mensagem 10".
        val texts = (1..25).map { "Mensagem %02d".format(it) }
        val chatId = seedChat(carla, texts)
        // Kept to count the stored messages later.
        val stored = FirebaseFirestore.getInstance().collection("Chat").document(chatId).collection("Messages")

        // The chats list is reached from the contacts toolbar.
        tapAction(openContacts(), main.getString(R.string.action_messages))
        val chats = screen<MessagesFragment>()
        robot.assertCoversTheScreenBelow(chats.requireView())
        // A chat row shows the partner's name and "sender name: last message".
        robot.waitFor("the chat row") { rows(chats).containsAll(listOf("Carla Reis", "Carla Reis: Mensagem 25")) }
        tapRow(chats, "Carla Reis")

        val chat = screen<ChatFragment>()
        // The newest message appears first; the older ones are only loaded later.
        robot.waitFor("the newest message") { "Mensagem 25" in texts(chat) }
        assertEquals("Carla Reis", chat.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        // A live update (a sent message), then scrolling to the top pages the older ones in once.
        val field = chat.requireView().findViewById<EditText>(R.id.editText_message)
        field.setText("Olá Carla")
        chat.requireView().findViewById<View>(R.id.button_send).performClick()
        robot.waitFor("the sent message") { "Olá Carla" in texts(chat) }
        // rows() scrolls through every position including the top, which brings in the older page.
        robot.waitFor("the older messages") { "Mensagem 01" in rows(chat) }
        // The exact list proves that every seeded message appears once, in time order, and that
        // the sent one comes last, with nothing duplicated by paging.
        assertEquals(texts + "Olá Carla", messages(chat))

        // An empty message: nothing is sent and the field is cleared.
        field.setText("   ")
        chat.requireView().findViewById<View>(R.id.button_send).performClick()
        assertEquals("", field.text.toString())
        // 26 documents means the 25 seeded plus the one sent; the blank text added none.
        assertEquals(26, stored.get().result!!.documents.size)

        // Back on the chats list, kept live: the row shows my last message.
        main.onBackPressed()
        val back = screen<MessagesFragment>()
        // The row now shows the signed-in user's name as the sender.
        robot.waitFor("the updated row") { "Ana Sousa: Olá Carla" in rows(back) }
    }

    @Test
    fun j10NewChatFromTheContactPicker() {
        start()
        val rui = user("Rui Matos")
        tapAction(openContacts(), main.getString(R.string.action_messages))
        val chats = screen<MessagesFragment>()
        // Waits for the button to be shown before tapping it.
        robot.waitFor("the new chat button") { chats.requireView().findViewById<View>(R.id.fab_new_chat).isShown }
        chats.requireView().findViewById<View>(R.id.fab_new_chat).performClick()

        val picker = screen<ContactPickerFragment>()
        robot.assertCoversTheScreenBelow(picker.requireView())
        tapRow(picker, "Rui Matos")
        val chat = screen<ChatFragment>()
        // The first message in a new chat is what creates it.
        chat.requireView().findViewById<EditText>(R.id.editText_message).setText("Reunião às 10h")
        chat.requireView().findViewById<View>(R.id.button_send).performClick()
        robot.waitFor("the first message") { "Reunião às 10h" in texts(chat) }
        assertEquals("Rui Matos", chat.requireView().findViewById<Toolbar>(R.id.toolbar).title)

        val stored = FirebaseFirestore.getInstance().collection("Chat")
            .whereArrayContains("participants", rui.getString("email")).get().result!!.documents
        // single() fails unless exactly one chat with this contact exists. Participants are stored
        // signed-in user first, then the contact.
        assertEquals(listOf(me.getString("email"), rui.getString("email")), stored.single().get("participants"))
        main.onBackPressed()
        // The new chat must appear on the chats list after going back.
        robot.waitFor("the new chat listed") { "Ana Sousa: Reunião às 10h" in rows(screen<MessagesFragment>()) }
    }
}
