package com.ixravia.epal.onpocket.helper.generated

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.NavigationHelperBase.NavigationMode
import com.ixravia.appbase.helper.NavigationHelperBase.NavigationMode.Add
import com.ixravia.appbase.helper.NavigationHelperBase.NavigationMode.Dialog
import com.ixravia.appbase.helper.NavigationHelperBase.NavigationMode.Replace
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.AboutFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckInDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.ConcessionDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.PoiDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.ProfileFragment

// Navigation functions for the about, profile, point of interest, check-in and concession
// screens, each in a version that takes an activity and a version that takes a parent fragment.

abstract class NavigationHelperGenerated : NavigationHelperBase() {

    /**
     * Shows a new AboutFragment inside rootFragment as a child fragment and returns it. There is
     * no activity overload, so it can only be opened from a parent fragment.
     */
    @Throws(Throwable::class)
    fun navigateToAboutFragment(rootFragment: Fragment, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): AboutFragment {
        // A fresh instance is built on every call, so repeated calls never reuse a fragment
        // already on screen.
        val fragment = AboutFragment.newInstance()

        // Only Replace and Add are handled for a parent fragment. Dialog, or any other mode,
        // reaches the else branch and throws RuntimeException before anything is shown.
        when (navMode) {
            // A null container id falls back to R.id.flContentContainer, so passing null behaves
            // the same as leaving the default.
            Replace -> FragmentHelper.getInstance().replaceChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "AboutFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "AboutFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        // The caller gets the same instance that was handed to the helper, and can keep it to talk
        // to the shown screen.
        return fragment
    }

    /**
     * The activity overload also supports Dialog mode, which shows the fragment through
     * DialogHelper instead of putting it in a container.
     */
    @Throws
    fun navigateToProfileFragment(activity: AppCompatActivity, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ProfileFragment {
        val fragment = ProfileFragment.newInstance()

        when (navMode) {
            // Replace acts on the activity's container, so the parent-fragment overload is the one
            // to use for nesting inside another fragment.
            Replace -> FragmentHelper.getInstance().replaceFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ProfileFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            // Add keeps whatever is already in the container and places this fragment on top of
            // it.
            Add -> FragmentHelper.getInstance().addFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ProfileFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            // Dialog mode needs the new fragment to be a DialogFragment. This cast throws
            // ClassCastException at runtime if it is not, and nothing has been shown by then.
            Dialog -> DialogHelper.showDialogFragment(
                activityCallback = activity,
                fragment = fragment as DialogFragment,
                tag = "ProfileFragment"
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToProfileFragment(rootFragment: Fragment, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ProfileFragment {
        val fragment = ProfileFragment.newInstance()

        // There is no Dialog branch here, unlike the activity overload. Showing this screen as a
        // dialog needs the activity version.
        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ProfileFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            // Add places the new child on top of the existing content of the container in
            // rootFragment.
            Add -> FragmentHelper.getInstance().addChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ProfileFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws
    fun navigateToPoiDialogFragment(activity: AppCompatActivity, poiId: Long, lat: Double?, lng: Double?, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): PoiDialogFragment {
        // A null lat or lng is handed to newInstance unchanged. Nothing here checks that both are
        // null or both are set.
        val fragment = PoiDialogFragment.newInstance(poiId, lat, lng)

        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "PoiDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "PoiDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            // The cast only succeeds if the new fragment is a DialogFragment. The dialog is shown
            // from the activity with the same tag the other modes use.
            Dialog -> DialogHelper.showDialogFragment(
                activityCallback = activity,
                fragment = fragment as DialogFragment,
                tag = "PoiDialogFragment"
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToPoiDialogFragment(rootFragment: Fragment, poiId: Long, lat: Double?, lng: Double?, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): PoiDialogFragment {
        val fragment = PoiDialogFragment.newInstance(poiId, lat, lng)

        // Dialog mode throws here. Only child-fragment Replace and Add are supported under a
        // parent fragment.
        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "PoiDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "PoiDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws
    fun navigateToCheckInDialogFragment(activity: AppCompatActivity, username: String, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): CheckInDialogFragment {
        // A username is required and is passed straight to newInstance. An empty string is not
        // rejected here.
        val fragment = CheckInDialogFragment.newInstance(username)

        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "CheckInDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "CheckInDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            // Dialog mode shows the fragment as a dialog over the activity, so the container and
            // animation arguments are ignored here.
            Dialog -> DialogHelper.showDialogFragment(
                activityCallback = activity,
                fragment = fragment as DialogFragment,
                tag = "CheckInDialogFragment"
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToCheckInDialogFragment(rootFragment: Fragment, username: String, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): CheckInDialogFragment {
        val fragment = CheckInDialogFragment.newInstance(username)

        // Any mode other than Replace or Add throws RuntimeException, including Dialog.
        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "CheckInDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "CheckInDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws
    fun navigateToConcessionDialogFragment(activity: AppCompatActivity, myUser: String, otherUser: String, licensePlate: String, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ConcessionDialogFragment {
        // All three strings go to newInstance in this order. Swapping myUser and otherUser at a
        // call site would not be caught, because both are String.
        val fragment = ConcessionDialogFragment.newInstance(myUser, otherUser, licensePlate)

        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ConcessionDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addFragment(
                activityCallback = activity,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ConcessionDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            // The tag matches the one used for Replace and Add, so the fragment carries the same
            // tag whichever mode shows it.
            Dialog -> DialogHelper.showDialogFragment(
                activityCallback = activity,
                fragment = fragment as DialogFragment,
                tag = "ConcessionDialogFragment"
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToConcessionDialogFragment(rootFragment: Fragment, myUser: String, otherUser: String, licensePlate: String, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.flContentContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ConcessionDialogFragment {
        val fragment = ConcessionDialogFragment.newInstance(myUser, otherUser, licensePlate)

        // The parent-fragment form supports only Replace and Add. Every other mode throws.
        when (navMode) {
            Replace -> FragmentHelper.getInstance().replaceChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ConcessionDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            Add -> FragmentHelper.getInstance().addChildFragment(
                rootFragment = rootFragment,
                fragmentContainerResId = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                tag = "ConcessionDialogFragment",
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

}
