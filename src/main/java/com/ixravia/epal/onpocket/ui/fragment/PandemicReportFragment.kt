/*
 * Collects a personal status and a family status from two radio groups into one
 * PandemicReportModel. The send button is enabled only while both statuses are set. Pressing send
 * dispatches the report, keeps the returned action and covers the screen with a loading scrim. The
 * matching OnSendPandemicReportEvent hides the scrim and then shows either an error toast or a
 * bottom sheet with the returned report. The enabled state is recomputed on every check change and
 * on resume.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.FamilyStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.PersonalStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.business.action.SendPandemicReportAction
import com.ixravia.epal.onpocket.business.event.OnSendPandemicReportEvent
import com.ixravia.epal.onpocket.ui.fragment.generated.PandemicReportFragmentGenerated

class PandemicReportFragment : PandemicReportFragmentGenerated() {

    companion object {

        const val TAG: String = "CovidReportFragment"

        fun newInstance(): PandemicReportFragment {
            return PandemicReportFragment()
        }

    }

    /**
     * The last report action sent. A reply whose action differs is ignored, so after a second
     * press only the second reply hides the scrim and shows a result.
     */
    private var mSendCovidReportAction: SendPandemicReportAction? = null
    /**
     * A single model for the fragment's lifetime. Radio checks overwrite its fields, and this same
     * instance is what send dispatches.
     */
    private var covidReportModel = PandemicReportModel()
    
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    appCompatActivity.onBackPressed()
                }
            })
        }

        requireView().findViewById<RadioGroup>(R.id.radioGroup_personal_state).setOnCheckedChangeListener(radioGroupCheckedListener)
        requireView().findViewById<RadioGroup>(R.id.radioGroup_family_state).setOnCheckedChangeListener(radioGroupCheckedListener)
        requireView().findViewById<MaterialButton>(R.id.button_send).setOnClickListener(onClickListener)
    }

    override fun onResume() {
        super.onResume()

        requireView().findViewById<MaterialButton>(R.id.button_send).apply {
            // Before any choice both fields are null, so the button starts disabled. Checking this
            // again on resume keeps the button in step with whatever the model already holds.
            isEnabled = covidReportModel.personalStatus != null && covidReportModel.familyStatus != null
        }
    }

    override fun handleOnSendPandemicReportEvent(event: OnSendPandemicReportEvent) {
        if(mSendCovidReportAction == event.action) {

            val loadingScrimView = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
            hideLoadingView(loadingScrimView)

            // A null report is treated as a failure. Otherwise the sheet receives the report
            // before show(), because the sheet reads it when its view is created.
            when(event.pandemicReport){
                null -> Toast.makeText(requireContext(), "Ocorreu um erro, por favor tente novamente", Toast.LENGTH_SHORT).show()
                else -> {
                    val fragment = PandemicReportResultBottomSheetFragment.newInstance().apply {
                        mPandemicReportModel = event.pandemicReport
                    }
                    fragment.show(appCompatActivity.supportFragmentManager, PandemicReportResultBottomSheetFragment.TAG)
                }
            }
        }
    }

    /**
     * Shared by both radio groups. A single when can serve both because every button id belongs to
     * exactly one group.
     */
    private val radioGroupCheckedListener = object : RadioGroup.OnCheckedChangeListener{
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // Reads the group's current checked id rather than the checkedId argument. For
            // example, checking family suspect sets only familyStatus and leaves personalStatus as
            // it was. A null group, or a cleared group whose id matches no branch, changes
            // nothing.
            when (group.let{ group?.checkedRadioButtonId}) {
                R.id.radioButton_family_confirmed -> covidReportModel.familyStatus = FamilyStatusIdServiceEnum.Confirmed
                R.id.radioButton_family_suspect -> covidReportModel.familyStatus = FamilyStatusIdServiceEnum.Suspect
                R.id.radioButton_family_no -> covidReportModel.familyStatus = FamilyStatusIdServiceEnum.No
                R.id.radioButton_personal_confirmed -> covidReportModel.personalStatus = PersonalStatusIdServiceEnum.Confirmed
                R.id.radioButton_personal_symptomatic -> covidReportModel.personalStatus = PersonalStatusIdServiceEnum.Symptomatic
                R.id.radioButton_personal_suspect -> covidReportModel.personalStatus = PersonalStatusIdServiceEnum.Suspect
                R.id.radioButton_personal_normal -> covidReportModel.personalStatus = PersonalStatusIdServiceEnum.Normal
            }

            requireView().findViewById<MaterialButton>(R.id.button_send).apply {
                // Example: personal set and family still null leaves the button disabled; choosing
                // a family option then enables it.
                isEnabled = covidReportModel.personalStatus != null && covidReportModel.familyStatus != null
            }
        }


    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Compares the clicked view with the send button looked up in the current view; a
            // click from any other view does nothing.
            when(v) {
                requireView().findViewById<MaterialButton>(R.id.button_send) -> {
                    mSendCovidReportAction = sendSendPandemicReportAction(covidReportModel)
                    val loadingScrimView = requireView().findViewById<FrameLayout>(R.id.scrim_loading_view)
                    // The scrim stays up until the event for this action arrives and
                    // handleOnSendPandemicReportEvent hides it.
                    showLoadingView(loadingScrimView)
                }
            }
        }
    }

}
