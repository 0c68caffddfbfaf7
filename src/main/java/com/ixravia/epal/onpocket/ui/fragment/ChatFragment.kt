/*
 * Shows one two-person chat stored in Firestore and sends messages into it. Loading starts only
 * after the own-user lookup answers. An existing chat then has its document read and marked as
 * seen, its newest 20 messages fetched, and a live listener attached to that same window. A chat
 * with no id stays empty until the first send creates it. Older pages of 20 are fetched as the
 * list nears its top, and prepareData rebuilds all adapter items from messageList each time,
 * adding date dividers and choosing sender or receiver rows.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.WriteBatch
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.DateHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnUserEvent
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.business.model.MessageModel
import com.ixravia.epal.onpocket.ui.adapter.wrapper.DateDividerWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ReceiverMessageWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SenderMessageWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.ChatFragmentGenerated
import java.util.Calendar
import java.util.Date

@Suppress("UNCHECKED_CAST")
class ChatFragment : ChatFragmentGenerated() {

    /**
     * Chat document for firebaseChatId. Being lazy, it reads the id on first use, so for a new
     * chat createChat must assign the id before anything touches this property;
     * sendMessageTransaction keeps that order.
     */
    private val firestoreMessageGroup by lazy {
        FirebaseFirestore
            .getInstance()
            .collection("Chat")
            .document(this.firebaseChatId)
    }

    /**
     * Newest 20 messages, newest first. It serves both as the first load and as the window the
     * live listener watches.
     */
    private val firestoreChat by lazy {
        FirebaseFirestore
            .getInstance()
            .collection("Chat")
            .document(this.firebaseChatId)
            .collection(MESSAGES_COLLECTION)
            .orderBy(TIMESTAMP, Query.Direction.DESCENDING)
            .limit(20)
    }

    /**
     * Kept so handleOnMyUserEvent can ignore answers to other requests.
     */
    private lateinit var mAction: GetMyUserAction
    private var mPartnerAction: GetUserAction? = null
    private var firestoreListener: ListenerRegistration? = null

    private lateinit var mUserModel: UserModel
    /**
     * Set by the first partner lookup answer, then replaced in updateChat with the name and image
     * stored in the chat document.
     */
    private lateinit var mPartnerUserModel: UserModel

    /**
     * Blocks a second older-page request while one is running; it is cleared on both success and
     * failure.
     */
    private var isLoading: Boolean = false
    /**
     * Oldest message loaded so far; its timestamp is the cursor for the next older page.
     */
    private var lastDocument: DocumentSnapshot? = null

    /**
     * Adapter items last built by the live listener, kept across onStop so onResume can show them
     * again.
     */
    private val wrappers: MutableList<Any> = mutableListOf()
    /**
     * Every loaded message, kept oldest first.
     */
    private val messageList: MutableList<MessageModel> = mutableListOf()

    private lateinit var chatModel: ChatModel
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Turns false once an older-page request returns nothing and is never set back, so paging
     * stops for the rest of this fragment's life.
     */
    private var hasMore: Boolean = true

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        this.requireView().findViewById<ImageView>(R.id.button_send).setOnClickListener(onClickListener)
        this.requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this.appCompatActivity.onBackPressed()
        }
        this.requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView)
            .addOnScrollListener(recyclerViewScrollChangeListener)
    }

    override fun onResume() {
        super.onResume()

        // An empty list means this is the first load. Otherwise the wrappers kept from before are
        // shown again without refetching, and the live listener that onStop removed is attached
        // again.
        if (this.messageList.isEmpty()) {
            // Both lookups answer through handleOnMyUserEvent and handleOnUserEvent.
            this.mAction = this.sendGetMyUserAction()
            this.mPartnerAction = this.sendGetUserAction(this.partnerEmail)
        } else {
            this.mAdapter.updateChat(wrappers)
            this.mAdapter.notifyDataSetChanged()
            this.firestoreListener?.remove()
            this.realtimeUpdateListener()
        }
    }

    /**
     * Detaches the live listener while hidden and shows the bottom navigation again; the message
     * lists stay so onResume can reuse them.
     */
    override fun onStop() {
        super.onStop()
        this.firestoreListener?.remove()
        this.appCompatActivity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .visibility = View.VISIBLE
    }

    /**
     * Sends the trimmed text, and blank input sends nothing. seenBy starts with only the sender.
     * The field is cleared right away, before the write is confirmed, whether or not anything was
     * sent.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        this.requireView().findViewById<EditText>(R.id.editText_message).text.toString().trim().let { message ->
            if (message.isNotEmpty()) {
                val timestamp = Calendar.getInstance().time
                val isNewChat = this.firebaseChatId.isEmpty()
                val newMessage = mapOf(
                    MESSAGE to message,
                    SENDER to mUserModel.email!!,
                    SEENBY to mutableListOf(mUserModel.email!!),
                    TIMESTAMP to timestamp
                )

                this.sendMessageTransaction(message, timestamp, newMessage)
                    .addOnSuccessListener {
                        // A chat that was open before loads through its own first page. For a
                        // chat created by this send, loading is started here instead.
                        if (isNewChat) {
                            this.updateChat()
                        }
                    }
            }
        }

        this.requireView().findViewById<EditText>(R.id.editText_message).setText("")
    }

    // Loads older messages when the list is scrolled near its top
    private val recyclerViewScrollChangeListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mLayoutManager.childCount
            mLayoutManager.itemCount

            // Fires while any of the first 11 items, positions 0 to 10, is visible, but only if
            // older pages are not exhausted and no request is in flight.
            if (mLayoutManager.findFirstVisibleItemPosition() <= 10 && hasMore && !isLoading) {
                isLoading = true
                val query = FirebaseFirestore
                    .getInstance()
                    .collection("Chat")
                    .document(firebaseChatId)
                    .collection(MESSAGES_COLLECTION)
                    .orderBy(TIMESTAMP, Query.Direction.DESCENDING)

                // Pages by timestamp: it asks for the 20 messages that follow the cursor's
                // timestamp in newest-first order, which are the next older ones.
                query.startAfter(lastDocument?.get(TIMESTAMP))
                    .limit(20)
                    .get()
                    .addOnSuccessListener { querySnapshot ->
                        querySnapshot?.documents?.forEach { documentSnapshot ->
                            documentSnapshot?.toObject(MessageModel::class.java)?.let { model ->
                                model.id = documentSnapshot.id
                                // Results arrive newest first, so inserting each at index 0 leaves
                                // the list oldest first: a page C, B, A becomes A, B, C ahead of
                                // what was already loaded.
                                messageList.add(0, model)
                            }
                        }

                        // The last document of a newest-first page is its oldest, and it becomes
                        // the next cursor.
                        if (querySnapshot?.documents?.isNotEmpty() == true) {
                            lastDocument = querySnapshot.documents[querySnapshot.documents.size - 1]
                        } else {
                            hasMore = false
                        }

                        // The whole list is rebuilt and handed to the adapter, not just the new
                        // page.
                        val messages = prepareData()
                        mAdapter.addOldMessages(messages)
                        isLoading = false
                    }
                    .addOnFailureListener {
                        isLoading = false
                    }
            }
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // Only the answer to this fragment's own request counts; a null user leaves loading
        // unstarted.
        if (event.action == this.mAction && event.user != null) {
            this.mUserModel = event.user!!
            this.shouldBeginFirebaseActions()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Kept in a field because the scroll listener reads the first visible position from it.
        this.mLayoutManager = LinearLayoutManager(this.appCompatActivity.applicationContext)
        this.requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = mLayoutManager
                adapter = mAdapter
            }
    }

    override fun handleOnUserEvent(event: OnUserEvent) {
        // Only the first non-null answer is kept.
        if (!this::mPartnerUserModel.isInitialized && event.contact != null) {
            this.mPartnerUserModel = event.contact!!
        }
    }

    /**
     * Needs the own user first, because rows are split by comparing senders with its email. With
     * no chat id there is nothing to read yet, so the adapter is only refreshed.
     */
    private fun shouldBeginFirebaseActions() {
        if (this::mUserModel.isInitialized) {
            if (this.firebaseChatId.isNotEmpty()) {
                this.updateChat()
            } else {
                this.mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reads the chat document once, then loads messages. The toolbar title is the partner's name
     * as stored in the chat. The own email is added to seenBy only if missing, so reopening writes
     * nothing. getFirstMessages runs even when the snapshot is null.
     */
    private fun updateChat() {
        this.firestoreMessageGroup.get().addOnSuccessListener { documentSnapshot ->
            if (documentSnapshot != null) {
                this.chatModel = documentSnapshot.toObject(ChatModel::class.java)!!

                this.requireView().findViewById<Toolbar>(R.id.toolbar).title =
                        this.chatModel.usersAtConversation[this.partnerEmail]

                val seenBy = documentSnapshot.get(SEENBY) as MutableList<String>

                if(!seenBy.contains(mUserModel.email!!)) {
                    seenBy.add(mUserModel.email!!)
                    this.firestoreMessageGroup.update(SEENBY, seenBy)
                }

                // The partner model is rebuilt from the chat document, replacing any earlier
                // lookup result.
                this.mPartnerUserModel = UserModel()
                this.mPartnerUserModel.name = this.chatModel.usersAtConversation[this.partnerEmail]
                this.mPartnerUserModel.profileImageUrl = this.chatModel.usersImages[this.partnerEmail]
            }
            this.getFirstMessages()
        }
    }

    private fun realtimeUpdateListener() {
        this.firestoreListener?.remove()
        // The first event reports every message in the window as a change; later events carry only
        // what changed. A change whose id is already in messageList, whether an edit, a removal or
        // a repeat, leaves the list as it is, and a new id is appended at the end as the newest.
        this.firestoreListener = this.firestoreChat.addSnapshotListener(object : EventListener<QuerySnapshot> {
            override fun onEvent(snapshot: QuerySnapshot?, exception: FirebaseFirestoreException?) {
                snapshot?.documentChanges?.forEach {
                    val model = it.document.toObject(MessageModel::class.java)
                    model.id = it.document.id

                    if (!messageList.any { it.id == model.id }) {
                        messageList.add(model)
                    }
                }

                // The paging cursor is only taken from the live window while no page set it, so
                // loading older messages goes on from the oldest one already loaded.
                if (lastDocument == null) lastDocument = snapshot?.documents?.lastOrNull()
                // wrappers is refilled in place, so the same list object stays shared with
                // onResume.
                wrappers.clear()
                wrappers.addAll(prepareData())
                mAdapter.updateDataSet(wrappers)
                mAdapter.notifyDataSetChanged()

                // Every event scrolls to the newest item.
                requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).scrollToPosition(wrappers.size - 1)
            }
        })
    }

    /**
     * Fetches the newest-first window once, and inserting each change at index 0 reverses it to
     * oldest first. The listener is attached only after this, so its first event finds these ids
     * already present and adds none twice.
     */
    private fun getFirstMessages() {
        this.firestoreChat.get().addOnSuccessListener { querySnapshot ->
            querySnapshot?.documentChanges?.forEach {
                val model = it.document.toObject(MessageModel::class.java)
                model.id = it.document.id

                messageList.add(0, model)
            }

            // The oldest document of the window becomes the paging cursor.
            this.lastDocument = querySnapshot?.documents?.lastOrNull()
            val messages = prepareData()
            this.mAdapter.updateDataSet(messages)
            this.mAdapter.notifyDataSetChanged()

            if (this.messageList.isNotEmpty()) {
                this.requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).scrollToPosition(messages.size - 1)
            }

            realtimeUpdateListener()
        }
    }

    /**
     * Builds adapter items from messageList in order. A date divider goes before the first message
     * and before any message on a different day from the one before it. The avatar flag is set on
     * the last message and on any message followed by another sender or another day. The final
     * clause is reached only when the index is not last, since the earlier clause short-circuits.
     * Example: A and B by me on Monday, C by the partner on Monday, D by the partner on Tuesday
     * gives dividers before A and D and avatars on B, C and D.
     */
    private fun prepareData(): MutableList<Any> {
        val list: MutableList<Any> = mutableListOf()

        this.messageList.forEachIndexed { index, messageModel ->
            val shouldCreatePreviousDate = index == 0 || (index != 0 && !DateHelper.isSameDay(messageList[index - 1].timestamp, messageModel.timestamp))

            val shouldDrawAvatar = (index != (messageList.size - 1) && !DateHelper.isSameDay(messageList[index + 1].timestamp, messageModel.timestamp)) ||
                    (index != (messageList.size - 1) && messageList[index + 1].sender != messageModel.sender) ||
                    index == (messageList.size - 1) ||
                    messageList[index + 1].sender != messageModel.sender

            if (shouldCreatePreviousDate) {
                val date = this.getPreetyDate(messageModel.timestamp)
                list.add(DateDividerWrapper(date))
            }

            // Messages from my email become sender rows with my name and image from the chat
            // document, and all others become receiver rows with the partner's. Both need
            // chatModel, which only updateChat sets.
            if (messageModel.sender == this.mUserModel.email!!) {
                list.add(
                    SenderMessageWrapper(
                        messageModel,
                        this.chatModel.usersAtConversation[this.mUserModel.email!!] ?: "",
                        this.chatModel.usersImages[this.mUserModel.email!!] ?: "",
                        shouldDrawAvatar
                    )
                )
            } else {
                list.add(
                    ReceiverMessageWrapper(
                        messageModel,
                        this.chatModel.usersAtConversation[this.partnerEmail] ?: "",
                        this.chatModel.usersImages[this.partnerEmail] ?: "",
                        shouldDrawAvatar
                    )
                )
            }
        }

        return list
    }

    /**
     * Commits all writes as one batch, so the chat summary and the message are written together or
     * not at all. For a new chat the create is queued first, and the update after it applies on
     * top within the same commit. The update resets seenBy to the sender alone, so only the sender
     * counts as having seen the latest message.
     */
    private fun sendMessageTransaction(message: String, time: Date, newMessage: Map<String, Any?>): Task<Void> {
        val batch = FirebaseFirestore.getInstance().batch()

        if (this.firebaseChatId.isEmpty()) {
            this.createChat(batch)
        }

        batch.update(this.firestoreMessageGroup, mapOf(
            FIELD_LAST_MESSAGE to message,
            FIELD_LAST_SENDER to mUserModel.email,
            FIELD_LAST_MESSAGE_TIMESTAMP to time,
            SEENBY to mutableListOf(mUserModel.email!!)
        ))

        val safeDocument = this.firestoreMessageGroup.collection(MESSAGES_COLLECTION).document()

        batch.set(safeDocument, newMessage)

        return batch.commit()
    }

    private fun createChat(batch: WriteBatch) {
        // Assigning firebaseChatId here, before firestoreMessageGroup is first read, is what
        // points the later writes at this new document.
        val reference = FirebaseFirestore.getInstance().collection("Chat").document()
        this.firebaseChatId = reference.id

        val participants = mutableListOf(this.mUserModel.email!!, this.partnerEmail)

        val usersConversation = mutableMapOf<String, String>()

        usersConversation[this.mUserModel.email!!] = this.mUserModel.name!!
        // The partner name is required here, so the partner lookup must have answered before the
        // first message of a new chat. Either image may be absent.
        usersConversation[this.partnerEmail] = this.mPartnerUserModel.name!!

        val usersImages = mutableMapOf<String, String>()

        usersImages[this.mUserModel.email!!] = this.mUserModel.profileImageUrl ?: ""
        usersImages[this.partnerEmail] = this.mPartnerUserModel.profileImageUrl ?: ""

        // The summary fields start empty and are overwritten by the update that
        // sendMessageTransaction adds to the same batch.
        batch.set(reference, mapOf(
            FIELD_LAST_MESSAGE to "",
            FIELD_LAST_SENDER to "",
            FIELD_LAST_MESSAGE_TIMESTAMP to Calendar.getInstance().time,
            "participants" to participants,
            SEENBY to mutableListOf<String>(),
            "usersAtConversation" to usersConversation,
            "usersImages" to usersImages
        ))
    }

    /**
     * Day of month, the word de, then the long month name from DateHelper.
     */
    private fun getPreetyDate(date: Date): String {
        return "${DateHelper.getDayOfMonth(date)} de ${DateHelper.getLongMonthName(date)}"
    }

    companion object {
        const val TAG = "ChatFragment"

        /**
         * Field and collection names used for both reads and writes; they must match the stored
         * documents.
         */
        const val MESSAGES_COLLECTION = "Messages"
        const val FIELD_LAST_MESSAGE = "lastMessage"
        const val FIELD_LAST_SENDER = "lastMessageSender"
        const val FIELD_LAST_MESSAGE_TIMESTAMP = "lastMessageTimestamp"
        const val MESSAGE = "message"
        const val SENDER = "sender"
        const val SEENBY = "seenBy"
        const val TIMESTAMP = "timestamp"

        /**
         * An empty firebaseChatId opens a chat that does not exist yet, and it is created on the
         * first send.
         */
        fun newInstance(firebaseChatId: String, partnerEmail: String): ChatFragment {
            val fragment = ChatFragment()
            val bundle = Bundle()
            BundleHelper.put(bundle, "firebaseChatId", firebaseChatId)
            BundleHelper.put(bundle, "partnerEmail", partnerEmail)
            fragment.arguments = bundle

            return fragment
        }
    }
}
