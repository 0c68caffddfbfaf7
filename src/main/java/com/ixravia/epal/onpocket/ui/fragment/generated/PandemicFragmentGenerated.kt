/*
 * Base for the pandemic screen. It supplies the fragment_pandemic layout and builds an empty
 * MagazineAdapter during setup. It also turns bus traffic into calls on abstract hooks. A subclass
 * posts GetPandemicInfosAction or GetPandemicAttachmentAction through the send helpers and gets
 * OnPandemicInfosEvent in handleOnPandemicInfosEvent on the main thread, while error events go to
 * handleOnErrorEvent. Both handlers are subscribed only between onResume and onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetPandemicAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetPandemicInfosAction
import com.ixravia.epal.onpocket.business.event.OnPandemicInfosEvent
import com.ixravia.epal.onpocket.ui.adapter.MagazineAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class PandemicFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "PandemicFragmentGenerated"
        
        
    }

    
    
    /**
     * Assigned in setupRecyclerView, so reading it before setup has run throws
     * UninitializedPropertyAccessException. An override of setupRecyclerView that skips the
     * assignment leaves it unset.
     */
    protected lateinit var mAdapter: MagazineAdapter
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Runs after super.setup, so the adapter exists once setup returns and before any subclass
        // code that follows a super.setup call.
        setupRecyclerView()
        
    }

    override fun onResume() {
        super.onResume()

		// Paired with unregister in onPause, which ties delivery to the @Subscribe methods below
		// to the resumed period.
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
    fun onPandemicInfosEvent(event: OnPandemicInfosEvent) {
        handleOnPandemicInfosEvent(event)
    }

    

    abstract fun handleOnPandemicInfosEvent(event: OnPandemicInfosEvent): Unit

    

    /**
     * Posts a fresh action on every call and returns that same instance, so the caller holds the
     * exact object that went on the bus.
     */
    protected fun sendGetPandemicInfosAction(): GetPandemicInfosAction {
        val action = GetPandemicInfosAction()
        BusHelper.post(action)
        return action
    }

    protected fun sendGetPandemicAttachmentAction(id: String): GetPandemicAttachmentAction {
        val action = GetPandemicAttachmentAction(id)
        BusHelper.post(action)
        return action
    }

    protected open fun setupRecyclerView() {
        mAdapter = MagazineAdapter()
        // Starts the adapter on an empty list, so it has a data set before any
        // OnPandemicInfosEvent has arrived.
        mAdapter.updateDataSet(ArrayList())
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_pandemic
    }
}
