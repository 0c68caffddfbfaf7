/*
 * Wraps the default greenrobot EventBus in static helpers and keeps, in one shared instance,
 * counters that turn paired start and finish calls into bus events. Initialization calls are
 * counted so the sticky OnInitializedEvent is posted only when the count falls back to zero, and
 * isInitialized just checks whether that sticky is present. API calls are counted per tag: the
 * first start posts a sticky OnApiCallEvent, the last finish posts OnApiCallFinishedEvent, and
 * progress updates are throttled per tag. Callers are expected to pair each start with exactly one
 * finish.
 */
package com.ixravia.appbase.helper

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.appbase.eventbus.event.OnApiCallEvent
import com.ixravia.appbase.eventbus.event.OnApiCallFinishedEvent
import com.ixravia.appbase.eventbus.event.OnApiCallProgressUpdateEvent
import com.ixravia.appbase.eventbus.event.OnInitializedEvent
import org.greenrobot.eventbus.EventBus

class BusHelper private constructor() {

    companion object {
        /**
         * Created on first use; every static helper and the instance counters post to this one
         * default bus.
         */
        private val bus by lazy {
            EventBus.getDefault()
        }

        fun post(event: Any) {
            bus.post(event)
        }

        fun postSticky(event: Any) {
            bus.postSticky(event)
        }

        /**
         * EventBus keeps one sticky event per class, so removal is by type rather than by
         * instance.
         */
        fun removeSticky(eventType: Class<*>) {
            bus.removeStickyEvent(eventType)
        }

        fun register(clazz: Any) {
            bus.register(clazz)
        }

        fun unregister(clazz: Any) {
            bus.unregister(clazz)
        }

        fun isRegistered(clazz: Any): Boolean {
            return bus.isRegistered(clazz)
        }

        fun getSticky(eventType: Class<*>): Any? {
            return bus.getStickyEvent(eventType)
        }

        fun sendOnInitializeAction() {
            bus.post(InitializeAction())
        }

        /**
         * The shared instance, since the constructor is private; its counters are seen by every
         * caller.
         */
        var instance = BusHelper()

        private const val DEFAULT_TAG = "#DefaultApiCallTag"
        private const val DEFAULT_PROGESS_UPDATE_FREQUENCY_IN_MILLIS = 250L
    }

    protected val logHelper: LogHelper = LogHelper.getInstance()
    private var initializationCount = 0

    val isInitialized: Boolean
        get() = BusHelper.getSticky(OnInitializedEvent::class.java) != null

    /**
     * Call once per piece of initialization before its matching OnInitialized; e.g. two starts
     * followed by two OnInitialized calls post the event only after the second.
     */
    fun onInitializationStarted() {
        initializationCount++
    }

    fun OnInitialized() {
        initializationCount--
        if (initializationCount == 0) {
            BusHelper.postSticky(OnInitializedEvent())
            logHelper.debug("BusHelper", "OnInitialized Event Sent")
        }
    }

    private val apiCallCountByTag = hashMapOf<String, Int>()
    private val apiCallProgressUpdateSentDateByTag = hashMapOf<String, Long>()

    @JvmOverloads
    fun hasAPICall(tag: String = DEFAULT_TAG): Boolean {
        // A tag with no entry counts as having no call in progress.
        return apiCallCountByTag[tag]?.let { apiCallCount -> apiCallCount > 0 } ?: false
    }

    fun onApiCall(tag: String) {
        onApiCall(null, tag)
    }

    @JvmOverloads
    fun onApiCall(action: ActionBase? = null, tag: String = DEFAULT_TAG) {
        // Only the step from 0 to 1 for a tag posts the sticky event; since EventBus keeps one
        // sticky per class, a second tag starting replaces the first tag's sticky OnApiCallEvent.
        val apiCallCount = apiCallCountByTag[tag] ?: 0

        if (apiCallCount == 0) {
            BusHelper.postSticky(OnApiCallEvent(action, tag))
            logHelper.debug("BusHelper", "onApiCall Event Send")
        }

        val newApiCallCount = apiCallCount + 1
        apiCallCountByTag[tag] = newApiCallCount
        logHelper.debug("BusHelper", "onApiCall Count $newApiCallCount")
    }

    fun onApiCallFinished(tag: String) {
        onApiCallFinished(null, tag)
    }

    @JvmOverloads
    fun onApiCallFinished(action: ActionBase? = null, tag: String = DEFAULT_TAG) {
        val apiCallCount = apiCallCountByTag[tag] ?: 0

        // A count of 1 means this is the tag's last call. The sticky is removed only when this tag
        // is the sole map entry: with tags A and B both at 1, finishing A keeps the sticky, and
        // finishing B afterwards removes it.
        if (apiCallCount == 1) {
            if (apiCallCountByTag.values.size == 1) {
                BusHelper.removeSticky(OnApiCallEvent::class.java)
            }
            BusHelper.post(OnApiCallFinishedEvent(action, tag))
            logHelper.debug("BusHelper", "onApiCallFinished Event Send")
        }

        // Entries that reach zero or below are removed, so the map holds only tags with calls in
        // progress and its size counts the active tags.
        val newApiCallCount = apiCallCount - 1
        if (newApiCallCount > 0) {
            apiCallCountByTag[tag] = newApiCallCount
        }
        else {
            apiCallCountByTag.remove(tag)
        }
        logHelper.debug("BusHelper", "onApiCallFinished Count $newApiCallCount")

    }

    fun onApiCallProgressUpdate(progress: Int) {
        onApiCallProgressUpdate(null, DEFAULT_TAG, progress, false)
    }

    fun onApiCallProgressUpdate(action: ActionBase, progress: Int) {
        onApiCallProgressUpdate(action, DEFAULT_TAG, progress, false)
    }

    // Progress events are throttled per tag unless forced or complete
    fun onApiCallProgressUpdate(action: ActionBase?, tag: String, progress: Int, forceSend: Boolean) {
        val lastProgressUpdateSentTimestamp = apiCallProgressUpdateSentDateByTag[tag] ?: 0L

        // The first update for a tag sees timestamp 0 and is sent. Example: after a send at t=1000
        // ms, an update at 1200 is dropped since 1250 is not below 1200, while one at 1251 is
        // sent.
        if (forceSend || progress == 100 || lastProgressUpdateSentTimestamp + DEFAULT_PROGESS_UPDATE_FREQUENCY_IN_MILLIS < System.currentTimeMillis()) {
            BusHelper.post(OnApiCallProgressUpdateEvent(action, tag, progress))
            if (progress == 100) {
                // Clearing the timestamp at 100 lets the next run for this tag send its first
                // update at once.
                apiCallProgressUpdateSentDateByTag.remove(tag)
                logHelper.debug("BusHelper", "onApiCallProgressUpdate Event Send and removed (reached 100)")
            }
            else {
                apiCallProgressUpdateSentDateByTag[tag] = System.currentTimeMillis()
                logHelper.debug("BusHelper", "onApiCallProgressUpdate Event Send")
            }
        }
    }
}
