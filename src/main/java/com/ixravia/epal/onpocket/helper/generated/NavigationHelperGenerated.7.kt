package com.ixravia.epal.onpocket.helper.generated

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.AboutFragment
import com.ixravia.epal.onpocket.ui.fragment.MoreFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseCarDataFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseDataFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseOverviewFragment
import com.ixravia.epal.onpocket.ui.fragment.PaymentModesFragment

/**
 * Base for generated navigation, with two overloads per destination. Activity overloads go through
 * replaceFragment/addFragment and also accept Dialog mode. rootFragment overloads go through the
 * child variants and accept only Replace and Add. NewExpenseDataFragment has only the rootFragment
 * overload.
 */
abstract class NavigationHelperGenerated : NavigationHelperBase() {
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseDataFragment", enterAnimation, exitAnimation)
            // The tag is a string literal equal to the class name, not derived from the class, so
            // renaming the class leaves this tag unchanged.
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseDataFragment", enterAnimation, exitAnimation)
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
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer, enterAnimation: Int? = null,
            exitAnimation: Int? = null): NewExpenseCarDataFragment {
        // Built before the mode check, as in every overload here.
        val fragment = NewExpenseCarDataFragment.newInstance()
        when (navMode) {
            // Activity overloads call replaceFragment/addFragment with the activity, not the
            // child-fragment variants.
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseCarDataFragment", enterAnimation, exitAnimation)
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
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer,
            enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpenseOverviewFragment {
        val fragment = NewExpenseOverviewFragment.newInstance()
        // Replace, Add and Dialog are handled; any other mode throws RuntimeException.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "NewExpenseOverviewFragment", enterAnimation, exitAnimation)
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
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer,
            enterAnimation: Int? = null, exitAnimation: Int? = null): PaymentModesFragment {
        val fragment = PaymentModesFragment.newInstance()
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "PaymentModesFragment", enterAnimation, exitAnimation)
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
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer, enterAnimation: Int? = null,
            exitAnimation: Int? = null): MoreFragment {
        val fragment = MoreFragment.newInstance()
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "MoreFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "MoreFragment", enterAnimation, exitAnimation)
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "MoreFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "MoreFragment", enterAnimation, exitAnimation)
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
            navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.mainFragmentContainer, enterAnimation: Int? = null,
            exitAnimation: Int? = null): AboutFragment {
        val fragment = AboutFragment.newInstance()
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "AboutFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.mainFragmentContainer, fragment, "AboutFragment", enterAnimation, exitAnimation)
            // Requires AboutFragment to extend DialogFragment, otherwise ClassCastException.
            // AboutFragment has no rootFragment overload, so it is always hosted through the
            // activity.
            NavigationHelperBase.NavigationMode.Dialog -> DialogHelper.showDialogFragment(activity, fragment as DialogFragment, "AboutFragment")
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment

    }

}
