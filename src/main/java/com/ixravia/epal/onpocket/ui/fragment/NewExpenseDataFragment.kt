/*
 * Collects the data for a new expense and writes it into the model held by the parent
 * NewExpensePagerFragment. setup fills the expense-type spinner and wires the listeners. Picking a
 * type records it in activeExpenseType, recolours the card and icon, and shows the fuel block only
 * for Supply. The date and time fields open picker dialogs, and their callbacks write into
 * whichever field was last tapped. The forward button runs saveData, which validates by type and
 * then either copies the fields into the shared model and moves the pager to item 2, or marks each
 * missing field with an error.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import com.facebook.drawee.view.SimpleDraweeView
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ExpenseTypeServiceEnum
import com.ixravia.epal.onpocket.extension.getDateFromDatePicker
import com.ixravia.epal.onpocket.extension.getDatePickerDialog
import com.ixravia.epal.onpocket.extension.getTimePickerDialog
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.ui.adapter.CustomSpinnerAdapter
import com.ixravia.epal.onpocket.ui.controller.StepViewPager
import com.ixravia.epal.onpocket.ui.fragment.generated.NewExpenseDataFragmentGenerated
import kotlinx.android.synthetic.main.fragment_new_expense_data.*
import java.util.Calendar

class NewExpenseDataFragment : NewExpenseDataFragmentGenerated(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Writes the picked time into the field that onClick recorded; if no time field has been
     * tapped yet, the null check turns this into a no-op.
     */
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        activeTimePicker?.setText(parseTime(hour, minute))
    }

    /**
     * Builds a date from the picker values and writes its formatted text into the date field that
     * onClick recorded; nothing is written if none was recorded.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = getDateFromDatePicker(year, month, dayOfMonth)
        activeDatePicker?.setText(date.parseDate())
    }

    /**
     * Holds the spinner's choices: the enum values in enum order without TrafficTicket.
     * onItemSelected relies on positions here matching the spinner positions.
     */
    private val spinnerList: MutableList<ExpenseTypeServiceEnum> = mutableListOf()
    private lateinit var mAdapter: CustomSpinnerAdapter

    /**
     * Set by onClick when a date or time field is tapped, so the dialog callbacks know which field
     * to fill.
     */
    private var activeDatePicker: EditText? = null
    private var activeTimePicker: EditText? = null
    /**
     * Assigned only in onItemSelected; validate and saveData read it, so a spinner selection must
     * have happened before either runs or the lateinit access throws.
     */
    private lateinit var activeExpenseType: ExpenseTypeServiceEnum

    /**
     * Lets the spinner's first selection callback, which it fires for its initial item, keep the
     * model as it is; every later selection clears it.
     */
    private var isFirstTime = true

    override fun setup(savedInstanceState: Bundle?) {
        // Copies the enum values into a mutable list so that TrafficTicket can be removed before
        // they are added.
        spinnerList.addAll(ExpenseTypeServiceEnum.values().toMutableList().also { it.remove(ExpenseTypeServiceEnum.TrafficTicket) })

        // The adapter receives an array copy of spinnerList, so later changes to the list would
        // not reach the spinner.
        mAdapter = CustomSpinnerAdapter(spinnerList.toTypedArray(), appCompatActivity, R.layout.item_spinner_new_expense)
        spinner_expense_assignment.adapter = mAdapter

        spinner_expense_assignment.onItemSelectedListener = onItemSelectedListener

        editText_place.addTextChangedListener(textWatcher)
        editText_fuel_liters.addTextChangedListener(textWatcher)
        editText_fuel_kms.addTextChangedListener(textWatcher)
        editText_date.addTextChangedListener(textWatcher)
        editText_time.addTextChangedListener(textWatcher)
        editText_expense_value.addTextChangedListener(textWatcher)

        // One shared listener handles the buttons, both picker fields and the background
        // container, and tells them apart by view identity.
        fab_back.setOnClickListener(onClickListener)
        fab_forward.setOnClickListener(onClickListener)
        editText_date.setOnClickListener(onClickListener)
        editText_time.setOnClickListener(onClickListener)
        contentContainer.setOnClickListener(onClickListener)
    }

    companion object {
        const val TAG = "NewExpenseDataFragment"
        fun newInstance(): NewExpenseDataFragment {
            return NewExpenseDataFragment()
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A null view skips the whole handler, so neither the clearing nor the first-time flag
            // changes.
            if (view != null) {
                if (!isFirstTime) {
                    clearExpenseFields()
                }
                isFirstTime = false
                // Recolours the text of the shown item; findViewById searches the spinner's
                // current child views.
                spinner_expense_assignment.findViewById<TextView>(R.id.spinner_types).setTextColor(ResourceHelper.getColor(appCompatActivity, R.color.material_white, null))
                // position indexes spinnerList, which has the same order as the adapter's array.
                val option = spinnerList[position]
                when (option) {
                    ExpenseTypeServiceEnum.Supply -> {
                        activeExpenseType = ExpenseTypeServiceEnum.Supply
                        // Only Supply shows the fuel block, which matches the extra fuel checks in
                        // validate and saveData.
                        linearLayout_fuel.visibility = LinearLayout.VISIBLE
                        cardView_spinner_wrapper.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorFuel, null))
                        spinner_expense_assignment.findViewById<SimpleDraweeView>(R.id.spinner_types_icon).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_fuel_reverse, null)
                    }
                    ExpenseTypeServiceEnum.Parking -> {
                        activeExpenseType = ExpenseTypeServiceEnum.Parking
                        linearLayout_fuel.visibility = LinearLayout.GONE
                        cardView_spinner_wrapper.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorParking, null))
                        spinner_expense_assignment.findViewById<SimpleDraweeView>(R.id.spinner_types_icon).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_parking_reverse, null)
                    }
                    ExpenseTypeServiceEnum.Toll -> {
                        activeExpenseType = ExpenseTypeServiceEnum.Toll
                        linearLayout_fuel.visibility = LinearLayout.GONE
                        cardView_spinner_wrapper.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorToll, null))
                        spinner_expense_assignment.findViewById<SimpleDraweeView>(R.id.spinner_types_icon).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_toll_reverse, null)
                    }
                    ExpenseTypeServiceEnum.TrafficTicket -> {
                        activeExpenseType = ExpenseTypeServiceEnum.TrafficTicket
                        linearLayout_fuel.visibility = LinearLayout.GONE
                        cardView_spinner_wrapper.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorTicket, null))
                        spinner_expense_assignment.findViewById<SimpleDraweeView>(R.id.spinner_types_icon).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_ticket_reverse, null)
                    }
                    ExpenseTypeServiceEnum.Other -> {
                        activeExpenseType = ExpenseTypeServiceEnum.Other
                        linearLayout_fuel.visibility = LinearLayout.GONE
                        cardView_spinner_wrapper.setCardBackgroundColor(ResourceHelper.getColor(appCompatActivity, R.color.colorOther, null))
                        spinner_expense_assignment.findViewById<SimpleDraweeView>(R.id.spinner_types_icon).background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_other_reverse, null)
                    }
                }
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            // Do nothing
        }

    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Back moves the parent's pager to item 0 with no validation, while forward moves to
            // item 2 only if saveData accepted and stored the input. Both cast parentFragment to
            // NewExpensePagerFragment and use its view with !!, so either step throws if that does
            // not hold.
            if (view == fab_back) {
                (parentFragment as NewExpensePagerFragment).view!!.findViewById<StepViewPager>(R.id.viewPager_steps).currentItem = 0
            } else if (view == fab_forward) {
                if (saveData()) {
                    (parentFragment as NewExpensePagerFragment).view!!.findViewById<StepViewPager>(R.id.viewPager_steps).currentItem = 2
                }
            } else if (view == editText_date) {
                // This fragment is the dialog's listener; the target field recorded here is read
                // later in onDateSet.
                appCompatActivity.getDatePickerDialog(this@NewExpenseDataFragment)
                activeDatePicker = editText_date
            } else if (view == editText_time) {
                activeTimePicker = editText_time
                appCompatActivity.getTimePickerDialog(this@NewExpenseDataFragment)
            } else if (view == contentContainer) {
                // Hides the keyboard when the background is tapped; nothing happens if the
                // fragment has no view.
                this@NewExpenseDataFragment.view?.rootView?.let {
                    appCompatActivity.hideKeyboardFrom(it)
                }
            }
        }
    }

    private fun clearAll(root: ViewGroup) {
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i)
            if (view is ViewGroup) {
                clearAll(view)
            } else if (view is EditText) {
                view.setText("")
            }
        }
    }

    /**
     * Returns true only when every field the active type requires is filled: place, date and time
     * must be non-empty and the value must parse as a Double; Supply also needs liters that parse
     * as a Double and non-empty kms. For example, Supply with liters "12.5" and empty kms gives
     * false, while Parking with the same input passes because the fuel fields are ignored. The
     * comment field is never checked.
     */
    private fun validate(): Boolean {
        when (activeExpenseType) {
            ExpenseTypeServiceEnum.Supply -> {
                if (!editText_place.text.isNullOrEmpty() &&
                        editText_fuel_liters.text.toString().toDoubleOrNull() != null &&
                        !editText_fuel_kms.text.isNullOrEmpty() &&
                        !editText_date.text.isNullOrEmpty() &&
                        !editText_time.text.isNullOrEmpty() &&
                        editText_expense_value.text.toString().toDoubleOrNull() != null) {
                    return true
                }
            }
            else            -> {
                if (!editText_place.text.isNullOrEmpty() &&
                        !editText_date.text.isNullOrEmpty() &&
                        !editText_time.text.isNullOrEmpty() &&
                        editText_expense_value.text.toString().toDoubleOrNull() != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true and fills the parent's newExpenseModel when validate passes; otherwise it
     * leaves the model untouched and updates the error text on each input layout.
     */
    fun saveData(): Boolean {
        var result = false
        if (validate()) {
            val newExpenseModel = (parentFragment as NewExpensePagerFragment).newExpenseModel
            newExpenseModel.startPlace = editText_place.text.toString()

            // The date text is read as day/month/year and the time text as hour and minute around
            // "H", so "14H30" gives hour 14 and minute 30; the month is lowered by one because
            // Calendar months start at 0.
            val dateString = editText_date.text?.split("/")
            var timeString = editText_time.text?.split("H")
            // Calendar starts at the current instant. set() replaces year through minute but keeps
            // the current seconds and milliseconds, and if either split were null the current time
            // is stored as is.
            val newDateTime = Calendar.getInstance()
            if (dateString != null && timeString != null) {
                newDateTime.set(
                        dateString[2].toInt(),
                        dateString[1].toInt() - 1,
                        dateString[0].toInt(),
                        timeString[0].toInt(),
                        timeString[1].toInt()
                )
            }
            newExpenseModel.startDate = newDateTime.time

            newExpenseModel.expenseType = activeExpenseType

            when (activeExpenseType) {
                ExpenseTypeServiceEnum.Supply -> {
                    newExpenseModel.suppliedLiters = editText_fuel_liters.text.toString().toDouble()
                    newExpenseModel.consumptionKms = editText_fuel_kms.text.toString()
                }
                else                          -> {
                    // Nothing to do
                }
            }

            // Parsing is again covered by validate; the comment is stored as typed, and may be
            // empty.
            newExpenseModel.totalValue = editText_expense_value.text.toString().toDouble()
            newExpenseModel.comment = editText_expense_comment.text.toString()
            result = true
        } else {
            // On failure each field is checked again on its own, so every missing field shows an
            // error and any field filled since the last attempt has its old error cleared.
            if (editText_place.text.isNullOrEmpty()) {
                textInput_place.error = getString(R.string.error_missing_field)
            } else {
                textInput_place.error = null
            }

            if (editText_date.text.isNullOrEmpty()) {
                textInput_date.error = getString(R.string.error_missing_field)
            } else {
                textInput_date.error = null
            }

            if (editText_time.text.isNullOrEmpty()) {
                textInput_time.error = getString(R.string.error_missing_field)
            } else {
                textInput_time.error = null
            }

            if (editText_expense_value.text.toString().toDoubleOrNull() == null) {
                textInput_expense_value.error = getString(R.string.error_missing_field)
            } else {
                textInput_expense_value.error = null
            }

            // Fuel errors are only updated for Supply; for other types the hidden fuel fields keep
            // whatever error they last had.
            when (activeExpenseType) {
                ExpenseTypeServiceEnum.Supply -> {
                    if (editText_fuel_kms.text.isNullOrEmpty()) {
                        textInput_fuel_kms.error = getString(R.string.error_missing_field)
                    } else {
                        textInput_fuel_kms.error = null
                    }

                    if (editText_fuel_liters.text.toString().toDoubleOrNull() == null) {
                        textInput_fuel_liters.error = getString(R.string.error_missing_field)
                    } else {
                        textInput_fuel_liters.error = null
                    }
                }
                else                          -> {
                    // Nothing to do
                }
            }
        }
        return result
    }

    /**
     * Runs when the user switches to another type after the first selection, so values stored for
     * an earlier type are not carried over. It resets only the shared model, not the text fields,
     * and sets totalValue to 0.0 rather than null.
     */
    fun clearExpenseFields() {
        val newExpenseModel = (parentFragment as NewExpensePagerFragment).newExpenseModel
        newExpenseModel.startPlace = null
        newExpenseModel.endPlace = null
        newExpenseModel.startDate = null
        newExpenseModel.endDate = null
        newExpenseModel.suppliedLiters = null
        newExpenseModel.consumptionKms = null
        newExpenseModel.totalValue = 0.0
    }

}
