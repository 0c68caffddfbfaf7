/*
 * Activity base for a fragment stack. Back pops one entry while more than one remains, and
 * finishes the activity when only one entry, or none, is left.
 */
package com.ixravia.appbase.base

import com.ixravia.appbase.helper.FragmentHelper

abstract class CommonSingleActivityBase : CommonActivityBase() {
    protected var fragmentHelper: FragmentHelper = FragmentHelper.getInstance()

    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    companion object {
        private const val TAG = "CommonSingleActivityBase"
    }
}
