package com.ixravia.epal.onpocket.helper.generated

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStartFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckInFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckOutFragment
import com.ixravia.epal.onpocket.ui.fragment.QrCodeReaderFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportVehicleProblemFragment

/**
 * Every warning in this class is silenced, so the DialogFragment casts below draw no warning even
 * where a destination might not be a dialog.
 */
@Suppress("ALL")
abstract class NavigationHelperGenerated : NavigationHelperBase() {

    /*---------Fragments---------*/

    /**
     * Navigate to CheckInFragment
     *
     * @param activity the host activity
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToCheckInFragment(
        activity: AppCompatActivity,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): CheckInFragment {
        
        // A new instance is built on every call, before the mode is checked, so an unsupported
        // mode still creates one that is then discarded.
        val destination
        = CheckInFragment.newInstance()
        // Parameters run activity, navMode, then container, unlike the order in the doc above, so
        // positional callers must pass the mode second. A null container falls back to
        // R.id.fragment_container, the same as leaving it out.
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
            // Dialog mode needs the destination to extend DialogFragment, or the cast throws
            // ClassCastException. The container and both animations are ignored here, and the tag
            // is the class's simple name, as in the other branches.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, destination as DialogFragment, "CheckInFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        // The same instance handed to the helper is returned in every mode, including Dialog.
        return destination
    }

    /**
     * Navigate to CheckInFragment
     *
     * @param rootFragment the root fragment
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToCheckInFragment(
        rootFragment: Fragment,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): CheckInFragment {
        
        // Each call creates a fresh fragment for the child container of rootFragment.
        val destination 
        = CheckInFragment.newInstance()
        // Only Replace and Add are handled for a parent fragment; Dialog falls to the else branch
        // and throws RuntimeException.
        when (navMode) {
            // Child transactions go through rootFragment rather than the activity, with the same
            // container fallback and tag as the activity overload.
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to ReportVehicleProblemFragment
     *
     * @param activity the host activity
     * @param licensePlate the licensePlate
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToReportVehicleProblemFragment(
        activity: AppCompatActivity,
        licensePlate: String,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): ReportVehicleProblemFragment {
        
        // The plate goes straight into newInstance without any check here, so an empty string is
        // passed on as is.
        val destination
        = ReportVehicleProblemFragment.newInstance(licensePlate)
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
            // As in the CheckIn case, this cast throws unless ReportVehicleProblemFragment extends
            // DialogFragment.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, destination as DialogFragment, "ReportVehicleProblemFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to ReportVehicleProblemFragment
     *
     * @param rootFragment the root fragment
     * @param licensePlate the licensePlate
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToReportVehicleProblemFragment(
        rootFragment: Fragment,
        licensePlate: String,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): ReportVehicleProblemFragment {
        
        val destination 
        = ReportVehicleProblemFragment.newInstance(licensePlate)
        // Dialog is rejected for parent fragments here too, even though the activity overload
        // offers it.
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to CheckOutFragment
     *
     * @param activity the host activity
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToCheckOutFragment(
        activity: AppCompatActivity,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): CheckOutFragment {
        
        val destination
        = CheckOutFragment.newInstance()
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
            // The cast throws ClassCastException unless CheckOutFragment extends DialogFragment;
            // the animations are not applied in this mode.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, destination as DialogFragment, "CheckOutFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to CheckOutFragment
     *
     * @param rootFragment the root fragment
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToCheckOutFragment(
        rootFragment: Fragment,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): CheckOutFragment {
        
        val destination 
        = CheckOutFragment.newInstance()
        // Dialog mode throws RuntimeException here, as in every overload that takes a root
        // fragment.
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to QrCodeReaderFragment
     *
     * @param activity the host activity
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToQrCodeReaderFragment(
        activity: AppCompatActivity,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): QrCodeReaderFragment {
        
        val destination
        = QrCodeReaderFragment.newInstance()
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
            // Showing this as a dialog requires QrCodeReaderFragment to extend DialogFragment, or
            // the cast fails when the method runs.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, destination as DialogFragment, "QrCodeReaderFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to QrCodeReaderFragment
     *
     * @param rootFragment the root fragment
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToQrCodeReaderFragment(
        rootFragment: Fragment,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): QrCodeReaderFragment {
        
        val destination 
        = QrCodeReaderFragment.newInstance()
        // Only Replace and Add reach the fragment helper; any other mode throws.
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return destination
    }

    /**
     * Navigate to CarConcessionStartFragment
     *
     * @param activity the host activity
     * @param fragmentContainerResId the container id
     * @param navMode (Optional)the fragment navigate type
     * @param enterAnimation (Optional)enter animation
     * @param exitAnimation (Optional)exit animation
     * @return fragment navigated to
     */
    fun navigateToCarConcessionStartFragment(
        activity: AppCompatActivity,
        navMode: NavigationMode = NavigationMode.Replace,
        fragmentContainerResId: Int? = R.id.fragment_container,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null
    ): CarConcessionStartFragment {
        
        // Unlike the other destinations, this one only has an activity overload, so it cannot be
        // placed in a child container from a fragment.
        val destination
        = CarConcessionStartFragment.newInstance()
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            // The cast throws unless CarConcessionStartFragment extends DialogFragment, and the
            // container id and animations go unused here.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, destination as DialogFragment, "CarConcessionStartFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        // The returned instance is the one passed to the helper, so callers may keep it as a
        // reference to the shown screen.
        return destination
    }
}
