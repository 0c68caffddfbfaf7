/*
 * Shows a two-column grid of magazine entries that is fetched again each time the fragment
 * resumes, with the first entry built as a highlighted item and the rest as regular ones. onResume
 * keeps the action it sends, and handleOnPandemicInfosEvent only accepts the event carrying that
 * same action. Tapping an entry stores its id and requests external storage read and write
 * permissions. The system result is forwarded to the permission builder, and on grant an
 * attachment request is sent for the stored id and a snackbar is shown.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.action.GetPandemicInfosAction
import com.ixravia.epal.onpocket.business.event.OnPandemicInfosEvent
import com.ixravia.epal.onpocket.ui.adapter.wrapper.HighlightedMagazineWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MagazineWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.PandemicFragmentGenerated
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper

class PandemicFragment : PandemicFragmentGenerated() {

    companion object {

        /**
         * Passed to request() and received back in onRequestPermissionsResult, where the builder
         * uses it to match the result to this request.
         */
        const val REQUEST_PERMISSIONS = 754

        const val TAG: String = "CovidFragment"

        fun newInstance(): PandemicFragment {
            return PandemicFragment()
        }
    }

    /**
     * Holds the action from the most recent fetch. Events carrying any other action are ignored,
     * so a late reply to an older request cannot replace the list.
     */
    private var mGetPandemicInfosAction: GetPandemicInfosAction? = null
    private var mLayoutManager: GridLayoutManager? = null
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null

    /**
     * Replaced by event.magazines on each matching event and only written in this class, so it may
     * be null when the event has no list.
     */
    private var covidInfoList: List<MagazineModel>? = ArrayList()
    private var mMagazineId : String = ""
    /**
     * Cleared and rebuilt on every matching event, then passed to the adapter, so the adapter's
     * data follows the latest reply.
     */
    private val mWrappers = arrayListOf<Any>()
    private val mSpanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            // The grid below has a span count of 2, so a result of 2 fills a whole row and a
            // result of 1 lets two items sit side by side.
            override fun getSpanSize(position: Int): Int {
                val viewType: Int = mAdapter.getItemViewType(position)
                // View type 17 takes the full row, view type 18 a single column
                return if (viewType == 17) 2 else if (viewType == 18) 1 else -1
            }
        }

    private val onClickListener = object : View.OnClickListener{
        override fun onClick(view: View) {
            // The tag holds the magazine's String id. The id is kept because the grant
            // callback runs later and needs to know which magazine was tapped.
            mMagazineId = view.tag as String
            // The permission flow is asynchronous. The download itself starts in onGrantAction,
            // not here.
            requestPermissions()
        }
    }


    /**
     * The builder is kept because onRequestPermissionsResult must forward the system result to it.
     * Each tap builds a new one that replaces the previous builder.
     */
    private fun requestPermissions() {
        permissionBuilder = PermissionHelper.with(this).build(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(REQUEST_PERMISSIONS)
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    appCompatActivity.onBackPressed()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refetches the list, and the new action
        // replaces the old one as the only one accepted.
        mGetPandemicInfosAction = sendGetPandemicInfosAction()
    }

    override fun handleOnPandemicInfosEvent(event: OnPandemicInfosEvent) {
        // Compares the event's action with the stored one, so that only the reply to the latest
        // request is handled.
        if(mGetPandemicInfosAction == event.action){
            mWrappers.clear()
            covidInfoList = event.magazines
            // Index 0 becomes the highlighted wrapper and every later index a regular one; for
            // example, three magazines give [Highlighted, Magazine, Magazine]. When magazines is
            // null, the list stays empty.
            event.magazines?.forEachIndexed { index, magazineModel ->
                mWrappers.add(
                    when(index != 0){
                        true -> MagazineWrapper(magazineModel, onClickListener)
                        false -> HighlightedMagazineWrapper(magazineModel, onClickListener)
                    }
                )
            }
            mAdapter.updateDataSet(mWrappers)
            // The whole list was replaced, so the whole data set is reported as changed.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // The span count of 2 is what the values returned by mSpanSizeLookup are sized against.
        this.mLayoutManager = GridLayoutManager(appCompatActivity, 2)
        this.requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        mLayoutManager!!.spanSizeLookup = mSpanSizeLookup
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarded first so the builder can run its grant or deny callback. Before any tap the
        // builder is null and nothing is forwarded.
        permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private val onDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, neverAskAgain: Boolean) {
        }
    }

    private val onGrantAction = object : OnGrantAction() {
        override fun call(requestCode: Int) {
            // Uses the id stored by the most recent tap. The snackbar is skipped when the fragment
            // no longer has a view.
            sendGetPandemicAttachmentAction(mMagazineId)
            view?.let {
                Snackbar.make(it, getString(R.string.label_download_magazine), Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
