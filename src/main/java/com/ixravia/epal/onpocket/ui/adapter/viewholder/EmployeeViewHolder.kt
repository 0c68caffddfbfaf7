/*
 * Binds one employee row: shows the user's name, department and avatar, and makes a tap report
 * that user to a chooser listener. bindViewHolder stores the bound UserModel and looks up the
 * listener through the host activity's fragment manager. The click listener below reads both
 * fields only when tapped, so it always acts on the most recent bind.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.listener.ContactChooserListener
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.EmployeeViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeWrapper

class EmployeeViewHolder(parent: ViewGroup) : EmployeeViewHolderGenerated(parent) {

    companion object {
        const val TAG = "EmployeeViewHolder"
    }

    /**
     * Assigned on every bind before the click listener is attached, so a tap cannot read it
     * uninitialised.
     */
    private lateinit var mUserModel:UserModel
    private var mCallback: ContactChooserListener? = null

    override fun bindViewHolder(obj: Any) {

        mUserModel = (obj as EmployeeWrapper).obj

        val username = itemView.findViewById<View>(R.id.textView_username) as TextView
        username.text = mUserModel.name

        val userjob = itemView.findViewById<View>(R.id.textView_userjob) as TextView
        userjob.text = mUserModel.department

        // A null URL, or one equal to the fixed avatar URL checked below, shows the local
        // ic_profile drawable; any other URL is loaded through Fresco.
        if( mUserModel.profileImageUrl !=null) {
            if(mUserModel.profileImageUrl?.equals("https://www.gravatar.com/avatar?d=mm")!!){
                val userAvatarImage = itemView.findViewById<View>(R.id.imageView_user_avatar) as SimpleDraweeView
                userAvatarImage.setActualImageResource(R.drawable.ic_profile)
            }else{
                val userAvatarImage = itemView.findViewById<View>(R.id.imageView_user_avatar) as SimpleDraweeView
                userAvatarImage.setImageURI(mUserModel.profileImageUrl)
            }
        }else{
            val userAvatarImage = itemView.findViewById<View>(R.id.imageView_user_avatar) as SimpleDraweeView
            userAvatarImage.setActualImageResource(R.drawable.ic_profile)
        }

        // Requires the row's context to be an AppCompatActivity, otherwise this cast throws.
        val fragmentManager = (itemView.context as AppCompatActivity).supportFragmentManager
        try {
            // If no fragment has this tag, the nullable cast yields null and taps then do nothing.
            mCallback = fragmentManager.findFragmentByTag("EmployeePickerFragment") as ContactChooserListener?
        } catch (e: ClassCastException) {
            // The fragment does not implement ContactChooserListener; keep the previous callback
        }

        itemView.setOnClickListener(onClickListener)

    }

    /**
     * Built once per holder and reused on every bind, since it reads the fields at click time
     * rather than capturing them.
     */
    private val onClickListener = View.OnClickListener {
        mCallback?.onContactChosen(mUserModel)
    }
}
