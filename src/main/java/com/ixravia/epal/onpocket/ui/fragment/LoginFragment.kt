/*
 * Drives sign-in through an OpenID authorization flow. Tapping the login button sends an
 * authorization-service action. The event that answers it launches the authorization intent with
 * request code 123. onActivityResult shows the loading scrim and passes the returned response or
 * error on as a token action. The token event either enters the app or shows a toast and hides the
 * scrim. onResume asks for the login state so that a user who is already logged in skips this
 * screen.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.button.MaterialButton
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.event.OnAuthorizationServiceEvent
import com.ixravia.epal.onpocket.business.event.OnLoginStateEvent
import com.ixravia.epal.onpocket.business.event.OnTokenEvent
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.ui.activity.MainActivity
import com.ixravia.epal.onpocket.ui.fragment.generated.LoginFragmentGenerated
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class LoginFragment : LoginFragmentGenerated() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the request started in handleOnAuthorizationServiceEvent is
        // handled. A cancelled result leaves the screen as it is, with no scrim.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            appCompatActivity.findViewById<RelativeLayout>(R.id.scrim_loading_view).visibility =
                View.VISIBLE
            // data!! throws if a RESULT_OK result arrives without an intent.
            handleAuthorizationResponse(data!!)
        }
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        view!!.findViewById<MaterialButton>(R.id.button_do_login)
            .setOnClickListener(onClickListener)
    }

    override fun onResume() {
        super.onResume()

        // Sends Get Login State Action
        sendGetLoginStateAction()
    }

    override fun handleOnAuthorizationServiceEvent(event: OnAuthorizationServiceEvent) {
        event
            .authorizationService
            .getAuthorizationRequestIntent(event.authorizationRequest)
            .also { startActivityForResult(it, 123) }
    }

    override fun handleOnTokenEvent(event: OnTokenEvent) {
        when (event.isLoginSuccessfull) {
            true -> goToApp()
            // Hiding the scrim shown in onActivityResult lets the user tap login again.
            false -> {
                toast(appCompatActivity, "Sorry, there was an error. Please try again")
                appCompatActivity.findViewById<RelativeLayout>(R.id.scrim_loading_view).visibility =
                    View.GONE
            }
        }
    }

    override fun handleOnLoginStateEvent(event: OnLoginStateEvent) {
        // When the user is not logged in, nothing happens and the login button stays available.
        when (event.isLoggedIn) {
            true -> goToApp()
            else -> {}
        }
    }

    private fun handleAuthorizationResponse(intent: Intent) {
        // AppAuth's fromIntent returns null when the intent lacks that part, so one of response
        // and error is normally null. Both are passed on for the token action to decide.
        val response = AuthorizationResponse.fromIntent(intent)
        val error = AuthorizationException.fromIntent(intent)

        sendGetTokenAction(response, error)
    }

    private fun goToApp() {

        // Fetch the current user
        sendFetchMyUserAction()

        // Fetch the user list
        sendFetchUserListAction()

        // Go To Main Activity
        startActivity(Intent(appCompatActivity, MainActivity::class.java))
        // finishAffinity closes this activity and the ones below it in the task, so Back cannot
        // return to login.
        appCompatActivity.finishAffinity()
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v) {
                // The button is looked up on every click, and only a click on it starts the flow.
                view!!.findViewById<MaterialButton>(R.id.button_do_login) -> {
                    sendGetAuthorizationServiceAction()
                }
            }
        }
    }

    companion object {

        const val TAG = "LoginFragment"

        fun newInstance() = LoginFragment()
    }
}
