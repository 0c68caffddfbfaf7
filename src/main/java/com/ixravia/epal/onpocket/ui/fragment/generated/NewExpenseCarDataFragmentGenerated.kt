/*
 * Base class for the car-data step of a new expense. It supplies the fragment_new_expense_car_data
 * layout and sends a licence-plate lookup as a GetCarByPlateAction through BusHelper.
 * OnCarByPlateEvent and OnErrorEvent arrive on the main thread and are forwarded to
 * handleOnCarByPlateEvent, which a subclass must implement, and to the inherited
 * handleOnErrorEvent. The fragment is registered on the bus only from onResume to onPause, so
 * replies are handled only while it is resumed.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BusHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import com.ixravia.epal.onpocket.business.action.GetCarByPlateAction
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p><b>Class generated, should not be modified manually!</b></p>
 */
abstract class NewExpenseCarDataFragmentGenerated protected constructor() : FragmentBase() {

    companion object {

        private val TAG = NewExpenseCarDataFragmentGenerated::class.java.simpleName

    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()


        // Registration comes after super.onResume, and onPause removes it, so each resume/pause
        // cycle registers and unregisters exactly once.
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
    fun onCarByPlateEvent(event: OnCarByPlateEvent) {
        handleOnCarByPlateEvent(event)
    }

    abstract fun handleOnCarByPlateEvent(event: OnCarByPlateEvent)

    /**
     * The posted action is returned so the caller can keep a reference to the lookup it just
     * started.
     */
    protected fun sendGetCarByPlateAction(licensePlate: String): GetCarByPlateAction {
        val action = GetCarByPlateAction(licensePlate)
        BusHelper.post(action)
        return action
    }

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_new_expense_car_data
    }

}
