package com.ixravia.epal.onpocket.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.action.GetNewsAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnNewsEvent
import com.ixravia.epal.onpocket.ui.adapter.wrapper.NewsWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.NewsFragmentGenerated

/**
 * News tab: the list of news; a row opens its news item (NewsViewHolder).
 */
class NewsFragment : NewsFragmentGenerated() {

    private var mAction: GetNewsAction? = null

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(appCompatActivity)
            adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The fetch refreshes the cached and stored news that NewsManager answers from first
        // (here and for a news item); the list itself comes from GetNewsAction.
        sendFetchNewsAction()
        mAction = sendGetNewsAction()
    }

    override fun handleOnNewsEvent(event: OnNewsEvent) {
        // One action may be answered twice, from the cache and then from the API. A null list is
        // a failed request and keeps the rows shown.
        val news = event.news
        if (event.action == mAction && news != null) {
            mAdapter.updateDataSet(news.map { NewsWrapper(it) })
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
    }

    companion object {
        const val TAG = "NewsFragment"

        fun newInstance() = NewsFragment()
    }
}
