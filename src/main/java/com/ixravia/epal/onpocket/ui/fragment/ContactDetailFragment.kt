/*
 * Shows one contact's details and lets the user email, dial, open a chat web link, open the
 * manager's details or start an in-app chat with them. The contact's email arrives in the
 * arguments; setup wires the toolbar and shows a loading scrim, and every onResume sends one
 * action for the contact and one for the signed-in user. handleOnUserEvent fills the views, hides
 * the scrim and attaches the shared click listener, while handleOnMyUserEvent stores the own user
 * and loads that user's chats from Firestore into mMessageList. The send-message button acts only
 * once both users are known and a chat load has succeeded; it then reuses a cached chat with the
 * contact or queries Firestore again.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetUserAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnUserEvent
import com.ixravia.epal.onpocket.business.model.ChatModel
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MessageWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.ContactDetailFragmentGenerated

class ContactDetailFragment : ContactDetailFragmentGenerated() {

    /**
     * Set only after a successful chat load and never reset to false, so shouldRequestFirebaseData
     * ignores button taps until the first load succeeds.
     */
    private var hasSearchedFirebaseData: Boolean = false
    // region variables
    private var mGetMyUserAction: GetMyUserAction? = null
    /**
     * Both actions are kept so each event handler can drop events that answer other requests, by
     * comparing them with event.action.
     */
    private var mGetUserAction: GetUserAction? = null
    /**
     * Set in handleOnMyUserEvent; firestoreChat and hasConversation read its email with !!, so
     * neither may run before it is set.
     */
    private lateinit var mMyUserModel: UserModel
    /**
     * Set in handleOnUserEvent; the click handlers read it, and their listeners are attached only
     * after it is set.
     */
    private lateinit var mUserModel: UserModel
    /**
     * The part of the contact's email before the first '@' plus a fixed domain, or the unavailable
     * label when the contact has no email.
     */
    private var teamsEmail: String = ""
    /**
     * Chats from the last successful load, each wrapped with the contact's email; cleared and
     * refilled on every successful load, in the query's newest-first order.
     */
    private val mMessageList: MutableList<MessageWrapper> = mutableListOf()
    /**
     * Lazy, so it is built once, on first use, with the own user's email at that moment; a later
     * mMyUserModel does not change it. It matches chats whose participants include that email,
     * newest lastMessageTimestamp first.
     */
    private val firestoreChat: Query by lazy {
        FirebaseFirestore
            .getInstance()
            .collection("Chat")
            .whereArrayContains("participants", mMyUserModel.email!!)
            .orderBy("lastMessageTimestamp", Query.Direction.DESCENDING)
    }

    // endregion

    // region companion object

    companion object {
        const val TAG = "ContactDetailFragment"

        /**
         * Puts the contact's email under the argument key userEmail.
         */
        fun newInstance(userEmail: String): ContactDetailFragment {
            val fragment = ContactDetailFragment()
            val bundle = Bundle()
            BundleHelper.put(bundle, "userEmail", userEmail)
            fragment.arguments = bundle;

            return fragment
        }
    }

    // endregion

    // region Fragment Lifecycle

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Setup Toolbar
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }

        // Show loading view
        val mFrameLayoutScrim: FrameLayout = requireView().findViewById(R.id.scrim_loading_view)
        // The scrim stays up until handleOnUserEvent handles the answer to the contact request.
        showLoadingView(mFrameLayoutScrim)
    }

    override fun onResume() {
        // Both requests are sent again on each resume and replace the stored actions, so answers
        // to earlier requests no longer match in the handlers.
        super.onResume()

        // Send GetUser actions
        mGetUserAction = sendGetUserAction(userEmail)
        mGetMyUserAction = sendGetMyUserAction()
    }

    // endregion

    // region Event Handlers

    override fun handleOnUserEvent(event: OnUserEvent) {
        // region Check if action relates to this fragment

        if (event.action == mGetUserAction) {

            // endregion

            // region Fill in the contact details

            event.contact?.let { userModel ->

                mUserModel = userModel
                // Full name
                requireView().findViewById<TextView>(R.id.textView_contact_name).text =
                    userModel.name

                // Email
                requireView().findViewById<TextView>(R.id.textView_contact_email).text =
                    userModel.email ?: getString(R.string.label_unavailable)

                // TeamsEmail
                teamsEmail = userModel.email?.split('@')?.first()?.plus("@company.example")
                    ?: getString(R.string.label_unavailable)
                requireView().findViewById<TextView>(R.id.textView_teams_email).text = teamsEmail

                // Job title
                requireView().findViewById<TextView>(R.id.textView_contact_role).text =
                    userModel.jobTitle

                // Phone
                val phone: String? = userModel.mobilePhone?.toString()
                // The phone values become strings only when they are not null, and those strings
                // decide below whether the call rows get a listener.
                requireView().findViewById<TextView>(R.id.textView_contact_phone).text =
                    phone ?: getString(R.string.label_unavailable)

                // Landline
                val landline: String? = userModel.phone?.toString()
                requireView().findViewById<TextView>(R.id.textView_contact_landline).text =
                    landline ?: getString(R.string.label_unavailable)

                // Department
                requireView().findViewById<TextView>(R.id.textView_department).text =
                    if (userModel.department.isEmpty()) {
                        // An empty department shows the unavailable label, and so does a null
                        // email, phone or manager name above.
                        getString(R.string.label_unavailable)
                    } else {
                        userModel.department
                    }

                // Manager
                requireView().findViewById<TextView>(R.id.textView_manager).text =
                    userModel.managerName ?: getString(R.string.label_unavailable)

                // The click handler reads managerEmail with !!, so the arrow and the listener
                // appear only when a manager email exists.
                userModel.managerEmail?.let {
                    requireView().findViewById<ImageView>(R.id.imageView_manager_arrow).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.frame_manager)
                        .setOnClickListener(onClickListener)
                }

                // Profile photo
                if (userModel.profileImageUrl != null && userModel.profileImageUrl != "https://www.gravatar.com/avatar?d=mm") { // Check if profile picture exists

                    // A null URL, or one equal to the fixed default-avatar URL in the check above,
                    // falls back to the bundled ic_profile drawable.
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                        .setImageURI(userModel.profileImageUrl)
                } else {
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                        .setActualImageResource(R.drawable.ic_profile)
                }

                // Custom user fields
                userModel.extensionAttribute5?.let {
                    // Each extension attribute row is made visible only for a non-null value; rows
                    // for null values keep their layout visibility.
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute5).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute5).text =
                        it
                }

                userModel.extensionAttribute4?.let {
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute4).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute4).text =
                        it
                }

                userModel.extensionAttribute3?.let {
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute3).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute3).text =
                        it
                }

                userModel.extensionAttribute2?.let {
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute2).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textView_extension_attribute2).text =
                        it
                }

                // Setup click listener for call layout
                phone?.let {
                    // Rows without a number get no listener, so tapping them does nothing.
                    requireView().findViewById<LinearLayout>(R.id.linearLayout_phone)
                        .setOnClickListener(onClickListener)
                }

                // Setup click listener for call layout
                landline?.let {
                    requireView().findViewById<LinearLayout>(R.id.linearLayout_landline)
                        .setOnClickListener(onClickListener)
                }

                // Setup click listener for email layout
                userModel.email?.let {
                    requireView().findViewById<LinearLayout>(R.id.linearLayout_email)
                        .setOnClickListener(onClickListener)
                }

                // Setup click listener for teams layout
                userModel.email?.let {
                    // The listener is attached only when an email exists, so teamsEmail never
                    // holds the unavailable label here.
                    requireView().findViewById<LinearLayout>(R.id.linearLayout_teams)
                        .setOnClickListener(onClickListener)
                }

                // The send button gets its listener whenever a contact arrives, but a tap only
                // takes effect once shouldRequestFirebaseData's conditions hold.
                requireView().findViewById<MaterialButton>(R.id.button_send_message)
                    .setOnClickListener(onClickListener)
            }

            // endregion

            // Hide loading view, also when no contact came back
            val frameLayoutScrim: FrameLayout = requireView().findViewById(R.id.scrim_loading_view)
            // Reached also when event.contact is null, so a matching answer always removes the
            // scrim.
            hideLoadingView(frameLayoutScrim)
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // region Check if action relates to this fragment

        if (event.action == mGetMyUserAction) {

            // endregion

            // region Store my user and load the chats

            event.user?.let { userModel ->

                mMyUserModel = userModel
                // Every matching own-user answer, including the one sent on each resume, reloads
                // the chats.
                getFirebaseChats()
            }

            // endregion
        }
    }

    // endregion

    // region On Click Listeners

    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            // The clicked view is compared with a fresh lookup of each row, the first equal branch
            // runs, and views not listed are ignored.
            requireView().findViewById<LinearLayout>(R.id.linearLayout_email) -> {
                // fromParts builds a mailto URI, and the chooser lets the user pick which app
                // handles it.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mUserModel.email, null))
                startActivity(Intent.createChooser(intent, "Open with: "))
            }
            requireView().findViewById<LinearLayout>(R.id.linearLayout_phone) -> {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only fills in the dialer with the raw mobilePhone value; it does not
                // place the call.
                intent.data = Uri.parse("tel:${mUserModel.mobilePhone}")
                startActivity(intent)
            }
            requireView().findViewById<LinearLayout>(R.id.linearLayout_landline) -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${mUserModel.phone}")
                startActivity(intent)
            }
            requireView().findViewById<LinearLayout>(R.id.linearLayout_teams) -> {
                // teamsEmail is placed unencoded into the users query parameter of the chat link.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://teams.microsoft.com/l/chat/0/0?users=$teamsEmail&topicname=Chat"))
                startActivity(intent)
            }
            // Opens another instance of this fragment for the manager, in Add navigation mode.
            requireView().findViewById<FrameLayout>(R.id.frame_manager) -> {
                (navigationHelper as NavigationHelperGenerated).navigateToContactDetailFragment(appCompatActivity, mUserModel.managerEmail!!, NavigationHelperBase.NavigationMode.Add)
            }
            requireView().findViewById<MaterialButton>(R.id.button_send_message) -> {
                // This tap has no effect unless the contact, the own user and the chat list are
                // all loaded.
                shouldRequestFirebaseData()
            }
        }
    }
    // endregion

    // region Private

    private fun shouldRequestFirebaseData() {
        // All three must hold: contact loaded, own user loaded and chats loaded at least once;
        // otherwise the tap is silently dropped.
        if (this::mUserModel.isInitialized && this::mMyUserModel.isInitialized && hasSearchedFirebaseData)
            hasConversation(this.mUserModel)
    }

    private fun getFirebaseChats() {
        firestoreChat.get()
            .addOnSuccessListener {
                // Cleared inside the success callback, so a failed load leaves the previous list
                // in place.
                mMessageList.clear()

                it?.documents?.forEach {
                    val model = it.toObject(ChatModel::class.java)
                    model?.let { firebaseChat ->
                        if (this::mUserModel.isInitialized) {
                            firebaseChat.id = it.id
                            mMessageList.add(MessageWrapper(firebaseChat, this.mUserModel.email!!))
                        }
                    }
                }
                // Set even when no chat was added, which only means hasConversation will query
                // again.
                hasSearchedFirebaseData = true
                // Safe-call because the view may be gone when the callback runs, and findViewById
                // may return null.
                view?.findViewById<MaterialButton>(R.id.button_send_message)?.isEnabled = true
            }
            .addOnFailureListener { exception ->
                if (exception is FirebaseFirestoreException && exception.code === FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                    // Only a permission-denied error shows a toast, but any failure disables the
                    // send button.
                    context?.toast(R.string.error_messages_not_available)
                }
                view?.findViewById<MaterialButton>(R.id.button_send_message)?.isEnabled = false
            }
    }

    /**
     * Checks the cached chats first for one whose participants include the contact's email;
     * because the list follows firestoreChat's order, firstOrNull picks the most recent such chat.
     */
    private fun hasConversation(partnerUser: UserModel) {
        var hasConversation = false
        val messageWrapper: MessageWrapper? =
            this.mMessageList.firstOrNull { it.obj.participants.contains(partnerUser.email) }
        if (messageWrapper != null) {
            (navigationHelper as NavigationHelperGenerated).navigateToChatFragment(
                appCompatActivity, messageWrapper.obj.id!!, partnerUser.email!!
            )
        } else {
            // Fresh, unordered lookup among my chats. The first one with the contact is opened.
            FirebaseFirestore
                .getInstance()
                .collection("Chat")
                .whereArrayContains("participants", this.mMyUserModel.email!!)
                .get()
                .addOnSuccessListener { snapshot ->
                    snapshot?.documents?.forEach {
                        // return@addOnSuccessListener leaves the whole callback after the first
                        // match, so only one chat screen is opened.
                        it.toObject(ChatModel::class.java)?.let { chatModel ->
                            if (chatModel.participants.contains(partnerUser.email)) {
                                hasConversation = true
                                (navigationHelper as NavigationHelperGenerated).navigateToChatFragment(appCompatActivity, it.id, partnerUser.email!!)
                                return@addOnSuccessListener
                            }
                        }
                    }
                    // No chat with the contact was found, so navigation passes an empty id in
                    // place of a chat id.
                    if (!hasConversation) {
                        (navigationHelper as NavigationHelperGenerated).navigateToChatFragment(
                            appCompatActivity, "", partnerUser.email!!
                        )
                    }
                }
        }
    }

    // endregion
}
