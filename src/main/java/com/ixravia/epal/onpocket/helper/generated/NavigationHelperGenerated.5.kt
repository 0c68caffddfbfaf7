package com.ixravia.epal.onpocket.helper.generated

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStartFragment
import com.ixravia.epal.onpocket.ui.fragment.CarConcessionStopFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.ExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseValidationFragment

/**
 * Navigation entry points, usually one pair per screen. The activity overload works on the
 * activity's container and also supports Dialog. The rootFragment overload works on the root
 * fragment's children and supports only Replace and Add. Every method is open, so a subclass can
 * override a single route.
 */
abstract class NavigationHelperGenerated: NavigationHelperBase()  {

    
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStartFragment", enterAnimation, exitAnimation)
            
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
    open fun  navigateToCarConcessionStopFragment(activity: AppCompatActivity,licensePlate: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): CarConcessionStopFragment  {
        
        // licensePlate is used only by newInstance; the navigation calls below never receive it.
        val fragment = CarConcessionStopFragment.newInstance(licensePlate)
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "CarConcessionStopFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
    
    //region ExpenseDetailFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToExpenseDetailFragment(activity: AppCompatActivity,expenseFriendlyId: String, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): ExpenseDetailFragment  {
        
        val fragment = ExpenseDetailFragment.newInstance(expenseFriendlyId)
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseDetailFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
    
    //region ExpenseValidationFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToExpenseValidationFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): ExpenseValidationFragment  {
        
        val fragment = ExpenseValidationFragment.newInstance()
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "ExpenseValidationFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
    
    //region TeamExpenseValidationFragment

    @JvmOverloads
    @kotlin.jvm.Throws(RuntimeException::class)
    open fun  navigateToTeamExpenseValidationFragment(activity: AppCompatActivity, navMode: NavigationHelperBase.NavigationMode = NavigationHelperBase.NavigationMode.Replace, fragmentContainerResId: Int? = R.id.container, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamExpenseValidationFragment  {
        
        val fragment = TeamExpenseValidationFragment.newInstance()
        
        when(navMode) {
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addFragment(activity, fragmentContainerResId ?: R.id.container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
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
            NavigationHelperBase.NavigationMode.Replace -> FragmentHelper.getInstance().replaceChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            NavigationHelperBase.NavigationMode.Add -> FragmentHelper.getInstance().addChildFragment(rootFragment, fragmentContainerResId ?: R.id.container, fragment, "TeamExpenseValidationFragment", enterAnimation, exitAnimation)
            
            else -> throw RuntimeException("Unknown navigate type")
        }
        
        
        return fragment
    }

    //endregion

    
}
