/*
 * Drives the "More" menu: an expandable list of section headers, two of which (pandemic and fleet)
 * open into child entries that lead to further screens. Data arrives through event handlers
 * overridden from the generated base class: each resume sends user and assigned-car requests, and
 * once both have answered the fragment refreshes the list and asks for car assignment status. That
 * answer, when a car is known, triggers a concession status request whose result decides which "My
 * car" screen opens. The streaming and declaration requests show a loading scrim and react only to
 * events whose action matches the stored request.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.action.GetMyUserAction
import com.ixravia.epal.onpocket.business.action.GetPandemicDeclarationAction
import com.ixravia.epal.onpocket.business.action.GetStreamListAction
import com.ixravia.epal.onpocket.business.event.OnAssignedCarEvent
import com.ixravia.epal.onpocket.business.event.OnCarAssignmentStatusEvent
import com.ixravia.epal.onpocket.business.event.OnConcessionStatusEvent
import com.ixravia.epal.onpocket.business.event.OnLogoutDetailsAndroidEvent
import com.ixravia.epal.onpocket.business.event.OnMyUserEvent
import com.ixravia.epal.onpocket.business.event.OnPandemicDeclarationEvent
import com.ixravia.epal.onpocket.business.event.OnStreamListEvent
import com.ixravia.epal.onpocket.business.manager.OnPocketAuthManager
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.ui.adapter.ExpandableListAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.MoreFragmentGenerated
import java.io.File
import java.io.FileOutputStream

/**
 * Inherits the action senders, navigationHelper, appCompatActivity and the loading-view helpers
 * from the generated base class, and overrides its event handlers.
 */
class MoreFragment  : MoreFragmentGenerated() {
    private lateinit var expandableListAdapter: ExpandableListAdapter
    /**
     * Filled once by prepareData; child lists are keyed by the header label string, so lookups
     * depend on the same getString results.
     */
    private lateinit var listDataHeader: MutableList<String>
    private lateinit var listDataChild: MutableMap<String, List<String>>
    private var mUserModel: UserModel? = null
    /**
     * Null selects the concession start screen for "My car"; a non-null value selects the stop
     * screen.
     */
    private var mConcessionStatus: CarAssignmentModel? = null
    private var fromApi: Boolean = false
    /**
     * Set once the assigned-car answer arrives, even when it carries no car, so the first update
     * is never blocked by a user without a car.
     */
    private var hasCheckedAssignedCar: Boolean=  false
    private var mCarAssignmentList: List<CarAssignmentModel> = ArrayList()
    private var mCarModel: CarModel?= null
    /**
     * Action handles are stored so that handlers can ignore events raised by other requests of the
     * same type.
     */
    private var mAction: GetMyUserAction? = null
    /**
     * Assigned only when an assigned-car event carries a car.
     */
    private lateinit var mLicensePlate: String
    private var mGetStreamListAction: GetStreamListAction? = null
    private var mGetPandemicDeclarationAction: GetPandemicDeclarationAction? = null
    /**
     * Master child lists built in prepareData; updateEntries copies the fleet list rather than
     * handing this instance to the adapter.
     */
    private val mGesFrota: MutableList<String> = ArrayList()
    private val mCovid: MutableList<String> = ArrayList()

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Must run before the adapter is built, because it initialises the lateinit header and
        // child collections the adapter receives.
        prepareData()
        expandableListAdapter = ExpandableListAdapter(
                appCompatActivity.applicationContext,
                listDataHeader,
                listDataChild)

        requireView().findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(expandableListAdapter)

        // On Group Click Listener
        requireView().findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener(onGroupClickListener)

