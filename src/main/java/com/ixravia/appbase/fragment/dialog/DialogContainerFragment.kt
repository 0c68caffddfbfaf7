package com.ixravia.appbase.fragment.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

class DialogContainerFragment() : DialogFragment() {

    private lateinit var mDialog : Dialog

    fun setDialog(dialog:Dialog){
        mDialog = dialog
    }


    /**
     * A fragment that the system rebuilds (rotation, process restore) got no setDialog call, so it
     * closes itself instead of showing a dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!::mDialog.isInitialized) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        return mDialog
    }
}
