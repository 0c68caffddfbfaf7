/*
 * Gives dialog fragments an abstract base that takes the shared navigation helper when
 * constructed. It removes the title bar from every dialog it sets up. It also offers a helper that
 * stretches the dialog to full screen width. The layout resource defaults to 0 and error events
 * are ignored unless a subclass overrides them.
 */
package com.ixravia.epal.onpocket.base

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.ixravia.appbase.base.CommonDialogFragmentBase
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.helper.NavigationHelper

abstract class DialogFragmentBase : CommonDialogFragmentBase()
{
    protected val navigationHelper: NavigationHelper

    init
    {
        // Set in the parent's init block, which runs before any subclass initializer, so
        // subclasses can use it from their own construction onward.
        navigationHelper = NavigationHelper.getInstance()
    }


    override fun setup(savedInstanceState: Bundle?)
    {
        if (savedInstanceState != null)
        {
            super.onSaveInstanceState(savedInstanceState)
        }

    }

    override fun setupDialog(dialog: Dialog, style: Int)
    {
        super.setupDialog(dialog, style)
        // Drops the dialog's title area; Android honours this request only before the dialog's
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    protected fun setDialogFullWidth()
    {
        val dialog = dialog
        // Does nothing before the dialog is created or after it is gone, so callers need to run it
        // once the dialog exists.
        if (dialog != null)
        {
            val window = dialog.window
            if (window != null && window.attributes != null)
            {
                val newWindowAttributes = WindowManager.LayoutParams()
                // Copying the current attributes first means only width and height change, and
                // gravity, flags and the other fields are kept.
                newWindowAttributes.copyFrom(window.attributes)
                newWindowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                newWindowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Safe calls here skip the update if the dialog or window has gone in the
                // meantime.
                getDialog()?.window?.setAttributes(newWindowAttributes)
            }
        }
    }

    /**
     * Gets main layout resource.
     *
     * @return main layout
     */
    override fun getMainLayoutRes(): Int
    {
        // Returning 0 gives no layout; subclasses supply their own resource id.
        return 0
    }

    /**
     * Error events are swallowed here; a subclass overrides this to react to them.
     */
    override fun handleOnErrorEvent(event: OnErrorEvent)
    {
    }
}
