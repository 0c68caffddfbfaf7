package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.UserModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class ContactWrapperGenerated protected constructor(value: UserModel) : ItemWrapper<UserModel>(TYPE, value) {
    companion object {
        private const val TAG = "ContactWrapperGenerated"
        /**
         * A UserModel wrapped here reports 6, while EmployeeWrapperGenerated wraps the same model
         * type under 7.
         */
        const val TYPE = 6
    }
}
