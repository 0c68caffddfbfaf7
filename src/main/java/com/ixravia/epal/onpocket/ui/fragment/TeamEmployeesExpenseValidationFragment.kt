/*
 * Shows one employee's expenses in a sectioned, selectable list so they can be validated one at a
 * time or in a batch, with chip, date-range and text filters over the rows. A load starts by
 * sending GetEmployeeExpensesAction for the NonValidated state. The reply reaches
 * handleOnEmployeeExpensesEvent, which rebuilds the rows only when the event's action equals the
 * stored mAction, and hands the same header and expense rows to both the adapter and the local
 * dataSet. Quick validation of one row moves it between sections in place and sends the validation
 * at once. Batch validation goes through ExpenseValidationBottomSheetFragment and reloads when
 * OnValidateExpensesEvent arrives while the sheet is showing. The adapter's list and dataSet must
 * stay row-for-row equal, because onQuickExpenseValidation edits both at the same index and
 * onResume restores the adapter from dataSet.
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ixravia.android.emptyrecyclerview.adapter.SelectableRecyclerAdapter
import com.ixravia.android.emptyrecyclerview.controller.EmptySelectableRecyclerView
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.DateHelper
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import com.ixravia.epal.onpocket.business.action.GetEmployeeExpensesAction
import com.ixravia.epal.onpocket.business.event.OnEmployeeExpensesEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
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
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterTypeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper
import com.ixravia.epal.onpocket.ui.fragment.generated.TeamEmployeesExpenseValidationFragmentGenerated
import java.util.Calendar

/**
 * Registers itself as the date-picker, expense-validation and swipe-refresh callback, so those
 * events arrive in the overrides below.
 */
