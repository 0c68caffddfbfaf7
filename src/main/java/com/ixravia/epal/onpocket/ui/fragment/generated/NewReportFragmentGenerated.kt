/*
 * Base class for the new-report screen, with the fragment_new_report layout. It posts two kinds of
 * request through BusHelper: GetReportCategoriesAction, which takes no arguments, and
 * NewReportAction, which wraps a ReportMeModel. Three events are subscribed on the main thread and
 * each goes to its own handler: OnReportCategoriesEvent and OnReportResultEvent go to abstract
 * methods a subclass must implement, and OnErrorEvent goes to the inherited handleOnErrorEvent.
 * Events are handled only while the fragment is registered, from onResume to onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetReportCategoriesAction
import com.ixravia.epal.onpocket.business.action.NewReportAction
import com.ixravia.epal.onpocket.business.event.OnReportCategoriesEvent
import com.ixravia.epal.onpocket.business.event.OnReportResultEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewReportFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewReportFragmentGenerated::class.java.simpleName

    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()


        // The fragment is registered after super.onResume and unregistered in onPause, so all
        // three subscriptions stay active only while it is resumed.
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
    fun onReportResultEvent(event: OnReportResultEvent) {
        handleOnReportResultEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportCategoriesEvent(event: OnReportCategoriesEvent) {
        handleOnReportCategoriesEvent(event)
    }

    abstract fun handleOnReportCategoriesEvent(event: OnReportCategoriesEvent)

    abstract fun handleOnReportResultEvent(event: OnReportResultEvent)

    /**
     * This method is public, unlike the other send method, so code outside the subclass can post a
     * report through this fragment; the action wraps the given ReportMeModel.
     */
    fun sendNewReportAction(report: ReportMeModel): NewReportAction {
        val action = NewReportAction(report)
        BusHelper.post(action)
        return action
    }

    /**
     * No parameters are needed; the posted action is returned so the caller can track the request.
     */
    protected fun sendGetReportCategoriesAction(): GetReportCategoriesAction {
        val action = GetReportCategoriesAction()
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_new_report
    }

}
