/*
 * Shows a contact's name, department and avatar, and opens that contact's detail screen on tap.
 * bindViewHolder keeps the UserModel in a field. On a click, the listener first hides the soft
 * keyboard and then navigates with the user's email in NavigationMode.Add.
 */
package com.ixravia.epal.onpocket.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.helper.NavigationHelper
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.ui.adapter.viewholder.generated.ContactViewHolderGenerated
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ContactWrapper

class ContactViewHolder(parent: ViewGroup) : ContactViewHolderGenerated(parent) {

    private lateinit var mUserModel: UserModel

    override fun bindViewHolder(obj: Any) {
        mUserModel = (obj as ContactWrapper).obj

        val userNameTextView = itemView.findViewById<TextView>(R.id.textView_username)
        userNameTextView.text = mUserModel.name

        val userJobTextView = itemView.findViewById<TextView>(R.id.textView_userjob)
        userJobTextView.text = mUserModel.department

        //load user image
        if (mUserModel.profileImageUrl != null) {
            if (mUserModel.profileImageUrl != "https://www.gravatar.com/avatar?d=mm") {
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                    .setImageURI(mUserModel.profileImageUrl)
            }
            else {
                itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                    .setActualImageResource(R.drawable.ic_profile)
            }
        }
        else {
            itemView.findViewById<SimpleDraweeView>(R.id.imageView_user_avatar)
                .setActualImageResource(R.drawable.ic_profile)
        }

        itemView.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener {
        // The keyboard is hidden against the clicked view's root before navigation starts, and
        // only when both the root view and the context are non-null.
        it?.rootView?.let { rootView ->
            context?.let { ctx -> hideKeyboardFrom(ctx, rootView) }
        }

        NavigationHelper.instance.navigateToContactDetailFragment(
            (itemView.context as AppCompatActivity),
            mUserModel.email!!,
            NavigationHelperBase.NavigationMode.Add)
    }

    companion object {
        const val TAG = "ContactViewHolder"
    }

}
