package com.ixravia.epal.onpocket.business

import com.ixravia.epal.onpocket.business.action.GetLoginStateAction
import com.ixravia.epal.onpocket.business.action.GetLogoutDetailsAction
import com.ixravia.epal.onpocket.business.action.GetNewsAction
import com.ixravia.epal.onpocket.business.action.GetNewsItemAction
import com.ixravia.epal.onpocket.business.event.OnLoginStateEvent
import com.ixravia.epal.onpocket.business.event.OnLogoutDetailsAndroidEvent
import com.ixravia.epal.onpocket.business.event.OnNewsEvent
import com.ixravia.epal.onpocket.business.event.OnNewsItemEvent
import com.ixravia.stubs.server.StandInServer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest : StandInBusTest() {

    @Test fun loginStateFollowsTheStoredAuthStateAndLogoutClearsIt() {
        // Nothing is stored before signIn, so the first state read is logged out.
        assertFalse(await<OnLoginStateEvent>(post(GetLoginStateAction())).isLoggedIn)

        assertTrue(signIn())
        assertNotNull(persistence.loadToken())
        assertTrue(await<OnLoginStateEvent>(post(GetLoginStateAction())).isLoggedIn)

        // Asking for the logout details returns a non-empty ID token and also clears the stored
        // token and auth state, as the following asserts show.
        val logout = await<OnLogoutDetailsAndroidEvent>(post(GetLogoutDetailsAction()))
        assertTrue(logout.idToken.isNotEmpty())
        assertNull(persistence.loadToken())
        assertNull(persistence.loadAuthState())
        assertFalse(await<OnLoginStateEvent>(post(GetLoginStateAction())).isLoggedIn)
    }

    @Test fun refusedTokenIsRefreshedAndTheCallRetried() {
        assertTrue(signIn())
        val refused = persistence.loadToken()
        // Dropping the token from the server's store makes the server refuse it on the next call.
        // A full news list and a changed stored token then show that it was refreshed and the call
        // was sent again.
        StandInServer.store.accessTokens.remove(refused)

        val news = await<OnNewsEvent>(post(GetNewsAction())).news
        assertEquals(StandInServer.store.news.size, news?.size)
        assertNotEquals(refused, persistence.loadToken())
    }

    @Test fun refusalsStopAfterThreeRequests() {
        val requests = AtomicInteger()
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Odd-numbered requests get 401 and even ones get 403, with no body (length -1):
            // requests 1, 2 and 3 receive 401, 403 and 401.
            createContext("/") { it.sendResponseHeaders(if (requests.incrementAndGet() % 2 == 1) 401 else 403, -1); it.close() }
            start()
        }
        // Port 0 let the system choose a free port, so the property is built from the port
        // actually bound.
        System.setProperty("onpocket.server", "http://127.0.0.1:${refusing.address.port}")
        try {
            // A stored token makes the item request go out with it and meet the refusals.
            persistence.saveToken("refused")
            assertNull(await<OnNewsItemEvent>(post(GetNewsItemAction(1))).newsItem)
            // Exactly three requests arrive before the item event comes back with a null item.
            assertEquals(3, requests.get())
        } finally {
            refusing.stop(0)
            StandInServer.start()
        }
    }
}
