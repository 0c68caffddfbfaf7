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
import com.ixravia.epal.onpocket.ui.fragment.CanteensFragment
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStartFragment
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStopFragment
import com.ixravia.epal.onpocket.ui.fragment.ChatFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckInDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckInFragment
import com.ixravia.epal.onpocket.ui.fragment.CheckOutFragment
import com.ixravia.epal.onpocket.ui.fragment.ConcessionDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactsFragment
import com.ixravia.epal.onpocket.ui.fragment.EmployeePickerFragment
import com.ixravia.epal.onpocket.ui.fragment.EpalTvFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.LicensesDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.LoginFragment
import com.ixravia.epal.onpocket.ui.fragment.MagazinesEpalFragment
import com.ixravia.epal.onpocket.ui.fragment.MapFragment
import com.ixravia.epal.onpocket.ui.fragment.MessagesFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseCarDataFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseDataFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseOverviewFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpensePagerFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportFragment
import com.ixravia.epal.onpocket.ui.fragment.NewReportLocationPickerFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicReportFragment
import com.ixravia.epal.onpocket.ui.fragment.PaymentModesFragment
import com.ixravia.epal.onpocket.ui.fragment.PoiDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.ProfileFragment
import com.ixravia.epal.onpocket.ui.fragment.QrCodeReaderFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportVehicleProblemFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportsFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamEmployeeExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamEmployeesExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseValidationFragment

/**
 * DO NOT EDIT!
 * Generated NavigationHelper: one navigate method per fragment, in two overloads per destination.
 * Activity overloads go through replaceFragment/addFragment on the activity's container and also
 * accept Dialog mode. rootFragment overloads go through the child variants and accept only Replace
 * and Add.
 * Every warning in this class is silenced, so the DialogFragment casts below draw no warning even
 * where a destination might not be a dialog.
 *
 * @see com.ixravia.appbase.helper.NavigationHelperBase
 */
