/*
 * Shows a contact row with name, department and avatar, and on click hands the bound UserModel to
 * a listener looked up in the activity's fragment manager. bindViewHolder stores the model in
 * mUserModel, resolves mCallback and then attaches onClickListener. Because of that order, a click
 * reads the model and callback of the latest bind.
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
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.SimpleContactViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SimpleContactWrapper

public class SimpleContactViewHolder(parent: ViewGroup) : SimpleContactViewHolderGenerated(parent) {

    /**
     * Null when no fragment has the tag, and a click then does nothing. If the cast throws, this
     * keeps whatever value the previous bind left.
     */
    private var mCallback: ContactChooserListener? = null

    private lateinit var mUserModel: UserModel

    companion object {
        const val TAG = "SimpleContactViewHolder"
    }

    /**
     * One listener instance is reused across binds; it reads mUserModel and mCallback when clicked
     * rather than capturing them.
     */
    private val onClickListener = View.OnClickListener {
        if (mCallback != null) {
            mCallback!!.onContactChosen(mUserModel)
            return@OnClickListener
        }
    }

    override fun bindViewHolder(obj: Any) {
        val contactMessageWrapper = obj as SimpleContactWrapper
        mUserModel = contactMessageWrapper.obj

        itemView.findViewById<TextView>(R.id.textView_username).text = mUserModel.name
        itemView.findViewById<TextView>(R.id.textView_userjob).text = mUserModel.department

        // A null URL and the same fixed URL used in SenderMessageViewHolder both fall back to the
        // ic_profile drawable.
        if (mUserModel.profileImageUrl != null) {
            if (mUserModel.profileImageUrl != "https://www.gravatar.com/avatar?d=mm")
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setImageURI(mUserModel.profileImageUrl)
            else
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setActualImageResource(R.drawable.ic_profile)
        } else
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar).setActualImageResource(R.drawable.ic_profile)

        // Requires itemView's context to be an AppCompatActivity; any other context throws an
        // uncaught ClassCastException here.
        val fm = (itemView.context as AppCompatActivity).supportFragmentManager
        try {
            // The nullable cast gives null when no fragment has this tag. It throws only when a
            // fragment exists but does not implement ContactChooserListener.
            mCallback = fm.findFragmentByTag("ContactPickerFragment") as ContactChooserListener?
        } catch (e: ClassCastException) {
            // fragment does not implement ContactChooserListener
        }

        itemView.setOnClickListener(onClickListener)
    }
}
