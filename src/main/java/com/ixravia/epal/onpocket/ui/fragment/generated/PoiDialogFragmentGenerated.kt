/*
 * Base for a dialog showing one point of interest. During setup it copies poiId, lat and lng out
 * of the fragment arguments under the ARG_ keys, so a caller must put them in the arguments before
 * the dialog is shown. A subclass then requests details with sendGetPoiAction and receives
 * OnPoiEvent in handleOnPoiEvent on the main thread while the dialog is resumed.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.DialogFragmentBase
import com.ixravia.epal.onpocket.business.action.GetPoiAction
import com.ixravia.epal.onpocket.business.event.OnPoiEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class PoiDialogFragmentGenerated :
        DialogFragmentBase() {

    companion object {
        private const val TAG = "PoiDialogFragmentGenerated"

        const val ARG_POIID = "poiId"
        const val ARG_LAT = "lat"
        const val ARG_LNG = "lng"
    }

    
    
    /**
     * Stays 0 when the dialog has no arguments.
     */
    protected var poiId: Long = 0
    /**
     * lat and lng are nullable, so a point can be shown without coordinates. Both stay null when
     * there are no arguments.
     */
    protected var lat: Double? = null
    protected var lng: Double? = null

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
		// A subclass overriding setup must call super.setup first, or these fields keep their
		// defaults when it reads them.
		arguments?.let {
			poiId = BundleHelper.getLong(it, ARG_POIID)
			lat = BundleHelper.getNullableDouble(it, ARG_LAT)
			lng = BundleHelper.getNullableDouble(it, ARG_LNG)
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
    fun onPoiEvent(event: OnPoiEvent) {
        handleOnPoiEvent(event)
    }

    

    abstract fun handleOnPoiEvent(event: OnPoiEvent): Unit

    

    /**
     * Takes the id as a parameter instead of reading the poiId field, so any id can be requested.
     */
    protected fun sendGetPoiAction(poiId: Long): GetPoiAction {
        val action = GetPoiAction(poiId)
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_poi_dialog
    }
}
