package com.ixravia.epal.onpocket.business

import android.net.Uri
import android.os.Looper
import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.business.action.GetAuthorizationServiceAction
import com.ixravia.epal.onpocket.business.action.GetTokenAction
import com.ixravia.epal.onpocket.business.event.OnAuthorizationServiceEvent
import com.ixravia.epal.onpocket.business.event.OnTokenEvent
import com.ixravia.epal.onpocket.business.repository.CacheRepository
import com.ixravia.epal.onpocket.business.repository.PersistenceRepository
import com.ixravia.stubs.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's managers (started by OnPocketApplication) against the stand-in server: actions go
 * on the bus, the events that answer them are collected.
 */
abstract class StandInBusTest {

    class Drained

    val events = LinkedBlockingQueue<EventBase>()
    val persistence get() = PersistenceRepository.instance
    val cache get() = CacheRepository.instance

    private val drained = CountDownLatch(1)
    private val collector = object {
        @Subscribe fun on(event: EventBase) { events.add(event) }
        @Subscribe(threadMode = ThreadMode.BACKGROUND) fun on(drained: Drained) { this@StandInBusTest.drained.countDown() }
    }

    @Before fun startStandIn() {
        StandInServer.reset()
        StandInServer.available = true
        StandInServer.start()
        BusHelper.register(collector)
        // The InitializeAction posted at the app's start is handled before this, so the caches
        // it loads are not overwritten later.
        BusHelper.post(Drained())
        assertTrue(drained.await(10, TimeUnit.SECONDS))
        cache.clearAll()
    }

    @After fun stopCollecting() {
        BusHelper.unregister(collector)
    }

    fun <A : ActionBase> post(action: A): A = action.also { BusHelper.post(it) }

    /** The next event of type E answering the action; the main looper runs meanwhile (AppAuth callbacks). */
    inline fun <reified E : EventBase> await(action: ActionBase): E {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            val event = events.poll(10, TimeUnit.MILLISECONDS)
            if (event is E && event.action === action) return event
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no ${E::class.simpleName} for ${action::class.simpleName}")
    }

    /** Signs the test user in through the authorization code flow; true when the token event says so. */
    fun signIn(): Boolean {
        val request = await<OnAuthorizationServiceEvent>(post(GetAuthorizationServiceAction())).authorizationRequest
        val connection = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        return await<OnTokenEvent>(post(GetTokenAction(response, null))).isLoginSuccessfull
    }
}
