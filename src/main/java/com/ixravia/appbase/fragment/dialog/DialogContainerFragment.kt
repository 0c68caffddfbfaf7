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
     * setDialog must be called before the dialog is created, or reading the unset lateinit throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return mDialog
    }
}
