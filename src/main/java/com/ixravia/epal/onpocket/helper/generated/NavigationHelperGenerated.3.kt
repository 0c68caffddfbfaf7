package com.ixravia.epal.onpocket.helper.generated

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.ui.fragment.CanteensFragment
import com.ixravia.epal.onpocket.ui.fragment.ContactDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.EmployeePickerFragment
import com.ixravia.epal.onpocket.ui.fragment.EpalTvFragment
import com.ixravia.epal.onpocket.ui.fragment.MagazinesEpalFragment

/**
 * Navigation helper with one navigate method per fragment.
 * It extends the abstract class NavigationHelperBase.
 *
 * @see com.ixravia.appbase.helper.NavigationHelperBase
 */
abstract class NavigationHelperGenerated : NavigationHelperBase() {

    fun navigateToContactDetailFragment(activity: AppCompatActivity, userEmail: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : ContactDetailFragment {
        // userEmail is passed straight to newInstance without any check; an empty string is
        // forwarded as is.
        val fragment = ContactDetailFragment.newInstance(userEmail)
        // The default mode is Replace. Add and Dialog must be requested explicitly.
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                // A null container id falls back to sharedContainer, so passing null explicitly
                // behaves the same as omitting the argument.
                FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                // The tag is always the fixed class name, so repeated Add calls put several
                // instances under the same tag.
                FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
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
                FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "ContactDetailFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    fun navigateToEmployeePickerFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : EmployeePickerFragment {
        val fragment = EmployeePickerFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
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
                FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EmployeePickerFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    @Throws(Throwable::class)
    fun navigateToEpalTvFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : EpalTvFragment {
        val fragment = EpalTvFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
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
                FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "EpalTvFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    fun navigateToMagazinesEpalFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : MagazinesEpalFragment {
        val fragment = MagazinesEpalFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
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
                FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "MagazinesEpalFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

    fun navigateToCanteensFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, @IdRes fragmentContainerResId: Int? = com.ixravia.epal.onpocket.R.id.sharedContainer, @AnimRes enterAnimation: Int? = null, @AnimRes exitAnimation: Int? = null) : CanteensFragment {
        val fragment = CanteensFragment.newInstance()
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> {
                FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "CanteensFragment", enterAnimation, exitAnimation)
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
                FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            NavigationHelperBase.NavigationMode.Add -> {
                FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: com.ixravia.epal.onpocket.R.id.sharedContainer, fragment, "CanteensFragment", enterAnimation, exitAnimation)
            }
            else -> throw RuntimeException("Unknown navigate type")
        }
        return fragment
    }

}
