/*
 * A dialog that says who the car is in use by and offers to send them an SMS. Setup casts the
 * target fragment to SmsSenderListener and fills the title. Both buttons share one listener: only
 * send SMS calls back to the target, and any tap closes the dialog.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View

import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.listener.SmsSenderListener
import com.ixravia.epal.onpocket.ui.fragment.generated.CheckInDialogFragmentGenerated

import java.text.MessageFormat
import kotlinx.android.synthetic.main.fragment_check_in_dialog.*

class CheckInDialogFragment : CheckInDialogFragmentGenerated() {

    private var mCallback: SmsSenderListener? = null

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        try {
            // A target fragment that is not a SmsSenderListener ends setup with a
            // ClassCastException that names the requirement.
            mCallback = targetFragment as SmsSenderListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement SmsSenderListener")
        }

        // The username from the arguments fills the placeholder in the text_car_in_use_by
        // resource.
        textView_title.text = MessageFormat.format(getString(R.string.text_car_in_use_by), username)

        button_cancel.setOnClickListener(onClickListener)
        button_send_sms.setOnClickListener(onClickListener)
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Cancel has no branch, so it only reaches the dismiss below.
            when (view) {
                button_send_sms -> {
                    if (mCallback != null) {
                        mCallback!!.onSmsAction()
                    }
                }
            }

            // Runs after the callback, for every button.
            dismiss()
        }
    }

    companion object {
        const val TAG = "CheckInDialogFragment"

        /**
         * The name goes into the arguments under "username", and the target fragment must be a
         * SmsSenderListener before setup runs.
         */
        fun newInstance(username: String): CheckInDialogFragment {

            val fragment = CheckInDialogFragment()
            val arguments = Bundle()
            BundleHelper.put(arguments, "username", username)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
