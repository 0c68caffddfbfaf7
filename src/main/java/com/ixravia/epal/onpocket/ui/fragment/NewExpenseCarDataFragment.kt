/*
 * Runs the first step of the new-expense flow, where the user types a license plate into three
 * two-character boxes. One text watcher shared by all three boxes moves focus between them and,
 * once every box holds two characters, starts a plate lookup through validate().
 * handleOnCarByPlateEvent then shows the car name or a warning and writes the car and plate into
 * the parent NewExpensePagerFragment's newExpenseModel. The forward button only becomes visible
 * after a complete plate, and it moves the parent's pager to page index 1.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.ui.controller.StepViewPager
import com.ixravia.epal.onpocket.ui.fragment.generated.NewExpenseCarDataFragmentGenerated

class NewExpenseCarDataFragment: NewExpenseCarDataFragmentGenerated() {

    companion object {
        const val TAG = "NewExpenseCarDataFragment"

        fun newInstance(): NewExpenseCarDataFragment {
            return NewExpenseCarDataFragment()
        }
    }

    //region ONCLICK LISTENER
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // The clicked view is matched by identity against views looked up in this fragment's
            // layout, so the view must still exist when a click arrives.
            if (view == this@NewExpenseCarDataFragment.view!!.findViewById<FloatingActionButton>(R.id.fab_forward)) {
                // The pager belongs to the parent fragment, so the parent must be a
                // NewExpensePagerFragment or the cast throws a ClassCastException.
                val nextPage = (parentFragment as NewExpensePagerFragment).view!!.findViewById<StepViewPager>(R.id.viewPager_steps)
                nextPage.currentItem = 1
            } else if (view == this@NewExpenseCarDataFragment.view!!.findViewById<LinearLayout>(R.id.contentContainer)) {
                this@NewExpenseCarDataFragment.view?.rootView?.let {
                    appCompatActivity.hideKeyboardFrom(it)
                }
            }

        }
    }
    //endregion

    //region TEXT WATCHER
    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // For example, with box 1 holding "AB" and box 2 holding "12", focus moves to box 3;
            // with box 1 holding "AB" and box 2 empty, focus moves to box 2.
            if (view!!.findViewById<EditText>(R.id.editText_license_1).text.length == 2 && view!!.findViewById<EditText>(R.id.editText_license_2).text.length == 2) {
                view!!.findViewById<EditText>(R.id.editText_license_3).requestFocus()
            }
            else if (view!!.findViewById<EditText>(R.id.editText_license_1).text.length == 2){
                view!!.findViewById<EditText>(R.id.editText_license_2).requestFocus()
            }
        }

        // The watcher is shared by all three boxes, so it reads every box rather than s; this
        // callback runs validate(), which starts a lookup on each edit that leaves all boxes
        // complete.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // if the three license plate boxes are filled
            if (validate()) {
                view!!.findViewById<FloatingActionButton>(R.id.fab_forward).show()
            }
            else {
                // The car is cleared from the shared model only when the button was visible, which
                // is the case after a complete plate.
                if (view!!.findViewById<FloatingActionButton>(R.id.fab_forward).visibility == View.VISIBLE) {
                    view!!.findViewById<FloatingActionButton>(R.id.fab_forward).hide()
                    (parentFragment as NewExpensePagerFragment).newExpenseModel.car = null
                }
                view!!.findViewById<ImageView>(R.id.imageView_license_plate_status).visibility = View.INVISIBLE
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

    }
    //endregion

    //region EVENT HANDLING

    override fun handleOnCarByPlateEvent(event: OnCarByPlateEvent) {
        // This shows the status icon and hides the spinner that validate() made visible.
        view!!.findViewById<ImageView>(R.id.imageView_license_plate_status).visibility= View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        // a car was found for the license plate
        if (event.car != null) {
            // The car name is shown as brand, a space, then model, for example a brand and model
            // shown together as "Brand Model".
            view!!.findViewById<TextView>(R.id.textView_car_name).text = event.car!!.brand + " " + event.car!!.carModel
            (parentFragment as NewExpensePagerFragment).newExpenseModel.car = event.car
            (parentFragment as NewExpensePagerFragment).newExpenseModel.licensePlate = event.car?.licensePlate
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same icon resource.
            val drawable = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_check, null)!!
            drawable.mutate().setTint(ResourceHelper.getColor(appCompatActivity, R.color.colorCheckIn, null))
            view!!.findViewById<ImageView>(R.id.imageView_license_plate_status).background = drawable
        } else {
            // When no car is found, only the typed plate is stored in the model, for example
            // "AB-12-CD"; model.car is not changed here.
            view!!.findViewById<TextView>(R.id.textView_car_name).text = getString(R.string.error_no_information)
            view!!.findViewById<ImageView>(R.id.imageView_license_plate_status).apply {
                background = ResourceHelper.getDrawable(appCompatActivity, R.drawable.ic_warning, null)
            }
            (parentFragment as NewExpensePagerFragment).newExpenseModel.licensePlate = view!!.findViewById<EditText>(R.id.editText_license_1).text.toString() + "-" + view!!.findViewById<EditText>(R.id.editText_license_2).text.toString() + "-" + view!!.findViewById<EditText>(R.id.editText_license_3).text.toString()
        }
    }

    //endregion

    //region OVERRIDE
    override fun setup(savedInstanceState: Bundle?) {
        // All three boxes use the same watcher instance.
        view!!.findViewById<EditText>(R.id.editText_license_1).addTextChangedListener(textWatcher)
        view!!.findViewById<EditText>(R.id.editText_license_2).addTextChangedListener(textWatcher)
        view!!.findViewById<EditText>(R.id.editText_license_3).addTextChangedListener(textWatcher)

        // One listener serves both views and picks its action by comparing the clicked view.
        view!!.findViewById<FloatingActionButton>(R.id.fab_forward).setOnClickListener(onClickListener)
        view!!.findViewById<LinearLayout>(R.id.contentContainer).setOnClickListener(onClickListener)

        // every box takes the first box's filters plus upper-casing
        view!!.findViewById<EditText>(R.id.editText_license_1).filters = view!!.findViewById<EditText>(R.id.editText_license_1).filters + InputFilter.AllCaps()
        view!!.findViewById<EditText>(R.id.editText_license_2).filters = view!!.findViewById<EditText>(R.id.editText_license_1).filters + InputFilter.AllCaps()
        view!!.findViewById<EditText>(R.id.editText_license_3).filters = view!!.findViewById<EditText>(R.id.editText_license_1).filters + InputFilter.AllCaps()

    }
    //endregion

    //region GENERAL METHODS
    private fun validate(): Boolean {
        // if the three license plate boxes are filled
        if (view!!.findViewById<EditText>(R.id.editText_license_1).text.length == 2 && view!!.findViewById<EditText>(R.id.editText_license_2).text.length == 2 && view!!.findViewById<EditText>(R.id.editText_license_3).text.length == 2) {
            // The spinner stays visible until handleOnCarByPlateEvent hides it.
            view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            view?.rootView?.let {
                appCompatActivity.hideKeyboardFrom(it)
            }
            // The plate is joined with hyphens, so "AB", "12" and "CD" become "AB-12-CD".
            sendGetCarByPlateAction(view!!.findViewById<EditText>(R.id.editText_license_1).text.toString() + "-" + view!!.findViewById<EditText>(R.id.editText_license_2).text.toString() + "-" + view!!.findViewById<EditText>(R.id.editText_license_3).text.toString())
            return true
        }
        // An incomplete plate starts no lookup and returns false, which makes the text watcher
        // hide the forward button.
        return false
    }
    //endregion

}
