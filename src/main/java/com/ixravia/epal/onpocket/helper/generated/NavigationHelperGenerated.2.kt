package com.ixravia.epal.onpocket.helper.generated

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.ContactPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactsFragment
import com.ixravia.epal.onpocket.ui.fragment.MapFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportLocationPickerFragment

/**
 * DO NOT EDIT!
 * Generated NavigationHelper
 */

abstract class NavigationHelperGenerated : NavigationHelperBase() {
// GENERATED CODE BEGIN
    fun navigateToNewReportFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportFragment {
        val fragment = NewReportFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewReportFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToNewReportFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportFragment {
        val fragment = NewReportFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToNewReportLocationPickerFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportLocationPickerFragment {
        val fragment = NewReportLocationPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewReportLocationPickerFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToNewReportLocationPickerFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportLocationPickerFragment {
        val fragment = NewReportLocationPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToMapFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : MapFragment {
        val fragment = MapFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "MapFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "MapFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "MapFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToMapFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : MapFragment {
        val fragment = MapFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "MapFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "MapFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToContactsFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactsFragment {
        val fragment = ContactsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ContactsFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToContactsFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactsFragment {
        val fragment = ContactsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToContactPickerFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactPickerFragment {
        val fragment = ContactPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.content, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ContactPickerFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToContactPickerFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactPickerFragment {
        val fragment = ContactPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    // GENERATED CODE END
}
