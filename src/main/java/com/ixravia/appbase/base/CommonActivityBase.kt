/*
 * Activity base that sets the subclass layout as content and then runs setup. onEventMainThread
 * forwards each OnErrorEvent it receives to the subclass handler.
 */
package com.ixravia.appbase.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.LogHelper

abstract class CommonActivityBase : AppCompatActivity() {
    protected var logHelper: LogHelper = LogHelper.getInstance()
    protected abstract fun getLayoutRes(): Int
    protected abstract fun getMenuRes(): Int
    protected abstract fun setup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.getLayoutRes())
        // Runs after setContentView so setup can look up views from the layout.
        setup()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Generic event handler
     */
    fun onEventMainThread(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    abstract fun handleOnErrorEvent(event: OnErrorEvent)

    companion object {
        private const val TAG = "CommonActivityBase"
    }
}
