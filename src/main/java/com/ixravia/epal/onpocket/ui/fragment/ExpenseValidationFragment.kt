/*
 * Shows the user's expenses in a selectable list split by section headers, and lets the user
 * validate one or many of them. The list can be narrowed by search text, filter chips and a date
 * range. A load starts with sendGetExpensesAction, and the returned action is kept in mAction.
 * handleOnExpensesEvent turns the matching response into header and expense rows, gives the same
 * rows to the adapter and to the fragment's own dataSet copy, and then takes the adapter's
 * ExpensesFilter. Search text, chips and dates all write into that filter and re-run it with the
 * current search text. Validation goes either through setListToValidate and the bottom sheet,
 * which ends in a reload, or through onQuickExpenseValidation, which moves one row locally before
 * sending the request.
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.controller.EmptySelectableRecyclerView
import com.ixravia.appbase.helper.DateHelper
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.GetExpensesAction
import com.ixravia.epal.onpocket.business.event.OnExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnValidateExpensesEvent
import com.ixravia.epal.onpocket.extension.getDateFromDatePicker
import com.ixravia.epal.onpocket.extension.getDatePickerDialog
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.helper.enumText
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.listener.ExpenseValidationListener
import com.ixravia.epal.onpocket.model.ExpensesFilter
import com.ixravia.epal.onpocket.model.MarginDecoration
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterTypeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.ExpenseValidationFragmentGenerated
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own date picker callback for the two filter date fields, its own swipe-refresh
 * listener, and the receiver of ExpenseValidationListener calls. Each of those paths ends in a
 * filter run or a validation request.
 */
class ExpenseValidationFragment: ExpenseValidationFragmentGenerated(), DatePickerDialog.OnDateSetListener, ExpenseValidationListener, SwipeRefreshLayout.OnRefreshListener {

    // ====================================================================================
    // region Constants
    // ====================================================================================

    companion object {

        // Tag of this fragment
        const val TAG = "ExpenseValidationFragment"

        fun newInstance(): ExpenseValidationFragment {
            return ExpenseValidationFragment()
        }

        /**
         * One shared interpolator, set on every show or hide animation of the validate button in
         * toggleButton.
         */
        private val INTERPOLATOR = FastOutSlowInInterpolator()
    }

    // endregion


    // ====================================================================================
    // region Members and Listeners
    // ====================================================================================

    private var filter: ExpensesFilter? = null
    /**
     * Computed by setListToValidate and passed to the bottom sheet's constructor when it is shown,
     * so it must be set before showBottomSheetDialogFragment runs.
     */
    private var hasIncompleteFuel = false
    /**
     * Remembers which animation toggleButton last played, so scrolling in one direction does not
     * replay the same scale animation on every scroll event.
     */
    private var isValidateHidden = false
    /**
     * The action of the latest load request. handleOnExpensesEvent rebuilds the rows only for an
     * event carrying this exact action, so replacing it with each new request makes answers to
     * older requests leave the list alone.
     */
    private lateinit var mAction: GetExpensesAction
    /**
     * The fragment's own copy of the full row list, headers included. It must hold the same rows
     * in the same order as the adapter's list, because onQuickExpenseValidation removes and
     * inserts at the same index in both. onResume restores from it, and it is what the filter is
     * given after local changes.
     */
    private val dataSet = ArrayList<Any>()
    /**
     * Filled only by setListToValidate; null until the validate button has been pressed in
     * selection mode.
     */
    private var listToValidate: List<ExpenseWrapper>? = null
    /**
     * Starts as an unshown instance so handleOnValidateExpensesEvent can check isVisible before
     * any sheet was opened; showBottomSheetDialogFragment replaces it with a fresh instance each
     * time.
     */
    private var bottomSheetFragment: ExpenseValidationBottomSheetFragment =
        ExpenseValidationBottomSheetFragment(false)
    /**
     * Decides what the selection menu item does next; flipped together with the item's icon and
     * title on each press.
     */
    var shouldSelectAll = true

    private val onItemSelectedListener: SelectableRecyclerAdapter.OnItemSelectedListener = object : SelectableRecyclerAdapter.OnItemSelectedListener {
        // A plain click only toggles the row's index while selection mode is on; outside selection
        // mode it does nothing here.
        override fun onClick(view: View, index: Int, item: Any) {
            mAdapter.selectionHolder!!.apply {
                if(!isSelectionModeEnabled) return
                if(selectedIndicesContains(index)){
                    selectedIndicesRemove(index)
                }else{
                    selectedIndicesAdd(index)
                }
                // Deselecting the last row leaves selection mode, so further plain clicks are
                // ignored until a long click turns it on again.
                if(selectedIndices.size == 0) isSelectionModeEnabled = false
            }
        }

        // A long click always turns selection mode on, then toggles the row. Long-clicking the
        // only selected row therefore leaves the mode on with nothing selected.
        override fun onLongClick(view: View, index: Int, item: Any) {
            mAdapter.selectionHolder?.isSelectionModeEnabled = true
            if(mAdapter.selectionHolder!!.selectedIndicesContains(index)){
                mAdapter.selectionHolder!!.selectedIndicesRemove(index)
            }else{
                mAdapter.selectionHolder!!.selectedIndicesAdd(index)
            }
        }

        override fun onSelectionChanged(count: Int) {}
    }