class TeamEmployeesExpenseValidationFragment : TeamEmployeesExpenseValidationFragmentGenerated(),
    DatePickerDialog.OnDateSetListener, ExpenseValidationListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Drives the adapter's selection state: a long click turns selection mode on, after which
     * plain clicks toggle rows until none remain selected.
     */
    private val onItemSelectedListener = object : SelectableRecyclerAdapter.OnItemSelectedListener {
        override fun onClick(view: View, index: Int, item: Any) {
            // While selection mode is off, a plain click leaves the selection unchanged.
            if (mAdapter.selectionHolder!!.isSelectionModeEnabled) {
                if (mAdapter.selectionHolder!!.selectedIndicesContains(index)) {
                    mAdapter.selectionHolder!!.selectedIndicesRemove(index)
                } else {
                    mAdapter.selectionHolder!!.selectedIndicesAdd(index)
                }
                // Leaving selection mode when the last row is deselected means later plain clicks
                // select nothing; only another long click starts selection again.
                if (mAdapter.selectionHolder!!.selectedIndices.size == 0) {
                    mAdapter.selectionHolder!!.isSelectionModeEnabled = false
                }
            }
        }

        // Selection mode is turned on before the toggle, so the first long click selects its row.
        // A long click on an already selected row deselects it but keeps the mode on, even with
        // nothing left selected.
        override fun onLongClick(view: View, index: Int, item: Any) {
            mAdapter.selectionHolder?.isSelectionModeEnabled = true
            if (mAdapter.selectionHolder!!.selectedIndicesContains(index)) {
                mAdapter.selectionHolder!!.selectedIndicesRemove(index)
            } else {
                mAdapter.selectionHolder!!.selectedIndicesAdd(index)
            }
        }

        override fun onSelectionChanged(count: Int) {

        }

    }

    /**
     * Filled by setListToValidate and exposed through summaryList, which stays empty until Validate
     * is first pressed in selection mode.
     */
    private var listToValidate: List<EmployeeExpenseWrapper>? = null
    /**
     * Set by setListToValidate when it meets a Supply expense without consumption kilometres, and
     * passed to the bottom sheet when the sheet is created.
     */
    private var hasIncompleteFuel: Boolean = false
    /**
     * True after the scale-out animation has run on the validate button. Only toggleButton changes
     * it, and the scroll listener reads it so each animation runs once per direction.
     */
    private var isValidateHidden: Boolean = false
    /**
     * Taken from the adapter after data arrives. It stays null until the first non-empty load, so
     * every filter?. call in the listeners does nothing until then.
     */
    private var filter: ExpensesFilter? = null
    /**
     * Replaced by showBottomSheetDialogFragment on each batch validation.
     * handleOnValidateExpensesEvent checks this field's visibility, so it must point at the sheet
     * shown last.
     */
    private var bottomSheetFragment = ExpenseValidationBottomSheetFragment(false)
    /**
     * The fragment's own copy of the list rows, both section headers and expense wrappers. It is
     * rebuilt on each load and put back into the adapter on resume.
     */
    private val dataSet: MutableList<Any> = mutableListOf()
    /**
     * The last expenses request sent; replies carrying any other action do not rebuild the list.
     */
    private lateinit var mAction: GetEmployeeExpensesAction
    /**
     * What the selection menu item does on its next tap: true selects all rows, false clears them.
     * The back-key handling sets it back to true.
     */
    internal var shouldSelectAll = true

    // MARK: - View listeners

    private val onCheckedChangedListener = View.OnClickListener { view ->
        view as Chip

        // Changes chip's color and text style
        if ((view.tag as FilterTypeWrapper).isSelected) {
            // Styling is decided from the state before the toggle further down. A chip that was
            // selected goes back to the grey background with white text.
            view.setChipBackgroundColorResource(R.color.material_blue_grey_0200)
            view.setTextColor(
                ResourceHelper.getColor(appCompatActivity, R.color.material_white, null)
            )
        } else {
            // A chip being turned on takes its colour from its wrapped enum value. Values not
            // listed here get the same grey as an unselected chip.
            view.setChipBackgroundColorResource(when ((view.tag as FilterTypeWrapper).value) {
                AssignmentExpenseTypeServiceEnum.Company -> R.color.colorCompanyExpense
                AssignmentExpenseTypeServiceEnum.Personal -> R.color.colorPersonalExpense
                AssignmentExpenseTypeServiceEnum.Pending -> R.color.colorNotMeExpense
                ExpenseTypeServiceEnum.Supply -> R.color.colorFuel
                ExpenseTypeServiceEnum.Toll -> R.color.colorToll
                ExpenseTypeServiceEnum.Parking -> R.color.colorParking
                ExpenseTypeServiceEnum.TrafficTicket -> R.color.colorTicket
                ExpenseTypeServiceEnum.Other -> R.color.colorOther
                ExpenseStateServiceEnum.Validated -> {
                    // Handles Validated and NonValidated mutual exclusion
                    if (filter?.containsState(ExpenseStateServiceEnum.NonValidated) == true) {
                        // The neighbour is found by position. That only works because setupFilters
                        // adds the state chips last, in the enum's declaration order.
                        view.let { checkedView ->
                            // The NonValidated chip sits right before the Validated one
                            val nonValidatedChip =
                                requireView().findViewById<ChipGroup>(R.id.chipGroup_filters)
                                    .getChildAt(
                                        requireView().findViewById<ChipGroup>(R.id.chipGroup_filters)
                                            .indexOfChild(checkedView) - 1
                                    ) as Chip
                            // The neighbour's colour, its tag flag and its filter entry are
                            // cleared together. Leaving one out would make the chip's look
                            // disagree with the active filter.
                            nonValidatedChip.setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                            (nonValidatedChip.tag as FilterTypeWrapper).isSelected = false

                            filter?.removeFilter(nonValidatedChip.tag as FilterTypeWrapper)
                        }
                    }
                    // A selected Validated chip is the only one with a white background, so its
                    // text turns dark grey. Deselecting the chip later sets its text back to
                    // white.
                    view.setTextColor(
                        ResourceHelper.getColor(appCompatActivity, R.color.material_grey_0700, null)
                    )
                    R.color.material_white
                }
                ExpenseStateServiceEnum.NonValidated -> {
                    // Handles Validated and NonValidated mutual exclusion
                    if (filter?.containsState(ExpenseStateServiceEnum.Validated) == true) {
                        view.let { checkedView ->
                            // The Validated chip sits right after the NonValidated one
                            val validatedChip =
                                requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).getChildAt(
                                    requireView().findViewById<ChipGroup>(R.id.chipGroup_filters)
                                        .indexOfChild(checkedView) + 1
                                ) as Chip
                            validatedChip.setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                            (validatedChip.tag as FilterTypeWrapper).isSelected = false

                            // Unlike the Validated branch, this one also resets the neighbour's
                            // text to white, because a selected Validated chip carries dark text.
                            validatedChip.setTextColor(
                                ResourceHelper.getColor(
                                    appCompatActivity,
                                    R.color.material_white,
                                    null
                                )
                            )
                            filter?.removeFilter(validatedChip.tag as FilterTypeWrapper)
                        }
                    }
                    R.color.colorNonValidated
                }
                else -> R.color.material_blue_grey_0200
            })
        }

        // Toggles the filter and updates the active filters
        (view.tag as FilterTypeWrapper).isSelected = !(view.tag as FilterTypeWrapper).isSelected
        // The flag is flipped after the colour step, so the check above saw the old state. The
        // filter then gains or loses this chip's value to match the new flag.
        if ((view.tag as FilterTypeWrapper).isSelected) {
            filter?.addFilter(view.tag as FilterTypeWrapper)
        } else if (!(view.tag as FilterTypeWrapper).isSelected) {
            filter?.removeFilter(view.tag as FilterTypeWrapper)
        }

        // Every chip change re-runs the filter with the current search text, so chips, dates and
        // search apply together.
        filter?.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
    }

    private val onClickListener = View.OnClickListener { view ->
        when (view) {
            // The validate button only reacts in selection mode; outside it a tap does nothing.
            requireView().findViewById<MaterialButton>(R.id.button_validate) ->
                if (mAdapter.selectionHolder?.isSelectionModeEnabled == true) {
                    // listToValidate is rebuilt on every tap, and the sheet only opens when that
                    // list holds at least one expense.
                    setListToValidate()
                    if (!listToValidate.isNullOrEmpty()) {
                        showBottomSheetDialogFragment()
                    }
                }
            // The field's view id, as text, goes to the date picker. onDateSet compares the
            // picker's tag with this same string to tell the start field from the end field.
            requireView().findViewById<EditText>(R.id.editText_filter_start_date) ->
                appCompatActivity.getDatePickerDialog(this, view.id.toString())
            requireView().findViewById<EditText>(R.id.editText_filter_end_date) ->
                appCompatActivity.getDatePickerDialog(this, view.id.toString())
            // Both date fields are emptied and clearFilters is called. setupFilters then rebuilds
            // every chip unselected, so the chips match the filter before it is re-run with the
            // search text.
            requireView().findViewById<TextView>(R.id.textView_clear_dates) -> {
                requireView().findViewById<EditText>(R.id.editText_filter_start_date).setText(null)
                requireView().findViewById<EditText>(R.id.editText_filter_end_date).setText(null)

                filter?.clearFilters()
                setupFilters()
                filter?.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Filters on every keystroke, before afterTextChanged updates the clear icon.
            filter?.filter(s)
        }

        // Shows a close icon at the end of the search field while it has text and removes it when
        // the field is empty. Index 2 of compoundDrawablesRelative is the end slot, and the icon
        // is only set when that slot is empty, so typing does not reset it on each key.
        override fun afterTextChanged(s: Editable?) {
            if (requireView().findViewById<EditText>(R.id.editText_search).text.isEmpty()) {
                requireView().findViewById<EditText>(R.id.editText_search)
                    .setCompoundDrawablesRelative(null, null, null, null)
            } else if (requireView().findViewById<EditText>(R.id.editText_search).compoundDrawablesRelative[2] == null) {
                requireView().findViewById<EditText>(R.id.editText_search).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_close, null),
                    null
                )
            }
        }
    }

    private val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            // Search only opens when the list has rows; on an empty list the tap does nothing.
            R.id.menu_search -> {
                if (!mAdapter.dataSet.isNullOrEmpty()) {
                    item.isVisible = false
                    // The back arrow's listener is set again on each open and undoes the steps
                    // below. It restores the search item, hides the search box and topLayout, lets
                    // the selection item return to the toolbar if there is room, hides the
                    // keyboard and restores the navigation icon.
                    requireView().findViewById<ImageView>(R.id.imageView_search_back).setOnClickListener {
                        item.isVisible = true
                        requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = GONE
                        if (requireView().findViewById<LinearLayout>(R.id.topLayout).visibility == VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.topLayout).visibility = GONE
                            requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_selection)
                                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                            this.view?.rootView?.let { rootView -> hideKeyboardFrom(appCompatActivity, rootView) }
                        }
                        requireView().findViewById<Toolbar>(R.id.toolbar)
                            .setNavigationIcon(ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back, null))
                    }
                    // While searching, topLayout is shown and the selection item moves into the
                    // overflow menu. The navigation icon is removed, leaving the search back arrow
                    // and the back key as ways out.
                    requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = VISIBLE
                    if (requireView().findViewById<LinearLayout>(R.id.topLayout).visibility == GONE) {
                        requireView().findViewById<LinearLayout>(R.id.topLayout).visibility = VISIBLE
                        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_selection)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                    requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
                }
            }
            // Alternates between selecting and clearing all rows. The icon and title are switched
            // to describe what the next tap will do.
            R.id.menu_selection -> {
                if (!mAdapter.dataSet.isNullOrEmpty()) {
                    shouldSelectAll = when (shouldSelectAll) {
                        true -> {
                            selectAll()
                            item.icon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_unselect, null)
                            item.title = getString(R.string.action_unselect_all)
                            false
                        }
                        false -> {
                            unselectAll()
                            item.icon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_select_all, null)
                            item.title = getString(R.string.action_select_all)
                            true
                        }
                    }
                }
            }
        }
        // Returns false for every item, including the ones handled above.
        false
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Any vertical scroll hides the keyboard.
            if (dy != 0) {
                this@TeamEmployeesExpenseValidationFragment.view?.rootView?.let { rootView ->
                    hideKeyboardFrom(appCompatActivity, rootView)
                }
            }

            // Scrolling down scales the validate button out and scrolling up scales it back in.
            // isValidateHidden keeps each animation from restarting on every scroll step.
            if (dy > 0 && !isValidateHidden) {
                toggleButton(R.anim.scale_out, true)
            } else if (dy < 0 && isValidateHidden) {
                toggleButton(R.anim.scale_in, false)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The button also comes back as soon as scrolling stops, so it is hidden only while
            // the list is moving downward.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isValidateHidden) {
                toggleButton(R.anim.scale_in, false)
            }
        }
    }

    // MARK: - Callbacks

    override fun onQuickExpenseValidation(expenseWrapper: Any, assignmentType: String) {
        (mAdapter.dataSet as MutableList<Any>).let { list ->
            val expenseIndex = list.indexOf(expenseWrapper)
            (expenseWrapper as EmployeeExpenseWrapper).let {
                // Moves one expense to the section matching its new assignment without reloading.
                // The row is taken out of both lists at the same index, which assumes the adapter
                // list and dataSet hold the same rows in the same order.
                list.removeAt(expenseIndex)
                dataSet.removeAt(expenseIndex)

                mAdapter.notifyItemRemoved(expenseIndex)

                // Starts at the last index as a marker for "no pending expense found". The scan
                // below lowers it to the row just before the first Pending expense.
                var lastPendentIndex = list.size - 1

                // Remove expense from selection if its currently selected
                if (mAdapter.selectionHolder!!.selectedIndicesContains(it.uniqueId)) {
                    mAdapter.selectionHolder!!.selectedIndicesRemove(it.uniqueId)
                }

                // assignmentType must be the exact name of an AssignmentExpenseTypeServiceEnum
                // constant, or valueOf throws IllegalArgumentException.
                it.obj.assignmentType = AssignmentExpenseTypeServiceEnum.valueOf(assignmentType)
                // A Pending assignment keeps the expense NonValidated and any other assignment
                // marks it Validated. That state decides which section the row moves into.
                it.obj.state =
                    if (it.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                        ExpenseStateServiceEnum.NonValidated
                    } else {
                        ExpenseStateServiceEnum.Validated
                    }

                // isWrapperInserted tells the fallback below whether the scan already placed the
                // row. hasSectionValidated records whether the list already has a header that a
                // validated row can go under.
                var isWrapperInserted = false
                var hasSectionValidated = false

                list.forEachIndexed { index, listItem ->
                    // There's other elements in the validated section
                    if (index > 0) {
                        // Counts any header past row 0 whose title is not the not-mine title, so
                        // the header at the top of the list never counts.
                        if (listItem is SectionWrapper &&
                            listItem.obj != getString(R.string.title_section_not_mine)) {
                            hasSectionValidated = true
                        }
                    }

                    // Remembers the position right before the first pending expense
                    if (lastPendentIndex == list.size - 1 && listItem is EmployeeExpenseWrapper &&
                        listItem.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                        // Only the first Pending expense sets this, because later ones find the
                        // marker already changed. Example: in [header, A, B, not-mine header, P1],
                        // P1 sits at index 4, so the value becomes 3.
                        lastPendentIndex = index - 1
                    }

                    // A Pending expense goes right before the first Pending row that starts after
                    // it, which keeps that section in start-date order.
                    if (listItem is EmployeeExpenseWrapper && listItem.obj.assignmentType ==
                        AssignmentExpenseTypeServiceEnum.Pending && it.obj.assignmentType ==
                        AssignmentExpenseTypeServiceEnum.Pending &&
                        DateHelper.isBefore(it.obj.startDate!!, listItem.obj.startDate!!)) {
                        list.add(index, expenseWrapper)
                        dataSet.add(index, expenseWrapper)
                        isWrapperInserted = true

                        mAdapter.updateDataSet(list)
                        mAdapter.notifyItemInserted(index)

                        filter?.updateDataSet(dataSet)

                        // Leaving the let right after the insert also ends the scan. The loop
                        // never steps over the list it has just grown, and the fallback below is
                        // skipped.
                        return@let
                    }
                    // A non-Pending expense goes right before the first Validated row that starts
                    // after it.
                    if (listItem is EmployeeExpenseWrapper && listItem.obj.state ==
                        ExpenseStateServiceEnum.Validated &&
                        it.obj.assignmentType != AssignmentExpenseTypeServiceEnum.Pending) {
                        if (DateHelper.isBefore(it.obj.startDate!!, listItem.obj.startDate!!)) {
                            list.add(index, expenseWrapper)
                            dataSet.add(index, expenseWrapper)
                            isWrapperInserted = true

                            mAdapter.updateDataSet(list)
                            mAdapter.notifyItemInserted(index)

                            filter?.updateDataSet(dataSet)

                            return@let
                        }
                    }
                }
                // Reached when no row in the target section starts later than the expense, or when
                // that section has no rows.
                if (!isWrapperInserted) {
                    // A Pending expense is appended at the end. A new not-mine header comes with
                    // it only when no Pending row was found and the last row is not a header; on
                    // an empty list, or with a header at the end, the expense is appended alone.
                    if (it.obj.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                        // Checking if its the first element being added to the section
                        if (!(lastPendentIndex == list.size - 1 &&
                                    !list.isNullOrEmpty() && list[list.size - 1] !is SectionWrapper)) {
                            list.add(expenseWrapper)
                            dataSet.add(expenseWrapper)

                            mAdapter.updateDataSet(list)
                            mAdapter.notifyItemInserted(list.size - 1)
                        } else {
                            list.add(SectionWrapper(getString(R.string.title_section_not_mine)))
                            dataSet.add(SectionWrapper(getString(R.string.title_section_not_mine)))

                            list.add(expenseWrapper)
                            dataSet.add(expenseWrapper)

                            mAdapter.updateDataSet(list)
                            // Two rows were appended, so the range starts at size - 2. For
                            // example, a list grown to 8 rows reports inserts at 6 and 7.
                            mAdapter.notifyItemRangeInserted(list.size - 2, 2)
                        }
                    } else {
                        // The expense takes the slot of the row above the first pending expense,
                        // which pushes that row down. If no pending row was found,
                        // lastPendentIndex is still list.size - 1, so it is moved past the last
                        // row and the expense goes at the end.
                        if (lastPendentIndex == list.size - 1) {
                            lastPendentIndex = list.size
                        }
                        list.add(lastPendentIndex, expenseWrapper)
                        dataSet.add(lastPendentIndex, expenseWrapper)

                        // Example: [pendent header, A, B, not-mine header, P1] with no validated
                        // header gives lastPendentIndex 3. The expense goes to index 3, then a
                        // validated header also goes to 3, giving [pendent header, A, B, validated
                        // header, X, not-mine header, P1].
                        if (!hasSectionValidated) {
                            list.add(lastPendentIndex, SectionWrapper(getString(R.string.title_section_validated)))
                            dataSet.add(lastPendentIndex, SectionWrapper(getString(R.string.title_section_validated)))
                        }

                        mAdapter.updateDataSet(list)
                        // One row is reported when a validated header already existed, two when a
                        // header was added.
                        mAdapter.notifyItemRangeInserted(lastPendentIndex, if (hasSectionValidated) 1 else 2)
                    }
                    // The filter gets the updated dataSet, so later filtering starts from the rows
                    // as they are now.
                    filter?.updateDataSet(dataSet)
                }
            }
        }
        // The expense is sent for validation right away, whichever branch placed the row, with an
        // empty email.
        val listToValidate = mutableListOf<ExpenseModel>().apply {
            add((expenseWrapper as EmployeeExpenseWrapper).obj)
        }

        sendValidateExpensesAction(listToValidate, assignmentType, "")
    }

    override fun onExpensesValidation(list: List<Any>, assignmentType: String, userEmail: String) {
        // Unwraps the rows to their models and sends them with the given email. Every item must be
        // an EmployeeExpenseWrapper, or the cast throws.
        val listToValidate = (list as MutableList<Any>).map {
            it as EmployeeExpenseWrapper
            it.obj
        } as MutableList<ExpenseModel>
        sendValidateExpensesAction(listToValidate, assignmentType, userEmail)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Ignored while filter is null, so a date picked before any data loads neither fills the
        // field nor filters.
        filter?.let {
            // The tag is expected to be the id string handed to getDatePickerDialog in
            // onClickListener; a tag that matches neither field is ignored.
            when (view?.tag) {
                requireView().findViewById<EditText>(R.id.editText_filter_start_date).id.toString() -> {
                    val date = getDateFromDatePicker(year, month, dayOfMonth)
                    requireView().findViewById<EditText>(R.id.editText_filter_start_date)
                        .setText(parseDate(date))
                    // The date is stored on the filter, which is re-run with the search text so
                    // the range combines with the current chips and search.
                    it.startDate = date

                    it.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
                }
                requireView().findViewById<EditText>(R.id.editText_filter_end_date).id.toString() -> {
                    val date = getDateFromDatePicker(year, month, dayOfMonth)
                    requireView().findViewById<EditText>(R.id.editText_filter_end_date)
                        .setText(parseDate(date))
                    it.endDate = date

                    it.filter(requireView().findViewById<EditText>(R.id.editText_search).text)
                }
            }
        }
    }

    // MARK: - Lifecycle callbacks

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // The handlers look up menu_search and menu_selection in this toolbar menu, so it is
        // inflated before any listener can fire.
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_search)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(onMenuItemClickListener)
        // The navigation icon hands back to the activity; the hardware back key is handled
        // separately by the listener from onBackPressOverride.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setOnRefreshListener(this@TeamEmployeesExpenseValidationFragment)
        }

        // Both date hints show today's date as formatted by parseDate; the fields themselves stay
        // empty until a date is picked.
        Calendar.getInstance().let { c ->
            requireView().findViewById<EditText>(R.id.editText_filter_end_date).hint =
                parseDate(c.time)

            requireView().findViewById<EditText>(R.id.editText_filter_start_date).hint =
                parseDate(c.time)

            requireView().findViewById<EditText>(R.id.editText_filter_start_date).setOnClickListener(onClickListener)
            requireView().findViewById<EditText>(R.id.editText_filter_end_date).setOnClickListener(onClickListener)
            requireView().findViewById<TextView>(R.id.textView_clear_dates).setOnClickListener(onClickListener)
        }

        requireView().findViewById<EditText>(R.id.editText_search).addTextChangedListener(textWatcher)

        requireView().findViewById<MaterialButton>(R.id.button_validate).setOnClickListener(onClickListener)

        // A tap release counts as a press on the close icon when its raw x is at or past the
        // field's right edge minus the icon width. For example, right edge 1000 with a 48-wide
        // icon needs x of 952 or more. Setting the text to null fires the text watcher, which
        // re-filters and removes the icon.
        requireView().findViewById<EditText>(R.id.editText_search).setOnTouchListener { _, event ->
            val drawableEnd = 2
            requireView().findViewById<EditText>(R.id.editText_search).compoundDrawablesRelative[drawableEnd]?.let { drawableEnd ->
                if (event.action == MotionEvent.ACTION_UP &&
                    event.rawX >= (requireView().findViewById<EditText>(R.id.editText_search).right -
                            drawableEnd.bounds.width())) {
                    requireView().findViewById<EditText>(R.id.editText_search).text = null
                }
            }

            // Returning false lets the field handle the touch as usual.
            return@setOnTouchListener false
        }

        // setupRecyclerView creates mAdapter, which the listeners set above read when they fire.
        setupRecyclerView()
        setupFilters()
    }

    override fun onResume() {
        super.onResume()

        // Loads only when there is nothing to show; coming back with rows keeps them. An empty
        // earlier result therefore loads again on each resume.
        if (dataSet.isEmpty()) {
            mAction =
                sendGetEmployeeExpensesAction(ExpenseStateServiceEnum.NonValidated, employeeUsername)
        } else {
            // A copy, as onQuickExpenseValidation changes the adapter's list and dataSet apart.
            mAdapter.updateDataSet(ArrayList(dataSet))
            // The adapter's filter is read again after its data set is replaced.
            filter = mAdapter.filter as ExpensesFilter
            if (!mAdapter.dataSet.isNullOrEmpty()) {
                requireView().findViewById<MaterialButton>(R.id.button_validate).visibility = VISIBLE
            }
            mAdapter.notifyDataSetChanged()
        }

        // Focus and the back-key listener are set again on each resume.
        onBackPressOverride()
        // Keeps the keyboard from resizing the layout while this screen is in front; onPause
        // switches the window back to ADJUST_RESIZE.
        appCompatActivity.window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
    }


    override fun onPause() {
        super.onPause()
        appCompatActivity.window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onRefresh() {
        // Storing the new action makes the event handler ignore replies to any older request.
        mAction = sendGetEmployeeExpensesAction(ExpenseStateServiceEnum.NonValidated, employeeUsername)
    }

    // MARK: - EventBus subscribers

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {

    }

    override fun handleOnEmployeeExpensesEvent(event: OnEmployeeExpensesEvent) {
        // A reply to another request skips the rebuild but still runs the notify and spinner steps
        // at the end.
        if (event.action == mAction) {
            // Clears the items selected from last time enabling selection mode
            mAdapter.selectionHolder?.clearSelectedIndices()
            // The selection is cleared because the rebuilt rows reuse the same uniqueIds starting
            // from 0.
            mAdapter.selectionHolder?.isSelectionModeEnabled = false

            if (!event.expenses.isNullOrEmpty()) {
                val dataList = mutableListOf<Any>()
                // The first header follows the first expense's state; a state other than Validated
                // or NonValidated adds no header.
                when (event.expenses!![0].state) {
                    ExpenseStateServiceEnum.NonValidated -> dataList.add(
                        SectionWrapper(getString(R.string.title_section_pendent))
                    )
                    ExpenseStateServiceEnum.Validated -> dataList.add(
                        SectionWrapper(getString(R.string.title_section_validated))
                    )
                    else -> {}
                }

                // previousExpense is only compared once index is above 0, so its empty starting
                // value is never compared.
                var previousExpense = ExpenseModel()
                var hasSectionNonMineBeenAdded = false
                // index counts expense rows only, not headers, and becomes each wrapper's
                // uniqueId: the first expense gets 0, the second 1, and so on.
                var index = 0

                event.expenses!!.forEach { expense ->
                    if (!hasSectionNonMineBeenAdded &&
                        expense.assignmentType == AssignmentExpenseTypeServiceEnum.Pending) {
                        // The first Pending expense opens the not-mine section. After that no more
                        // state headers are added, so every later expense stays under it.
                        hasSectionNonMineBeenAdded = true
                        dataList.add(SectionWrapper(getString(R.string.title_section_not_mine)))
                    } else if (!hasSectionNonMineBeenAdded && index > 0 &&
                        previousExpense.state != expense.state) {
                        // Before that section opens, a change of state between neighbouring
                        // expenses starts a new header for the new state.
                        when (expense.state) {
                            ExpenseStateServiceEnum.NonValidated -> dataList.add(
                                SectionWrapper(getString(R.string.title_section_pendent))
                            )
                            ExpenseStateServiceEnum.Validated -> dataList.add(
                                SectionWrapper(getString(R.string.title_section_validated))
                            )
                            else -> {}
                        }
                    }
                    dataList.add(EmployeeExpenseWrapper(expense, index++))

                    previousExpense = expense
                }

                // Drops the leading section header when it has no items
                if (dataList[1] is SectionWrapper) {
                    // Example: when the first expense is Pending and NonValidated, the list begins
                    // [pendent header, not-mine header, expense], and the pendent header is
                    // removed.
                    dataList.removeAt(0)
                }

                // dataSet is filled as a separate list from the one given to the adapter.
                mAdapter.updateDataSet(dataList)
                dataSet.clear()
                dataSet.addAll(dataList)
                filter = mAdapter.filter as ExpensesFilter
            } else {
                // An empty reply clears both lists; filter keeps its previous value.
                mAdapter.updateDataSet(mutableListOf())
                dataSet.clear()
            }

            // Chips are rebuilt unselected and the search box and topLayout are closed, so no
            // earlier filter choice appears to apply to the fresh list.
            setupFilters()
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).isVisible = true

            requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = GONE
            requireView().findViewById<LinearLayout>(R.id.topLayout).visibility = GONE

            // The validate button is shown after each accepted reply, even an empty one.
            requireView().findViewById<MaterialButton>(R.id.button_validate).visibility = VISIBLE
        }

        // Runs for every event: an adapter with a null or empty list gets a fresh empty one.
        if (mAdapter.dataSet.isNullOrEmpty()) {
            mAdapter.updateDataSet(mutableListOf())
        }

        mAdapter.notifyDataSetChanged()
        // dismissProgressBar acts on the progress container set in setupRecyclerView, the same
        // view handleOnValidateExpensesEvent shows before reloading.
        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).dismissProgressBar()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }

    override fun handleOnValidateExpensesEvent(event: OnValidateExpensesEvent) {
        // Acts only while the batch sheet is showing, so an event arriving while no sheet is
        // visible does not reload the list here.
        if (bottomSheetFragment.isVisible) {
            bottomSheetFragment.dismiss()
            requireView().findViewById<FrameLayout>(R.id.progress_bar_container).visibility = VISIBLE
            // Clears the items selected from last time enabling selection mode
            mAdapter.selectionHolder?.clearSelectedIndices()
            mAdapter.selectionHolder?.isSelectionModeEnabled = false

            // The reload reply arrives in handleOnEmployeeExpensesEvent, which hides the progress
            // container again.
            mAction =
                sendGetEmployeeExpensesAction(ExpenseStateServiceEnum.NonValidated, employeeUsername)
        }
    }

    fun setupRecyclerView() {
        // Makes a new adapter on each call, wired to the selection listener above; all other code
        // reaches the rows through mAdapter.
        mAdapter = ExpensesAdapter(onItemSelectedListener)
        requireView().findViewById<EmptySelectableRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(appCompatActivity)
            addItemDecoration(
                MarginDecoration(
                    appCompatActivity,
                    R.dimen.space_item_decoration_margin
                )
            )
            adapter = mAdapter
            emptyView = requireView().findViewById<TextView>(R.id.emptyView)
            progressBar = requireView().findViewById<FrameLayout>(R.id.progress_bar_container)
            // Attaches the listener that hides the keyboard and animates the validate button.
            addOnScrollListener(onScrollListener)
        }
    }

    /**
     * Rebuilds the chip group from scratch, so each call drops any chip selection and leaves every
     * chip grey, with white text and an unselected tag.
     */
    private fun setupFilters() {
        requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).removeAllViews()

        // Chip order is assignment types, then expense types without TrafficTicket, then states.
        // The state branch in onCheckedChangedListener relies on the state chips sitting next to
        // each other.
        AssignmentExpenseTypeServiceEnum.values().forEach {
            requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).addView(Chip(appCompatActivity).apply {
                // Labels longer than 11 characters are cut to their first 10 plus "...". A
                // 14-character label becomes 13 characters, while one of exactly 11 stays whole. A
                // null text from enumText falls back to the enum name.
                text = enumText(appCompatActivity, it)?.let { enumTextFiltered ->
                    if (enumTextFiltered.length > 11) enumTextFiltered.substring(0..9) + "..." else enumTextFiltered
                } ?: it.name
                setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                setTextAppearanceResource(R.style.chipTextAppearance)
                setTextColor(
                    ResourceHelper.getColor(
                        appCompatActivity,
                        R.color.material_white,
                        null
                    )
                )
                tag = FilterTypeWrapper(it, false)
                setOnClickListener(onCheckedChangedListener)
            })
        }

        ExpenseTypeServiceEnum.values().forEach {
            if (it != ExpenseTypeServiceEnum.TrafficTicket) {
                requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).addView(Chip(appCompatActivity).apply {
                    text = enumText(appCompatActivity, it)?.let { enumTextFiltered ->
                        if (enumTextFiltered.length > 11) enumTextFiltered.substring(0..9) + "..." else enumTextFiltered
                    } ?: it.name
                    setTextAppearanceResource(R.style.chipTextAppearance)
                    setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                    setTextColor(
                        ResourceHelper.getColor(
                            appCompatActivity,
                            R.color.material_white,
                            null
                        )
                    )
                    tag = FilterTypeWrapper(it, false)
                    setOnClickListener(onCheckedChangedListener)
                })
            }
        }

        ExpenseStateServiceEnum.values().forEach {
            requireView().findViewById<ChipGroup>(R.id.chipGroup_filters).addView(Chip(appCompatActivity).apply {
                text = enumText(appCompatActivity, it)?.let { enumTextFiltered ->
                    if (enumTextFiltered.length > 11) enumTextFiltered.substring(0..9) + "..." else enumTextFiltered
                } ?: it.name
                setChipBackgroundColorResource(R.color.material_blue_grey_0200)
                setTextAppearanceResource(R.style.chipTextAppearance)
                setTextColor(
                    ResourceHelper.getColor(
                        appCompatActivity,
                        R.color.material_white,
                        null
                    )
                )
                // Each tag holds the enum value and the selected flag that the click listener
                // flips; the listener finds the chip's value only through this tag.
                tag = FilterTypeWrapper(it, false)
                setOnClickListener(onCheckedChangedListener)
            })
        }
    }

    /**
     * A fresh sheet is made each time so it gets the current hasIncompleteFuel, and this fragment
     * is registered as its target fragment.
     */
    private fun showBottomSheetDialogFragment() {
        bottomSheetFragment = ExpenseValidationBottomSheetFragment(hasIncompleteFuel)
        bottomSheetFragment.setTargetFragment(this, 1996)
        bottomSheetFragment.show(appCompatActivity.supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Fills listToValidate from the adapter's current rows and works out hasIncompleteFuel for the
     * bottom sheet.
     */
    private fun setListToValidate() {
        val listIndices = mAdapter.selectionHolder!!.selectedIndices
        // Reset first so an earlier tap's result does not carry over; with no selection it stays
        // false.
        hasIncompleteFuel = false
        listToValidate =
            if (listIndices.isNullOrEmpty()) {
                // When theres no selected items it selects all from the "Pendent" section
                (mAdapter.dataSet!! as MutableList<Any>).filter {
                    // Headers and expenses in other states are left out; only NonValidated expense
                    // rows are taken.
                    return@filter it is EmployeeExpenseWrapper &&
                            it.obj.state == ExpenseStateServiceEnum.NonValidated
                }.map {
                    it as EmployeeExpenseWrapper
                    it
                }
            } else {
                mAdapter.dataSet!!.filter {
                    // Once the flag is set, the fuel check stops. consumptionKms is compared as
                    // text, so only null or exactly "0.0" count as missing.
                    if (!hasIncompleteFuel && it is EmployeeExpenseWrapper) {
                        if (it.obj.consumptionKms == null || it.obj.consumptionKms == "0.0") {
                            when (it.obj.expenseType) {
                                ExpenseTypeServiceEnum.Supply -> hasIncompleteFuel = true
                                else -> {}
                            }
                        }
                    }
                    // Rows are matched on uniqueId, the per-load counter given out in
                    // handleOnEmployeeExpensesEvent, not on list position.
                    return@filter it is EmployeeExpenseWrapper && listIndices.contains(it.uniqueId)
                }.map {
                    it as EmployeeExpenseWrapper
                    it
                }
            }
    }

    /**
     * Runs the given animation on the validate button over 200 ms and records whether the button
     * now counts as hidden.
     */
    private fun toggleButton(animation: Int, isHidden: Boolean) {
        AnimationUtils.loadAnimation(appCompatActivity, animation).apply {
            interpolator = INTERPOLATOR
            duration = 200

            // fillAfter keeps the final frame of the animation on screen after it ends.
            fillAfter = true
        }.let {
            requireView().findViewById<MaterialButton>(R.id.button_validate).startAnimation(it)
            this.isValidateHidden = isHidden
        }
    }

    /**
     * Makes the root view focusable and focused so its key listener receives the back key. The
     * listener then consumes back presses that close search or leave selection mode.
     */
    private fun onBackPressOverride() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, i, keyEvent ->
            var shouldOverride = false
            if (keyEvent.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                // Search is closed first; back only leaves selection mode when search is not open.
                if (requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility == VISIBLE) {
                    requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).isVisible = true
                    requireView().findViewById<FrameLayout>(R.id.frameLayout_search).visibility = GONE
                    requireView().findViewById<LinearLayout>(R.id.topLayout).visibility = GONE

                    shouldOverride = true
                } else if (mAdapter.selectionHolder!!.isSelectionModeEnabled) {
                    // Leaving selection mode also resets the menu item to select-all, matching
                    // shouldSelectAll set back to true.
                    unselectAll()
                    shouldSelectAll = true
                    requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_selection).apply {
                        icon = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_select_all, null)
                        title = getString(R.string.action_select_all)
                    }
                    shouldOverride = true
                }

                // The navigation arrow is restored on every back release, whether or not the press
                // was consumed.
                requireView().findViewById<Toolbar>(R.id.toolbar)
                    .setNavigationIcon(ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_arrow_back, null))
            }

            // False lets the activity handle back as usual. That includes key-down events, which
            // this listener never consumes.
            shouldOverride
        }
    }

    internal fun selectAll() {
        // map is used only for its side effect. Only expense rows add their uniqueId; headers are
        // skipped.
        mAdapter.dataSet!!.map { listItem ->
            (listItem as? EmployeeExpenseWrapper)?.let { expenseWrapper ->
                mAdapter.selectionHolder!!.selectedIndicesAdd(expenseWrapper.uniqueId)
            }
        }
        // Selection mode is turned on even when no expense rows were found, and the full redraw
        // shows the new checks.
        mAdapter.selectionHolder!!.isSelectionModeEnabled = true
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Removes every expense row's uniqueId, turns selection mode off, then redraws all rows.
     */
    internal fun unselectAll() {
        mAdapter.dataSet!!.map { listItem ->
            (listItem as? EmployeeExpenseWrapper)?.let { expenseWrapper ->
                mAdapter.selectionHolder!!.selectedIndicesRemove(expenseWrapper.uniqueId)
            }
        }
        mAdapter.selectionHolder!!.isSelectionModeEnabled = false
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Never null: an empty list before any batch validation.
     */
    val summaryList: List<EmployeeExpenseWrapper>
        get() = listToValidate.orEmpty()

    /**
     * Sends the same request as a swipe refresh and stores its action, so only that reply rebuilds
     * the list.
     */
    fun updateData() {
        mAction = sendGetEmployeeExpensesAction(ExpenseStateServiceEnum.NonValidated, employeeUsername)
    }

    companion object {

        const val TAG = "TeamEmployeesExpenseValidationFragment"

        /**
         * One interpolator is shared by the button animations of every instance.
         */
        private val INTERPOLATOR = FastOutSlowInInterpolator()

        /**
         * The username is stored in the arguments bundle under the key "employeeUsername".
         */
        fun newInstance(employeeUsername: String): TeamEmployeesExpenseValidationFragment {
            return TeamEmployeesExpenseValidationFragment().apply {
                arguments = Bundle().also {
                    BundleHelper.put(
                        it,
                        "employeeUsername",
                        employeeUsername
                    )
                }
            }
        }
    }
}
