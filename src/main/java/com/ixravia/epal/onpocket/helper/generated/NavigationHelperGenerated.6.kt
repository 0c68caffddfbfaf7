package com.ixravia.epal.onpocket.helper.generated

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixravia.appbase.helper.DialogHelper
import com.ixravia.appbase.helper.FragmentHelper
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.ui.fragment.NewExpenseDataFragment
import com.ixravia.epal.onpocket.ui.fragment.NewExpensePagerFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamEmployeeExpenseDetailFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamEmployeesExpenseValidationFragment
import com.ixravia.epal.onpocket.ui.fragment.TeamExpenseDetailFragment

// Navigation methods for the team expense detail, team employee validation, team employee
// expense detail, new expense pager and new expense data screens. Each screen has an overload
// taking an activity and one taking a root fragment, and each picks a replace, add or dialog
// action from the navigation mode.
@Suppress("unused")
abstract class NavigationHelperGenerated : NavigationHelperBase() {
	
	/**
	 *  Navigate to TeamExpenseDetailFragment passing expenseFriendlyId  as NavArg
	 */
	fun navigateToTeamExpenseDetailFragment(activity: AppCompatActivity, expenseFriendlyId: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamExpenseDetailFragment {
		// The fragment is built before the mode is checked, so an unsupported mode throws after
		// creation and this instance is discarded.
		val fragment = TeamExpenseDetailFragment.newInstance(expenseFriendlyId)
		when (navMode) {
			NavigationMode.Replace -> {
				// An explicit null container id falls back to layoutFirstContainer, the same as
				// the default. The tag is a string literal equal to the class name, so renaming
				// the class leaves the tag unchanged.
				FragmentHelper.getInstance().replaceFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// Dialog mode only works if TeamExpenseDetailFragment extends DialogFragment;
				// otherwise this cast throws ClassCastException. The container id and both
				// animations are ignored in this mode.
				DialogHelper.showDialogFragment(activity = activity, fragment = fragment as DialogFragment, tag = "TeamExpenseDetailFragment")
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
				// container id falls back to layoutFirstContainer as in the activity overload.
				FragmentHelper.getInstance().replaceChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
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
	fun navigateToTeamEmployeesExpenseValidationFragment(activity: AppCompatActivity, employeeUsername: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamEmployeesExpenseValidationFragment {
		val fragment = TeamEmployeesExpenseValidationFragment.newInstance(employeeUsername)
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.getInstance().replaceFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeesExpenseValidationFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeesExpenseValidationFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless
				// TeamEmployeesExpenseValidationFragment extends DialogFragment. The container id
				// and animations play no part here.
				DialogHelper.showDialogFragment(activity = activity, fragment = fragment as DialogFragment, tag = "TeamEmployeesExpenseValidationFragment")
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
				FragmentHelper.getInstance().replaceChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeesExpenseValidationFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeesExpenseValidationFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to TeamEmployeeExpenseDetailFragment passing expenseFriendlyId  as NavArg
	 */
	fun navigateToTeamEmployeeExpenseDetailFragment(activity: AppCompatActivity, expenseFriendlyId: String, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): TeamEmployeeExpenseDetailFragment {
		val fragment = TeamEmployeeExpenseDetailFragment.newInstance(expenseFriendlyId)
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.getInstance().replaceFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeeExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeeExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless TeamEmployeeExpenseDetailFragment
				// extends DialogFragment. The container id and animations play no part here.
				DialogHelper.showDialogFragment(activity = activity, fragment = fragment as DialogFragment, tag = "TeamEmployeeExpenseDetailFragment")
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
				FragmentHelper.getInstance().replaceChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeeExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "TeamEmployeeExpenseDetailFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to NewExpensePagerFragment   
	 */
	fun navigateToNewExpensePagerFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpensePagerFragment {
		// NewExpensePagerFragment takes no arguments, so calls differ only by mode, container and
		// animations.
		val fragment = NewExpensePagerFragment.newInstance()
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.getInstance().replaceFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "NewExpensePagerFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "NewExpensePagerFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless NewExpensePagerFragment extends
				// DialogFragment.
				DialogHelper.showDialogFragment(activity = activity, fragment = fragment as DialogFragment, tag = "NewExpensePagerFragment")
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
				FragmentHelper.getInstance().replaceChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "NewExpensePagerFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addChildFragment(
					rootFragment = rootFragment, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "NewExpensePagerFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}

			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
	/**
	 *  Navigate to NewExpenseDataFragment   
	 */
	fun navigateToNewExpenseDataFragment(activity: AppCompatActivity, navMode: NavigationMode = NavigationMode.Replace, fragmentContainerResId: Int? = R.id.layoutFirstContainer, enterAnimation: Int? = null, exitAnimation: Int? = null): NewExpenseDataFragment {
		// NewExpenseDataFragment takes no arguments. Unlike the other screens, it has no
		// root-fragment overload, so child navigation to it has no method here.
		val fragment = NewExpenseDataFragment.newInstance()
		when (navMode) {
			NavigationMode.Replace -> {
				FragmentHelper.getInstance().replaceFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "NewExpenseDataFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Add -> {
				FragmentHelper.getInstance().addFragment(
					activity = activity, containerId = fragmentContainerResId ?: R.id.layoutFirstContainer, fragment = fragment, tag = "NewExpenseDataFragment", enterAnimation = enterAnimation, exitAnimation = exitAnimation
				)
			}
			
			NavigationMode.Dialog -> {
				// This cast throws ClassCastException unless NewExpenseDataFragment extends
				// DialogFragment. The container id and animations are unused in this mode.
				DialogHelper.showDialogFragment(activity = activity, fragment = fragment as DialogFragment, tag = "NewExpenseDataFragment")
			}
			else -> throw RuntimeException("Unknown navigate type")
		}
		return fragment
	}
	
}
