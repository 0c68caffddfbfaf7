/*
 * Shows one point of interest in a dialog. newInstance packs a poi id and an optional reference
 * latitude and longitude into the arguments. Every resume requests the POI by id, and the
 * OnPoiEvent reply fills the text views and stores the model. The button listener then reads that
 * stored model to open directions or share a map link. The distance line appears only when both
 * reference coordinates are present.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.IntentHelper
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.business.event.OnPoiEvent
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.ui.fragment.generated.PoiDialogFragmentGenerated

class PoiDialogFragment : PoiDialogFragmentGenerated(){

    /**
     * Starts as an empty model, so a click that comes before any POI event finds null coordinates
     * and gets the error toast.
     */
    private var poiModel: PoisModel = PoisModel()

    //region Lifecycle

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Both buttons share one listener, which tells them apart by comparing the clicked view
        // with each button.
        requireView().findViewById<MaterialButton>(R.id.button_get_directions).setOnClickListener(onClickListener)
        requireView().findViewById<MaterialButton>(R.id.button_share_directions).setOnClickListener(onClickListener)

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to the dialog reloads the POI; the result arrives
        // in handleOnPoiEvent.
        sendGetPoiAction(poiId)
    }

    //endregion

    //region Event Handling

    override fun handleOnErrorEvent(event: OnErrorEvent) {
    }

    override fun handleOnPoiEvent(event: OnPoiEvent) {
        // A null poi leaves the views and the stored model unchanged.
        event.poi?.also {
            poiModel = it
            requireView().findViewById<TextView>(R.id.textView_title).text = it.title
            requireView().findViewById<TextView>(R.id.textView_subtitle).text = it.subTitle
            requireView().findViewById<TextView>(R.id.textView_content).text = it.content
            // The latitude and longitude shown here are the reference coordinates passed in, not
            // the POI's own.
            if(lat != null && lng != null){
                // Example: 1234.5 m gives 1.2345, shown as "1.23 Km"; the format uses the default
                // locale, so the decimal separator may be a comma.
                requireView().findViewById<TextView>(R.id.textView_distance).text = "${String.format("%.2f",setDistance())} Km"
                requireView().findViewById<TextView>(R.id.textView_distance).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textView_latitude).text = lat?.toString()
                requireView().findViewById<TextView>(R.id.textView_longitude).text = lng?.toString()
            }else{
                requireView().findViewById<TextView>(R.id.textView_distance).visibility = View.GONE
            }


        }
    }

    // Distance in km between the given location and the POI.
    private fun setDistance(): Float{
        val locationA = Location("onPocket")
        locationA.setLatitude(lat!!)
        locationA.setLongitude(lng!!)

        val locationB = Location("onPocket")
        // Needs the POI's coordinates to be non-null, or the !! throws.
        locationB.setLatitude(poiModel.latitude!!)
        locationB.setLongitude(poiModel.longitude!!)

        // distanceTo returns metres, so 2500 m becomes 2.5 km.
        return (locationA.distanceTo(locationB))/1000
    }

    //endregion

    //region Click Listeners

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {

            // Both actions need the POI coordinates; without them, including before any POI has
            // loaded, only a toast is shown.
            if (poiModel.latitude != null && poiModel.longitude != null) {

                if (view == requireView().findViewById<MaterialButton>(R.id.button_get_directions)) {

                    IntentHelper.directions(requireContext(),
                        null,
                        null,
                        poiModel.latitude!!,
                        poiModel.longitude!!,
                        R.string.error_no_client_installed)
                } else if (view == requireView().findViewById<MaterialButton>(R.id.button_share_directions)) {
                    // Puts the coordinates into the query as latitude,longitude, for example
                    // query=41.15,-8.61; the shared text is then the title, a line break and this
                    // URL.
                    val directionsUrl: String = "https://www.google.com/maps/search/?api=1&query=${poiModel.latitude},${poiModel.longitude}"
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, "${poiModel.title}\n$directionsUrl")
                        type = "text/plain"
                    }

                    // The chooser makes the user pick a target app, with the label_choose_app
                    // string as its title.
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.label_choose_app)))
                }

            } else context?.also {
                it.toast(R.string.error_something_went_wrong)
            }
        }
    }

    //endregion

    companion object {

        //region Internal Attributes

        const val TAG = "PoiDialogFragment"

        //endregion

        fun newInstance(poiId: Long, lat: Double?, lng: Double?): PoiDialogFragment {

            val instance = PoiDialogFragment()
            val args = Bundle()
            BundleHelper.put(args, "poiId", poiId)
            BundleHelper.put(args, "lat", lat)
            BundleHelper.put(args, "lng", lng)
            instance.setArguments(args)
            return instance
        }
    }
}
