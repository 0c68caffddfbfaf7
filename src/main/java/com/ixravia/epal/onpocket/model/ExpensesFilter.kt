/*
 * Narrows the adapter's expense rows by the selected expense types, assignment types and states, a
 * date range and a text query, then drops section headers left with no expense under them.
 * Selections live in three enum lists changed through addFilter, removeFilter and clearFilters,
 * plus startDate and endDate; none of them apply until filter() runs again. performFiltering
 * rebuilds filteredList from originalList, which updateDataSet replaces. publishResults then hands
 * that same list to the adapter and notifies it. All three wrapper types are checked with
 * identical rules against their obj fields.
 */
package com.ixravia.epal.onpocket.model

import android.widget.Filter

import com.ixravia.appbase.helper.DateHelper
import com.ixravia.epal.onpocket.api.enumeration.AssignmentExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseStateServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.helper.debug
import com.ixravia.epal.onpocket.ui.adapter.ExpensesAdapter
import com.ixravia.epal.onpocket.ui.adapter.wrapper.EmployeeExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.FilterTypeWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.ManagerExpenseWrapper
import com.ixravia.epal.onpocket.ui.adapter.wrapper.SectionWrapper

import java.util.Date

class ExpensesFilter(
  private val adapter: ExpensesAdapter,
  private val originalList: MutableList<Any>,
  private val filteredList: MutableList<Any>
) : Filter() {

  /**
   * These are the selected values per category. An empty list puts no restriction on that
   * category, and several values in one list are OR-ed.
   */
  private val assignmentExpenseTypeServiceEnumList = mutableListOf<AssignmentExpenseTypeServiceEnum>()
  private val expenseTypeServiceEnumList = mutableListOf<ExpenseTypeServiceEnum>()
  private val stateServiceEnumList = mutableListOf<ExpenseStateServiceEnum>()

  /**
   * Optional bounds that validateDate checks against each expense's startDate; clearFilters resets
   * both to null.
   */
  var startDate : Date? = null
  var endDate : Date? = null
  /**
   * Holds the last text query so that isFiltersEmpty can report an active search.
   */
  private var mConstraint: String = ""

  override fun performFiltering(constraint: CharSequence?): FilterResults {
    // filteredList is the constructor's list and also the published result, so it is emptied and
    // rebuilt on every run.
    filteredList.clear()
    mConstraint = constraint?.toString() ?: ""

    val results = FilterResults()

    for (element in originalList) {

      if (element is ExpenseWrapper) {
        // A row passes when each category list is empty or contains its value, and validateDate
        // accepts its start date. A null startDate always fails, so such rows are dropped even
        // with no date bounds set.
        val valid = (expenseTypeServiceEnumList.isEmpty() || (expenseTypeServiceEnumList.isNotEmpty() && expenseTypeServiceEnumList.contains(element.obj.expenseType))) &&
                    (assignmentExpenseTypeServiceEnumList.isEmpty() || (assignmentExpenseTypeServiceEnumList.isNotEmpty() && assignmentExpenseTypeServiceEnumList.contains(element.obj.assignmentType))) &&
                    (stateServiceEnumList.isEmpty() || (stateServiceEnumList.isNotEmpty() && stateServiceEnumList.contains(element.obj.state))) &&
                    validateDate(element.obj.startDate)

        if (constraint == null || constraint.isEmpty()) {
          if (valid) {
            filteredList.add(element)
          }
        } else {
          if (valid) {
            // With a query, a passing row must also contain it, ignoring case, in its start place,
            // place description or license plate; null fields never match.
            if ((element.obj.startPlace != null && element.obj.startPlace!!.contains(constraint, true)) ||
                (element.obj.placeDescription != null && element.obj.placeDescription!!.contains(constraint, true)) ||
                (element.obj.licensePlate != null && element.obj.licensePlate!!.contains(constraint, true))) {
              filteredList.add(element)
            }
          }
        }
      } else if (element is ManagerExpenseWrapper) {
        val valid = (expenseTypeServiceEnumList.isEmpty() || (expenseTypeServiceEnumList.isNotEmpty() && expenseTypeServiceEnumList.contains(element.obj.expenseType))) &&
                    (assignmentExpenseTypeServiceEnumList.isEmpty() || (assignmentExpenseTypeServiceEnumList.isNotEmpty() && assignmentExpenseTypeServiceEnumList.contains(element.obj.assignmentType))) &&
                    (stateServiceEnumList.isEmpty() || (stateServiceEnumList.isNotEmpty() && stateServiceEnumList.contains(element.obj.state))) &&
                    validateDate(element.obj.startDate)

        if (constraint == null || constraint.isEmpty()) {
          if (valid) {
            filteredList.add(element)
          }
        } else {
          if (valid) {
            if ((element.obj.startPlace != null && element.obj.startPlace!!.contains(constraint, true)) ||
                (element.obj.placeDescription != null && element.obj.placeDescription!!.contains(constraint, true)) ||
                (element.obj.licensePlate != null && element.obj.licensePlate!!.contains(constraint, true))) {
              filteredList.add(element)
            }
          }
        }
      } else if (element is EmployeeExpenseWrapper) {
        val valid = (expenseTypeServiceEnumList.isEmpty() || (expenseTypeServiceEnumList.isNotEmpty() && expenseTypeServiceEnumList.contains(element.obj.expenseType))) &&
                    (assignmentExpenseTypeServiceEnumList.isEmpty() || (assignmentExpenseTypeServiceEnumList.isNotEmpty() && assignmentExpenseTypeServiceEnumList.contains(element.obj.assignmentType))) &&
                    (stateServiceEnumList.isEmpty() || (stateServiceEnumList.isNotEmpty() && stateServiceEnumList.contains(element.obj.state))) &&
                    validateDate(element.obj.startDate)

        if (constraint == null || constraint.isEmpty()) {
          if (valid) {
            filteredList.add(element)
          }
        } else {
          if (valid) {
            if ((element.obj.startPlace != null && element.obj.startPlace!!.contains(constraint, true)) ||
                (element.obj.placeDescription != null && element.obj.placeDescription!!.contains(constraint, true)) ||
                (element.obj.licensePlate != null && element.obj.licensePlate!!.contains(constraint, true))) {
              filteredList.add(element)
            }
          }
        }
      } else {
        // Rows of any other type are kept here, and the pass below decides which of them survive.
        filteredList.add(element)
      }

    }

    // Drop section headers that are left without expenses below them
    val filteredEnhancedList = mutableListOf<Any>()

    // A row stays when a non-section row follows it. A row followed by a section stays only if it
    // is an expense wrapper, and the last row stays unless it is a SectionWrapper. For [S1, E1,
    // S2, S3, E2, S4] this keeps S1, E1, S3 and E2: S2 is followed directly by S3, and S4 ends the
    // list.
    if (filteredList.isNotEmpty()) {
      filteredList.forEachIndexed { index, any ->
        if ((index < filteredList.size - 1 && filteredList[index + 1] !is SectionWrapper)) {
          filteredEnhancedList.add(any)
        } else {
          if (index < filteredList.size - 1 && (any is ExpenseWrapper || any is ManagerExpenseWrapper || any is EmployeeExpenseWrapper)) {
            filteredEnhancedList.add(any)
          } else if (index == filteredList.size - 1 && any !is SectionWrapper) {
            filteredEnhancedList.add(any)
          }
        }
      }
    }

    // The trimmed rows are copied back so that the list shared with the adapter, not the local
    // one, is what gets published.
    filteredList.clear()
    filteredList.addAll(filteredEnhancedList)

    results.values = filteredList
    results.count = filteredList.size
    return results
  }

  override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
    // A null result leaves the adapter untouched; otherwise it receives the list built in
    // performFiltering and redraws every row.
    results?.values?.let {
      adapter.updateDataSet(it as MutableList<Any>)
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * The category is chosen by the runtime type of filter.value, and values of any other type are
   * ignored. Adding a value twice stores it twice, and removeFilter removes one copy at a time.
   */
  fun addFilter(filter: FilterTypeWrapper) {
    when (filter.value) {
      is ExpenseTypeServiceEnum -> {
        expenseTypeServiceEnumList.add(filter.value)
      }

      is AssignmentExpenseTypeServiceEnum -> {
        assignmentExpenseTypeServiceEnumList.add(filter.value)
      }

      is ExpenseStateServiceEnum -> {
        stateServiceEnumList.add(filter.value)
      }
    }
  }

  fun removeFilter(filter: FilterTypeWrapper) {
    when (filter.value) {
      is ExpenseTypeServiceEnum -> {
        expenseTypeServiceEnumList.remove(filter.value)
      }

      is AssignmentExpenseTypeServiceEnum -> {
        assignmentExpenseTypeServiceEnumList.remove(filter.value)
      }

      is ExpenseStateServiceEnum -> {
        stateServiceEnumList.remove(filter.value)
      }
    }
  }

  /**
   * The stored text query is not reset, so isFiltersEmpty can stay false until filtering runs
   * again with an empty query.
   */
  fun clearFilters() {
    startDate = null
    endDate = null
    assignmentExpenseTypeServiceEnumList.clear()
    expenseTypeServiceEnumList.clear()
    stateServiceEnumList.clear()
  }

  fun containsState(expenseStateServiceEnum: ExpenseStateServiceEnum) = stateServiceEnumList.contains(expenseStateServiceEnum)

  fun isFiltersEmpty() : Boolean
      = assignmentExpenseTypeServiceEnumList.isEmpty() &&
        expenseTypeServiceEnumList.isEmpty() &&
        stateServiceEnumList.isEmpty() &&
        startDate == null && endDate == null && (mConstraint.isNullOrEmpty())

  /**
   * A null date never passes. With both bounds set, the range is inclusive by day: a date on
   * either bound's day passes, as does any date isBetween accepts. With no bounds, every non-null
   * date passes.
   */
  private fun validateDate(checkDate: Date?) : Boolean =
    if (checkDate == null) {
      false
    } else {
      if (startDate != null && endDate != null) {
        DateHelper.isBetween(startDate!!, checkDate, endDate!!) || DateHelper.isSameDay(startDate!!, checkDate) || DateHelper.isSameDay(endDate!!, checkDate)
      } else if (startDate != null || endDate != null) {
        if (startDate != null) {
          DateHelper.isBefore(startDate!!, checkDate) || DateHelper.isSameDay(startDate!!, checkDate) &&
          DateHelper.isSameMonth(startDate!!, checkDate) &&
          startDate!!.year == checkDate.year
        } else if (endDate != null) {
          !DateHelper.isBefore(endDate!!, checkDate) || DateHelper.isSameDay(endDate!!, checkDate)
        } else {
          false
        }
      } else {
        true
      }
    }

  /**
   * Replaces the rows in place, keeping the constructor's list instance. Nothing is refiltered, so
   * filter() must run again to refresh filteredList.
   */
  fun updateDataSet(dataset: List<Any>) {
    originalList.clear()
    originalList.addAll(dataset)
    debug("")
  }
}
