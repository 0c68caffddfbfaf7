/*
 * Shows a screen of app details, action rows and a list of other apps, and rebuilds the whole list
 * each time the data changes. setup builds the static part at once. onResume sends a request for
 * the app list and keeps the sent action, and handleOnAppListEvent applies only the reply to that
 * action before rebuilding.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.business.action.GetAppListAction
import com.ixravia.epal.onpocket.business.enumeration.AboutActionAppEnum
import com.ixravia.epal.onpocket.business.event.OnAppListEvent
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AboutActionWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AboutLabelWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.AppDetailsWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EpalLogoWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.OtherAppWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.AboutFragmentGenerated

class AboutFragment : AboutFragmentGenerated() {

    private var mGetAppListAction: GetAppListAction? = null

    private val mAppList = mutableListOf<AppModel>()

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }

        initData()
    }

    override fun onResume() {
        super.onResume()

        mGetAppListAction = sendGetAppListAction()
    }

    override fun handleOnAppListEvent(event: OnAppListEvent) {
        // Events whose action does not equal the one sent in the latest onResume are dropped, so a
        // stale reply cannot overwrite newer data.
        if (event.action == mGetAppListAction) {
            mAppList.clear()
            // A null app list becomes empty, which leaves the other-apps label with no entries
            // below it.
            mAppList.addAll(event.appList ?: listOf())

            initData()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    /**
     * The order is fixed: details, one action row per enum value, the logo, the label, then the
     * fetched apps; the adapter gets a new list and a full refresh.
     */
    private fun initData() {
        val dataList = mutableListOf<Any>()

        dataList.add(AppDetailsWrapper("1.0.10 (50)"))

        dataList.addAll(AboutActionAppEnum.values().map { AboutActionWrapper(it) })

        dataList.add(EpalLogoWrapper(""))

        dataList.add(AboutLabelWrapper(getString(R.string.title_other_apps)))

        dataList.addAll(mAppList.map { OtherAppWrapper(it) })

        mAdapter.updateDataSet(dataList)
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        const val TAG = "AboutFragment"

        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }
}
