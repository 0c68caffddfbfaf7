/*
 * Base for the QR code reader screen. It supplies the fragment_qr_code_reader layout and forwards
 * OnErrorEvent to handleOnErrorEvent on the main thread, with no actions of its own to send.
 */
package com.ixravia.epal.onpocket.ui.fragment.generated

import android.os.Bundle
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.base.FragmentBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_PARAMETER")
abstract class QrCodeReaderFragmentGenerated :
        FragmentBase() {

    companion object {
        private const val TAG = "QrCodeReaderFragmentGenerated"
        
        
    }

    
    
    

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        
        
    }

	/**
	 * ThreadMode.MAIN makes the bus call this on the main thread whatever thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onErrorEvent(event: OnErrorEvent) {
		handleOnErrorEvent(event)
	}

    

    override fun getMainLayoutRes(): Int {
        return R.layout.fragment_qr_code_reader
    }
}
