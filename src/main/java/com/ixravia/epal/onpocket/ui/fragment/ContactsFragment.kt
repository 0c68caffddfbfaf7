/*
 * Loads the users over the bus and shows them through a filtering adapter. onResume asks for users
 * only while contactsList is empty, and handleOnUsersEvent wraps them once. showContacts then
 * gives the adapter a copy, takes the adapter's ContactsFilter, sets its role texts and asks for
 * departments, whose event fills the spinner. The search text, the close icon and the department
 * spinner all feed that one filter. Until the first list arrives, mContactsFilter is null, so the
 * search item and every filter call do nothing.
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
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaredrummler.materialspinner.MaterialSpinner
import com.ixravia.android.emptyrecyclerview.controller.EmptyRecyclerView
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.RoleTypeServiceEnum
import com.ixravia.epal.onpocket.business.event.OnDepartmentsEvent
import com.ixravia.epal.onpocket.business.event.OnUsersEvent
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.model.ContactsFilter
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ContactWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.ContactsFragmentGenerated

/**
 * Contacts tab: the company's users as ContactWrapper rows (each opens ContactDetailFragment), with a
 * search bar and a department spinner over ContactsFilter.
 */
class ContactsFragment : ContactsFragmentGenerated() {
    companion object {
        const val TAG: String = "ContactsFragment"

        fun newInstance(): ContactsFragment {
            return ContactsFragment()
        }
    }

    /**
     * Stays empty until an OnUsersEvent brings contacts; its emptiness alone decides between
     * fetching users and showing them again.
     */
    private var contactsList: MutableList<ContactWrapper> = mutableListOf()
    private var mContactsFilter: ContactsFilter? = null

    /**
     * Wires listeners on the inflated view. The touch listener returns false, so the EditText
     * still handles the tap itself.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupToolbar()
        val search = requireView().findViewById<EditText>(R.id.editText_search)
        search.addTextChangedListener(textWatcher)
        requireView().findViewById<ImageView>(R.id.imageView_search_back).setOnClickListener { closeSearch() }
        requireView().findViewById<MaterialSpinner>(R.id.spinner_departments).setOnItemSelectedListener(onItemSelectedListener)
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).addOnScrollListener(onScrollListener)
        search.setOnTouchListener { _, event ->
            // clears the search text when the trailing close icon is tapped
            val drawableRight: Drawable? = search.compoundDrawablesRelative[2]
            // Index 2 of the relative drawables is the end icon. A tap counts when rawX is at
            // least right minus the icon width; for example, right 1000 with a 48-wide icon
            // accepts rawX from 952.
            if (drawableRight != null && event.action == MotionEvent.ACTION_UP &&
                    event.rawX >= (search.right - drawableRight.bounds.width())) {
                search.setText(null)
            }
            false
        }
    }

    override fun onResume() {
        super.onResume()

        // Contacts are fetched once; back on a loaded list, the adapter gets a copy of it instead.
        if (contactsList.isEmpty()) {
            sendGetUsersAction(null)
        } else {
            showContacts()
        }
    }

    /**
     * Once a list is held, later events are ignored, and so are events with null contacts; a
     * repeated answer never replaces the list in use.
     */
    override fun handleOnUsersEvent(event: OnUsersEvent) {
        if (contactsList.isEmpty()) {
            event.contacts?.let {
                contactsList = it.map { item -> ContactWrapper(item) }.toMutableList()
                showContacts()
            }
        }
    }

    /**
     * Hands the adapter a copy of the contacts under a new filter; the spinner is filled again and
     * starts at "all", matching that filter.
     */
    private fun showContacts() {
        // toMutableList makes the adapter's list a separate object from contactsList.
        mAdapter.updateDataSet(contactsList.toMutableList())
        // The cast throws if the adapter's filter is not a ContactsFilter; the role texts are then
        // set on whatever filter was returned.
        mContactsFilter = mAdapter.filter as ContactsFilter
        applyRoleTypes()
        mAdapter.notifyDataSetChanged()
        sendGetDepartmentsAction()
    }

