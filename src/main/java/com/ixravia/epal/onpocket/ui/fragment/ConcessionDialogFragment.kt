/*
 * Confirmation dialog that tells the user another user has an active check-in and offers to send
 * an SMS. The target fragment must implement SmsSenderListener, and the send button calls back to
 * it. Both buttons close the dialog.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.listener.SmsSenderListener
import com.ixravia.epal.onpocket.ui.fragment.generated.ConcessionDialogFragmentGenerated
import java.text.MessageFormat

class ConcessionDialogFragment : ConcessionDialogFragmentGenerated() {
    companion object {
        const val TAG: String = "ConcessionDialogFragment"

        /**
         * The three strings are stored in the arguments bundle under the keys "myUser",
         * "otherUser" and "licensePlate".
         */
        fun newInstance(myUser: String, otherUser: String, licensePlate: String): ConcessionDialogFragment {
            return ConcessionDialogFragment().apply {
                arguments = Bundle().apply {
                    BundleHelper.put(this, "myUser", myUser)
                    BundleHelper.put(this, "otherUser", otherUser)
                    BundleHelper.put(this, "licensePlate", licensePlate)
                }
            }
        }
    }

    private var mCallback: SmsSenderListener? = null

    /**
     * Only the send button triggers the callback, but any click that reaches this listener
     * dismisses the dialog.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (view == requireView().findViewById<Button>(R.id.button_send_sms)) {
            mCallback?.onSmsAction()
        }

        dismiss()
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        try {
            // A target fragment that does not implement the interface fails here with a clearer
            // message. A null target is not a ClassCastException and is not caught by this block.
            mCallback = targetFragment as SmsSenderListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement SmsSenderListener")
        }

        requireView().findViewById<TextView>(R.id.textView_title).text =
                MessageFormat.format("{0} has an active check in.", otherUser)
        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener(onClickListener)
        requireView().findViewById<Button>(R.id.button_send_sms).setOnClickListener(onClickListener)
    }
}
