package com.ixravia.epal.onpocket.helper.generated

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.LoginFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.NewsFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ReportsFragment

/**
 * Abstract base whose navigate methods are all open. Each destination has two overloads: one
 * hosted by an activity and one nested under a root fragment through the child-fragment helpers.
 */
abstract class NavigationHelperGenerated : NavigationHelperBase() {
    /**
     * Builds a fresh LoginFragment on every call and shows it according to navMode. Replace is the
     * default mode, and a null animation is passed through unchanged.
     */
    open fun navigateToLoginFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): LoginFragment {
        val fragment = LoginFragment.newInstance()

        when (navMode) {
            // An explicit null container id falls back to fragmentContentFrameLayout, the same as
            // the default argument. Replace and Add never receive a null id.
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "LoginFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "LoginFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "LoginFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "LoginFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    open fun navigateToNewsFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): NewsFragment {
        val fragment = NewsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * The id is handed to newInstance before any transaction. The fragment carries it from
     * creation, not from later setup by the caller.
     */
    open fun navigateToNewsDetailFragment(activity: AppCompatActivity, newsItemId: Long, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): NewsDetailFragment {
        val fragment = NewsDetailFragment.newInstance(newsItemId)

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "NewsDetailFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    open fun navigateToReportsFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ReportsFragment {
        val fragment = ReportsFragment.newInstance()

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportsFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportsFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

    /**
     * The id is handed to newInstance before any transaction, as with newsItemId.
     */
    open fun navigateToReportDetailFragment(activity: AppCompatActivity, reportId: Long, navMode: NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = R.id.fragmentContentFrameLayout, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null): ReportDetailFragment {
        val fragment = ReportDetailFragment.newInstance(reportId)

        when (navMode) {
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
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
            NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.fragmentContentFrameLayout, fragment, "ReportDetailFragment", enterAnimation, exitAnimation)
            else -> throw RuntimeException("Unknown navigate type")
        }

        return fragment
    }

}
