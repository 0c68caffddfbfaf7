package com.ixravia.epal.onpocket.ui.adapter.wrapper.generated

import com.ixravia.android.emptyrecyclerview.data.ItemWrapper
import com.ixravia.epal.onpocket.api.model.UserModel

/*
 * customizable wrappers with methods and interfaces implementation should inherit from this in order to access to 'value' variable
 */
abstract class EmployeeWrapperGenerated protected constructor(value: UserModel) : ItemWrapper<UserModel>(TYPE, value) {
    companion object {
        private const val TAG = "EmployeeWrapperGenerated"
        /**
         * Same UserModel payload as ContactWrapperGenerated; ItemWrapper receives 7 here instead
         * of 6.
         */
        const val TYPE = 7
    }
}
