/*
 * Base class for the news list screen, with the fragment_news layout. setup builds a NewsAdapter
 * that starts with an empty list. A subclass posts GetNewsAction, FetchNewsAction or
 * GetMyUserAction through BusHelper, and none of them takes arguments. OnNewsEvent, OnMyUserEvent
 * and OnErrorEvent are delivered on the main thread; the first two go to abstract handlers and
 * errors go to the inherited handleOnErrorEvent. All subscriptions are active only from onResume
 * to onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.FetchNewsAction
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetNewsAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnNewsEvent
import com.ixravia.epal.onpocket.ui.adapter.NewsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewsFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewsFragmentGenerated::class.java.simpleName

    }

    /**
     * This is assigned in setupRecyclerView, which setup calls, so it must not be read before
     * setup has run.
     */
    protected lateinit var mAdapter: NewsAdapter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()


        // Registered here and removed in onPause, so all three subscriber methods run only while
        // the fragment is resumed.
        BusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()

        BusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorEvent(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsEvent(event: OnNewsEvent) {
        handleOnNewsEvent(event)
    }

    /**
     * A subclass decides how a news result updates mAdapter; this base class only forwards the
     * event.
     */
    abstract fun handleOnNewsEvent(event: OnNewsEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyUserEvent(event: OnMyUserEvent) {
        handleOnMyUserEvent(event)
    }

    abstract fun handleOnMyUserEvent(event: OnMyUserEvent)

    /**
     * OnNewsEvent is the only news result this class subscribes to, whichever of the two news
     * actions was posted.
     */
    protected fun sendGetNewsAction(): GetNewsAction {
        val action = GetNewsAction()
        BusHelper.post(action)
        return action
    }

    /**
     * This has the same shape as sendGetNewsAction: it builds a new action with no arguments,
     * posts it, and returns it.
     */
    protected fun sendFetchNewsAction(): FetchNewsAction {
        val action = FetchNewsAction()
        BusHelper.post(action)
        return action
    }

    /**
     * OnMyUserEvent is the user-related event subscribed here, and it goes to handleOnMyUserEvent.
     */
    protected fun sendGetMyUserAction(): GetMyUserAction {
        val action = GetMyUserAction()
        BusHelper.post(action)
        return action
    }

    /**
     * Every override must still assign the lateinit mAdapter; the default seeds it with an empty
     * ArrayList so the adapter holds a data set before any news arrives.
     */
    protected open fun setupRecyclerView() {
        mAdapter = NewsAdapter()
        mAdapter.updateDataSet(ArrayList<Any>())
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_news
    }

}