@Suppress("ALL")
abstract class NavigationHelperGenerated : NavigationHelperBase() {
    /**
     * Builds a fresh LoginFragment on every call and shows it according to navMode. Replace is the
     * default mode, and a null animation is passed through unchanged.
     */
    open fun navigateToLoginFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): LoginFragment {
        val fragment = LoginFragment.newInstance()

        when (navMode) {
            // An explicit null container id falls back to fragment_container, the same as
            // the default argument. Replace and Add never receive a null id.
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "LoginFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "LoginFragment", enterAnimation, exitAnimation)
            // Dialog mode casts the new fragment with "as", so it throws ClassCastException unless
            // that fragment class extends DialogFragment. No container id or animation is used on
            // this path.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "LoginFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        // Returns the same instance that was handed to the helper, so the caller can keep a
        // reference to the shown fragment.
        return fragment
    }

    /**
     * Fragment-hosted variant. Replace and Add go through replaceChildFragment and
     * addChildFragment on rootFragment, and the same null container fallback applies.
     */
    open fun navigateToLoginFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): LoginFragment {
        val fragment = LoginFragment.newInstance()

        // This overload has no Dialog branch, so Dialog and any other mode other than Replace or
        // Add fall through to the RuntimeException below.
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "LoginFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "LoginFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    open fun navigateToNewsFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): NewsFragment {
        val fragment = NewsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewsFragment", enterAnimation, exitAnimation)
            // Same rule as the login dialog path: NewsFragment must extend DialogFragment or this
            // cast throws.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewsFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * Fragment-hosted variant of the NewsFragment navigation. Dialog mode throws here.
     */
    open fun navigateToNewsFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): NewsFragment {
        val fragment = NewsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * The id is handed to newInstance before any transaction. The fragment carries it from
     * creation, not from later setup by the caller.
     */
    open fun navigateToNewsDetailFragment(activity: AppCompatActivity, newsItemId: Long, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): NewsDetailFragment {
        val fragment = NewsDetailFragment.newInstance(newsItemId)

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            // Same rule: NewsDetailFragment must extend DialogFragment or this cast throws.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewsDetailFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * Fragment-hosted twin of the method above. Dialog mode throws here.
     */
    open fun navigateToNewsDetailFragment(rootFragment: Fragment, newsItemId: Long, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): NewsDetailFragment {
        val fragment = NewsDetailFragment.newInstance(newsItemId)

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    open fun navigateToReportsFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ReportsFragment {
        val fragment = ReportsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            // Same rule: ReportsFragment must extend DialogFragment or this cast throws.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ReportsFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * Fragment-hosted variant of the ReportsFragment navigation. Dialog mode throws here.
     */
    open fun navigateToReportsFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ReportsFragment {
        val fragment = ReportsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * The id is handed to newInstance before any transaction, as with newsItemId.
     */
    open fun navigateToReportDetailFragment(activity: AppCompatActivity, reportId: Long, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ReportDetailFragment {
        val fragment = ReportDetailFragment.newInstance(reportId)

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            // Same rule: ReportDetailFragment must extend DialogFragment or this cast throws.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ReportDetailFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * Fragment-hosted twin of the method above. Dialog mode throws here.
     */
    open fun navigateToReportDetailFragment(rootFragment: Fragment, reportId: Long, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ReportDetailFragment {
        val fragment = ReportDetailFragment.newInstance(reportId)

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }


// GENERATED CODE BEGIN
    fun navigateToNewReportFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportFragment {
        val fragment = NewReportFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewReportFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToNewReportFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportFragment {
        val fragment = NewReportFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToNewReportLocationPickerFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportLocationPickerFragment {
        val fragment = NewReportLocationPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewReportLocationPickerFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToNewReportLocationPickerFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : NewReportLocationPickerFragment {
        val fragment = NewReportLocationPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "NewReportLocationPickerFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToMapFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null) : MapFragment {
        val fragment = MapFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "MapFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "MapFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "MapFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToMapFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : MapFragment {
        val fragment = MapFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "MapFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "MapFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToContactsFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactsFragment {
        val fragment = ContactsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ContactsFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToContactsFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactsFragment {
        val fragment = ContactsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactsFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    fun navigateToContactPickerFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactPickerFragment {
        val fragment = ContactPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ContactPickerFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    fun navigateToContactPickerFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.content, enterAnimation: Int? = null, exitAnimation: Int? = null) : ContactPickerFragment {
        val fragment = ContactPickerFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.content, fragment, "ContactPickerFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }
    // GENERATED CODE END


    fun navigateToContactDetailFragment(activity: AppCompatActivity, userEmail: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : ContactDetailFragment {
        // userEmail is passed straight to newInstance without any check; an empty string is
        // forwarded as is.
        val fragment = ContactDetailFragment.newInstance(userEmail)
        // The default mode is Replace. Add and Dialog must be requested explicitly.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                // A null container id falls back to fragment_container, so passing null explicitly
                // behaves the same as omitting the argument.
                FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                // The tag is always the fixed class name, so repeated Add calls put several
                // instances under the same tag.
                FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Dialog -> {
                // Dialog mode only works when the fragment class extends DialogFragment; otherwise
                // this cast throws ClassCastException and nothing is shown. The container id and
                // both animations are ignored in this mode.
                DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ContactDetailFragment")
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        // A new instance is created on every call and returned in all modes, so the caller can
        // keep a reference to the fragment that was just placed or shown.
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToContactDetailFragment(rootFragment: Fragment, userEmail: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : ContactDetailFragment {
        val fragment = ContactDetailFragment.newInstance(userEmail)
        // This overload has no Dialog branch, so passing NavigationMode.Dialog with a root
        // fragment falls through to the RuntimeException below. Only the activity overloads can
        // show a dialog.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                // Uses the child variants of FragmentHelper with rootFragment instead of an
                // activity, so the container id must be resolvable from rootFragment.
                FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    fun navigateToEmployeePickerFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : EmployeePickerFragment {
        val fragment = EmployeePickerFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Dialog -> {
                // As with the other dialog branches, EmployeePickerFragment must extend
                // DialogFragment or this cast throws.
                DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "EmployeePickerFragment")
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToEmployeePickerFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : EmployeePickerFragment {
        val fragment = EmployeePickerFragment.newInstance()
        // No Dialog branch here either, so Dialog mode with a root fragment throws.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToEpalTvFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : EpalTvFragment {
        val fragment = EpalTvFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Dialog -> {
                // EpalTvFragment must extend DialogFragment for this mode to work.
                DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "EpalTvFragment")
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToEpalTvFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : EpalTvFragment {
        val fragment = EpalTvFragment.newInstance()
        // Dialog mode is unsupported with a root fragment and reaches the RuntimeException.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    fun navigateToMagazinesEpalFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : MagazinesEpalFragment {
        val fragment = MagazinesEpalFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Dialog -> {
                // MagazinesEpalFragment must extend DialogFragment or this cast throws
                // ClassCastException.
                DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "MagazinesEpalFragment")
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToMagazinesEpalFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : MagazinesEpalFragment {
        val fragment = MagazinesEpalFragment.newInstance()
        // Dialog mode is unsupported with a root fragment and reaches the RuntimeException.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    fun navigateToCanteensFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : CanteensFragment {
        val fragment = CanteensFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.fragment_container, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Dialog -> {
                // CanteensFragment must extend DialogFragment or this cast throws
                // ClassCastException.
                DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "CanteensFragment")
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToCanteensFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : CanteensFragment {
        val fragment = CanteensFragment.newInstance()
        // Dialog mode is unsupported with a root fragment and reaches the RuntimeException.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }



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
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckInFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "ReportVehicleProblemFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "CheckOutFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragment_container, destination, "QrCodeReaderFragment", enterAnimation, exitAnimation)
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
        
        val destination
        = CarConcessionStartFragment.newInstance()
        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, destination, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            // The cast throws unless CarConcessionStartFragment extends DialogFragment, and the
            // container id and animations go unused here.
            NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, destination as DialogFragment, "CarConcessionStartFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        // The returned instance is the one passed to the helper, so callers may keep it as a
        // reference to the shown screen.
        return destination
    }


    
    //region CarConcessionStartFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToCarConcessionStartFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode, fragmentContainerResId: Int? = null, enterAnimation: Int? = null, exitAnimation: Int? = null): CarConcessionStartFragment {
        
        // Unlike the other rootFragment overloads, navMode has no default here and
        // fragmentContainerResId defaults to null. An omitted or null id still resolves to
        // R.id.container below.
        val fragment = CarConcessionStartFragment.newInstance()
        
        when(navMode) {
            // An explicit null for fragmentContainerResId also lands in R.id.container, so null
            // and the default behave the same. The tag is always the fragment's class name, giving
            // each screen one fixed tag in Replace and Add.
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        // The same instance passed to FragmentHelper is returned whatever mode ran, so the caller
        // keeps a reference to the fragment that was shown.
        return fragment
    }

    //endregion

    
    
    //region CarConcessionStopFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToCarConcessionStopFragment(activity: AppCompatActivity,licensePlate: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): CarConcessionStopFragment  {
        
        // licensePlate is used only by newInstance; the navigation calls below never receive it.
        val fragment = CarConcessionStopFragment.newInstance(licensePlate)
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            // Dialog mode hands the fragment to DialogHelper instead of a container transaction,
            // so the container id and both animations are ignored. The cast needs
            // CarConcessionStopFragment to be a DialogFragment. Otherwise it throws
            // ClassCastException before anything is shown.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "CarConcessionStopFragment") 
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToCarConcessionStopFragment(rootFragment: Fragment,licensePlate: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): CarConcessionStopFragment {
        
        val fragment = CarConcessionStopFragment.newInstance(licensePlate)
        
        // Child navigation has no Dialog branch. Passing NavigationMode.Dialog here falls to the
        // else branch and throws RuntimeException, unlike the activity overload above.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
    
    //region ExpenseDetailFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToExpenseDetailFragment(activity: AppCompatActivity,expenseFriendlyId: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): ExpenseDetailFragment  {
        
        val fragment = ExpenseDetailFragment.newInstance(expenseFriendlyId)
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            // Dialog mode needs ExpenseDetailFragment to be a DialogFragment, or the cast throws
            // ClassCastException. Container id and animations are not used on this path.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ExpenseDetailFragment") 
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToExpenseDetailFragment(rootFragment: Fragment,expenseFriendlyId: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): ExpenseDetailFragment {
        
        val fragment = ExpenseDetailFragment.newInstance(expenseFriendlyId)
        
        // Dialog is not handled for child navigation, so it reaches the else branch and throws.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
    
    //region ExpenseValidationFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToExpenseValidationFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): ExpenseValidationFragment  {
        
        val fragment = ExpenseValidationFragment.newInstance()
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            // Dialog mode needs ExpenseValidationFragment to be a DialogFragment, or the cast
            // fails. Container id and animations are ignored here.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "ExpenseValidationFragment") 
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToExpenseValidationFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): ExpenseValidationFragment {
        
        val fragment = ExpenseValidationFragment.newInstance()
        
        // Dialog is not handled for child navigation and throws RuntimeException via else.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
    
    //region TeamExpenseValidationFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToTeamExpenseValidationFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamExpenseValidationFragment  {
        
        val fragment = TeamExpenseValidationFragment.newInstance()
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            // Dialog mode needs TeamExpenseValidationFragment to be a DialogFragment, or the cast
            // throws ClassCastException.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "TeamExpenseValidationFragment") 
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToTeamExpenseValidationFragment(rootFragment: Fragment, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamExpenseValidationFragment {
        
        val fragment = TeamExpenseValidationFragment.newInstance()
        
        // Dialog is not handled for child navigation and throws RuntimeException via else.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    

    // Navigation methods for the team expense detail, team employee validation, team employee
    // expense detail, new expense pager and new expense data screens. Each screen has an overload
    // taking an activity and one taking a root fragment, and each picks a replace, add or dialog
    // action from the navigation mode.
	
	/**
	 *  Navigate to TeamExpenseDetailFragment passing expenseFriendlyId  as NavArg
	 */
	fun navigateToTeamExpenseDetailFragment(activity: AppCompatActivity, expenseFriendlyId: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamExpenseDetailFragment {
		// The fragment is built before the mode is checked, so an unsupported mode throws after
		// creation and this instance is discarded.
		val fragment = TeamExpenseDetailFragment.newInstance(expenseFriendlyId)
		when (navMode) {
			NavigationMode.Replace -> {
				// An explicit null container id falls back to fragment_container, the same as
				// the default. The tag is a string literal equal to the class name, so renaming
				// the class leaves the tag unchanged.
				FragmentHelper.instance.replaceFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "TeamExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.instance.addFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "TeamExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// Dialog mode only works if TeamExpenseDetailFragment extends DialogFragment;
				// otherwise this cast throws ClassCastException. The container id and both
				// animations are ignored in this mode.
				DialogHelper.showDialogFragment(currentActivity = activity, dialog = fragment as DialogFragment, tag = "TeamExpenseDetailFragment")
			}
			else -> throw RuntimeException("Unknown navigate type")
		}
		// The same instance passed to the helper is returned in every mode, so the caller can keep
		// a reference to it.
		return fragment
	}
	
	/**
	 *  Navigate to TeamExpenseDetailFragment passing expenseFriendlyId  as NavArg
	 */
	fun navigateToTeamExpenseDetailFragment(rootFragment: Fragment, expenseFriendlyId: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamExpenseDetailFragment {
		val fragment = TeamExpenseDetailFragment.newInstance(expenseFriendlyId)
		// This overload has no Dialog branch, so NavigationMode.Dialog falls through to else and
		// throws RuntimeException.
		when (navMode) {
			NavigationMode.Replace -> {
				// The child variants attach to rootFragment instead of the activity. The null
				// container id falls back to layoutFirstContainer.
				FragmentHelper.instance.replaceChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "TeamExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.instance.addChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "TeamExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		// The instance is returned only when the mode is Replace or Add; any other mode has
		// already thrown.
		return fragment
	}
	
	/**
	 *  Navigate to TeamEmployeesExpenseValidationFragment passing employeeUsername  as NavArg
	 */
	fun navigateToTeamEmployeesExpenseValidationFragment(activity: AppCompatActivity, employeeUsername: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamEmployeesExpenseValidationFragment {
		val fragment = TeamEmployeesExpenseValidationFragment.newInstance(employeeUsername)
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "TeamEmployeesExpenseValidationFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.instance.addFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "TeamEmployeesExpenseValidationFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless
				// TeamEmployeesExpenseValidationFragment extends DialogFragment. The container id
				// and animations play no part here.
				DialogHelper.showDialogFragment(currentActivity = activity, dialog = fragment as DialogFragment, tag = "TeamEmployeesExpenseValidationFragment")
			}
			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to TeamEmployeesExpenseValidationFragment passing employeeUsername  as NavArg
	 */
	fun navigateToTeamEmployeesExpenseValidationFragment(rootFragment: Fragment, employeeUsername: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamEmployeesExpenseValidationFragment {
		val fragment = TeamEmployeesExpenseValidationFragment.newInstance(employeeUsername)
		// Dialog is not handled for child navigation and ends in the RuntimeException below.
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "TeamEmployeesExpenseValidationFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.instance.addChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "TeamEmployeesExpenseValidationFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to TeamEmployeeExpenseDetailFragment passing expenseFriendlyId  as NavArg
	 */
	fun navigateToTeamEmployeeExpenseDetailFragment(activity: AppCompatActivity, expenseFriendlyId: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamEmployeeExpenseDetailFragment {
		val fragment = TeamEmployeeExpenseDetailFragment.newInstance(expenseFriendlyId)
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "TeamEmployeeExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.instance.addFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "TeamEmployeeExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless TeamEmployeeExpenseDetailFragment
				// extends DialogFragment. The container id and animations play no part here.
				DialogHelper.showDialogFragment(currentActivity = activity, dialog = fragment as DialogFragment, tag = "TeamEmployeeExpenseDetailFragment")
			}
			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to TeamEmployeeExpenseDetailFragment passing expenseFriendlyId  as NavArg
	 */
	fun navigateToTeamEmployeeExpenseDetailFragment(rootFragment: Fragment, expenseFriendlyId: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamEmployeeExpenseDetailFragment {
		val fragment = TeamEmployeeExpenseDetailFragment.newInstance(expenseFriendlyId)
		// Dialog is not handled for child navigation and ends in the RuntimeException below.
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "TeamEmployeeExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.instance.addChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "TeamEmployeeExpenseDetailFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to NewExpensePagerFragment   
	 */
	fun navigateToNewExpensePagerFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpensePagerFragment {
		// NewExpensePagerFragment takes no arguments, so calls differ only by mode, container and
		// animations.
		val fragment = NewExpensePagerFragment.newInstance()
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "NewExpensePagerFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.instance.addFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "NewExpensePagerFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless NewExpensePagerFragment extends
				// DialogFragment.
				DialogHelper.showDialogFragment(currentActivity = activity, dialog = fragment as DialogFragment, tag = "NewExpensePagerFragment")
			}
			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to NewExpensePagerFragment   
	 */
	fun navigateToNewExpensePagerFragment(rootFragment: Fragment, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpensePagerFragment {
		val fragment = NewExpensePagerFragment.newInstance()
		// Dialog is not handled for child navigation and ends in the RuntimeException below.
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "NewExpensePagerFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.instance.addChildFragment(
					rootFragment = rootFragment, containerLayout = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, fragmentTag = "NewExpensePagerFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to NewExpenseDataFragment   
	 */
	fun navigateToNewExpenseDataFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpenseDataFragment {
		// NewExpenseDataFragment takes no arguments.
		val fragment = NewExpenseDataFragment.newInstance()
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.instance.replaceFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "NewExpenseDataFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.instance.addFragment(
					appCompatActivity = activity, containerLayout = fragmentContainerResId ?: R.id.fragment_container, fragment = fragment, fragmentTag = "NewExpenseDataFragment", animEnterResx = enterAnimation, animExitResx = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless NewExpenseDataFragment extends
				// DialogFragment. The container id and animations are unused in this mode.
				DialogHelper.showDialogFragment(currentActivity = activity, dialog = fragment as DialogFragment, tag = "NewExpenseDataFragment")
			}
			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	

    /**
     * Navigates to [NewExpenseDataFragment].
     *
     * [rootFragment] current fragment
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [NewExpenseDataFragment]
     * @see NewExpenseDataFragment
     */
    public fun navigateToNewExpenseDataFragment(rootFragment: Fragment,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer, enterAnimation: Int? = null,
            exitAnimation: Int? = null): NewExpenseDataFragment {
        // A new instance is built on every call, before the mode is checked. An unsupported mode
        // therefore throws after construction but before any transaction is started.
        val fragment = NewExpenseDataFragment.newInstance()
        // In this overload any mode other than Replace or Add, Dialog included, reaches the else
        // branch and throws RuntimeException.
        when (navMode) {
            // A null container id falls back to R.id.mainFragmentContainer, the same as the
            // default, so passing null explicitly behaves like omitting the argument. Example:
            // fragmentContainerResId = null hosts the fragment in R.id.mainFragmentContainer.
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseDataFragment", enterAnimation, exitAnimation)
            // The tag is a string literal equal to the class name, not derived from the class, so
            // renaming the class leaves this tag unchanged.
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseDataFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        // This is the same instance handed to the helper, so the caller holds a reference to the
        // fragment that was navigated to.
        return fragment

    }

    /**
     * Navigates to [NewExpenseCarDataFragment].
     * If the [NavigationHelperBase.NavigationMode] is Dialog, it'll be shown as Dialog
     *
     * [activity] instance of the current [androidx.fragment.app.FragmentActivity]
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [NewExpenseCarDataFragment]
     * @see NewExpenseCarDataFragment
     */
    public fun navigateToNewExpenseCarDataFragment(activity: AppCompatActivity,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null,
            exitAnimation: Int? = null): NewExpenseCarDataFragment {
        // Built before the mode check, as in every overload here.
        val fragment = NewExpenseCarDataFragment.newInstance()
        when (navMode) {
            // Activity overloads call replaceFragment/addFragment with the activity, not the
            // child-fragment variants.
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
            // Dialog mode requires the fragment to extend DialogFragment. Otherwise the cast
            // throws ClassCastException before anything is shown. In this mode
            // fragmentContainerResId, enterAnimation and exitAnimation are not passed on.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewExpenseCarDataFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        // Returned for every mode, including Dialog.
        return fragment

    }

    /**
     * Navigates to [NewExpenseCarDataFragment].
     *
     * [rootFragment] current fragment
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [NewExpenseCarDataFragment]
     * @see NewExpenseCarDataFragment
     */
    public fun navigateToNewExpenseCarDataFragment(rootFragment: Fragment,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer, enterAnimation: Int? = null,
            exitAnimation: Int? = null): NewExpenseCarDataFragment {
        val fragment = NewExpenseCarDataFragment.newInstance()
        // Dialog is not handled here and falls to the else branch, so a dialog has to be opened
        // through the activity overload.
        when (navMode) {
            // Child variant, rooted at rootFragment; a null container id falls back to
            // R.id.mainFragmentContainer.
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [NewExpenseOverviewFragment].
     * If the [NavigationHelperBase.NavigationMode] is Dialog, it'll be shown as Dialog
     *
     * [activity] instance of the current [androidx.fragment.app.FragmentActivity]
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [NewExpenseOverviewFragment]
     * @see NewExpenseOverviewFragment
     */
    public fun navigateToNewExpenseOverviewFragment(activity: AppCompatActivity,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container,
            enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpenseOverviewFragment {
        val fragment = NewExpenseOverviewFragment.newInstance()
        // Replace, Add and Dialog are handled; any other mode throws RuntimeException.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
            // The cast to DialogFragment throws ClassCastException if NewExpenseOverviewFragment
            // does not extend it. Container and animation arguments are not used in this mode.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "NewExpenseOverviewFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [NewExpenseOverviewFragment].
     *
     * [rootFragment] current fragment
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [NewExpenseOverviewFragment]
     * @see NewExpenseOverviewFragment
     */
    public fun navigateToNewExpenseOverviewFragment(rootFragment: Fragment,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer,
            enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpenseOverviewFragment {
        val fragment = NewExpenseOverviewFragment.newInstance()
        // Only Replace and Add are accepted; Dialog throws RuntimeException in this overload.
        when (navMode) {
            // Child variant; container fallback and tag rules match the other overloads.
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [PaymentModesFragment].
     * If the [NavigationHelperBase.NavigationMode] is Dialog, it'll be shown as Dialog
     *
     * [activity] instance of the current [androidx.fragment.app.FragmentActivity]
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [PaymentModesFragment]
     * @see PaymentModesFragment
     */
    public fun navigateToPaymentModesFragment(activity: AppCompatActivity,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container,
            enterAnimation: Int? = null, exitAnimation: Int? = null): PaymentModesFragment {
        val fragment = PaymentModesFragment.newInstance()
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
            // Requires PaymentModesFragment to extend DialogFragment, otherwise
            // ClassCastException. Container and animation arguments are not used here.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "PaymentModesFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [PaymentModesFragment].
     *
     * [rootFragment] current fragment
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [PaymentModesFragment]
     * @see PaymentModesFragment
     */
    public fun navigateToPaymentModesFragment(rootFragment: Fragment,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer,
            enterAnimation: Int? = null, exitAnimation: Int? = null): PaymentModesFragment {
        val fragment = PaymentModesFragment.newInstance()
        // Dialog is rejected here; use the activity overload to show it as a dialog.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [MoreFragment].
     * If the [NavigationHelperBase.NavigationMode] is Dialog, it'll be shown as Dialog
     *
     * [activity] instance of the current [androidx.fragment.app.FragmentActivity]
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [MoreFragment]
     * @see MoreFragment
     */
    public fun navigateToMoreFragment(activity: AppCompatActivity,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null,
            exitAnimation: Int? = null): MoreFragment {
        val fragment = MoreFragment.newInstance()
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "MoreFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "MoreFragment", enterAnimation, exitAnimation)
            // Requires MoreFragment to extend DialogFragment, otherwise ClassCastException.
            // Container and animation arguments are not used here.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "MoreFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [MoreFragment].
     *
     * [rootFragment] current fragment
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [MoreFragment]
     * @see MoreFragment
     */
    public fun navigateToMoreFragment(rootFragment: Fragment,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer, enterAnimation: Int? = null,
            exitAnimation: Int? = null): MoreFragment {
        val fragment = MoreFragment.newInstance()
        // Dialog is rejected here; use the activity overload to show it as a dialog.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "MoreFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "MoreFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

    /**
     * Navigates to [AboutFragment].
     * If the [NavigationHelperBase.NavigationMode] is Dialog, it'll be shown as Dialog
     *
     * [activity] instance of the current [androidx.fragment.app.FragmentActivity]
     *
     * [navMode] navigation mode,
     *
     * [fragmentContainerResId]ID of the container of the Fragment
     *
     * [enterAnimation] and [exitAnimation] Animation resource IDs
     *
     * @return Instance of [AboutFragment]
     * @see AboutFragment
     */
    public fun navigateToAboutFragment(activity: AppCompatActivity,
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.fragment_container, enterAnimation: Int? = null,
            exitAnimation: Int? = null): AboutFragment {
        val fragment = AboutFragment.newInstance()
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.instance.replaceFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "AboutFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.instance.addFragment(activity, fragmentContainerResId ?: R.id.fragment_container, fragment, "AboutFragment", enterAnimation, exitAnimation)
            // Requires AboutFragment to extend DialogFragment, otherwise ClassCastException.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "AboutFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }


    // Navigation functions for the about, profile, point of interest, check-in and concession
    // screens, each in a version that takes an activity and a version that takes a parent fragment.

    /**
     * Shows a new AboutFragment inside rootFragment as a child fragment and returns it.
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
            Replace -> FragmentHelper.instance.replaceChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "AboutFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "AboutFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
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
    fun navigateToProfileFragment(activity: AppCompatActivity, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ProfileFragment {
        val fragment = ProfileFragment.newInstance()

        when (navMode) {
            // Replace acts on the activity's container, so the parent-fragment overload is the one
            // to use for nesting inside another fragment.
            Replace -> FragmentHelper.instance.replaceFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "ProfileFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            // Add keeps whatever is already in the container and places this fragment on top of
            // it.
            Add -> FragmentHelper.instance.addFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "ProfileFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            // Dialog mode needs the new fragment to be a DialogFragment. This cast throws
            // ClassCastException at runtime if it is not, and nothing has been shown by then.
            Dialog -> DialogHelper.showDialogFragment(
                currentActivity = activity,
                dialog = fragment as DialogFragment,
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
            Replace -> FragmentHelper.instance.replaceChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "ProfileFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            // Add places the new child on top of the existing content of the container in
            // rootFragment.
            Add -> FragmentHelper.instance.addChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "ProfileFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws
    fun navigateToPoiDialogFragment(activity: AppCompatActivity, poiId: Long, lat: Double?, lng: Double?, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): PoiDialogFragment {
        // A null lat or lng is handed to newInstance unchanged. Nothing here checks that both are
        // null or both are set.
        val fragment = PoiDialogFragment.newInstance(poiId, lat, lng)

        when (navMode) {
            Replace -> FragmentHelper.instance.replaceFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "PoiDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "PoiDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            // The cast only succeeds if the new fragment is a DialogFragment. The dialog is shown
            // from the activity with the same tag the other modes use.
            Dialog -> DialogHelper.showDialogFragment(
                currentActivity = activity,
                dialog = fragment as DialogFragment,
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
            Replace -> FragmentHelper.instance.replaceChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "PoiDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "PoiDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws
    fun navigateToCheckInDialogFragment(activity: AppCompatActivity, username: String, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): CheckInDialogFragment {
        // A username is required and is passed straight to newInstance. An empty string is not
        // rejected here.
        val fragment = CheckInDialogFragment.newInstance(username)

        when (navMode) {
            Replace -> FragmentHelper.instance.replaceFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "CheckInDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "CheckInDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            // Dialog mode shows the fragment as a dialog over the activity, so the container and
            // animation arguments are ignored here.
            Dialog -> DialogHelper.showDialogFragment(
                currentActivity = activity,
                dialog = fragment as DialogFragment,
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
            Replace -> FragmentHelper.instance.replaceChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "CheckInDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "CheckInDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    @Throws
    fun navigateToConcessionDialogFragment(activity: AppCompatActivity, myUser: String, otherUser: String, licensePlate: String, navMode: NavigationMode = Replace, @IdRes fragmentContainerResId: Int? = R.id.fragment_container, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ConcessionDialogFragment {
        // All three strings go to newInstance in this order. Swapping myUser and otherUser at a
        // call site would not be caught, because both are String.
        val fragment = ConcessionDialogFragment.newInstance(myUser, otherUser, licensePlate)

        when (navMode) {
            Replace -> FragmentHelper.instance.replaceFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "ConcessionDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addFragment(
                appCompatActivity = activity,
                containerLayout = fragmentContainerResId ?: R.id.fragment_container,
                fragment = fragment,
                fragmentTag = "ConcessionDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            // The tag matches the one used for Replace and Add, so the fragment carries the same
            // tag whichever mode shows it.
            Dialog -> DialogHelper.showDialogFragment(
                currentActivity = activity,
                dialog = fragment as DialogFragment,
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
            Replace -> FragmentHelper.instance.replaceChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "ConcessionDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            Add -> FragmentHelper.instance.addChildFragment(
                rootFragment = rootFragment,
                containerLayout = fragmentContainerResId ?: R.id.flContentContainer,
                fragment = fragment,
                fragmentTag = "ConcessionDialogFragment",
                animEnterResx = enterAnimation,
                animExitResx = exitAnimation
            )
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }



	/**
	 * Standard navigation mode for the MessagesFragment. Invokes from an activity.
	 */
    open fun navigateToMessagesFragment(activity: AppCompatActivity,
                                        navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                        fragmentContainerResId: Int? = R.id.fragment_container,
                                        enterAnimation: Int? = null, exitAnimation: Int? = null): MessagesFragment {
        // A fresh instance is built on every call, even if the mode turns out to be unsupported
        // and the call then throws. Nothing here checks for a fragment already shown under the
        // same tag.
        val newFragment = MessagesFragment.newInstance()

        // The default is R.id.fragment_container, but the type still allows a null argument. An
        // explicit null also resolves to R.id.fragment_container, so the container id is never null
        // by the time it reaches FragmentHelper.
        val containerResId = fragmentContainerResId ?: R.id.fragment_container

        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceFragment(activity, containerResId, newFragment, "MessagesFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addFragment(activity, containerResId, newFragment, "MessagesFragment", enterAnimation, exitAnimation)
            // The cast succeeds only if the created fragment is a DialogFragment. If it is not, a
            // ClassCastException is thrown before anything is shown. The container id and both
            // animations are ignored in this mode.
            NavigationHelperBase.NavigationMode.Dialog ->
                DialogHelper.showDialogFragment(activity, newFragment as DialogFragment, "MessagesFragment")
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        // The same instance that was handed to FragmentHelper or DialogHelper is returned, so the
        // caller can reach the shown fragment without looking it up by tag.
        return newFragment
    }

	/**
	 * Standard navigation mode for the MessagesFragment. Invokes from a Fragment.
	 */
    open fun navigateToMessagesFragment(rootFragment: Fragment,
                                        navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                        fragmentContainerResId: Int? = R.id.mainfragment,
                                        enterAnimation: Int? = null, exitAnimation: Int? = null): MessagesFragment {
        // In this form the container id must belong to rootFragment's own layout, because the
        // fragment is placed as a child of rootFragment.
        val newFragment = MessagesFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

        // There is no Dialog branch here, so NavigationMode.Dialog ends in the RuntimeException
        // below, just like any other unhandled mode.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceChildFragment(rootFragment, containerResId, newFragment, "MessagesFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addChildFragment(rootFragment, containerResId, newFragment, "MessagesFragment", enterAnimation, exitAnimation)
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the ChatFragment. Invokes from an activity.
	 */
    open fun navigateToChatFragment(activity: AppCompatActivity, firebaseChatId: String, partnerEmail: String,
                                    navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                    fragmentContainerResId: Int? = R.id.fragment_container,
                                    enterAnimation: Int? = null, exitAnimation: Int? = null): ChatFragment {
        // Both arguments are passed to ChatFragment.newInstance unchanged. No check is made here
        // for empty or malformed values.
        val newFragment = ChatFragment.newInstance(firebaseChatId, partnerEmail)

        val containerResId = fragmentContainerResId ?: R.id.fragment_container

        // The tag "ChatFragment" is the key for later lookups by tag, so it must match whatever
        // code searches for this screen.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceFragment(activity, containerResId, newFragment, "ChatFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addFragment(activity, containerResId, newFragment, "ChatFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Dialog ->
                DialogHelper.showDialogFragment(activity, newFragment as DialogFragment, "ChatFragment")
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the ChatFragment. Invokes from a Fragment.
	 */
    open fun navigateToChatFragment(rootFragment: Fragment, firebaseChatId: String, partnerEmail: String,
                                    navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                    fragmentContainerResId: Int? = R.id.mainfragment,
                                    enterAnimation: Int? = null, exitAnimation: Int? = null): ChatFragment {
        // This form behaves like the activity version, except the chat is placed as a child of
        // rootFragment and Dialog mode throws.
        val newFragment = ChatFragment.newInstance(firebaseChatId, partnerEmail)

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceChildFragment(rootFragment, containerResId, newFragment, "ChatFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addChildFragment(rootFragment, containerResId, newFragment, "ChatFragment", enterAnimation, exitAnimation)
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the PandemicFragment. Invokes from an activity.
	 */
    open fun navigateToPandemicFragment(activity: AppCompatActivity,
                                        navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                        fragmentContainerResId: Int? = R.id.fragment_container,
                                        enterAnimation: Int? = null, exitAnimation: Int? = null): PandemicFragment {
        val newFragment = PandemicFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.fragment_container

        // The tag is "CovidFragment", not the class name. Code that finds this screen by tag has
        // to use "CovidFragment".
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceFragment(activity, containerResId, newFragment, "CovidFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addFragment(activity, containerResId, newFragment, "CovidFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Dialog ->
                DialogHelper.showDialogFragment(activity, newFragment as DialogFragment, "CovidFragment")
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the PandemicFragment. Invokes from a Fragment.
	 */
    open fun navigateToPandemicFragment(rootFragment: Fragment,
                                        navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                        fragmentContainerResId: Int? = R.id.mainfragment,
                                        enterAnimation: Int? = null, exitAnimation: Int? = null): PandemicFragment {
        val newFragment = PandemicFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

        // This form has the same tag rule: "CovidFragment". It also places the fragment as a child
        // of rootFragment and has no Dialog support.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceChildFragment(rootFragment, containerResId, newFragment, "CovidFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addChildFragment(rootFragment, containerResId, newFragment, "CovidFragment", enterAnimation, exitAnimation)
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the PandemicReportFragment. Invokes from an activity.
	 */
    open fun navigateToPandemicReportFragment(activity: AppCompatActivity,
                                              navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                              fragmentContainerResId: Int? = R.id.fragment_container,
                                              enterAnimation: Int? = null, exitAnimation: Int? = null): PandemicReportFragment {
        val newFragment = PandemicReportFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.fragment_container

        // The tag is "CovidReportFragment", not the class name. Any lookup by tag must use that
        // string.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceFragment(activity, containerResId, newFragment, "CovidReportFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addFragment(activity, containerResId, newFragment, "CovidReportFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Dialog ->
                DialogHelper.showDialogFragment(activity, newFragment as DialogFragment, "CovidReportFragment")
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the PandemicReportFragment. Invokes from a Fragment.
	 */
    open fun navigateToPandemicReportFragment(rootFragment: Fragment,
                                              navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                              fragmentContainerResId: Int? = R.id.mainfragment,
                                              enterAnimation: Int? = null, exitAnimation: Int? = null): PandemicReportFragment {
        val newFragment = PandemicReportFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

        // This form has the same tag rule: "CovidReportFragment". It places the fragment as a
        // child of rootFragment, and Dialog mode throws.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceChildFragment(rootFragment, containerResId, newFragment, "CovidReportFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addChildFragment(rootFragment, containerResId, newFragment, "CovidReportFragment", enterAnimation, exitAnimation)
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the LicensesDialogFragment. Invokes from an activity.
	 */
    open fun navigateToLicensesDialogFragment(activity: AppCompatActivity,
                                              navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                              fragmentContainerResId: Int? = R.id.fragment_container,
                                              enterAnimation: Int? = null, exitAnimation: Int? = null): LicensesDialogFragment {
        val newFragment = LicensesDialogFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.fragment_container

        // The default mode here is still Replace, which embeds this fragment in the container. To
        // show it as a floating dialog, the caller must pass NavigationMode.Dialog explicitly.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceFragment(activity, containerResId, newFragment, "LicensesDialogFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addFragment(activity, containerResId, newFragment, "LicensesDialogFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Dialog ->
                DialogHelper.showDialogFragment(activity, newFragment, "LicensesDialogFragment")
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }

	/**
	 * Standard navigation mode for the LicensesDialogFragment. Invokes from a Fragment.
	 */
    open fun navigateToLicensesDialogFragment(rootFragment: Fragment,
                                              navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                              fragmentContainerResId: Int? = R.id.mainfragment,
                                              enterAnimation: Int? = null, exitAnimation: Int? = null): LicensesDialogFragment {
        val newFragment = LicensesDialogFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

        // Only Replace and Add work from a Fragment host. A caller that wants this shown as a
        // dialog has to use the activity overload.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceChildFragment(rootFragment, containerResId, newFragment, "LicensesDialogFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addChildFragment(rootFragment, containerResId, newFragment, "LicensesDialogFragment", enterAnimation, exitAnimation)
            else ->
                throw RuntimeException("Unknown navigate type")
        }
        return newFragment
    }
}
