/*
 * Subclasses supply a layout and a setup step; because onCreateView runs before onViewCreated,
 * setup always finds the inflated views.
 */
package com.ixravia.appbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixravia.appbase.eventbus.event.OnErrorEvent

/**
 * The DialogFragment twin of CommonFragmentBase: inflates getMainLayoutRes() and calls setup()
 * once the view exists.
 */
abstract class CommonDialogFragmentBase : DialogFragment() {
    protected abstract fun getMainLayoutRes(): Int
    protected abstract fun setup(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot stays false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getMainLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In a layout editor preview isInEditMode is true, so setup is skipped there.
        if (!view.isInEditMode) {
            setup(savedInstanceState)
        }
    }

    abstract fun handleOnErrorEvent(event: OnErrorEvent)
}
