/*
 * Base for the detail view of one report. Setup reads reportId from the arguments under
 * ARG_REPORTID. A subclass then passes the id to sendGetReportAction and receives the result as
 * OnReportEvent in handleOnReportEvent, delivered on the main thread while the fragment is
 * resumed. Errors go to handleOnErrorEvent.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetReportAction
import com.ixravia.epal.onpocket.business.event.OnReportEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class ReportDetailFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "ReportDetailFragmentGenerated"

        const val ARG_REPORTID = "reportId"
    }

    
    
    /**
     * Remains 0 if the fragment was created without arguments, so a request built from it would
     * use id 0.
     */
    protected var reportId: Long = 0
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
		// Runs after super.setup. An override must call super.setup before reading reportId.
		arguments?.let {
			reportId = BundleHelper.getLong(it, ARG_REPORTID)
		}
		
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
    fun onReportEvent(event: OnReportEvent) {
        handleOnReportEvent(event)
    }

    

    abstract fun handleOnReportEvent(event: OnReportEvent): Unit

    

    /**
     * The id is a parameter rather than the field, so callers choose which report to fetch.
     */
    protected fun sendGetReportAction(reportId: Long): GetReportAction {
        val action = GetReportAction(reportId)
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_report_detail
    }
}
