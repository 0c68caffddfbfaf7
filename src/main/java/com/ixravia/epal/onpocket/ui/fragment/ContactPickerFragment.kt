/*
 * Shows a searchable list of contacts and hands the chosen user to the fragment beneath this one
 * in the back stack. On the first resume it sends a users request, and the users event fills the
 * adapter, sets up the adapter's ContactsFilter with role-type labels and then asks for
 * departments. The departments event fills the spinner, with an "all" entry at position 0, and
 * circularly reveals the search container. Search text and the spinner selection both feed the
 * same filter, which stays null until the first users event, so earlier input does nothing. The
 * soft-input mode is switched in onResume and restored in onPause.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.content.Context
import android.graphics.drawable.Drawable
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
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaredrummler.materialspinner.MaterialSpinner
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetUsersAction
import com.ixravia.epal.onpocket.business.event.OnDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnUsersEvent
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.listener.ContactChooserListener
import com.ixravia.epal.onpocket.model.ContactsFilter
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SimpleContactWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.ContactPickerFragmentGenerated

class ContactPickerFragment : ContactPickerFragmentGenerated(), ContactChooserListener {
    companion object {
        const val TAG: String = "ContactPickerFragment"

        fun newInstance(): ContactPickerFragment {
            return ContactPickerFragment()
        }
    }

    /**
     * Holds whatever sendGetUsersAction returns; it is only assigned here.
     */
    private var mAction: GetUsersAction? = null
    /**
     * Cached wrapped contacts. Whether this list is empty decides both whether onResume fetches
     * and whether handleOnUsersEvent accepts an event. The adapter always gets a copy made by
     * toMutableList, not this list object.
     */
    private var contactsList: MutableList<SimpleContactWrapper> = mutableListOf()
    /**
     * Stays null until the first users event, and every use goes through ?., so search and
     * department selection do nothing before that.
     */
    private var mContactsFilter: ContactsFilter? = null
    /**
     * Assigned only in handleOnDepartmentsEvent.
     */
    private lateinit var mDepartmentsAdapter: ArrayAdapter<String>

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupToolbar()
        requireView().findViewById<EditText>(R.id.editText_search).addTextChangedListener(textWatcher)
        requireView().findViewById<ImageView>(R.id.imageView_search_back).setOnClickListener(onClickListener)
        requireView().findViewById<MaterialSpinner>(R.id.spinner_departments).setOnItemSelectedListener(onItemSelectedListener)
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).addOnScrollListener(onScrollListener)
        requireView().findViewById<EditText>(R.id.editText_search).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Index 2 of the relative compound drawables array is the end slot, where the
                // close icon is placed by textWatcher.
                val DRAWABLE_RIGHT = 2

                // clears the search text when the trailing close icon is tapped
                val drawableRight: Drawable? = requireView().findViewById<EditText>(R.id.editText_search).getCompoundDrawablesRelative()[DRAWABLE_RIGHT]
                if (drawableRight != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // A tap counts when its raw X is at or beyond the view's right edge minus
                        // the icon width; for example right = 1000 and an icon 48 wide accept rawX
                        // >= 952. Returning false in every case lets the EditText still handle the
                        // touch.
                        if (event.rawX >= (requireView().findViewById<EditText>(R.id.editText_search).getRight() - drawableRight.bounds.width())) {
                            requireView().findViewById<EditText>(R.id.editText_search).setText(null)
                            return false
                        }
                    }
                }
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // ADJUST_NOTHING keeps the keyboard from resizing this layout while the fragment is
        // visible; onPause puts back ADJUST_RESIZE.
        appCompatActivity.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        // The first resume fetches users, and later resumes reuse the cached list without a new
        // request.
        if (contactsList.isEmpty()) {
            mAction = sendGetUsersAction(null)
        } else {
            mAdapter.updateDataSet(contactsList.toMutableList())
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()

        appCompatActivity.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onContactChosen(userModel: UserModel) {
        val fragmentList = appCompatActivity.supportFragmentManager.fragments
        // Takes the fragment just below this one; with [A, B, picker] it is B. Fewer than two
        // fragments makes the index invalid and throws.
        val targetFragment = fragmentList[fragmentList.size - 2]
        when (targetFragment) {
            is TeamExpenseValidationFragment -> targetFragment.setupBottomSheet(userModel)
            is TeamExpenseDetailFragment -> targetFragment.updateSelectedUser(userModel)
            else -> sendPickUserAction(userModel.email!!)
        }

        // Pops this picker only after the user has been delivered.
        appCompatActivity.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for window insets to be dispatched again to the newly created view.
        ViewCompat.requestApplyInsets(view)
    }

    override fun handleOnUsersEvent(event: OnUsersEvent) {
        // Only the first event is used while the cache is empty. If contacts is null, the list
        // stays empty and departments are not requested, but the filter is still set up.
        if (contactsList.isEmpty()) {
            event.contacts?.let {
                contactsList = it
                        .map { item -> SimpleContactWrapper(item) }
                        .toMutableList()
                mAdapter.updateDataSet(contactsList.toMutableList())
                sendGetDepartmentsAction()
            }

            // The adapter's filter must be a ContactsFilter, or this cast throws
            // ClassCastException.
            mContactsFilter = mAdapter.filter as ContactsFilter
            // Maps every RoleTypeServiceEnum value to its display text, falling back to the enum
            // name when enumText gives null.
            val roleTypeList = RoleTypeServiceEnum.values().associateBy({ it }, {
                appCompatActivity.enumText(it) ?: it.name
            })
            mContactsFilter?.setRoleTypes(roleTypeList)

            mAdapter.notifyDataSetChanged()
        }
    }

    override fun handleOnDepartmentsEvent(event: OnDepartmentsEvent) {
        event.departments?.let {
            val departmentsSet: MutableList<String> = arrayListOf()
            departmentsSet.addAll(it)
            // The list is sorted before the "all" label is inserted at index 0; for example
            // ["Sales","HR"] becomes [all, "HR", "Sales"]. onItemSelectedListener relies on
            // position 0 meaning no department.
            departmentsSet.sort()
            val allDepartmentText = this.getString(R.string.label_department_all)
            departmentsSet.add(0, allDepartmentText)

            mDepartmentsAdapter = ArrayAdapter(appCompatActivity, R.layout.item_spinner_departments, departmentsSet)
            requireView().findViewById<MaterialSpinner>(R.id.spinner_departments).setAdapter(mDepartmentsAdapter)

            animateCircular()
        }
    }

    private val onMenuItemClickListener: Toolbar.OnMenuItemClickListener = object : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.menu_search -> {
                    // Search opens only once a filter exists and reports that it can search.
                    // Opening it hides the menu item, reveals the container and asks for the
                    // keyboard.
                    if (mContactsFilter?.canDoSearch() ?: false) {
                        item?.isVisible = false
                        animateCircular()
                        val imm: InputMethodManager = appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(requireView().findViewById<EditText>(R.id.editText_search), InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }

            // Returns true for every item, so each menu click counts as handled.
            return true
        }
    }

    private val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v) {
                // The clicked view is matched by identity against the back arrow inside the search
                // bar. This collapses the container, shows the search item and back arrow again
                // and hides the keyboard. The search text and filter are left as they are.
                getView()!!.findViewById<ImageView>(R.id.imageView_search_back) -> {
                    requireView().findViewById<LinearLayout>(R.id.contentContainer).visibility = View.GONE
                    val item = requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
                    item.isVisible = true

                    view?.rootView?.let { hideKeyboardFrom(appCompatActivity, it) }
                    requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back, null)
                }
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // The close icon is removed when the text is empty and added only when the end slot is
            // empty, so it is not replaced on every keystroke. Its presence is what the touch
            // listener checks.
            if (requireView().findViewById<EditText>(R.id.editText_search).text.isEmpty()) {
                requireView().findViewById<EditText>(R.id.editText_search).setCompoundDrawablesRelative(null,
                        null,
                        null,
                        null)
            } else if (requireView().findViewById<EditText>(R.id.editText_search).compoundDrawablesRelative[2] == null) {
                requireView().findViewById<EditText>(R.id.editText_search).setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        null,
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_close, null),
                        null)
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // no implementation needed
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Filters on every change using the new text.
            mContactsFilter?.filter(text)
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_search_simple)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The toolbar's navigation icon leaves the picker.
                appCompatActivity.onBackPressed()
            }
        })
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(onMenuItemClickListener)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Layout manager, item margins and adapter are attached after the base setup.
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(appCompatActivity)
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).addItemDecoration(MarginDecoration(appCompatActivity, R.dimen.space_item_decoration_margin))
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    private val onItemSelectedListener: MaterialSpinner.OnItemSelectedListener<String> = object : MaterialSpinner.OnItemSelectedListener<String> {
        override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: String?) {
            // Position 0 is the "all" entry, so it clears the department with null. The filter is
            // then re-run with the current search text so both criteria apply together.
            mContactsFilter?.setDepartment(if (position != 0) item as String else null)
            mContactsFilter?.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
        }
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any vertical scroll hides the keyboard; purely horizontal scrolls do not.
            if (dy != 0) {
                view?.rootView?.let { hideKeyboardFrom(appCompatActivity, it) }
            }
        }
    }

    private fun animateCircular() {
        // get the center for the clipping circle
        val cx = requireView().findViewById<Toolbar>(R.id.toolbar).right
        val cy = requireView().findViewById<Toolbar>(R.id.toolbar).top

        // get the final radius for the clipping circle
        val finalRadius = Math.hypot(requireView().findViewById<Toolbar>(R.id.toolbar).width.toDouble(), requireView().findViewById<Toolbar>(R.id.toolbar).height.toDouble()).toInt()

        // create and start the animator for this view
        // (the start radius is zero)
        val anim = ViewAnimationUtils.createCircularReveal(requireView().findViewById<LinearLayout>(R.id.contentContainer), cx, cy, 0f, finalRadius.toFloat())
        // The container is made visible before the animator starts so the reveal has something to
        // draw. The search item and navigation icon stay hidden until the back arrow restores
        // them.
        requireView().findViewById<LinearLayout>(R.id.contentContainer).visibility = View.VISIBLE
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).isVisible = false
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
        anim.start()
    }
}
