package com.ixravia.epal.onpocket.business.manager

import android.content.Context
import android.net.Uri
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.epal.onpocket.business.action.GetAuthorizationServiceAction
import com.ixravia.epal.onpocket.business.action.GetLoginStateAction
import com.ixravia.epal.onpocket.business.action.GetLogoutDetailsAction
import com.ixravia.epal.onpocket.business.action.GetTokenAction
import com.ixravia.epal.onpocket.business.manager.generated.OnPocketAuthManagerGenerated
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * Signs the user in with the OpenID provider (AppAuth authorization code flow) and keeps the
 * AuthState and its access token in the PersistenceRepository. The other managers call
 * validateToken() before a request and collectTokenApi() after a 401/403; both block the calling
 * bus thread until the token is fresh.
 */
class OnPocketAuthManager private constructor() : OnPocketAuthManagerGenerated() {

    /**
     * Set by the Application before setup(); the AppAuth service is made with it on first use.
     */
    lateinit var getContext: () -> Context

    private val authorizationService by lazy { AuthorizationService(getContext(), appAuthConfiguration()) }

    override fun handleGetAuthorizationServiceAction(action: GetAuthorizationServiceAction) {
        val request = AuthorizationRequest.Builder(configuration, CLIENT_ID, ResponseTypeValues.CODE, Uri.parse(REDIRECT_URI))
            .setScope(SCOPE)
            .build()
        sendOnAuthorizationServiceEvent(action, authorizationService, request)
    }

    override fun handleGetTokenAction(action: GetTokenAction) {
        val response = action.authorizationResponse
        if (response == null) {
            sendOnTokenEvent(action, false)
            return
        }
        // The code is exchanged for tokens; the callback comes on the main thread.
        val authState = AuthState(response, action.authorizationException)
        val done = CountDownLatch(1)
        authorizationService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, exception ->
            authState.update(tokenResponse, exception)
            done.countDown()
        }
        done.await()
        if (authState.isAuthorized) store(authState)
        sendOnTokenEvent(action, authState.isAuthorized)
    }

    override fun handleGetLoginStateAction(action: GetLoginStateAction) {
        sendOnLoginStateEvent(action, loadAuthState()?.isAuthorized == true)
    }

    /**
     * Hands the id token over for the end-session page and forgets the stored token, the auth state
     * and the data cached for the signed-out user.
     */
    override fun handleGetLogoutDetailsAction(action: GetLogoutDetailsAction) {
        val idToken = loadAuthState()?.idToken ?: ""
        persistenceRepository.saveToken(null)
        persistenceRepository.saveAuthState(null)
        cacheRepository.clearAll()
        sendOnLogoutDetailsAndroidEvent(action, authorizationService, idToken)
    }

    /**
     * Refreshes the stored token when it is stale.
     */
    fun validateToken() = refreshToken(false)

    /**
     * Refreshes the stored token even when it looks valid (the server refused it).
     */
    fun collectTokenApi() = refreshToken(true)

    @Synchronized
    private fun refreshToken(force: Boolean) {
        val authState = loadAuthState() ?: return
        if (force) authState.needsTokenRefresh = true
        if (!authState.needsTokenRefresh) return
        val done = CountDownLatch(1)
        authState.performActionWithFreshTokens(authorizationService) { _, _, _ -> done.countDown() }
        done.await()
        store(authState)
    }

    private fun loadAuthState(): AuthState? = persistenceRepository.loadAuthState()?.let { AuthState.jsonDeserialize(it) }

    private fun store(authState: AuthState) {
        persistenceRepository.saveAuthState(authState.jsonSerializeString())
        persistenceRepository.saveToken(authState.accessToken)
    }

    companion object {
        const val TAG = "OnPocketAuthManager"

        /**
         * The OpenID provider: one host, its paths, and this app's client registration.
         */
        private const val OPENID_HOST = "oauth.provider.example"
        private const val AUTHORIZATION_PATH = "connect/authorize"
        private const val TOKEN_PATH = "connect/token"
        private const val END_SESSION_PATH = "connect/endsession"
        const val CLIENT_ID = "onpocket.android"
        const val REDIRECT_URI = "com.ixravia.epal.onpocket:/oauth2redirect"
        const val SCOPE = "openid profile email offline_access"

        var instance = OnPocketAuthManager()

        /**
         * The provider's address, or the stand-in server's for it (HttpHelper's rule for every call).
         */
        private fun endpoint(path: String): Uri = Uri.parse(HttpHelper.standInServerUrl("https://$OPENID_HOST/$path"))

        val configuration: AuthorizationServiceConfiguration
            get() = AuthorizationServiceConfiguration(endpoint(AUTHORIZATION_PATH), endpoint(TOKEN_PATH), null, endpoint(END_SESSION_PATH))

        /**
         * The end-session page to open at logout, with the id token as hint.
         */
        fun endSessionUri(idToken: String): Uri =
            endpoint(END_SESSION_PATH).buildUpon().appendQueryParameter("id_token_hint", idToken).build()

        /**
         * AppAuth's own connections refuse plain http; a stand-in server is reached with a plain
         * connection.
         */
        private fun appAuthConfiguration(): AppAuthConfiguration = AppAuthConfiguration.Builder()
            .setConnectionBuilder { uri ->
                if (System.getProperty(HttpHelper.SERVER_PROPERTY) == null) DefaultConnectionBuilder.INSTANCE.openConnection(uri)
                else URL(uri.toString()).openConnection() as HttpURLConnection
            }
            .build()
    }
}
