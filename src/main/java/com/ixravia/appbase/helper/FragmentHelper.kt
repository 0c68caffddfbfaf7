package com.ixravia.appbase.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Utility class for managing fragments inside the application
 */
@Suppress("MemberVisibilityCanBePrivate")
class FragmentHelper private constructor() {

    private var logHelper = LogHelper.instance

    /**
     * Replaces a fragment, adding the transaction to the back stack
     *
     * @param appCompatActivity App common activity
     * @param containerLayout Layout where the fragment is shown
     * @param fragment Fragment to be shown
     * @param fragmentTag Fragment identifier for look-up
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    fun replaceFragment(appCompatActivity: AppCompatActivity, containerLayout: Int, fragment: Fragment, fragmentTag: String?, animEnterResx: Int?, animExitResx: Int?) {

        getActiveFragment(appCompatActivity)
        // Only NullPointerException is caught and logged; any other exception propagates to the
        // caller.
        try {
            getFragmentTransaction(appCompatActivity, fragmentTag, animEnterResx, animExitResx)
                .replace(containerLayout, fragment, fragmentTag).commit()
        } catch (ex: NullPointerException) {
            // The fallback text is used as the log tag when no fragment tag is given.
            val tag = fragmentTag ?: "No fragment tag available"
            logHelper.error(tag, "ApiError replacing fragment", ex)
        }
    }

    /**
     * Add a fragment
     *
     * @param appCompatActivity App common activity
     * @param containerLayout Layout where the fragment is shown
     * @param fragment Fragment to be shown
     * @param fragmentTag Fragment identifier for look-up
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    fun addFragment(appCompatActivity: AppCompatActivity, containerLayout: Int, fragment: Fragment, fragmentTag: String?, animEnterResx: Int?, animExitResx: Int?) {

        getFragmentTransaction(appCompatActivity, fragmentTag, animEnterResx, animExitResx)
            .add(containerLayout, fragment, fragmentTag)
            .commit()
    }

    /**
     * @param rootFragment Activity's parent fragment
     * @param containerLayout Layout where the fragment is shown
     * @param fragment Fragment to add
     * @param fragmentTag Fragment identifier for look-up
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    fun addChildFragment(rootFragment: Fragment, containerLayout: Int, fragment: Fragment, fragmentTag: String?, animEnterResx: Int?, animExitResx: Int?) {

        getChildFragmentTransaction(rootFragment, fragmentTag, animEnterResx, animExitResx)
            .add(containerLayout, fragment, fragmentTag)
            .commit()
    }

    /**
     * @param rootFragment Activity's parent fragment
     * @param containerLayout Layout where the fragment is shown
     * @param fragment Fragment to replace
     * @param fragmentTag Fragment identifier for look-up
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    fun replaceChildFragment(rootFragment: Fragment, containerLayout: Int, fragment: Fragment, fragmentTag: String?, animEnterResx: Int?, animExitResx: Int?) {

        getChildFragmentTransaction(rootFragment, fragmentTag, animEnterResx, animExitResx)
            .replace(containerLayout, fragment, fragmentTag)
            .commit()
    }

    /**
     * @param appCompatActivity App common activity
     * @param fragment Fragment to close
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    fun removeFragment(appCompatActivity: AppCompatActivity, fragment: Fragment, animEnterResx: Int?, animExitResx: Int?) {

        val fragmentManager = appCompatActivity.supportFragmentManager
        val ftl = fragmentManager.beginTransaction()
        if (animEnterResx != null && animExitResx != null)
            // This form sets only enter and exit, with no pop animations, unlike the other
            // transactions.
            ftl.setCustomAnimations(animEnterResx, animExitResx)

        ftl.remove(fragment).commit()
        // The removal commit and this pop are both queued and run in that order. The topmost back
        // stack entry is dropped whether or not it belongs to this fragment.
        fragmentManager.popBackStack()
    }

    /**
     * @param appCompatActivity App common activity
     * @param fragmentTag Fragment identifier for look-up
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    private fun getFragmentTransaction(appCompatActivity: AppCompatActivity, fragmentTag: String?, animEnterResx: Int?, animExitResx: Int?): FragmentTransaction {
        val fragmentTransaction = appCompatActivity.supportFragmentManager.beginTransaction()
        if (animEnterResx != null && animExitResx != null) {
            // Enter runs when this transaction is applied and exit runs only when it is popped.
            // The zeros mean no animation for the outgoing fragment or on re-entry. Animations are
            // set only if both ids are non-null.
            fragmentTransaction.setCustomAnimations(animEnterResx, 0, 0, animExitResx)
        }
        // The back stack entry is named with the same tag used for replace/add. getActiveFragment
        // relies on this to find the fragment from the entry name, so a null tag leaves that entry
        // unresolvable.
        fragmentTransaction.addToBackStack(fragmentTag)

        return fragmentTransaction
    }

    /**
     * @param fragment Activity's parent fragment
     * @param fragmentTag Fragment identifier for look-up
     * @param animEnterResx Resource anim. on entering
     * @param animExitResx Resource anim. on exiting
     */
    private fun getChildFragmentTransaction(fragment: Fragment, fragmentTag: String?, animEnterResx: Int?, animExitResx: Int?): FragmentTransaction {
        // This uses the child manager, so its back stack is separate from the activity's.
        val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
        if (animEnterResx != null && animExitResx != null) {
            fragmentTransaction.setCustomAnimations(animEnterResx, 0, 0, animExitResx)
        }
        fragmentTransaction.addToBackStack(fragmentTag)

        return fragmentTransaction
    }

    /**
     * Returns application's active fragment
     *
     * @param appCompatActivity App common activity
     * @return Active fragment
     */
    fun getActiveFragment(appCompatActivity: AppCompatActivity): Fragment? {

        val fragmentManager = appCompatActivity.supportFragmentManager
        if (fragmentManager.backStackEntryCount == 0) {
            return null
        }
        // The top of the back stack is the last index; with 3 entries it is index 2.
        val ft = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)

        return fragmentManager.findFragmentByTag(ft.name)
    }

    fun getFragmentByTag(appCompatActivity: AppCompatActivity, TAG: String): Fragment? {

        val fragmentManager = appCompatActivity.supportFragmentManager
        // This returns null whenever the back stack is empty, even if a fragment with this tag is
        // attached.
        return if (fragmentManager.backStackEntryCount == 0) {
            null
        } else fragmentManager.findFragmentByTag(TAG)
    }

    fun getBackStackEntry(appCompatActivity: AppCompatActivity, entryAt: Int): Fragment? {

        val fragmentManager = appCompatActivity.supportFragmentManager
        // entryAt must lie in 0 until backStackEntryCount.
        val ft = fragmentManager.getBackStackEntryAt(entryAt)

        return fragmentManager.findFragmentByTag(ft.name)
    }

    fun getLastBackStackEntry(appCompatActivity: AppCompatActivity): Fragment? {

        val fragmentManager = appCompatActivity.supportFragmentManager
        // The back stack must not be empty here, since 0 entries gives index -1.
        val ft = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)

        return fragmentManager.findFragmentByTag(ft.name)
    }

    companion object {
        private const val TAG = "FragmentHelper"

        /**
         * The constructor is private, so this is the shared instance, and it can be reassigned.
         */
        @JvmField var instance = FragmentHelper()
        fun getInstance(): FragmentHelper = instance
    }
}
