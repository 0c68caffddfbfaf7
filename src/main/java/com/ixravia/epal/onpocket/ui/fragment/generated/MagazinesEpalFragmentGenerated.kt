/*
 * Provides the abstract base for a magazine list screen. It posts requests for the magazine list
 * or for a single attachment by id, and passes the reply events to abstract handlers on the main
 * thread. During setup it builds a MagazineAdapter seeded with an empty list, and subclasses reach
 * that adapter through mAdapter. Bus subscriptions exist only between onResume and onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetMagazineAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetMagazinesAction
import com.ixravia.epal.onpocket.business.event.OnMagazineAttachmentEvent
import com.ixravia.epal.onpocket.business.event.OnMagazinesEvent
import com.ixravia.epal.onpocket.ui.adapter.MagazineAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MagazinesEpalFragmentGenerated protected constructor() : FragmentBase() {
    /**
     * Only setupRecyclerView assigns this, and setup calls it after super.setup. Reading it before
     * then throws UninitializedPropertyAccessException, and so does reading it after an override
     * of setupRecyclerView that skips the assignment.
     */
    protected lateinit var mAdapter: MagazineAdapter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts until onPause, so the two magazine handlers can fire only while the
        // fragment is resumed.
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
    fun onMagazinesEvent(event: OnMagazinesEvent) {
        handleOnMagazinesEvent(event)
    }

    abstract fun handleOnMagazinesEvent(event: OnMagazinesEvent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMagazineAttachmentEvent(event: OnMagazineAttachmentEvent) {
        handleOnMagazineAttachmentEvent(event)
    }

    abstract fun handleOnMagazineAttachmentEvent(event: OnMagazineAttachmentEvent)

    protected fun sendGetMagazinesAction(): GetMagazinesAction {
        val action: GetMagazinesAction = GetMagazinesAction()
        BusHelper.post(action)
        return action
    }

    /**
     * The id goes into the action unchecked, so an empty or unknown id is not caught here.
     */
    protected fun sendGetMagazineAttachmentAction(id: String): GetMagazineAttachmentAction {
        val action: GetMagazineAttachmentAction = GetMagazineAttachmentAction(id)
        BusHelper.post(action)
        return action
    }

    /**
     * Overrides should either call super or assign mAdapter themselves, because nothing else in
     * this class initialises it.
     */
    protected open fun setupRecyclerView() {
        mAdapter = MagazineAdapter()
        // Seeding with an empty ArrayList leaves the adapter with an empty data set until a
        // handler supplies magazines.
        mAdapter.updateDataSet(ArrayList())
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_magazines_epal
    }

    companion object {
        private const val TAG: String = "MagazinesEpalFragmentGenerated"
    }

}
