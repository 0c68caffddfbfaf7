/*
 * Shows the signed-in user's profile. Setup wires the logout button and the toolbar back arrow,
 * then shows a loading scrim. Each resume requests the user, and OnMyUserEvent fills the fields,
 * stores mUserModel and swaps the scrim for the scroll view. Clicking logout sends an action whose
 * OnLogoutDetailsAndroidEvent reply signs out of Firebase and opens an end-session URI in a
 * browser. The manager row gets its click listener only inside the user handler, after mUserModel
 * has been set, so the listener can rely on it.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.auth.FirebaseAuth
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.event.OnLogoutDetailsAndroidEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.manager.OnPocketAuthManager
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.ui.fragment.generated.ProfileFragmentGenerated

class ProfileFragment : ProfileFragmentGenerated() {

    //region Internal Attributes
    private lateinit var mUserModel: UserModel
    /**
     * Set on each user event from the email's local part plus a fixed domain; when there is no
     * email it holds the unavailable label instead.
     */
    private var teamsEmail: String = ""
    //endregion

    //region Lifecycle

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // The logout button and the manager frame share this listener, which compares the clicked
        // view to decide what to do.
        requireView().findViewById<TextView>(R.id.button_logout).setOnClickListener(onClickListener)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {

                // The toolbar's navigation icon acts like the system back action.
                appCompatActivity.onBackPressed()
            }
        })
        // The scrim stays visible until an event carrying a user arrives.
        requireView().findViewById<FrameLayout>(R.id.scrim_loading_view).also { showLoadingView(it) }
    }

    override fun onResume() {
        super.onResume()

        // Refetches on every resume, so profile changes appear when the screen comes back.
        sendGetMyUserAction()


    }

    //endregion

    //region Event Handling

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {

        // A null user leaves mUserModel and every field as they were, and the block below keeps
        // the loading state.
        event.user?.also {
            mUserModel = it

            // Name.
            requireView().findViewById<TextView>(R.id.textView_contact_name).text = it.name

            // Role.
            requireView().findViewById<TextView>(R.id.textView_contact_role).text = it.jobTitle

            // Department.
            requireView().findViewById<TextView>(R.id.textView_department).text = if (it.department.isEmpty()) (getString(R.string.label_unavailable)) else (it.department)

            // Email.
            requireView().findViewById<TextView>(R.id.textView_contact_email).text = it.email ?: getString(R.string.label_unavailable)
            teamsEmail = it.email?.split('@')?.first()?.let { name -> "$name@company.example" } ?: getString(R.string.label_unavailable)
            requireView().findViewById<TextView>(R.id.textView_teams_email).text = teamsEmail

            // Mobile Phone.
            requireView().findViewById<TextView>(R.id.textView_contact_phone).text = it.mobilePhone?.toString() ?: getString(R.string.label_unavailable)

            // Phone.
            requireView().findViewById<TextView>(R.id.textView_contact_landline).text = it.phone?.toString() ?: getString(R.string.label_unavailable)

            // Manager Name.
            requireView().findViewById<TextView>(R.id.textView_manager).text = it.managerName ?: getString(R.string.label_unavailable)
            // The listener is attached only when managerEmail is non-null, which keeps the !! in
            // the click handler from failing.
            if (it.managerEmail != null) {
                // Manager Arrow.
                requireView().findViewById<ImageView>(R.id.imageView_manager_arrow).visibility = View.VISIBLE
                // Manager Click View Enabled.
                requireView().findViewById<FrameLayout>(R.id.frame_manager).setOnClickListener(onClickListener)
            }

            // User Avatar.
            if(mUserModel.profileImageUrl != null) {
                // This fixed default-avatar URL is treated like having no image, so the local
                // ic_profile drawable is shown instead of loading it.
                if (mUserModel.profileImageUrl != "https://www.gravatar.com/avatar?d=mm")
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).also { sdv -> sdv.setImageURI(mUserModel.profileImageUrl) }
                else
                    requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).also { sdv -> sdv.setActualImageResource(R.drawable.ic_profile) }
            }else{
                requireView().findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).also { sdv -> sdv.setActualImageResource(R.drawable.ic_profile) }
            }

            // Each extension attribute becomes visible only when it is non-null; the inner it here
            // is the attribute string, not the user.
            it.extensionAttribute5?.also {
                requireView().findViewById<TextView>(R.id.textView_extension_attribute5).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_extension_attribute5).text = it
            }
            it.extensionAttribute4?.also {
                requireView().findViewById<TextView>(R.id.textView_extension_attribute4).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_extension_attribute4).text = it
            }
            it.extensionAttribute3?.also {
                requireView().findViewById<TextView>(R.id.textView_extension_attribute3).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_extension_attribute3).text = it
            }
            it.extensionAttribute2?.also {
                requireView().findViewById<TextView>(R.id.textView_extension_attribute2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_extension_attribute2).text = it
            }
        }

        // If user information has been obtained.
        if (event.user != null) {
            // Hide Loading View.
            requireView().findViewById<FrameLayout>(R.id.scrim_loading_view).also { hideLoadingView(it) }
            // Show Profile Information.
            requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
        }
        // Otherwise.
        else {
            // Show Loading View.
            requireView().findViewById<FrameLayout>(R.id.scrim_loading_view).also { showLoadingView(it) }
            // Hide Profile Information.
            requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.INVISIBLE
        }
    }

    override fun handleOnLogoutDetailsAndroidEvent(event: OnLogoutDetailsAndroidEvent) {

        // The custom-tab intent is built in any case but used only when the browser descriptor
        // allows custom tabs.
        val builder = event.authorizationService.createCustomTabsIntentBuilder()
        val customTabsIntent = builder.build()
        // The end-session URI carries the id token from the event.
        val uri: Uri = OnPocketAuthManager.endSessionUri(event.idToken)

        val broserDescriptor = event.authorizationService.browserDescriptor

        // Uses a custom tab when the chosen browser supports it, otherwise a plain VIEW intent;
        // either way, the next line pins it to that browser's package.
        val intent = if (broserDescriptor.useCustomTab) customTabsIntent.intent else Intent(Intent.ACTION_VIEW)

        intent.setPackage(broserDescriptor.packageName)
        intent.setData(uri)

        // Signs out of Firebase before the browser opens, so the app-side session ends even if the
        // browser step fails.
        FirebaseAuth.getInstance().signOut()
        // CLEAR_TOP closes the activities above the target if it is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

    }

    //endregion

    //region Click Listeners

    private val onClickListener = object : View.OnClickListener {

        override fun onClick(view: View?) {
            // If the click was on a manager.
            if (view == requireView().findViewById<FrameLayout>(R.id.frame_manager))
                (navigationHelper as NavigationHelperGenerated).navigateToContactDetailFragment(
                    appCompatActivity,
                    mUserModel.managerEmail!!,
                    NavigationHelperBase.NavigationMode.Add
                )
            else if (view == requireView().findViewById<TextView>(R.id.button_logout))
                // The reply to this action comes back through handleOnLogoutDetailsAndroidEvent.
                sendGetLogoutDetailsAction()
        }
    }

    //endregion

    companion object {

        //region Internal Attributes

        const val TAG: String = "ProfileFragment"

        //endregion

        fun newInstance(): ProfileFragment {
            // Takes no arguments, because the profile always loads the current user.
            return ProfileFragment()
        }
    }
}
