/*
 * Bottom sheet that shows a report result: labels for the personal and family statuses, plus a
 * message. The caller sets mPandemicReportModel before showing it, and onViewCreated copies the
 * model into three text views. The model is not saved anywhere, so onSaveInstanceState stores the
 * displayed text instead. When the sheet is recreated with a null model, that text is restored.
 * The sheet cannot be cancelled, and its leave button dismisses it and then passes a back press to
 * the host activity.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.PandemicReportModel
import com.ixravia.epal.onpocket.helper.getLabel

class PandemicReportResultBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG: String = "CovidReportResultBottomSheetFragment"

        /**
         * The three keys are always written together in onSaveInstanceState, so the presence of
         * the message key is enough to tell that saved text exists.
         */
        private const val KEY_PERSONAL_STATUS: String = "personal_status"
        private const val KEY_ENVIRONMENT_STATUS: String = "environment_status"
        private const val KEY_MESSAGE_RESULT: String = "message_result"

        fun newInstance(): PandemicReportResultBottomSheetFragment {
            return PandemicReportResultBottomSheetFragment()
        }

    }

    /**
     * Must be set before the sheet is shown. If it is null on first show, the text views keep their layout
     * defaults.
     */
    var mPandemicReportModel: PandemicReportModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pandemic_report_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and touches outside do not close the sheet, so the leave button is the only
        // way out.
        this.isCancelable = false

        requireView().findViewById<MaterialButton>(R.id.button_leave).setOnClickListener(onClickListener)

        // A null status gives null text, which a TextView shows as empty. A null model skips this
        // block and keeps the layout defaults.
        mPandemicReportModel?.let { reportModel ->
            requireView().findViewById<TextView>(R.id.textView_personal_status).text = reportModel.personalStatus?.let { it.getLabel(requireContext()) }
            requireView().findViewById<TextView>(R.id.textView_environment_status).text = reportModel.familyStatus?.let { it.getLabel(requireContext()) }
            requireView().findViewById<TextView>(R.id.textView_covid_message_result).text = reportModel.message
        }

        // This restore path runs only when no model was set, as after recreation, and a previous
        // save left its text in the bundle.
        if (mPandemicReportModel == null && savedInstanceState != null && savedInstanceState.containsKey(KEY_MESSAGE_RESULT)) {
            requireView().findViewById<TextView>(R.id.textView_personal_status).text = savedInstanceState.getCharSequence(KEY_PERSONAL_STATUS)
            requireView().findViewById<TextView>(R.id.textView_environment_status).text = savedInstanceState.getCharSequence(KEY_ENVIRONMENT_STATUS)
            requireView().findViewById<TextView>(R.id.textView_covid_message_result).text = savedInstanceState.getCharSequence(KEY_MESSAGE_RESULT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no view, nothing is saved, so the restore condition later fails and the layout
        // defaults remain.
        view?.let { v ->
            outState.putCharSequence(KEY_PERSONAL_STATUS, v.findViewById<TextView>(R.id.textView_personal_status).text)
            outState.putCharSequence(KEY_ENVIRONMENT_STATUS, v.findViewById<TextView>(R.id.textView_environment_status).text)
            outState.putCharSequence(KEY_MESSAGE_RESULT, v.findViewById<TextView>(R.id.textView_covid_message_result).text)
        }
    }

    private val onClickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {

            when(v){
                requireView().findViewById<MaterialButton>(R.id.button_leave) -> {
                    // Closes the sheet first, then forwards a back press to the activity hosting
                    // it.
                    dismiss()
                    activity?.onBackPressed()
                }
            }
        }
    }

}