    /**
     * Each chip's tag is the FilterTypeWrapper set in setupFilters. The colour is chosen from the
     * flag's value before it is flipped below: a chip that was selected goes back to the neutral
     * grey with white text, and an unselected chip takes its category colour.
     */
    private val onCheckedChangedListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            (view as Chip).run {

                if((tag as FilterTypeWrapper).isSelected){
                    setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                    setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white))
                }else {
                    setChipBackgroundColorResource(
                        when((tag as FilterTypeWrapper).value) {
                            AssignmentExpenseTypeServiceEnum.Company -> {
                                R.color.colorCompanyExpense
                            }
                            AssignmentExpenseTypeServiceEnum.Personal -> {
                                R.color.colorPersonalExpense
                            }
                            AssignmentExpenseTypeServiceEnum.Pending -> {
                                R.color.colorNotMeExpense
                            }
                            ExpenseTypeServiceEnum.Supply -> {
                                R.color.colorFuel
                            }
                            ExpenseTypeServiceEnum.Toll -> {
                                R.color.colorToll
                            }
                            ExpenseTypeServiceEnum.Parking -> {
                                R.color.colorParking
                            }
                            ExpenseTypeServiceEnum.TrafficTicket -> {
                                R.color.colorTicket
                            }
                            ExpenseTypeServiceEnum.Other -> {
                                R.color.colorOther
                            }
                            // Validated and NonValidated exclude each other. Turning Validated on
                            // while NonValidated is in the filter turns off the chip directly
                            // before this one, which relies on the state chips being added in enum
                            // order with NonValidated just before Validated. A null filter counts
                            // as not containing it.
                            ExpenseStateServiceEnum.Validated -> {
                                if(filter?.containsState(ExpenseStateServiceEnum.NonValidated)?:false){
                                    requireView().findViewById<ChipGroup>(R.id.chipGroup_filters)
                                        .run {
                                            this.getChildAt(
                                                this.indexOfChild(view) - 1
                                            ) as Chip
                                        }.run {
                                            setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                                            (this.tag as FilterTypeWrapper).isSelected = false
                                            filter?.removeFilter(
                                                this.tag as FilterTypeWrapper,
                                            )
                                        }
                                }
                                this.setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_grey_0700))
                                R.color.material_white
                            }
                            ExpenseStateServiceEnum.NonValidated -> {
                                // The mirror case: the Validated chip is taken to be the next
                                // child in the group.
                                if(filter?.containsState(ExpenseStateServiceEnum.Validated) == true){
                                    requireView().findViewById<ChipGroup>(R.id.chipGroup_filters)
                                        .run {
                                            this.getChildAt(
                                                this.indexOfChild(view) + 1
                                            ) as Chip
                                        }.run {
                                            setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                                            (this.tag as FilterTypeWrapper).isSelected = false
                                            // The Validated chip's text is dark grey while
                                            // selected, so it is set back to white. The other
                                            // branch needs no such step because a selected
                                            // NonValidated chip keeps white text.
                                            setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white))
                                            filter?.removeFilter(
                                                this.tag as FilterTypeWrapper,
                                            )

                                        }
                                }
                                R.color.colorNonValidated
                            }
                            else -> {
                                // Any other filter value gets the same grey as an unselected chip,
                                // so it shows no distinct selected look.
                                R.color.material_blue_grey_0200
                            }
                        }
                    )
                }
                (tag as FilterTypeWrapper).isSelected = !(tag as FilterTypeWrapper).isSelected
                // The flag was flipped just above, so true here means the chip has just been
                // turned on. The filter then gains or loses that entry to match.
                if((tag as FilterTypeWrapper).isSelected) {
                    filter?.addFilter(tag as FilterTypeWrapper)
                }else {
                    filter?.removeFilter(tag as FilterTypeWrapper)
                }
                // Re-runs the filter with the current search text, so chip changes combine with
                // the typed query. Before the first load the filter is null and nothing happens.
                filter?.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
            }
        }
    }

    /**
     * One listener is shared by the validate button, both date fields and the clear-dates text,
     * and it tells them apart by comparing the clicked view.
     */
    private val onClickListener: View.OnClickListener = object : View.OnClickListener{
        override fun onClick(view: View) {
            if(view == requireView().findViewById<MaterialButton>(R.id.button_validate)) {
                mAdapter.selectionHolder?.apply {
                    if(isSelectionModeEnabled) {
                        // Validation only starts in selection mode. With the mode on but no index
                        // selected, setListToValidate falls back to every NonValidated expense.
                        setListToValidate()
                        // The sheet opens only when there is at least one expense to validate.
                        if(!listToValidate.isNullOrEmpty()) {
                            showBottomSheetDialogFragment()
                        }
                    }
                }
            }else if(view == requireView().findViewById<EditText>(R.id.editText_filter_start_date)) {
                // The field's id, as a string, is the key that onDateSet compares the picker's tag
                // against to know which date was picked.
                appCompatActivity.getDatePickerDialog(
                    this@ExpenseValidationFragment,
                    view.id.toString()
                )
            }else if(view == requireView().findViewById<EditText>(R.id.editText_filter_end_date)) {
                appCompatActivity.getDatePickerDialog(
                    this@ExpenseValidationFragment,
                    view.id.toString()
                )
            }else if(view == requireView().findViewById<TextView>(R.id.textView_clear_dates)) {
                // Clearing dates empties both fields and clears the whole filter. setupFilters
                // then rebuilds every chip unselected so the chips match the cleared filter, and
                // the list is filtered again by search text alone.
                requireView().findViewById<EditText>(R.id.editText_filter_start_date).setText(null)
                requireView().findViewById<EditText>(R.id.editText_filter_end_date).setText(null)
                filter?.clearFilters()
                setupFilters()
                filter?.filter(
                    requireView().findViewById<EditText>(R.id.editText_search).text
                )
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The end drawable is the clear icon. It is removed when the field becomes empty and
            // added when text appears; the null check at index 2, the end slot, stops it from
            // being set again on every keystroke.
            if (requireView().findViewById<EditText>(R.id.editText_search).text.isEmpty()) {
                requireView().findViewById<EditText>(R.id.editText_search).setCompoundDrawablesRelative(null, null, null, null)
            } else if(requireView().findViewById<EditText>(R.id.editText_search).compoundDrawablesRelative[2] == null) {
                requireView().findViewById<EditText>(R.id.editText_search).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_close),
                    null
                )
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Filtering runs on every text change, before afterTextChanged updates the icon.
            filter?.filter(s)
        }
    }

    private val onMenuItemClickListener: Toolbar.OnMenuItemClickListener = object:
        Toolbar.OnMenuItemClickListener{
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId){
                // Search opens only when the adapter has rows. It hides its own menu item, and the
                // back arrow inside the search bar is what brings the item back.
                R.id.menu_search -> {
                    if(mAdapter.dataSet.isNullOrEmpty()) return false
                    item!!.isVisible = false
                    // A new back listener is installed each time search opens, capturing this menu
                    // item so it can be shown again on close.
                    requireView().findViewById<ImageView>(R.id.imageView_search_back).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View) {
                            item.isVisible = true
                            requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = View.GONE
                            // Closing search also folds the top layout if it is open, gives the
                            // selection item back its place on the toolbar, and hides the
                            // keyboard.
                            if(requireView().findViewById<LinearLayout>(R.id.topLayout).isVisible) {
                                requireView().findViewById<LinearLayout>(R.id.topLayout).setVisibility(
                                    View.GONE
                                )
                                requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_selection)
                                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                                this@ExpenseValidationFragment.view?.rootView?.run{
                                    hideKeyboardFrom(appCompatActivity, this)
                                }

                            }
                            requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back))
                        }
                    })
                    requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = View.VISIBLE
                    // Opening search shows the top layout and moves the selection item into the
                    // overflow menu to make room on the toolbar.
                    if(requireView().findViewById<LinearLayout>(R.id.topLayout).isGone) {
                        requireView().findViewById<LinearLayout>(R.id.topLayout).setVisibility(
                            View.VISIBLE
                        )
                        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_selection)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                    // The toolbar's back arrow is removed while searching; the back arrow and the
                    // back key handler in onBackPressOverride put it back.
                    requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
                }
                R.id.menu_selection -> {
                    if(mAdapter.dataSet.isNullOrEmpty()) return false
                    // Each press does the opposite of the previous one and switches the icon and
                    // title to offer the next action.
                    if(shouldSelectAll) {
                        selectAll()
                        item!!.setIcon(ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_unselect))
                        item.title = getString(R.string.action_unselect_all)
                        shouldSelectAll = false
                    } else {
                        unselectAll()
                        item!!.setIcon(ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_select_all))
                        item.title = getString(R.string.action_select_all)
                        shouldSelectAll = true
                    }
                }
            }
            // Returns false for every item, including the two handled above.
            return false
        }
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any vertical scroll hides the keyboard, so the list is not covered while scrolling
            // after a search.
            if(dy != 0) {
                view?.rootView?.run {
                    hideKeyboardFrom(appCompatActivity, this)
                }
            }
            // Scrolling down hides the validate button and scrolling up shows it again.
            // isValidateHidden makes each animation play only once per direction change.
            if(dy > 0 && !isValidateHidden) {
                toggleButton(R.anim.scale_out, true)
            }else if (dy < 0 && isValidateHidden) {
                toggleButton(R.anim.scale_in, false)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, the button always comes back, even if the last scroll was
            // downward.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isValidateHidden) {
                toggleButton(R.anim.scale_in, false)
            }
        }
    }

    /**
     * Moves one expense to the section that fits its new assignment without reloading, then sends
     * the validation request for that expense alone with an empty email. The wrapper must be
     * present in the adapter's list. valueOf throws for a name that is not an
     * AssignmentExpenseTypeServiceEnum constant. The row keeps its selection key, uniqueId, and
     * that key is removed from the selection.
     */
    override fun onQuickExpenseValidation(expenseWrapper: Any, assignmentType: String) {
        (mAdapter.dataSet as MutableList<Any>)?.run{
            // The index found in the adapter's list is also used on dataSet, which holds only
            // while both lists hold the same rows in the same order.
            val indexOfWrapper = indexOf(expenseWrapper as ExpenseWrapper)
            removeAt(indexOfWrapper)
            dataSet.removeAt(indexOfWrapper)
            mAdapter.notifyItemRemoved(indexOfWrapper)
            // Starts as the list size, the end of the list, which stands for "no Pending expense
            // found yet". The loop moves it to the header row just above the first Pending expense.
            var sectionIndex = this.size
            mAdapter.selectionHolder!!.run {
                if (selectedIndicesContains(expenseWrapper.uniqueId)) {
                    selectedIndicesRemove(expenseWrapper.uniqueId)
                }
            }
            expenseWrapper.obj.run {
                this.assignmentType = AssignmentExpenseTypeServiceEnum.valueOf(assignmentType)
                // Any assignment other than Pending makes the expense Validated; Pending makes it
                // NonValidated.
                state = if(this.assignmentType != AssignmentExpenseTypeServiceEnum.Pending) ExpenseStateServiceEnum.Validated else ExpenseStateServiceEnum.NonValidated
            }

            var stop = false
            var hasValidated = false
            // Index loop over the initial size: the list grows when the wrapper is inserted
            for (i in 0 until this.size) {
                val o = this[i]
                if (!stop) {
                    // Any header past the first row, other than the not-mine header, counts as an
                    // existing second section. Later code then skips adding a new validated
                    // header.
                    if (i > 0 && o is SectionWrapper && o.obj != getString(R.string.title_section_not_mine)) {
                        hasValidated = true
                    }
                    // Records the row just above the first Pending expense, which is the not-mine
                    // header in a list built by handleOnExpensesEvent.
                    if (sectionIndex == this.size && o is ExpenseWrapper && o.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                        sectionIndex = i - 1
                    }
                    // A Pending expense goes just before the first Pending row that starts later
                    // according to DateHelper.isBefore, so the rows keep their date order within
                    // that section.
                    if (o is ExpenseWrapper && o.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending && expenseWrapper.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending
                        && DateHelper.isBefore(expenseWrapper.obj.startDate!!, o.obj.startDate!!)
                    ) {
                        if (!hasValidated) {
                            this.add(SectionWrapper(getString(R.string.title_section_validated)))
                            dataSet.add(SectionWrapper(getString(R.string.title_section_validated)))
                            mAdapter.notifyItemInserted(this.size - 1)
                        }
                        this.add(i, expenseWrapper)
                        dataSet.add(i, expenseWrapper)
                        mAdapter.updateDataSet(this)
                        mAdapter.notifyItemInserted(i)
                        filter?.updateDataSet(dataSet)
                        // After an insert the next pass hits the else branch and breaks, so the
                        // shifted rows are not examined again.
                        stop = true
                    }
                    // A non-Pending expense goes just before the first Validated row that starts
                    // later. It is checked only if the Pending case did not already insert it in
                    // this pass.
                    if (!stop && o is ExpenseWrapper && o.obj.state == ExpenseStateServiceEnum.Validated && expenseWrapper.obj.assignmentType != AssignmentExpenseTypeServiceEnum.Pending
                        && DateHelper.isBefore(expenseWrapper.obj.startDate!!, o.obj.startDate!!)
                    ) {
                        this.add(i, expenseWrapper)
                        dataSet.add(i, expenseWrapper)
                        mAdapter.updateDataSet(this)
                        mAdapter.notifyItemInserted(i)
                        filter?.updateDataSet(dataSet)
                        stop = true
                    }
                }else{
                    break
                }
            }
            // No later-dated row was found, so the expense goes at the end of its section.
            if(!stop) {
                if(expenseWrapper.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                    // No Pending row was found and the list does not end in a header, so a
                    // not-mine header is added first and both rows are announced as one range of
                    // two.
                    if(sectionIndex == this.size && this.isNotEmpty() && this[this.size - 1] !is SectionWrapper) {
                        this.add(SectionWrapper(getString(R.string.title_section_not_mine)))
                        dataSet.add(SectionWrapper(getString(R.string.title_section_not_mine)))
                        this.add(expenseWrapper)
                        dataSet.add(expenseWrapper)
                        mAdapter.updateDataSet(this)
                        mAdapter.notifyItemRangeInserted(this.size - 2, 2)
                    }else {
                        this.add(expenseWrapper)
                        dataSet.add(expenseWrapper)
                        mAdapter.updateDataSet(this)
                        mAdapter.notifyItemInserted(this.size - 1)
                    }
                }
                else {
                    // Inserting at sectionIndex puts the expense just above the not-mine header,
                    // or at the end if there is none. A validated header inserted at the
                    // same index then lands above it. Example: rows [H0, E1, NotMine, P1] give
                    // sectionIndex 2, and the result is [H0, E1, Validated, E, NotMine, P1].
                    this.add(sectionIndex, expenseWrapper)
                    dataSet.add(sectionIndex, expenseWrapper)
                    if(!hasValidated) {
                        this.add(sectionIndex, SectionWrapper(getString(R.string.title_section_validated)))
                        dataSet.add(sectionIndex, SectionWrapper(getString(R.string.title_section_validated)))
                    }
                    mAdapter.updateDataSet(this)
                    // The range is one row when a validated section already exists and two when
                    // its header was added just above.
                    mAdapter.notifyItemRangeInserted(sectionIndex, if (hasValidated) 1 else 2)
                }
                filter?.updateDataSet(dataSet)
            }
        }
        val expenses = arrayListOf<ExpenseModel>()
        expenses.add((expenseWrapper as ExpenseWrapper).obj)
        // The list has already been changed locally before the request is sent.
        sendValidateExpensesAction(expenses, assignmentType, "")
    }

    /**
     * Only unwraps the rows and sends them with the chosen assignment and email. The list is
     * refreshed later by handleOnValidateExpensesEvent, which reloads.
     */
    override fun onExpensesValidation(expenseWrapperList: List<Any>, assignmentType: String, userEmail: String) {
        val expenses: MutableList<ExpenseModel> = mutableListOf()
        expenseWrapperList.forEach {
            expenses.add((it as ExpenseWrapper).obj)
        }
        sendValidateExpensesAction(expenses, assignmentType, userEmail)
    }

    // endregion

    // ====================================================================================
    // region Public Methods
    // ====================================================================================

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Does nothing while the filter is null, that is, before the first load, so a date picked
        // then is not even shown in its field.
        filter?.run{
            // The picker's tag is matched against the two field ids as strings, the same key the
            // click listener passes when opening the dialog.
            when(view?.tag){
                requireView().findViewById<EditText>(R.id.editText_filter_start_date).id.toString() -> {
                    val startDate = getDateFromDatePicker(year, month, dayOfMonth)
                    requireView().findViewById<EditText>(R.id.editText_filter_start_date).setText(
                        parseDate(startDate)
                    )
                    // Stores the chosen date as the filter's start bound and re-runs the filter
                    // with the current search text; the end date branch does the same for the
                    // upper bound.
                    this.startDate = startDate
                    filter(requireView().findViewById<EditText>(R.id.editText_search).text)
                }
                requireView().findViewById<EditText>(R.id.editText_filter_end_date).id.toString() -> {
                    val endDate = getDateFromDatePicker(year, month, dayOfMonth)
                    requireView().findViewById<EditText>(R.id.editText_filter_end_date).setText(
                        parseDate(endDate)
                    )
                    this.endDate = endDate
                    filter(requireView().findViewById<EditText>(R.id.editText_search).text)
                }
            }
        }
    }

    // endregion

    // ====================================================================================
    // region Override
    // ====================================================================================

    override fun setup(savedInstanceState: Bundle?) {
        // Wires up the toolbar, pull-to-refresh, date fields, search field and validate button,
        // then builds the list and the chips. It does not load data; onResume starts the first
        // load.
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_search)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(onMenuItemClickListener)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                appCompatActivity.onBackPressed()
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)

        // Both date hints show today's date formatted by parseDate, as an example of the expected
        // format.
        val calendar: Calendar = Calendar.getInstance()

        requireView().findViewById<EditText>(R.id.editText_filter_end_date).hint =
            parseDate(calendar.time)

        requireView().findViewById<EditText>(R.id.editText_filter_start_date).hint =
            parseDate(calendar.time)

        requireView().findViewById<EditText>(R.id.editText_filter_start_date).setOnClickListener(onClickListener)
        requireView().findViewById<EditText>(R.id.editText_filter_end_date).setOnClickListener(onClickListener)

        requireView().findViewById<TextView>(R.id.textView_clear_dates).setOnClickListener(onClickListener)

        requireView().findViewById<EditText>(R.id.editText_search).addTextChangedListener(textWatcher)

        requireView().findViewById<MaterialButton>(R.id.button_validate).setOnClickListener(onClickListener)

        // A touch that ends within the clear icon's width from the field's right edge empties the
        // search, which through the text watcher shows every row again and removes the icon.
        requireView().findViewById<EditText>(R.id.editText_search).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Index 2 of compoundDrawablesRelative is the end drawable, where the text watcher
                // puts the clear icon.
                val DRAWABLE_RIGHT = 2
                val drawableRight = requireView().findViewById<EditText>(R.id.editText_search).compoundDrawablesRelative[DRAWABLE_RIGHT]
                drawableRight?.run {
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (event.rawX >= (requireView().findViewById<EditText>(R.id.editText_search).right - bounds.width())) {
                            requireView().findViewById<EditText>(R.id.editText_search).setText(null)
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false
            }
        })

        setupRecyclerView()
        setupFilters()
    }

    override fun onResume() {
        super.onResume()
        // The first resume loads from the server. Later resumes restore a copy of the cached rows
        // without a request; the adapter's list and dataSet must stay two lists, as
        // onQuickExpenseValidation changes both.
        if (dataSet.isNullOrEmpty()) this.mAction = sendGetExpensesAction()
        else {
            mAdapter.updateDataSet(ArrayList(dataSet))
            // The filter is taken again from the adapter after its rows are replaced, so filtering
            // works on the restored rows.
            filter = mAdapter.filter as ExpensesFilter
            if (!mAdapter.dataSet.isNullOrEmpty()) requireView().findViewById<MaterialButton>(R.id.button_validate).visibility =
                View.VISIBLE
            mAdapter.notifyDataSetChanged()
        }
        // Installed on every resume, since the root view has to take focus again to receive back
        // key events.
        onBackPressOverride()
        // While this screen is shown the window does not resize for the keyboard; onPause sets it
        // back to resize.
        appCompatActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onPause() {
        super.onPause()
        appCompatActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onRefresh() {
        // Pull-to-refresh sends a new request. Replacing mAction means any older request still in
        // flight no longer rebuilds the list when it answers.
        this.mAction = sendGetExpensesAction()
    }

    /**
     * Selection is cleared for every event, matching or not, because the rows and their uniqueId
     * keys may be replaced.
     */
    override fun handleOnExpensesEvent(event: OnExpensesEvent) {
        mAdapter.selectionHolder?.clearSelectedIndices()
        mAdapter.selectionHolder?.isSelectionModeEnabled = false
        if(event.action == mAction) {
            if(!event.expenses.isNullOrEmpty()) {
                // Builds rows as headers followed by expenses in server order. A header is added
                // whenever the state changes, until the first Pending expense; that expense gets
                // the not-mine header, and no further headers follow. Example: states
                // NonValidated, NonValidated, Validated, then a Pending expense give Pendent, E0,
                // E1, Validated, E2, NotMine, E3.
                val list: MutableList<Any> = arrayListOf()
                var lastExpense = ExpenseModel()
                var isSectionNotMine = false
                var expenseIndex = 0
                when (event.expenses!![0].state) {
                    ExpenseStateServiceEnum.NonValidated -> {
                        list.add(SectionWrapper(getString(R.string.title_section_pendent)))
                    }
                    ExpenseStateServiceEnum.Validated -> {
                        list.add(SectionWrapper(getString(R.string.title_section_validated)))
                    }
                    else -> {}
                }
                event.expenses!!.forEach {
                    if (!isSectionNotMine && it.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                        list.add(SectionWrapper(getString(R.string.title_section_not_mine)))
                        isSectionNotMine = true
                    } else if (!isSectionNotMine && expenseIndex>0 && lastExpense.state != it.state) {
                        when (it.state) {
                            ExpenseStateServiceEnum.NonValidated -> {
                                list.add(SectionWrapper(getString(R.string.title_section_pendent)))
                            }
                            ExpenseStateServiceEnum.Validated -> {
                                list.add(SectionWrapper(getString(R.string.title_section_validated)))
                            }
                            else -> {}
                        }
                    }
                    // uniqueId is the expense's position among expenses only, headers not counted;
                    // selectAll, setListToValidate and the quick-validation path use it as the
                    // selection key.
                    list.add(ExpenseWrapper(it, expenseIndex))
                    lastExpense = it
                    expenseIndex++
                }
                // Drops the opening state header when another header follows it directly, as when
                // the first expense is Pending: Pendent, NotMine, E0 becomes NotMine, E0.
                if (list[1] is SectionWrapper) {
                    list.removeAt(0)
                }
                // The adapter keeps the built list, while dataSet copies its rows into its own
                // list, so later changes to one list have to be made to the other by hand.
                mAdapter.updateDataSet(list)
                dataSet.clear()
                dataSet.addAll(list)
                filter = mAdapter.filter as ExpensesFilter
                requireView().findViewById<MaterialButton>(R.id.button_validate).visibility = View.VISIBLE
            }
            // The chips are rebuilt unselected and the search bar and top layout are closed,
            // matching the fresh, unfiltered rows.
            setupFilters()
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).isVisible = true
            requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.topLayout).visibility = View.GONE
        }
        // Gives the adapter an empty list when it has none, so later code that calls dataSet!!
        // does not fail.
        if(mAdapter.dataSet.isNullOrEmpty()) {
            mAdapter.updateDataSet(ArrayList<Any>())
        }
        // Runs for every event, including ones from older requests, so the progress bar and
        // refresh spinner always stop.
        mAdapter.notifyDataSetChanged()
        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).dismissProgressBar()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }

    override fun handleOnValidateExpensesEvent(event: OnValidateExpensesEvent) {
        // Acts only while the bottom sheet is showing. A quick validation, which opens no sheet,
        // keeps its local changes without a reload.
        if(bottomSheetFragment.isVisible) {
            bottomSheetFragment.dismiss()
            // Shows the progress bar and clears the selection before reloading, because the reload
            // replaces the rows and their keys.
            requireView().findViewById<FrameLayout>(R.id.progress_bar_container).visibility = View.VISIBLE
            mAdapter.selectionHolder?.clearSelectedIndices()
            mAdapter.selectionHolder?.isSelectionModeEnabled = false
            this.mAction = sendGetExpensesAction()
        }
    }

    // endregion


    // ====================================================================================
    // region Helper Methods
    // ====================================================================================

    private fun setupRecyclerView() {
        // The adapter starts with an empty list so its dataSet is not null before the first load.
        mAdapter = ExpensesAdapter(onItemSelectedListener)
        mAdapter?.updateDataSet(ArrayList<Any>())

        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(appCompatActivity)
            addItemDecoration(
                MarginDecoration(
                    appCompatActivity,
                    R.dimen.space_item_decoration_margin
                )
            )
            adapter = mAdapter
        }
        // The recycler view is given its progress bar and empty view, which handleOnExpensesEvent
        // later dismisses through dismissProgressBar.
        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).progressBar =
            requireView().findViewById<FrameLayout>(
                R.id.progress_bar_container)

        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).emptyView =
            requireView().findViewById<TextView>(R.id.emptyView)
        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).addOnScrollListener(onScrollListener)

    }

    /**
     * Rebuilds every chip, unselected, in a fixed order: assignment types except Pending, expense
     * types except TrafficTicket, then every state. The state chips come last and in enum order,
     * which the Validated and NonValidated exclusion relies on when it looks at the neighbouring
     * chip.
     */
    private fun setupFilters() {
        requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).removeAllViews()
        for (assignmentTypeServiceEnum in AssignmentExpenseTypeServiceEnum.values()) {
            if(assignmentTypeServiceEnum != AssignmentExpenseTypeServiceEnum.Pending) {
                val chip = Chip(appCompatActivity).apply {
                    enumText(appCompatActivity, assignmentTypeServiceEnum)?.let {
                        // Labels longer than 11 characters are cut to their first 10 plus "...". A
                        // 12-character label becomes 13 characters, while an 11-character label
                        // stays whole. The enum name is used when enumText returns null.
                        if(it.length > 11) text = it.substring(0..9)+"..."
                        else text = it
                    }?:let {
                        text = assignmentTypeServiceEnum.name
                    }
                    setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                    setTextAppearanceResource(R.style.chipTextAppearance)
                    setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white))
                    // The tag carries the filter value and its selected flag, which
                    // onCheckedChangedListener reads and flips.
                    tag = FilterTypeWrapper(assignmentTypeServiceEnum, false)
                }
                chip.setOnClickListener(onCheckedChangedListener)
                requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).addView(chip)
            }
        }
        for (expenseTypeServiceEnum in ExpenseTypeServiceEnum.values()) {
            if(expenseTypeServiceEnum != ExpenseTypeServiceEnum.TrafficTicket) {
                val chip = Chip(appCompatActivity).apply {
                    enumText(appCompatActivity, expenseTypeServiceEnum)?.let {
                        if(it.length > 11) text = it.substring(0..9)+"..."
                        else text = it
                    }?:let {
                        text = expenseTypeServiceEnum.name
                    }
                    setTextAppearanceResource(R.style.chipTextAppearance)
                    setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                    setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white))
                    tag = FilterTypeWrapper(expenseTypeServiceEnum, false)
                }
                chip.setOnClickListener(onCheckedChangedListener)
                requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).addView(chip)
            }
        }
        for (expenseStateServiceEnum in ExpenseStateServiceEnum.values()) {
            val chip = Chip(appCompatActivity).apply {
                enumText(appCompatActivity, expenseStateServiceEnum)?.let {
                    if(it.length > 11) text = it.substring(0..9)+"..."
                    else text = it
                }?:let {
                    text = expenseStateServiceEnum.name
                }
                setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                setTextAppearanceResource(R.style.chipTextAppearance)
                setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white))
                tag = FilterTypeWrapper(expenseStateServiceEnum, false)
            }
            chip.setOnClickListener(onCheckedChangedListener)
            requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).addView(chip)
        }
    }

    private fun showBottomSheetDialogFragment() {
        // A new sheet is made each time so it gets the current hasIncompleteFuel. The target
        // fragment and request code link it back to this fragment.
        bottomSheetFragment = ExpenseValidationBottomSheetFragment(hasIncompleteFuel)
        bottomSheetFragment.setTargetFragment(this, 1996)
        bottomSheetFragment.show(appCompatActivity.supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * With nothing selected, every NonValidated expense row is collected and hasIncompleteFuel
     * stays false. Otherwise the selected expense rows are collected by uniqueId, in list order.
     */
    private fun setListToValidate() {
        val temp: MutableList<ExpenseWrapper> = arrayListOf()
        val indices = mAdapter.selectionHolder!!.selectedIndices
        hasIncompleteFuel = false
        if(indices.isEmpty()) {
            for (o in mAdapter.dataSet!!) {
                if(o is ExpenseWrapper && o.obj.state == ExpenseStateServiceEnum.NonValidated)
                    temp.add(o)
            }
        }
        else {
            for (o in mAdapter.dataSet!!) {
                // hasIncompleteFuel becomes true once any Supply expense row in the adapter's list
                // has consumptionKms null or "0.0". The guard keeps it true afterwards, so the
                // later false branches only rewrite a value that is already false.
                if (!hasIncompleteFuel && o is ExpenseWrapper && (o.obj.consumptionKms == null || o.obj.consumptionKms == "0.0")) {
                    when(o.obj.expenseType){
                        ExpenseTypeServiceEnum.Supply -> hasIncompleteFuel = true
                        ExpenseTypeServiceEnum.Toll -> hasIncompleteFuel = false
                        ExpenseTypeServiceEnum.TrafficTicket -> hasIncompleteFuel = false
                        ExpenseTypeServiceEnum.Parking -> hasIncompleteFuel = false
                        ExpenseTypeServiceEnum.Other -> hasIncompleteFuel = false
                        else -> {}
                    }
                }
                if(o is ExpenseWrapper && indices.contains(o.uniqueId)) {
                    temp.add(o)
                }
            }
        }
        listToValidate = temp
    }

    /**
     * The animation lasts 200 ms, and fillAfter keeps the button at the animation's end scale
     * until the opposite animation runs.
     */
    private fun toggleButton(animationType: Int, isHidden: Boolean) {
        val animation: Animation = AnimationUtils.loadAnimation(appCompatActivity, animationType)
        animation.interpolator = INTERPOLATOR
        animation.duration = 200
        animation.fillAfter = true
        requireView().findViewById<MaterialButton>(R.id.button_validate).startAnimation(animation)
        isValidateHidden = isHidden
    }

    private fun onBackPressOverride() {
        requireView().run {
            // The root view must be focusable and focused to receive key events, which is why this
            // runs again on every resume.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener{
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    var handled = false
                    // On back key release this closes the search bar first, or else leaves
                    // selection mode. When neither applies it returns false so the activity
                    // handles back. The toolbar arrow is restored in every case.
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if(requireView().findViewById<FrameLayout>(R.id.frameLayout_search).isVisible){
                            requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).isVisible = true
                            requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.topLayout).setVisibility(
                                View.GONE)
                            handled = true
                        }else if (mAdapter.selectionHolder!!.isSelectionModeEnabled){
                            unselectAll()
                            handled = true
                        }
                        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back))
                    }
                    return handled
                }
            })
        }
    }

    /**
     * Selects every expense row by uniqueId and turns selection mode on. Only the selection menu
     * item calls it, and that item also switches its own icon and title.
     */
    fun selectAll() {
        for (o in mAdapter.dataSet!!) {
            if (o is ExpenseWrapper) mAdapter.selectionHolder!!.selectedIndicesAdd(o.uniqueId)
        }
        mAdapter.selectionHolder!!.isSelectionModeEnabled = true
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Removes every expense row's key and turns selection mode off. The back key calls it too, and
     * that path leaves shouldSelectAll and the menu item as they were.
     */
    fun unselectAll() {
        for (o in mAdapter.dataSet!!) {
            if (o is ExpenseWrapper) mAdapter.selectionHolder!!.selectedIndicesRemove(o.uniqueId)
        }
        mAdapter.selectionHolder!!.isSelectionModeEnabled = false
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Empty until the validate button has been used once.
     */
    val summaryList: List<ExpenseWrapper>
        get() = listToValidate.orEmpty()

    /**
     * Reloads the list for callers outside this fragment. Like onRefresh, it replaces mAction, so
     * only the answer to this request rebuilds the rows.
     */
    fun updateData() {
        this.mAction = sendGetExpensesAction()
    }

    // endregion
}
