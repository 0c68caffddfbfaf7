/*
 * Drives a screen where a manager reviews team expenses, filters them and validates them in bulk.
 * A refresh sends a GetTeamExpensesAction and keeps it in mAction, and only the
 * OnTeamExpensesEvent carrying that same action rebuilds the list. The list is built from section
 * headers and ManagerExpenseWrapper rows, and is cached in dataSet so onResume can restore it
 * without a new request. The adapter's ExpensesFilter combines the type and state chips, the date
 * range and the search text, and each change to any of them reruns it with the current search
 * text. The validate button picks the rows to validate into listToValidate and opens a bottom
 * sheet; the validation event then closes that sheet and reloads the list.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetTeamExpensesAction
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnTeamExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnValidateNotMineExpensesEvent
import com.ixravia.epal.onpocket.extension.getDateFromDatePicker
import com.ixravia.epal.onpocket.extension.getDatePickerDialog
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.helper.debug
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.listener.ExpenseValidationListener
import com.ixravia.epal.onpocket.model.ExpensesFilter
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterTypeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ManagerExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.TeamExpenseValidationFragmentGenerated
import kotlinx.android.synthetic.main.fragment_team_expense_validation.*
import java.util.ArrayList
import java.util.Calendar

class TeamExpenseValidationFragment :
    TeamExpenseValidationFragmentGenerated(),
    DatePickerDialog.OnDateSetListener,
    ExpenseValidationListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The action sent by the latest request. Events from any other action are ignored. It is
     * lateinit, so it must be set by onResume, onRefresh or updateData before a team-expenses
     * event is handled.
     */
    private lateinit var mAction: GetTeamExpensesAction

    /**
     * Holds the last loaded list of headers and wrappers, kept in the fragment so onResume can
     * restore it into the adapter.
     */
    private var dataSet: ArrayList<Any> = ArrayList()
    /**
     * The adapter's filter, taken again after every updateDataSet. It stays null until data is
     * loaded, so every filter call before then does nothing.
     */
    private var filter: ExpensesFilter? = null

    /**
     * Replaced by a new instance in showBottomSheetDialogFragment each time the sheet is shown;
     * this first instance only lets isVisible be checked before any sheet has been shown.
     */
    private var bottomSheetFragment = ExpenseValidationBottomSheetFragment(false)
    private var userModel: UserModel? = null

    /**
     * Records whether the validate button was last animated out, so scroll callbacks do not
     * restart the same animation on every frame.
     */
    private var isValidateHidden: Boolean = false

    /**
     * The wrappers chosen for validation by setListToValidate; it stays null until that runs.
     */
    private var listToValidate: List<ManagerExpenseWrapper>? = null
    /**
     * Tells the selection menu item whether its next tap selects all rows or unselects all rows.
     */
    var shouldSelectAll = true
    /**
     * Set by setListToValidate and passed to the bottom sheet's constructor.
     */
    private var hasIncompleteFuel = false

    override fun handleOnMyUserEvent(event: OnMyUserEvent) { }

    /**
     * Maps each wrapper back to its ExpenseModel and sends the validation request. Every element
     * of expenseWrapperList must be a ManagerExpenseWrapper, or the cast throws.
     */
    override fun onExpensesValidation(expenseWrapperList: List<Any>, assignmentType: String, userEmail: String) {
        sendValidateNotMineExpensesAction(expenseWrapperList.map { (it as ManagerExpenseWrapper).obj } as MutableList<ExpenseModel>, assignmentType, userEmail ?: "")
    }

    override fun onQuickExpenseValidation(expenseWrapper: Any, assignmentType: String) { }

    /**
     * Without a filter there is nothing to apply, so the picked date is dropped. The picker's tag
     * is the id string of the EditText that opened it, which tells the start date from the end
     * date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        (filter ?: return).apply {
            if (view?.tag == editText_filter_start_date.id.toString()) {
                startDate = getDateFromDatePicker(year, month, dayOfMonth)
                editText_filter_start_date.setText(parseDate(startDate!!))
                // Reruns the filter with the current search text so that the new date bound takes
                // effect together with the search.
                filter(editText_search.text)
            } else if (view?.tag == editText_filter_end_date.id.toString()) {
                endDate = getDateFromDatePicker(year, month, dayOfMonth)
                editText_filter_end_date.setText(parseDate(endDate!!))
                filter(editText_search.text)
            }
        }
    }

    /**
     * Wires the toolbar, the date fields, the search box and the validate button to the shared
     * listeners, then builds the list and the filter chips.
     */
    override fun setup(savedInstanceState: Bundle?) {

        toolbar.inflateMenu(R.menu.menu_search)
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener)

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                appCompatActivity.onBackPressed()
            }
        })

        swipe_refresh_layout.setOnRefreshListener(this)

        // Date Filters
        val calendar = Calendar.getInstance()
        // Both date hints show today's date until the user picks a date.
        editText_filter_end_date.hint = parseDate(calendar.time)

        editText_filter_start_date.hint = parseDate(calendar.time)
        editText_filter_start_date.setOnClickListener(onClickListener)
        editText_filter_end_date.setOnClickListener(onClickListener)
        textView_clear_dates.setOnClickListener(onClickListener)

        editText_search.addTextChangedListener(textWatcher)

        button_validate.setOnClickListener(onClickListener)

        editText_search.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Index 2 of the relative compound drawables is the end slot, where the text
                // watcher puts the close icon. If there is no icon, the touch is not handled here.
                val clearIcon = editText_search.compoundDrawablesRelative[2] ?: return false
                if (event.action == MotionEvent.ACTION_UP) {
                    // The touch counts only if it lifts within one icon width of the field's right
                    // edge.
                    if (event.rawX >= editText_search.right - clearIcon.bounds.width()) {
                        // Clear search
                        editText_search.setText(null as String?)
                    }
                }
                // Returns false so the EditText still gets the touch for focus and cursor
                // placement.
                return false
            }
        })

        setupRecyclerView()

        // Chips are built here even before data arrives; each load rebuilds them.
        setupFilters()
    }

    /**
     * The first resume fetches data. Later resumes, for example after the view is recreated, put
     * the cached dataSet back into the adapter and take its new filter.
     */
    override fun onResume() {
        super.onResume()
        if (dataSet.isNullOrEmpty()) {
            mAction = sendGetTeamExpensesAction()
        } else {
            mAdapter.updateDataSet(dataSet)
            filter = mAdapter.filter as ExpensesFilter
            button_validate.isVisible = true
            mAdapter.notifyDataSetChanged()
        }

        // Intercept back button
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Back first closes the open search bar, then leaves selection mode. Returning true only
        // in those cases consumes the key; otherwise normal back navigation goes on.
        requireView().setOnKeyListener { _, keyCode, event ->
            var result = false
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (frameLayout_search.isVisible) {
                    toolbar.menu.findItem(R.id.menu_search).isVisible = true
                    frameLayout_search.isVisible = false
                    topLayout.visibility = View.GONE

                    result = true
                } else if (mAdapter.selectionHolder!!.isSelectionModeEnabled) {
                    unselectAll()
                    resetSelectionMenu()
                    result = true
                }
                // Put back the navigation arrow, which opening search set to null.
                toolbar.navigationIcon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back, null)
            }
            result
        }

        // While this screen is resumed the window does not resize for the keyboard; onPause
        // restores adjust-resize for other screens.
        appCompatActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onPause() {
        super.onPause()

        appCompatActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onRefresh() {
        mAction = sendGetTeamExpensesAction()
    }

    /**
     * Selection is cleared for every event, even one from another action, before the action check.
     */
    override fun handleOnTeamExpensesEvent(event: OnTeamExpensesEvent) {
        // Clear selection
        mAdapter.selectionHolder?.clearSelectedIndices()
        mAdapter.selectionHolder?.isSelectionModeEnabled = false
        resetSelectionMenu()

        if (event.action == mAction) {
            val items = event.expenses
            // A null or empty response leaves dataSet and the adapter's list as they were; the
            // visibility check below then works from whatever the adapter already holds.
            if (!items.isNullOrEmpty()) {

                val indexedItems = mutableListOf<Any>()
                // The first header follows the first item's state. The loop adds a Validated
                // header before the first Validated item it finds, which assumes items come with
                // non-validated expenses first. Example: states [NonValidated, NonValidated,
                // Validated] give [pending header, w0, w1, validated header, w2].
                when (items[0].state) {
                    ExpenseStateServiceEnum.NonValidated -> indexedItems.add(SectionWrapper(getString(R.string.title_section_pendent)))
                    ExpenseStateServiceEnum.Validated -> indexedItems.add(SectionWrapper(getString(R.string.title_section_validated)))
                    else -> {}
                }

                var headerAdded = false
                items.forEachIndexed { index, expenseModel ->
                    if (expenseModel.state == ExpenseStateServiceEnum.Validated && !headerAdded) {
                        indexedItems.add(SectionWrapper(getString(R.string.title_section_validated)))
                        headerAdded = true
                    }
                    // The wrapper index is the item's position in the response, not its position
                    // in indexedItems, which also holds headers.
                    val wrapper = ManagerExpenseWrapper(expenseModel, index)
                    indexedItems.add(wrapper)
                }

                mAdapter.updateDataSet(indexedItems)
                dataSet.clear()
                dataSet.addAll(indexedItems)
                // updateDataSet gives the adapter a new filter, so the reference is taken again
                // here.
                filter = mAdapter.filter as ExpensesFilter
            }

            if (mAdapter.dataSet.isNullOrEmpty()) {
                mAdapter.updateDataSet(ArrayList())
                button_validate.isVisible = false
            } else {
                button_validate.isVisible = true
            }

            mAdapter.notifyDataSetChanged()

            recyclerView.dismissProgressBar()
            swipe_refresh_layout.isRefreshing = false

            // Rebuilds the chips so they all show as unselected and match the new, empty filter.
            setupFilters()

            // Reset visibilities
            toolbar.menu.findItem(R.id.menu_search).isVisible = true
            frameLayout_search.visibility = View.GONE
            topLayout.visibility = View.GONE
        }
    }

    /**
     * Acts only while the sheet opened from this screen is visible; otherwise the event is
     * ignored.
     */
    override fun handleOnValidateNotMineExpensesEvent(event: OnValidateNotMineExpensesEvent) {
        if (bottomSheetFragment.isVisible) {
            bottomSheetFragment.dismiss()
            progress_bar_container.visibility = View.VISIBLE

            // Clear selection
            mAdapter.selectionHolder?.clearSelectedIndices()
            mAdapter.selectionHolder?.isSelectionModeEnabled = false

            // Update list
            mAction = sendGetTeamExpensesAction()

            // Clears the user so the next sheet starts without one.
            userModel = null
        }
    }

    /**
     * The recycler view shows progress_bar_container while loading and emptyView when the adapter
     * has no items.
     */
    private fun setupRecyclerView() {
        mAdapter = ExpensesAdapter(onItemSelectedListener)
        recyclerView.layoutManager = LinearLayoutManager(appCompatActivity)
        recyclerView.addItemDecoration(MarginDecoration(appCompatActivity, R.dimen.space_item_decoration_margin))
        mAdapter.updateDataSet(ArrayList())
        recyclerView.adapter = mAdapter
        recyclerView.addOnScrollListener(onScrollListener)

        recyclerView.progressBar = progress_bar_container
        recyclerView.emptyView = emptyView
    }

    /**
     * Clears and re-adds every chip, so each call resets every FilterTypeWrapper to unselected.
     * Type chips come first and state chips after, each group in enum declaration order.
     */
    private fun setupFilters() {
        chipGroup_filters.removeAllViews()

        ExpenseTypeServiceEnum.values().forEach {
            // Show all values except TrafficTicket
            if (it != ExpenseTypeServiceEnum.TrafficTicket) {
                val chip = Chip(appCompatActivity).apply {
                    val enumText = enumText(appCompatActivity, it)
                    // Labels longer than 11 characters keep their first 10 and gain "..." .
                    // Example: a 15-character label becomes 10 characters plus "...", 13 in all;
                    // an 11-character label is kept whole. If enumText gives null, the enum name
                    // is used.
                    text = if (enumText?.length ?: 0 > 11) {
                        enumText?.substring(0..9)?.plus("...")
                    } else {
                        enumText ?: it.name
                    }
                    setTextAppearanceResource(R.style.chipTextAppearance)

                    setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                    setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white, null))
                    tag = FilterTypeWrapper(it, false)
                    setOnClickListener(onCheckedChangedListener)
                }
                chipGroup_filters.addView(chip)
            }
        }

        // State chips are added after the type chips; the click listener finds the Validated and
        // NonValidated chips next to each other by this order.
        ExpenseStateServiceEnum.values().forEach {
            val chip = Chip(appCompatActivity).apply {

                val enumText = enumText(appCompatActivity, it)
                text = if (enumText?.length ?: 0 > 11) {
                    enumText?.substring(0..9)?.plus("...")
                } else {
                    enumText ?: it.name
                }

                setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                setTextAppearanceResource(R.style.chipTextAppearance)
                setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white, null))

                tag = FilterTypeWrapper(it, false)
                setOnClickListener(onCheckedChangedListener)
            }
            chipGroup_filters.addView(chip)
        }
    }

    /**
     * fillAfter keeps the final frame of the animation, so the button stays scaled out or in
     * without a change to its real visibility.
     */
    private fun toggleButton(animation: Int, isHidden: Boolean) {
        val anim = AnimationUtils.loadAnimation(appCompatActivity, animation).apply {
            interpolator = INTERPOLATOR
            duration = 200
            fillAfter = true
        }

        button_validate.startAnimation(anim)
        isValidateHidden = isHidden
    }

    /**
     * Adds each row's uniqueId to the selection and skips headers; the list is redrawn so the
     * selected state shows.
     */
    internal fun selectAll() {
        mAdapter.dataSet!!.forEach {
            if (it is ManagerExpenseWrapper) {
                mAdapter.selectionHolder!!.selectedIndicesAdd(it.uniqueId)
            }
        }
        mAdapter.selectionHolder!!.isSelectionModeEnabled = true
        mAdapter.notifyDataSetChanged()
    }

    internal fun unselectAll() {
        mAdapter.dataSet!!.forEach {
            if (it is ManagerExpenseWrapper) {
                mAdapter.selectionHolder!!.selectedIndicesRemove(it.uniqueId)
            }
        }
        mAdapter.selectionHolder!!.isSelectionModeEnabled = false
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the selection menu item back to its select-all state; the ?. makes it a no-op when that
     * item is not in the menu.
     */
    private fun resetSelectionMenu() {
        shouldSelectAll = true
        toolbar.menu.findItem(R.id.menu_selection)?.apply {
            icon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_select_all, null)
            title = getString(R.string.action_select_all)
        }
    }

    /**
     * A new sheet is made each time so it gets the current hasIncompleteFuel value. The user is
     * handed over only when one has been set.
     */
    private fun showBottomSheetDialogFragment() {
        bottomSheetFragment = ExpenseValidationBottomSheetFragment(hasIncompleteFuel)
        if (userModel != null) {
            bottomSheetFragment.setUser(userModel!!)
        }
        bottomSheetFragment.setTargetFragment(this@TeamExpenseValidationFragment, 1996)
        bottomSheetFragment.show(appCompatActivity.supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * With nothing selected, every non-validated row is chosen. Otherwise the selected rows are
     * chosen by uniqueId, and hasIncompleteFuel becomes true if any selected Supply expense has a
     * null or "0.0" consumptionKms. Once true, the check is skipped for the remaining rows.
     */
    private fun setListToValidate() {
        val indices = mAdapter.selectionHolder!!.selectedIndices

        indices.apply {
            hasIncompleteFuel = false

            // Example: three selected rows where the second is a Supply expense with
            // consumptionKms "0.0" give a list of three and hasIncompleteFuel true; the third row
            // is not checked.
            listToValidate = (if (isEmpty()) {
                mAdapter.dataSet!!.filter {
                    it is ManagerExpenseWrapper && it.obj.state == ExpenseStateServiceEnum.NonValidated
                }
            } else {
                mAdapter.dataSet!!.filter {
                    if (!hasIncompleteFuel && it is ManagerExpenseWrapper && contains(it.uniqueId)) {
                        hasIncompleteFuel = when {
                            it.obj.consumptionKms == null || it.obj.consumptionKms == 0.0.toString() -> {
                                when(it.obj.expenseType){
                                    ExpenseTypeServiceEnum.Supply -> true
                                    ExpenseTypeServiceEnum.Toll-> false
                                    ExpenseTypeServiceEnum.TrafficTicket -> false
                                    ExpenseTypeServiceEnum.Parking -> false
                                    ExpenseTypeServiceEnum.Other-> false
                                }
                            }
                            else -> false
                        }
                    }
                    (it is ManagerExpenseWrapper && contains(it.uniqueId))
                }
            }).map {
                it as ManagerExpenseWrapper
            }
            debug("list set")
        }
    }

    /**
     * Gives an empty list before setListToValidate has run.
     */
    val summaryList: List<ManagerExpenseWrapper>
        get() = listToValidate.orEmpty()

    fun updateData() {
        mAction = sendGetTeamExpensesAction()
    }

    // Fragment Logic
    fun setupBottomSheet(userModel: UserModel?) {
        this.userModel = userModel

        setListToValidate()

        if (!listToValidate.isNullOrEmpty()) {
            showBottomSheetDialogFragment()
        }
    }

    /**
     * A tap changes the selection only once selection mode is on, and deselecting the last row
     * turns the mode off. A long press turns the mode on and toggles that row, so it starts
     * selection mode.
     */
    private val onItemSelectedListener = object : SelectableRecyclerAdapter.OnItemSelectedListener {
        override fun onClick(view: View, index: Int, item: Any) {
            if (mAdapter.selectionHolder!!.isSelectionModeEnabled) {
                if (mAdapter.selectionHolder!!.selectedIndicesContains(index)) {
                    mAdapter.selectionHolder!!.selectedIndicesRemove(index)
                } else {
                    mAdapter.selectionHolder!!.selectedIndicesAdd(index)
                }

                if (mAdapter.selectionHolder!!.selectedIndices.size == 0) {
                    mAdapter.selectionHolder!!.isSelectionModeEnabled = false
                }
            }
        }

        override fun onLongClick(view: View, index: Int, item: Any) {
            mAdapter.selectionHolder?.isSelectionModeEnabled = true

            if (mAdapter.selectionHolder!!.selectedIndicesContains(index)) {
                mAdapter.selectionHolder!!.selectedIndicesRemove(index)
            } else {
                mAdapter.selectionHolder!!.selectedIndicesAdd(index)
            }
        }

        override fun onSelectionChanged(count: Int) {}
    }

    /**
     * Each chip's tag is the FilterTypeWrapper for its value. A selected chip goes back to the
     * neutral colours; an unselected one takes its value's colour. isSelected is then flipped and
     * the wrapper is added to or removed from the filter before filtering again.
     */
    private val onCheckedChangedListener = View.OnClickListener { view: View? ->
        val v = view as Chip

        val wrapper = v.tag as FilterTypeWrapper

        // Handle colors
        if (wrapper.isSelected) {
            v.setChipBackgroundColorResource(R.color.material_blue_grey_0200)
            v.setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white, null))
        } else {
            val color = when ((v.tag as FilterTypeWrapper).value) {
                AssignmentExpenseTypeServiceEnum.Company -> R.color.colorCompanyExpense
                AssignmentExpenseTypeServiceEnum.Personal -> R.color.colorPersonalExpense
                AssignmentExpenseTypeServiceEnum.Pending -> R.color.colorNotMeExpense
                ExpenseTypeServiceEnum.Supply -> R.color.colorFuel
                ExpenseTypeServiceEnum.Toll -> R.color.colorToll
                ExpenseTypeServiceEnum.Parking -> R.color.colorParking
                ExpenseTypeServiceEnum.TrafficTicket -> R.color.colorTicket
                ExpenseTypeServiceEnum.Other -> R.color.colorOther

                // Validated and NonValidated exclude each other: choosing one unselects the other
                // and removes it from the filter.
                ExpenseStateServiceEnum.Validated -> {
                    // Enable this chip
                    v.setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_grey_0700, null))

                    // Disable the other chip
                    if (filter?.containsState(ExpenseStateServiceEnum.NonValidated) == true) {
                        // Depends on the NonValidated chip sitting just before this chip in
                        // chipGroup_filters, which follows from the order in setupFilters.
                        val notValidatedIndex = chipGroup_filters.indexOfChild(v) - 1
                        val notValidatedChipView: Chip = chipGroup_filters.getChildAt(notValidatedIndex) as Chip
                        notValidatedChipView.setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                        (notValidatedChipView.tag as FilterTypeWrapper).isSelected = false
                        filter?.removeFilter(notValidatedChipView.tag as FilterTypeWrapper)
                    }

                    R.color.material_white
                }
                ExpenseStateServiceEnum.NonValidated -> {
                    // Disable the other chip
                    if (filter?.containsState(ExpenseStateServiceEnum.Validated) == true) {
                        // Depends on the Validated chip sitting just after this chip in
                        // chipGroup_filters.
                        val validatedIndex = chipGroup_filters.indexOfChild(v) + 1
                        val validatedChipView = chipGroup_filters.getChildAt(validatedIndex) as Chip
                        validatedChipView.setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                        (validatedChipView.tag as FilterTypeWrapper).isSelected = false
                        validatedChipView.setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white, null))
                        filter?.removeFilter(validatedChipView.tag as FilterTypeWrapper)
                    }

                    R.color.colorNonValidated
                }
                else -> R.color.material_blue_grey_0200
            }

            v.setChipBackgroundColorResource(color)
        }

        // Set selection
        wrapper.isSelected = !wrapper.isSelected

        // Add or remove the changed value
        if (wrapper.isSelected) {
            filter?.apply {
                addFilter(v.tag as FilterTypeWrapper)
            }
        } else {
            filter?.apply {
                removeFilter(v.tag as FilterTypeWrapper)
            }
        }

        // Perform filtering
        filter?.apply {
            filter(editText_search.text)
        }
    }

    /**
     * One click handler for the validate button, both date fields and the clear-dates link, told
     * apart by the view.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        when (v) {
            button_validate -> {
                // The validate button works only in selection mode; setListToValidate still
                // handles an empty selection by taking every non-validated row.
                if (mAdapter.selectionHolder?.isSelectionModeEnabled == true) {
                    setupBottomSheet(userModel)
                }
            }
            // The field's id string becomes the picker tag that onDateSet checks.
            editText_filter_start_date -> getDatePickerDialog(appCompatActivity, this@TeamExpenseValidationFragment, v.id.toString())
            editText_filter_end_date -> getDatePickerDialog(appCompatActivity, this@TeamExpenseValidationFragment, v.id.toString())
            textView_clear_dates -> {
                editText_filter_start_date.setText(null as String?)
                editText_filter_end_date.setText(null as String?)

                // Clears every filter, not just the dates; setupFilters then shows all chips as
                // unselected again.
                filter?.clearFilters()

                setupFilters() // stop checking filters

                filter?.apply {
                    filter(editText_search.text)
                }
            }
        }
    }

    // Search Logic
    private val textWatcher = object : TextWatcher {
        // Shows the close icon in the end slot while there is text and removes it when the field
        // is empty. The icon is set only when the slot is empty, so it is not set again on every
        // keystroke.
        override fun afterTextChanged(s: Editable?) {
            if (editText_search.text.isEmpty()) {
                editText_search.setCompoundDrawablesRelative(null, null, null, null)
            } else if (editText_search.compoundDrawablesRelative[2] == null) {
                editText_search.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_close, null),
                    null
                )
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Filters on every change, including the clear done by the close icon.
            filter?.filter(s)
        }
    }


    /**
     * Search opens only when the list has rows; it hides the search item and the navigation arrow
     * and moves the selection item to the overflow. The search bar's own back arrow undoes this.
     * The selection item toggles between select all and unselect all.
     */
    private val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item?.itemId) {
            R.id.menu_search -> {
                if (!mAdapter.dataSet.isNullOrEmpty()) {
                    item.isVisible = false

                    imageView_search_back.setOnClickListener {
                        item.isVisible = true
                        frameLayout_search.visibility = View.GONE
                        if (topLayout.isVisible) {
                            topLayout.visibility = View.GONE
                            toolbar.menu.findItem(R.id.menu_selection)
                                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                            view?.rootView?.let { rootView -> hideKeyboardFrom(appCompatActivity, rootView) }
                        }
                        toolbar.navigationIcon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back, null)
                    }

                    frameLayout_search.visibility = View.VISIBLE

                    if (topLayout.visibility == View.GONE) {
                        topLayout.visibility = View.VISIBLE
                        toolbar.menu.findItem(R.id.menu_selection).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

                    }
                    toolbar.navigationIcon = null
                }
            }
            R.id.menu_selection -> {
                if (mAdapter.dataSet.isNullOrEmpty()) {
                    // With an empty list the item does nothing and shouldSelectAll does not
                    // change.
                    return@OnMenuItemClickListener false
                }

                if (shouldSelectAll) {
                    selectAll()
                    item.icon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_unselect, null)
                    item.title = getString(R.string.action_unselect_all)
                } else {
                    unselectAll()
                    item.icon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_select_all, null)
                    item.title = getString(R.string.action_select_all)
                }
                shouldSelectAll = !shouldSelectAll
            }
        }

        // Returns false on every path.
        false
    }

    /**
     * Any vertical scroll hides the keyboard. Scrolling down hides the validate button; scrolling
     * up, or the list coming to rest, shows it again. isValidateHidden makes each direction
     * animate just once.
     */
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (dy != 0) {
                this@TeamExpenseValidationFragment.view?.rootView?.let { hideKeyboardFrom(appCompatActivity, it) }
            }

            if (dy > 0 && !isValidateHidden) {
                toggleButton(R.anim.scale_out, true)
            } else if (dy < 0 && isValidateHidden) {
                toggleButton(R.anim.scale_in, false)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE && isValidateHidden) {
                toggleButton(R.anim.scale_in, false)
            }
        }
    }

    companion object {
        const val TAG = "TeamExpenseValidationFragment"

        /**
         * One interpolator instance is shared by every button animation.
         */
        private val INTERPOLATOR = FastOutSlowInInterpolator()

        fun newInstance(): TeamExpenseValidationFragment {
            return TeamExpenseValidationFragment()
        }
    }
}
