/*
 * Base class for a single news item, with the fragment_news_detail layout. During setup it reads
 * the item id from the fragment arguments into newsItemId and then builds the NewsAdapter. A
 * subclass posts GetNewsItemAction with an id through sendGetNewsItemAction. OnNewsItemEvent and
 * OnErrorEvent come back on the main thread to the abstract handleOnNewsItemEvent and to the
 * inherited handleOnErrorEvent, but only while the fragment is registered between onResume and
 * onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetNewsItemAction
import com.ixravia.epal.onpocket.business.event.OnNewsItemEvent
import com.ixravia.epal.onpocket.ui.adapter.NewsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewsDetailFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewsDetailFragmentGenerated::class.java.simpleName

        /**
         * The caller stores the item id in the arguments bundle under this key, and setup reads it
         * back with BundleHelper.getLong.
         */
        const val ARG_NEWSITEMID = "newsItemId"

    }

    protected lateinit var mAdapter: NewsAdapter

    /**
     * This stays 0L when the fragment has no arguments bundle; otherwise setup sets it to the
     * value read for ARG_NEWSITEMID.
     */
    protected var newsItemId: Long = 0L

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            newsItemId = BundleHelper.getLong(arguments, ARG_NEWSITEMID)
        }
        // This runs after the id is read, so an override of setupRecyclerView can already use
        // newsItemId.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()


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
    fun onNewsItemEvent(event: OnNewsItemEvent) {
        handleOnNewsItemEvent(event)
    }

    abstract fun handleOnNewsItemEvent(event: OnNewsItemEvent)

    /**
     * The id is passed in rather than taken from the field, so a caller may request any item, not
     * only newsItemId.
     */
    protected fun sendGetNewsItemAction(newsItemId: Long): GetNewsItemAction {
        val action = GetNewsItemAction(newsItemId)
        BusHelper.post(action)
        return action
    }

    /**
     * Every override must leave mAdapter assigned: it is lateinit, so reading it later would throw
     * UninitializedPropertyAccessException. The adapter starts out with an empty list.
     */
    protected open fun setupRecyclerView() {
        mAdapter = NewsAdapter()
        mAdapter.updateDataSet(ArrayList<Any>())
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_news_detail
    }

}
