package com.ixravia.epal.onpocket.helper.generated

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.ChatFragment
import com.ixravia.epal.onpocket.ui.fragment.LicensesDialogFragment
import com.ixravia.epal.onpocket.ui.fragment.MessagesFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicFragment
import com.ixravia.epal.onpocket.ui.fragment.PandemicReportFragment

/**
 * Each navigateTo method comes in two forms: the activity form uses the activity's fragment
 * transactions and also supports Dialog mode, while the Fragment form uses child transactions
 * under rootFragment and supports only Replace and Add. Every method is open so a subclass can
 * override a single destination.
 */
abstract class NavigationHelperGenerated : NavigationHelperBase() {

	/**
	 * Standard navigation mode for the MessagesFragment. Invokes from an activity.
	 */
    open fun navigateToMessagesFragment(activity: AppCompatActivity,
                                        navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace,
                                        fragmentContainerResId: Int? = R.id.mainfragment,
                                        enterAnimation: Int? = null, exitAnimation: Int? = null): MessagesFragment {
        // A fresh instance is built on every call, even if the mode turns out to be unsupported
        // and the call then throws. Nothing here checks for a fragment already shown under the
        // same tag.
        val newFragment = MessagesFragment.newInstance()

        // The default is R.id.mainfragment, but the type still allows a null argument. An explicit
        // null also resolves to R.id.mainfragment, so the container id is never null by the time
        // it reaches FragmentHelper.
        val containerResId = fragmentContainerResId ?: R.id.mainfragment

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
                                    fragmentContainerResId: Int? = R.id.mainfragment,
                                    enterAnimation: Int? = null, exitAnimation: Int? = null): ChatFragment {
        // Both arguments are passed to ChatFragment.newInstance unchanged. No check is made here
        // for empty or malformed values.
        val newFragment = ChatFragment.newInstance(firebaseChatId, partnerEmail)

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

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
                                        fragmentContainerResId: Int? = R.id.mainfragment,
                                        enterAnimation: Int? = null, exitAnimation: Int? = null): PandemicFragment {
        val newFragment = PandemicFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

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
                                              fragmentContainerResId: Int? = R.id.mainfragment,
                                              enterAnimation: Int? = null, exitAnimation: Int? = null): PandemicReportFragment {
        val newFragment = PandemicReportFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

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
                                              fragmentContainerResId: Int? = R.id.mainfragment,
                                              enterAnimation: Int? = null, exitAnimation: Int? = null): LicensesDialogFragment {
        val newFragment = LicensesDialogFragment.newInstance()

        val containerResId = fragmentContainerResId ?: R.id.mainfragment

        // The default mode here is still Replace, which embeds this fragment in the container. To
        // show it as a floating dialog, the caller must pass NavigationMode.Dialog explicitly.
        when (navMode) {
            NavigationHelperBase.NavigationMode.Replace ->
                FragmentHelper.instance.replaceFragment(activity, containerResId, newFragment, "LicensesDialogFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Add ->
                FragmentHelper.instance.addFragment(activity, containerResId, newFragment, "LicensesDialogFragment", enterAnimation, exitAnimation)
            NavigationHelperBase.NavigationMode.Dialog ->
                DialogHelper.showDialogFragment(activity, newFragment as DialogFragment, "LicensesDialogFragment")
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
