/*
 * Base for the pandemic report screen. It supplies the fragment_pandemic_report layout and
 * connects a subclass to the bus. A subclass submits a PandemicReportModel with
 * sendSendPandemicReportAction and gets the outcome as OnSendPandemicReportEvent in
 * handleOnSendPandemicReportEvent. Error events go to handleOnErrorEvent, both on the main thread
 * and only while the fragment is resumed.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.SendPandemicReportAction
import com.ixravia.epal.onpocket.business.event.OnSendPandemicReportEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class PandemicReportFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "PandemicReportFragmentGenerated"
        
        
    }

    
    
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
        
    }

    override fun onResume() {
        super.onResume()

		// Registering in onResume rather than at creation means a fragment coming back from the
		// back stack subscribes again. The matching unregister is in onPause.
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
    fun onSendPandemicReportEvent(event: OnSendPandemicReportEvent) {
        handleOnSendPandemicReportEvent(event)
    }

    

    abstract fun handleOnSendPandemicReportEvent(event: OnSendPandemicReportEvent): Unit

    

    /**
     * The model goes into the action as given and the action is posted at once. The returned
     * instance is the one posted.
     */
    protected fun sendSendPandemicReportAction(pandemicReport: PandemicReportModel): SendPandemicReportAction {
        val action = SendPandemicReportAction(pandemicReport)
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_pandemic_report
    }
}
