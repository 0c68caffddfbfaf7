/*
 * Gives fragments an abstract base that holds the shared navigation helper and offers two helpers
 * that show or hide a loading overlay by toggling its visibility. The layout resource defaults to
 * 0 and error events are dropped unless a subclass overrides them.
 */
package com.ixravia.epal.onpocket.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.ixravia.appbase.base.CommonFragmentBase
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.helper.NavigationHelper

abstract class FragmentBase : CommonFragmentBase()
{

    val navigationHelper: NavigationHelper

    /**
     * Constructor
     */
    init
    {
        navigationHelper = NavigationHelper.getInstance()
    }

    override fun setup(savedInstanceState: Bundle?)
    {
        if (savedInstanceState != null)
        {
            super.onSaveInstanceState(savedInstanceState)
        }
    }

    override fun onResume()
    {
        super.onResume()
    }

    fun showLoadingView(loadingView: FrameLayout)
    {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoadingView(loadingView: FrameLayout)
    {
        // GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
        loadingView.visibility = View.GONE
    }

    /**
     * Gets main layout resource.
     *
     * @return main layout
     */
    override fun getMainLayoutRes(): Int
    {
        return 0
    }

    override fun handleOnErrorEvent(event: OnErrorEvent)
    {

    }

}
