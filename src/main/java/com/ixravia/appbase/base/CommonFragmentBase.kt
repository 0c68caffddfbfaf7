/*
 * Fragment base that inflates the subclass main layout and runs setup once the view exists. setup
 * is skipped in layout editor previews. onEventMainThread forwards each OnErrorEvent it receives
 * to the subclass handler.
 */
package com.ixravia.appbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.LogHelper

abstract class CommonFragmentBase : Fragment() {
    @get:JvmName("appCompatActivityRef")
    val appCompatActivity: AppCompatActivity get() = activity as AppCompatActivity
    fun getAppCompatActivity(): AppCompatActivity = appCompatActivity
    private var mIsStateSaved: Boolean = false

    @JvmField protected var logHelper: LogHelper = LogHelper.getInstance()
    protected fun getLogHelper(): LogHelper = logHelper
    protected abstract fun getMainLayoutRes(): Int
    protected abstract fun setup(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsStateSaved = savedInstanceState != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        val mainView = inflater.inflate(getMainLayoutRes(), container, false)
        mIsStateSaved = savedInstanceState != null
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isInEditMode is true in layout editor previews, where setup's runtime work should not
        // run.
        if (!view.isInEditMode) {
            setup(savedInstanceState)
        }
    }

    /**
     * Generic event handler
     */
    fun onEventMainThread(event: OnErrorEvent) {
        handleOnErrorEvent(event)
    }

    abstract fun handleOnErrorEvent(event: OnErrorEvent)

    companion object {
        private const val TAG = "CommonFragmentBase"
    }
}