    /**
     * The names are sorted and the "all" label goes at index 0, which the spinner listener reads
     * as no department. A null list leaves the spinner unchanged.
     */
    override fun handleOnDepartmentsEvent(event: OnDepartmentsEvent) {
        event.departments?.let {
            val departments = it.sorted().toMutableList()
            departments.add(0, getString(R.string.label_department_all))
            requireView().findViewById<MaterialSpinner>(R.id.spinner_departments)
                    .setAdapter(ArrayAdapter(appCompatActivity, R.layout.item_spinner_departments, departments))
        }
    }

    private fun applyRoleTypes() {
        // Each role type maps to its display text, falling back to the enum name.
        mContactsFilter?.setRoleTypes(RoleTypeServiceEnum.values().associateBy({ it }, {
            appCompatActivity.enumText(it) ?: it.name
        }))
    }

    /**
     * The messages item is added in code with its own click listener, which returns true, so the
     * toolbar listener below only handles the menu resource's items.
     */
    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_search_simple)
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener)
        // The chats list is reached from here, above the contacts it starts chats with.
        toolbar.menu.add(R.string.action_messages).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM).setOnMenuItemClickListener {
            navigationHelper.navigateToMessagesFragment(appCompatActivity, NavigationHelperBase.NavigationMode.Add)
            true
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        val recyclerView = requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(appCompatActivity)
        recyclerView.addItemDecoration(MarginDecoration(appCompatActivity, R.dimen.space_item_decoration_margin))
        recyclerView.adapter = mAdapter
    }

    /**
     * Search opens only when the filter exists and canDoSearch agrees; the item stays hidden until
     * closeSearch shows it. Every click returns true.
     */
    private val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        if (item?.itemId == R.id.menu_search && mContactsFilter?.canDoSearch() == true) {
            item.isVisible = false
            animateCircular()
            val imm = appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById<EditText>(R.id.editText_search), InputMethodManager.SHOW_IMPLICIT)
        }
        true
    }

    /**
     * Hides the bar without animation and keeps the text and the filter as they are, so the list
     * stays filtered after closing.
     */
    private fun closeSearch() {
        requireView().findViewById<LinearLayout>(R.id.contentContainer).visibility = View.GONE
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).isVisible = true
        view?.rootView?.let { appCompatActivity.hideKeyboardFrom(it) }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // The close icon shows only while there is text.
            val search = requireView().findViewById<EditText>(R.id.editText_search)
            if (search.text.isEmpty()) {
                search.setCompoundDrawablesRelative(null, null, null, null)
            } else if (search.compoundDrawablesRelative[2] == null) {
                search.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_close, null), null)
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // no implementation needed
        }

        // Runs on every change before afterTextChanged updates the icon; clearing the field
        // filters on empty text.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            mContactsFilter?.filter(text)
        }
    }

    private val onItemSelectedListener = MaterialSpinner.OnItemSelectedListener<String> { _, position, _, item ->
        // Choosing "all" clears the department; the current search text is filtered again.
        mContactsFilter?.setDepartment(if (position != 0) item else null)
        mContactsFilter?.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
    }

    /**
     * A vertical scroll in either direction hides the keyboard; a horizontal-only move does not.
     */
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy != 0) {
                view?.rootView?.let { appCompatActivity.hideKeyboardFrom(it) }
            }
        }
    }

    /**
     * The reveal is centred at the toolbar's right and top values and grows to the toolbar's
     * diagonal; for example, 1080×168 gives a radius of about 1093.
     */
    private fun animateCircular() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val container = requireView().findViewById<LinearLayout>(R.id.contentContainer)
        val finalRadius = Math.hypot(toolbar.width.toDouble(), toolbar.height.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(container, toolbar.right, toolbar.top, 0f, finalRadius)
        // The container is made visible before start, so the reveal animates a shown view.
        container.visibility = View.VISIBLE
        anim.start()
    }
}
