/*
 * Shows magazines in a two-column grid and downloads a tapped magazine once storage permissions
 * are granted. onResume sends a GetMagazinesAction and keeps it. handleOnMagazinesEvent accepts
 * only events carrying that same action and rebuilds the list from them, with the first magazine
 * in a highlighted wrapper. A tap stores the magazine id from the view tag in mMagazineId and
 * requests permissions. The grant callback then reads that shared id to send the attachment action
 * and shows a snackbar.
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
import com.ixravia.epal.onpocket.business.action.GetMagazinesAction
import com.ixravia.epal.onpocket.business.event.OnMagazineAttachmentEvent
import com.ixravia.epal.onpocket.business.event.OnMagazinesEvent
import com.ixravia.epal.onpocket.ui.adapter.wrapper.HighlightedMagazineWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.MagazineWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.MagazinesEpalFragmentGenerated
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper

class MagazinesEpalFragment : MagazinesEpalFragmentGenerated() {

    /**
     * Holds the most recent request sent from onResume. Incoming events are matched against it by
     * equality.
     */
    private var mGetMagazinesAction: GetMagazinesAction? = null

    private val mWrappers = ArrayList<Any>()
    private lateinit var mLayoutManager: GridLayoutManager

    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    /**
     * Shared between the click listener, which writes it, and onGrantAction, which reads it.
     */
    private var mMagazineId: String = ""

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                appCompatActivity.onBackPressed()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Sends Get Magazines Action
        mGetMagazinesAction = sendGetMagazinesAction()
    }

    override fun handleOnMagazineAttachmentEvent(event: OnMagazineAttachmentEvent) {

    }

    override fun handleOnMagazinesEvent(event: OnMagazinesEvent) {

        // An event whose action differs from the latest request is dropped, so an older result
        // cannot overwrite the list.
        if (mGetMagazinesAction == event.action) {

            // The list is cleared first, so a null magazine list leaves it empty rather than
            // stale.
            mWrappers.clear()

            event.magazines?.forEachIndexed { index, magazine ->
                mWrappers.add(
                    when (index) {
                        // Only index 0 is highlighted. For example, five magazines give one
                        // HighlightedMagazineWrapper and four MagazineWrappers.
                        0 -> HighlightedMagazineWrapper(magazine, onClickListener)
                        else -> MagazineWrapper(magazine, onClickListener)
                    }
                )
            }
            mAdapter.updateDataSet(mWrappers)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        // A span count of 2 matches the full-row span size of 2 returned by mSpanSizeLookup.
        mLayoutManager = GridLayoutManager(appCompatActivity, 2)
        view!!.findViewById<EmptyRecyclerView>(R.id.recyclerView).also {
            it.layoutManager = mLayoutManager
            it.adapter = mAdapter
        }
        mLayoutManager.spanSizeLookup = mSpanSizeLookup
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes the result to the builder from the latest request. Before any tap the builder is
        // null and the call is skipped.
        permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private val onDenyAction : OnDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, userDeniedPermission: Boolean) {
        }
    }

    private val onGrantAction : OnGrantAction = object : OnGrantAction() {
        override fun call(requestCode: Int) {
            // Uses the id from the most recent tap. A second tap before the grant replaces it.
            sendGetMagazineAttachmentAction(mMagazineId)
            // view?. skips the snackbar if the fragment's view is already gone.
            view?.also {
                Snackbar.make(it, getString(R.string.label_download_magazine), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun requestPermissions() {
        // Each tap builds a new builder that replaces the previous one, and all of them request
        // with code 754.
        permissionBuilder = PermissionHelper
            .with(this)
            .build(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(REQUEST_PERMISSIONS)
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {

            // The clicked view's tag must hold the magazine id as a String; the cast throws if the
            // view is null or the tag is another type.
            mMagazineId = v?.tag as String

            requestPermissions()
        }
    }

    // View type 17 spans the full row, view type 18 takes one column
    private val mSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With two spans, one type 17 item fills its row alone, while two type 18 items share
            // a row.
            return when (mAdapter.getItemViewType(position)) {
                17 -> 2
                18 -> 1
                else -> -1
            }
        }
    }

    companion object {

        const val TAG = "MagazinesEpalFragment"

        const val REQUEST_PERMISSIONS = 754

        fun newInstance() = MagazinesEpalFragment()
    }
}