        // On Child Click Listener
        requireView().findViewById<ExpandableListView>(R.id.expandableListView).setOnChildClickListener(onChildClickListener)
    }

    override fun onResume() {
        super.onResume()
        // Clears state from the previous visit so stale car or concession data cannot choose the
        // wrong "My car" screen while new answers are pending.
        mCarAssignmentList = ArrayList()
        fromApi = false
        mConcessionStatus = null
        hasCheckedAssignedCar = false
        mCarModel = null

        mAction = sendGetMyUserAction()
        // Both answers must arrive before shouldDoFirstUpdate proceeds; they may come in either
        // order.
        sendGetAssignedCarAction()
    }

    override fun handleOnCarAssignmentStatusEvent(event: OnCarAssignmentStatusEvent) {
        // A null assignment list becomes empty instead of failing.
        mCarAssignmentList = event.carAssignments.orEmpty()
        updateEntries()
        // Concession status is looked up by plate, so it is requested only when the assigned-car
        // answer supplied a car.
        if (mCarModel != null){
            sendGetConcessionStatusAction(mCarModel!!.licensePlate)
        }
    }

    override fun handleOnMyUserEvent(event: OnMyUserEvent) {
        // A null user is ignored, which leaves the first update waiting.
        event.user?.let {
            mUserModel = it
            shouldDoFirstUpdate()
        }
    }

    override fun handleOnAssignedCarEvent(event: OnAssignedCarEvent) {
        event.car?.let {
            mCarModel = it
            mLicensePlate = it.licensePlate
        }
        // Example: if the user event came first, mUserModel is already set, so this call makes
        // shouldDoFirstUpdate refresh the list and request assignment status.
        hasCheckedAssignedCar=true
        shouldDoFirstUpdate()
    }

    /**
     * Group positions follow the header order built in prepareData (0 Profile through 6 Fleet).
     * Returning true consumes the click so the group never expands. Positions 4 and 6 return false,
     * which lets the pandemic and fleet groups expand to show their children.
     */
    private val onGroupClickListener: ExpandableListView.OnGroupClickListener =
            ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id -> //here we set the groups we allow to expand
                when(groupPosition){
                    0 -> // Profile
                        (navigationHelper as NavigationHelperGenerated).navigateToProfileFragment(appCompatActivity)
                    1 -> /* StreamingTv */ {
                            // The stream list answer opens the first stream URL; the scrim stays
                            // until that answer or a matching error arrives.
                            mGetStreamListAction = sendGetStreamListAction()
                            showLoadingView(requireView().findViewById(R.id.scrim_loading_view))
                        }
                    2 -> // Magazines
                        (navigationHelper as NavigationHelperGenerated).navigateToMagazinesEpalFragment(appCompatActivity)
                    3 -> // CanteenFragment
                        (navigationHelper as NavigationHelperGenerated).navigateToCanteensFragment(appCompatActivity)
                    4, 6 -> // COVID, GesFrota
                        return@OnGroupClickListener false
                    5 -> // AboutEPAL
                        (navigationHelper as NavigationHelperGenerated).navigateToAboutFragment(appCompatActivity)
                }
                // Clickable groups navigate and consume the click, so they never expand.
                return@OnGroupClickListener true
            }

    private val onChildClickListener: ExpandableListView.OnChildClickListener =
            ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
                // Navigate to the screen of the clicked child
                when(groupPosition){
                    // Only groups 4 and 6 can expand, so in practice the else branch handles group
                    // 6.
                    4 -> // COVID
                        when(listDataChild[getString(R.string.label_pandemic)]?.get(childPosition)){
                            getString(R.string.title_information) -> // Information
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToPandemicFragment(appCompatActivity)
                            getString(R.string.title_create_declaration) -> // Declaration
                                {
                                    // The declaration answer is handled in
                                    // handleOnPandemicDeclarationEvent, which either shows a
                                    // message or saves and opens a PDF.
                                    mGetPandemicDeclarationAction = sendGetPandemicDeclarationAction(mUserModel?.email?: "")
                                    showLoadingView(requireView().findViewById(R.id.scrim_loading_view))
                                }
                            getString(R.string.title_fragment_pandemic_report) -> // Report
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToPandemicReportFragment(appCompatActivity)
                        }
                    else -> // GesFrota
                        when(listDataChild[getString(R.string.title_gesfrota)]?.get(childPosition)){
                            getString(R.string.label_check_in) -> // Check in
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToCheckInFragment(appCompatActivity)
                            getString(R.string.title_fragment_check_out) -> // Check out
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToCheckOutFragment(appCompatActivity)
                            // Which screen opens depends on the latest concession status answer,
                            // which is cleared on each resume.
                            getString(R.string.label_my_car) ->
                                if (mConcessionStatus == null) { // concession start
                                    (navigationHelper as NavigationHelperGenerated).
                                            navigateToCarConcessionStartFragment(appCompatActivity)
                                } else { // concession stop
                                    (navigationHelper as NavigationHelperGenerated).
                                            navigateToCarConcessionStopFragment(appCompatActivity,mLicensePlate)

                                }

                            getString(R.string.label_personal_expenses_validation) ->//Expense validation
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToExpenseValidationFragment(appCompatActivity)

                            getString(R.string.label_team_expenses_validation_not_validated) ->//Team Expense validation
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToEmployeePickerFragment(appCompatActivity)

                            getString(R.string.label_team_expenses_validation) ->
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToTeamExpenseValidationFragment(appCompatActivity)

                            getString(R.string.title_fragment_new_expense) ->
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToNewExpensePagerFragment(appCompatActivity)

                            getString(R.string.title_fragment_payment_mode) ->
                                (navigationHelper as NavigationHelperGenerated).
                                        navigateToPaymentModesFragment(appCompatActivity)
                        }
                }
                // The child click is always reported as handled.
                true
            }

    /**
     * Acts only when both the user and the assigned-car answer are present; each of the two
     * handlers calls it, and the second to arrive passes the check.
     */
    private fun shouldDoFirstUpdate(){
        if(mUserModel != null && hasCheckedAssignedCar){
            updateEntries()
            sendGetCarAssignmentStatusAction()
        }
    }

    override fun handleOnLogoutDetailsAndroidEvent(event: OnLogoutDetailsAndroidEvent) {
        val authService = event.authorizationService
        // Builds a browser intent from the authorization service; a Custom Tabs intent is used
        // only when the chosen browser supports it.
        val builder = authService.createCustomTabsIntentBuilder()
        val intent = builder.build()
        var uri = OnPocketAuthManager.endSessionUri(event.idToken)
        val browserDescriptor = authService.browserDescriptor
        val completeIntent = if (browserDescriptor.useCustomTab) {
            intent.intent
        } else {
            Intent(Intent.ACTION_VIEW)
        }
        // Pinning the package makes the end-session page open in the browser the authorization
        // service selected.
        completeIntent.setPackage(browserDescriptor.packageName)
        completeIntent.setData(uri)
        startActivity(completeIntent)
    }

    override fun handleOnStreamListEvent(event: OnStreamListEvent) {
        // Ignores stream answers that belong to a different request.
        if (event.action == mGetStreamListAction) {

            val intent = Intent(Intent.ACTION_VIEW)
            // Without a stream or a URL there is nothing to open.
            event.streamList?.firstOrNull()?.url?.let {
                intent.data = Uri.parse(it)
                startActivity(intent)
            }
            // The scrim is hidden whether or not a URL was found.
            hideLoadingView(requireView().findViewById(R.id.scrim_loading_view))
        }

    }
    override fun handleOnConcessionStatusEvent(event: OnConcessionStatusEvent) {
        // The stored assignment replaces any previous one, and the list is refreshed.
        fromApi = true
        mConcessionStatus = event.carAssignment
        updateEntries()
    }

    /*
     * Preparing the list data
     */
    private fun prepareData() {
        listDataHeader = ArrayList()
        // LinkedHashMap keeps insertion order for the child groups.
        listDataChild = LinkedHashMap()

        // Adding header data
        listDataHeader.add(getString(R.string.title_fragment_profile))
        listDataHeader.add(getString(R.string.title_fragment_streamingtv))
        listDataHeader.add(getString(R.string.title_fragment_magazines))
        listDataHeader.add(getString(R.string.title_fragment_cafeteria))
        listDataHeader.add(getString(R.string.label_pandemic))
        listDataHeader.add(getString(R.string.title_fragment_about_us))
        listDataHeader.add(getString(R.string.title_gesfrota))

        // Adding child data
        mGesFrota.clear()
        mGesFrota.add(getString(R.string.label_my_car))
        mGesFrota.add(getString(R.string.label_check_in))
        mGesFrota.add(getString(R.string.title_fragment_check_out))
        mGesFrota.add(getString(R.string.label_personal_expenses_validation))
        mGesFrota.add(getString(R.string.label_team_expenses_validation))
        mGesFrota.add(getString(R.string.label_team_expenses_validation_not_validated))
        mGesFrota.add(getString(R.string.title_fragment_new_expense))
        mGesFrota.add(getString(R.string.title_fragment_payment_mode))

        // The child list is keyed by the same label used as the header, which is how the adapter
        // and the click listener find it.
        listDataChild.put(getString(R.string.title_gesfrota), mGesFrota)

        mCovid.clear()
        mCovid.add(getString(R.string.title_information))
        mCovid.add(getString(R.string.title_create_declaration))
        mCovid.add(getString(R.string.title_fragment_pandemic_report))
        listDataChild.put(getString(R.string.label_pandemic), mCovid)
    }

    /**
     * Rebuilds the fleet child entry from a fresh copy of the master list and hands the whole map
     * back to the adapter.
     */
    private fun updateEntries(){
        val mGesFrotaTemp: MutableList<String> = ArrayList()
        mGesFrotaTemp.addAll(mGesFrota)
        listDataChild.put(getString(R.string.title_gesfrota), mGesFrotaTemp)

        // Notify the adapter.
        expandableListAdapter.setChildData(listDataChild)
        // Without this the list would not redraw with the new child data.
        expandableListAdapter.notifyDataSetChanged()
    }

    override fun handleOnPandemicDeclarationEvent(event: OnPandemicDeclarationEvent) {
        // Only the request started from the declaration child is handled here.
        if (event.action == mGetPandemicDeclarationAction) {
            hideLoadingView(requireView().findViewById(R.id.scrim_loading_view))
            // A declaration already sent only shows the server message; otherwise a blank
            // declaration also shows the message, and a non-blank one is a Base64 PDF to save.
            if (event.pandemicDeclaration?.sent == true){
                Toast.makeText(requireContext(), event.pandemicDeclaration?.message?: null, Toast.LENGTH_SHORT).show()
            } else {
                if (event.pandemicDeclaration?.declaration.isNullOrBlank()){
                    Toast.makeText(requireContext(), event.pandemicDeclaration?.message?: null, Toast.LENGTH_SHORT).show()
                } else {
                    createFile(event.pandemicDeclaration!!.declaration!!)
                }
            }

        }
    }

    override fun handleOnErrorEvent(event: OnErrorEvent) {
        // Errors from either request that showed the scrim must hide it, or the loading view would
        // stay on screen.
        if (event.action == mGetPandemicDeclarationAction || event.action == mGetStreamListAction) {
            hideLoadingView(requireView().findViewById(R.id.scrim_loading_view))
        }
    }

    private fun createFile(strFile: String){
        // Builds a path in the public Downloads folder; for example a current time of 1234 ms
        // gives "Assets-1234.pdf".
        var link = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + "Assets-" + System.currentTimeMillis() + ".pdf"
        val pdfFile = File(link)
        var saved = true
        // If a file already exists at that path, nothing is written and saved stays true, so the
        // existing file is opened.
        if (!pdfFile.exists()){
            try {
                // Base64 decoding and the write share one catch, so a bad string or a write
                // failure both set saved to false and show the error text.
                val pdfBytes: ByteArray = Base64.decode(strFile, Base64.DEFAULT)
                // use closes the stream even when write throws.
                FileOutputStream(pdfFile).use { fileOutputStream ->
                    fileOutputStream.write(pdfBytes)
                    fileOutputStream.flush()
                }
            } catch (e: Exception){
                saved = false
                Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }

        // Only a file that was written or already existed is opened.
        if (saved){
            openFile(pdfFile, link)
        }

    }

    private fun openFile(url: File, path: String){

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // The authority is the package name plus ".provider" and must match a provider
                // declared for the app.
                val uri1 = FileProvider.getUriForFile(requireContext(), "${appCompatActivity.packageName}.provider", url)
                intent.setDataAndType(uri1, "application/pdf")
                // NO_HISTORY keeps the viewer out of the back stack; the read grant lets the
                // viewer open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else{
                val uri1 = Uri.fromFile(url)
                intent.setDataAndType(uri1, "application/pdf")
            }
            startActivity(intent)
        }catch (e: ActivityNotFoundException){
            // When no app can view PDFs, a message is posted to the main thread instead of the
            // exception reaching the caller.
            Handler(Looper.getMainLooper()).post{
                Toast.makeText(requireContext(),getString(R.string.error_no_client_installed),Toast.LENGTH_SHORT).show()
            }
        }

    }

    companion object {

        // --------------------------------------------------------------------------------------
        // region Factories
        // --------------------------------------------------------------------------------------

        const val TAG = "MoreFragment"

        /**
         * Takes no arguments, so the fragment carries no Bundle arguments.
         */
        fun newInstance(): MoreFragment {
            val fragment = MoreFragment()

            return fragment
        }

        // endregion
    }
}
