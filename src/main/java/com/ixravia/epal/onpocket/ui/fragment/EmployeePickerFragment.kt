/*
 * Shows the current user's employees who have expenses as a searchable list, and opens the expense
 * validation screen for the employee who is chosen. The first onResume sends the employees action.
 * The matching event wraps each contact, fills the adapter, takes the adapter's ContactsFilter,
 * gives it the role texts and asks for departments. The departments event fills the spinner and
 * reveals the search panel. After that, search text and the chosen department both feed the same
 * filter. The cached mContactsList lets later resumes rebuild the list without asking again.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaredrummler.materialspinner.MaterialSpinner
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyEmployeesWithExpensesAction
import com.ixravia.epal.onpocket.business.event.OnMyEmployeesDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnMyEmployeesWithExpensesEvent
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.listener.ContactChooserListener
import com.ixravia.epal.onpocket.model.ContactsFilter
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.EmployeePickerFragmentGenerated

import kotlin.math.hypot
import kotlinx.android.synthetic.main.fragment_employee_picker.*

class EmployeePickerFragment : EmployeePickerFragmentGenerated(), ContactChooserListener {

    //region Variables and constants

    companion object {
        const val TAG: String = "EmployeePickerFragment"

        fun newInstance(): EmployeePickerFragment {
            return EmployeePickerFragment()
        }
    }

    // Holds what sendGetMyEmployeesWithExpensesAction returned on the last fetch.
    private var mAction: GetMyEmployeesWithExpensesAction? = null
    // Cache of wrapped contacts. Being empty is the signal both onResume and the employees event
    // use to decide whether a fetch is still pending. The adapter always gets a copy made with
    // toMutableList, never this list itself.
    private var mContactsList: MutableList<EmployeeWrapper> = mutableListOf()
    // Assigned only when a departments event carries a non-null list, so it is read only after an
    // isInitialized check.
    private lateinit var mDepartmentsAdapter: ArrayAdapter<String>
    // Index 0 always holds the all-departments label and the sorted department names follow it, so
    // spinner position 0 means no department filter.
    private val mDepartmentsList: MutableList<String> = mutableListOf()
    // Stays null until the first contacts reach the adapter, which is why every call on it uses a
    // safe call.
    private var mContactsFilter: ContactsFilter? = null
    //endregion

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupToolbar()
        editText_search.addTextChangedListener(textWatcher)
        imageView_search_back.setOnClickListener(onClickListener)
        spinner_departments.setOnItemSelectedListener(onItemSelectedListener)
        recyclerView.addOnScrollListener(onScrollListener)
        editText_search.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(touchedView: View, event: MotionEvent): Boolean {
                // Tapping the trailing clear icon empties the search field
                if (touchedView is EditText) {
                    // Index 2 of the relative drawables is the end drawable, which the text
                    // watcher sets to the clear icon.
                    val drawable = touchedView.compoundDrawablesRelative[2]
                    if (drawable != null) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            // A touch counts as a tap on the icon when its x is within one icon
                            // width of the field's right edge.
                            if (event.rawX >= (touchedView.right - drawable.bounds.width())) {
                                // Setting null text fires the text watcher, which re-runs the
                                // filter and removes the icon.
                                touchedView.text = null
                            }
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false
            }
        })
    }

    //region System

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(appCompatActivity)
        val decoration = MarginDecoration(appCompatActivity, R.dimen.space_item_decoration_margin)
        recyclerView.addItemDecoration(decoration);
        recyclerView.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // The window does not resize for the keyboard while this screen is shown. onPause puts
        // back ADJUST_RESIZE.
        appCompatActivity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        // The list is fetched only the first time. Later resumes rebuild the adapter from the
        // cache instead.
        if (mContactsList.isEmpty()) {
            mAction = sendGetMyEmployeesWithExpensesAction()
        } else {
            mAdapter.updateDataSet(mContactsList.toMutableList())
            // The filter is fetched again from the adapter after its data is replaced, and needs
            // the role texts again for search by role.
            mContactsFilter = mAdapter.filter as ContactsFilter?
            setRoleTypes()
            // The departments may not have arrived yet, so the spinner adapter is reattached only
            // if it exists.
            if (this::mDepartmentsAdapter.isInitialized) spinner_departments.setAdapter(mDepartmentsAdapter)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        appCompatActivity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requestApplyInsets(view)
    }

    //endregion

    //region Listener

    override fun onContactChosen(userModel: UserModel) {
        (this.navigationHelper as NavigationHelperGenerated).navigateToTeamEmployeesExpenseValidationFragment(
                appCompatActivity,
                userModel.username
        )
    }

    //endregion

    //region Events

    override fun handleOnMyEmployeesWithExpensesEvent(event: OnMyEmployeesWithExpensesEvent) {
        // Once contacts are cached, a repeated event is ignored.
        if (mContactsList.isEmpty()) {
            val contacts = event.contacts
            if (contacts != null) {
                mContactsList = contacts.map { EmployeeWrapper(it) }.toMutableList()
                // Departments are requested only after contacts arrive, so the spinner always
                // follows a list.
                sendGetMyEmployeesDepartmentsAction()
            }
            // When contacts is null, the adapter still gets an empty list, and the next resume
            // fetches again.
            mAdapter.updateDataSet(mContactsList.toMutableList())
            mAdapter.notifyDataSetChanged()
            mContactsFilter = mAdapter.filter as ContactsFilter
            setRoleTypes()
        }
    }

    private fun setRoleTypes() {
        val rolesType: MutableMap<RoleTypeServiceEnum, String> = mutableMapOf()
        // Maps every role to its display text, falling back to the enum name when enumText gives
        // null.
        RoleTypeServiceEnum.values().forEach { rolesType[it] = appCompatActivity.enumText(it) ?: it.name }
        mContactsFilter?.setRoleTypes(rolesType)
    }

    override fun handleOnMyEmployeesDepartmentsEvent(event: OnMyEmployeesDepartmentsEvent) {
        val departments = event.departments
        if (departments != null) {

            // Builds the list aside and then refills the shared list in place, because the adapter
            // below holds a reference to it.
            mDepartmentsList.clear()
            val departmentsList: MutableList<String> = mutableListOf()
            departmentsList.addAll(departments)
            // Uses natural string order, so ["Sales", "HR"] becomes ["HR", "Sales"] and then gets
            // the all-departments label prepended at index 0.
            departmentsList.sort()
            departmentsList.add(0, getString(R.string.label_department_all))
            mDepartmentsList.addAll(departmentsList)

            mDepartmentsAdapter = ArrayAdapter(
                    appCompatActivity,
                    R.layout.item_spinner_departments,
                    mDepartmentsList
            )
            spinner_departments.setAdapter(mDepartmentsAdapter)
            // The search panel is revealed automatically only when there are contacts to search.
            if (mContactsList.isNotEmpty()) {
                animateCircular()
            }
        }
    }

    //endregion

    //region UI

    private fun setupToolbar() {
        toolbar.inflateMenu(R.menu.menu_search_simple)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                appCompatActivity.onBackPressed()
            }
        })
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener)
    }

    private fun animateCircular() {
        // The reveal grows from the toolbar's top-right corner, and the final radius is the
        // toolbar's diagonal. For example, 1080×168 gives hypot ≈ 1092.99, which truncates to
        // 1092.
        val cx: Int = toolbar.right
        val cy: Int = toolbar.top
        val finalRadius: Int = hypot(toolbar.width.toDouble(), toolbar.height.toDouble()).toInt()

        val anim: Animator = ViewAnimationUtils.createCircularReveal(contentContainer, cx, cy, 0f, finalRadius.toFloat())

        // The container must be visible for the reveal to show. The search item and back arrow are
        // hidden while the search panel is open.
        contentContainer.visibility = View.VISIBLE
        toolbar.menu.findItem(R.id.menu_search).isVisible = false
        toolbar.navigationIcon = null

        anim.start()
    }
    //endregion

    //region Listeners

    private val onMenuItemClickListener = object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.menu_search -> {
                    // Search opens only once a filter exists and reports that it can search.
                    if (mContactsFilter?.canDoSearch() == true) {
                        item.isVisible = false
                        animateCircular()
                        (appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                view?.findViewById(R.id.editText_search) as View,
                                InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }
            // Returns true for every item, so no click falls through to other handlers.
            return true
        }
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(clickedView: View?) {
            when (clickedView) {
                imageView_search_back -> {
                    // Undoes animateCircular without animation: hides the panel, restores the
                    // search item and back arrow, and hides the keyboard.
                    contentContainer.visibility = View.GONE
                    toolbar.menu.findItem(R.id.menu_search).isVisible = true
                    view?.rootView?.let { hideKeyboardFrom(appCompatActivity, it) }
                    toolbar.navigationIcon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back, null)
                }
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Shows the clear icon only while there is text.
            when (editText_search.text.isEmpty()) {
                true -> {
                    editText_search.setCompoundDrawablesRelative(null, null, null, null)
                }
                false -> {
                    // The null check avoids setting the icon again on every keystroke.
                    if (editText_search.compoundDrawablesRelative[2] == null) {
                        editText_search.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_close, null),
                                null
                        )
                    }
                }
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Filters on each change, including the clear done by the touch listener.
            mContactsFilter?.filter(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

    }

    private val onItemSelectedListener = object : MaterialSpinner.OnItemSelectedListener<String> {
        override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: String?) {

            // Position 0 is the all-departments entry, so it clears the department criterion.
            when (position) {
                0 -> {
                    mContactsFilter?.setDepartment(null)
                }
                else -> {
                    mContactsFilter?.setDepartment(item as String)
                }
            }
            // Re-runs the filter with the current search text, so the department and the text
            // apply together.
            mContactsFilter?.filter(editText_search.text)
        }
    }

    private val onScrollListener =  object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any vertical scroll hides the keyboard, while horizontal-only scrolls leave it open.
            if (dy != 0) {
                view?.rootView?.let { hideKeyboardFrom(appCompatActivity, it) }
            }
        }
    }

    //endregion

}
