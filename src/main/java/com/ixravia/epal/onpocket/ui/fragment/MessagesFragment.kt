/*
 * Shows the signed-in user's chats live from Firestore and opens a chat when a contact is picked.
 * Each resume sends a GetMyUserAction, and only the matching OnMyUserEvent stores the user and
 * attaches a snapshot listener. That listener rebuilds mMessageList and the adapter on every
 * change. onStop detaches the listener. Picking a user searches the loaded list first, then
 * queries Firestore once. mUserModel must be set before the query or the pick handler uses it.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPickUserEvent
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.model.ChatFilter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.MessagesFragmentGenerated
import kotlinx.android.synthetic.main.fragment_messages.*

class MessagesFragment : MessagesFragmentGenerated() {
    // Built on first use, so it keeps the email of the first user loaded. It throws if mUserModel
    // is uninitialized or its email is null.
    private val firestoreChat by lazy {
        FirebaseFirestore.getInstance().collection("Chat")
            .whereArrayContains("participants", mUserModel.email!!)
            .orderBy("lastMessageTimestamp", Query.Direction.DESCENDING)
    }
    private var firestoreListener: ListenerRegistration? = null
    private lateinit var mAction: GetMyUserAction
    private lateinit var mUserModel: UserModel
    private val mMessageList = mutableListOf<MessageWrapper>()
    private var mChatFilter: ChatFilter? = null
    private var itemToRemove: MessageWrapper? = null
    private var itemToRemovePos: Int = -1

    companion object {
        const val TAG = "MessagesFragment"

        fun newInstance(): MessagesFragment {
            return MessagesFragment().apply {

            }
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupToolbar()
        toolbar.setNavigationOnClickListener { appCompatActivity.onBackPressed() }
        fab_new_chat.setOnClickListener(onClickListener)
    }

    override fun onResume() {
        super.onResume()
        // The action is kept so handleOnMyUserEvent can ignore replies to earlier actions.
        mAction = sendGetMyUserAction()
    }

    override fun onStop() {
        super.onStop()
        // Updates stop while stopped. The next resume reattaches the listener through the user
        // event.
        firestoreListener?.remove()
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // A reply to another action is dropped. A null user leaves the state unchanged and
        // attaches no listener.
        event.takeIf { event.action == mAction }
            ?.also {
                event.user?.also {
                    mUserModel = it
                    realtimeUpdateListener()
                }
            }
    }

    override fun handleOnPickUserEvent(event: OnPickUserEvent) {
        event.user?.also {
            // Picking your own account does nothing. mUserModel must already be loaded here.
            if (it.email != mUserModel.email)
                hasConversation(it)
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView.apply {
            layoutManager = LinearLayoutManager(appCompatActivity.applicationContext)
            adapter = mAdapter
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { appCompatActivity.onBackPressed() }
    }

    private val onClickListener = View.OnClickListener {
        when (it) {
            fab_new_chat ->
                (navigationHelper as NavigationHelperGenerated).navigateToContactPickerFragment(
                    appCompatActivity,
                    NavigationHelperBase.NavigationMode.Add
                )
        }
    }

    private fun realtimeUpdateListener() {
        // The event arrives after every resume, so removing the old registration keeps only one
        // listener active.
        firestoreListener?.remove()
        firestoreListener = firestoreChat.addSnapshotListener { snapshot, e ->
            if (e?.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                emptyView.text = getString(R.string.error_messages_not_available)
                fab_new_chat.hide()
            } else {
                fab_new_chat.show()
            }

            // The list is rebuilt from scratch on each snapshot. For example, three documents give
            // three wrappers in newest-first order. A null snapshot on error leaves the list
            // empty.
            mMessageList.clear()
            snapshot?.documents?.forEach { docSnapshot ->
                docSnapshot.toObject(ChatModel::class.java)?.also { model ->
                    model.id = docSnapshot.id
                    mMessageList.add(MessageWrapper(model, mUserModel.email!!))
                }
            }
            // The adapter gets a copy, so the next clear of mMessageList does not empty the
            // adapter's data.
            mAdapter.updateDataSet(mMessageList.toMutableList())
            // The filter is fetched again after each update and assumed to be a ChatFilter.
            mChatFilter = mAdapter.filter as ChatFilter
            mChatFilter?.setMyUser(mUserModel.email!!)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun hasConversation(partnerUser: UserModel) {
        // Check if there's a conversation already loaded
        val foundChat = mMessageList.firstOrNull {
            // Because the list is newest-first, the most recent chat with this partner wins.
            it.obj.participants.contains(partnerUser.email)
        }
        foundChat?.also {
            (navigationHelper as NavigationHelperGenerated).navigateToChatFragment(
                appCompatActivity,
                it.obj.id,
                partnerUser.email!!
            )
            return
        }
        // Check if there's a conversation stored but not loaded
        FirebaseFirestore.getInstance().collection("Chat")
            .whereArrayContains("participants", mUserModel.email!!)
            .get()
            .addOnSuccessListener { snapshot ->
                val stored = snapshot?.documents?.firstOrNull { docSnapshot ->
                    docSnapshot.toObject(ChatModel::class.java)?.participants?.contains(partnerUser.email) == true
                }
                (navigationHelper as NavigationHelperGenerated).navigateToChatFragment(
                    appCompatActivity,
                    stored?.id ?: "",
                    partnerUser.email!!
                )
            }
    }
}
