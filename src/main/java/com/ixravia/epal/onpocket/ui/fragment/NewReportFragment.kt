/*
 * Collects a new report (title, description, category, location and up to two photos) and sends it
 * as a ReportMeModel through sendNewReportAction. Setup first asks for location permission; if it
 * is granted, the LocationHelper singleton fills in coordinates and a geocoded address, and the
 * location picker screen can later overwrite them. Categories are fetched on resume, and the
 * spinner is built when the matching event arrives. Each photo slot sets currentRequestCode, asks
 * for camera and storage permission, and opens a chooser; the result shows the image in that slot
 * and records its ImageRequest in imageRequestMap. On send, the images are encoded to Base64 in a
 * coroutine before the report is dispatched.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.appbase.helper.getColor
import com.ixravia.appbase.helper.getDrawable
import com.ixravia.appbase.helper.NavigationHelperBase
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ReportStateServiceEnum
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.business.action.GetReportCategoriesAction
import com.ixravia.epal.onpocket.business.action.NewReportAction
import com.ixravia.epal.onpocket.business.event.OnReportCategoriesEvent
import com.ixravia.epal.onpocket.business.event.OnReportResultEvent
import com.ixravia.epal.onpocket.extension.getViewInBase64String
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.helper.generated.NavigationHelperGenerated
import com.ixravia.epal.onpocket.listener.LocationChosenListener
import com.ixravia.epal.onpocket.ui.adapter.ReportTypeArrayAdapter
import com.ixravia.epal.onpocket.ui.fragment.generated.NewReportFragmentGenerated
import com.ixravia.maphelper.helper.LocationHelper
import com.ixravia.maphelper.listener.LocationHelperListener
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper

import java.io.File
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewReportFragment : NewReportFragmentGenerated() {
    /**
     * Target file for a camera capture, created by openChooser and restored in setup from saved
     * state. onActivityResult reads it when the result has no data URI, so it must be set before a
     * camera result arrives.
     */
    private lateinit var file: File
    private var imageFilePath: String? = null
    private var mGetReportCategoriesAction: GetReportCategoriesAction? = null
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    /**
     * Single report instance that is filled step by step: location callbacks and the picker write
     * the coordinates and address, and the send click writes the remaining fields.
     */
    val mReportModel = ReportMeModel()

    var mReportCategories: List<ReportCategoryModel>? = null
    /**
     * Key of the chosen category, or null while the placeholder is selected. The send click
     * refuses to submit while it is null.
     */
    var reportType: Int? = null
    /**
     * Spinner position of the last selection. It is used on send to look up the category name in
     * mReportCategories.
     */
    var reportTypeIndex = 0
    var mNewReportAction: NewReportAction? = null
    private lateinit var spinnerAdapter: ReportTypeArrayAdapter

    /**
     * Last ImageRequest shown in each photo view. The delete handlers use it to choose between the
     * camera and URI reset paths, and the Base64 encoding on send receives it.
     */
    val imageRequestMap = mutableMapOf<SimpleDraweeView, ImageRequest?>()
    /**
     * Activity request code of the photo slot being filled: 1996 for slot 1 and 1997 for slot 2.
     * onGrantAction reads it after the asynchronous permission grant, so it must be set before
     * requestPermissions.
     */
    var currentRequestCode = 1996

    private val onDenyAction = object : OnDenyAction() {
        // If camera or storage permission is denied, nothing happens and no chooser is opened.
        override fun call(requestCode: Int, neverAskAgain: Boolean) {}
    }

    private val onGrantAction = object : OnGrantAction() {
        override fun call(requestCode: Int) {
            openChooser(currentRequestCode)
        }
    }

    private val onLocationDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, neverAskAgain: Boolean) {
            // When location is denied, the picker label and the address line fall back to the
            // texts for choosing a location manually and for having no location.
            requireView().findViewById<TextView>(R.id.textView_location_picker).text =
                getString(R.string.label_choose)
            requireView().findViewById<TextView>(R.id.textView_address).text =
                getString(R.string.label_no_location)
        }
    }

    private val onLocationGrantAction = object : OnGrantAction() {
        override fun call(requestCode: Int) {
            // When location is granted, the labels say the current position is in use and can be
            // changed, then location updates start.
            requireView().findViewById<TextView>(R.id.textView_location_picker).text =
                getString(R.string.action_change)
            requireView().findViewById<TextView>(R.id.textView_address).text =
                getString(R.string.label_my_location)
            getMyLocation()
        }
    }

    private val mLocationHelperListener = object : LocationHelperListener {
        override fun onConnected() {
        }

        override fun onInitialized(bundle: Bundle) {
        }

        override fun onConnectionFailed() {
        }

        override fun onLocationChanged(location: Location) {
            // The coordinates are stored before geocoding, so the report keeps a usable position
            // even if the lookup below throws and is swallowed.
            mReportModel.latitude = location.latitude
            mReportModel.longitude = location.longitude

            try {
                val geocoder = Geocoder(requireContext(), Locale.getDefault())
                val addresses =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)

                val address =
                    if (!addresses.isNullOrEmpty()) {
                        addresses.first().run {
                            (0..maxAddressLineIndex).joinToString { getAddressLine(it) }
                        }
                    } else {
                        ""
                    }

                mReportModel.location = address
            } catch (e: Exception) {
            }
        }

        override fun onDisconnected() {
        }

        override fun onLocationSuspended(status: Int) {
        }

    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Restores the camera target path saved in onSaveInstanceState. The capture result can
        // arrive after the fragment was recreated, and onActivityResult needs this file.
        savedInstanceState?.getString(KEY_CAMERA_FILE)?.let { file = File(it) }

        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.title_new_report)
        requireView().findViewById<CardView>(R.id.cardView_image1).setOnClickListener(onClickListener)
        requireView().findViewById<CardView>(R.id.cardView_image2).setOnClickListener(onClickListener)
        requireView().findViewById<ImageView>(R.id.imageView_delete_photo1).setOnClickListener(onClickListener)
        requireView().findViewById<ImageView>(R.id.imageView_delete_photo2).setOnClickListener(onClickListener)
        requireView().findViewById<MaterialButton>(R.id.button_send_report).setOnClickListener(onClickListener)
        // A tap on the empty content area hides the keyboard through the shared click listener.
        requireView().findViewById<LinearLayout>(R.id.contentContainer).setOnClickListener(onClickListener)
        requireView().findViewById<TextView>(R.id.textView_location_picker).setOnClickListener(onClickListener)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                appCompatActivity.onBackPressed()
            }
        })

        // Both fields share one watcher, which enables the send button only while both fields are
        // non-empty.
        requireView().findViewById<EditText>(R.id.editText_title).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.editText_description).addTextChangedListener(textWatcher)

        requireView().findViewById<TextView>(R.id.textView_address).setCompoundDrawablesRelativeWithIntrinsicBounds(
            getDrawable(requireContext(), R.drawable.ic_target).apply {
                setTint(getColor(requireContext(), R.color.material_white))
            }, null, null, null
        )

        // Location permission is requested every time the view is set up. The grant or deny
        // callbacks set the address labels.
        requestLocationPermissions()
    }

    override fun onResume() {
        super.onResume()
        // Categories are only requested while none are loaded, so returning to the screen does not
        // fetch them again. The returned action is kept so that handleOnReportCategoriesEvent can
        // ignore responses to other requests.
        if (mReportCategories.isNullOrEmpty()) {
            mGetReportCategoriesAction = sendGetReportCategoriesAction()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the shared LocationHelper started in getMyLocation whenever the fragment leaves
        // the foreground.
        LocationHelper.getInstance().onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lateinit check is needed because no chooser may have been opened yet, and reading an
        // uninitialized file would throw.
        if (::file.isInitialized) {
            outState.putString(KEY_CAMERA_FILE, file.absolutePath)
        }
    }

    private val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            reportTypeIndex = position
            val categories = mReportCategories
            // The last entry is the placeholder, which leaves the category unset
            reportType = if (categories != null && position == categories.size) {
                null
            } else {
                // With no categories loaded, the type falls back to 0.
                categories?.get(position)?.key ?: 0
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the slot keeps its previous image.
        if (resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data
            when (requestCode) {
                1996 -> {
                    // A camera capture written through EXTRA_OUTPUT returns no data URI, so a null
                    // URI means the picture is in file. A gallery pick returns the image URI.
                    if (imageUri == null) {
                        toggleReportCameraImage(
                            requireView().findViewById(R.id.imageView_delete_photo1),
                            requireView().findViewById(R.id.imageView_reportImage1),
                            file,
                            requireView().findViewById(R.id.textView_addphoto1)
                        )
                    } else {
                        toggleReportImage(
                            requireView().findViewById(R.id.imageView_delete_photo1),
                            requireView().findViewById(R.id.imageView_reportImage1),
                            imageUri,
                            requireView().findViewById(R.id.textView_addphoto1)
                        )
                    }
                }
                // Same handling as slot 1, applied to the second photo slot's views.
                1997 -> {
                    if (imageUri == null) {
                        toggleReportCameraImage(
                            requireView().findViewById(R.id.imageView_delete_photo2),
                            requireView().findViewById(R.id.imageView_reportImage2),
                            file,
                            requireView().findViewById(R.id.textView_addphoto2)
                        )
                    } else {
                        toggleReportImage(
                            requireView().findViewById(R.id.imageView_delete_photo2),
                            requireView().findViewById(R.id.imageView_reportImage2),
                            imageUri,
                            requireView().findViewById(R.id.textView_addphoto2)
                        )
                    }
                }
            }
        }
    }

    override fun handleOnReportCategoriesEvent(event: OnReportCategoriesEvent) {
        // The event is matched by action identity, so category events from other requests do not
        // rebuild the spinner.
        if (event.action == mGetReportCategoriesAction) {
            mReportCategories = event.categories
            setupSpinner()
        }
    }

    override fun handleOnReportResultEvent(event: OnReportResultEvent) {
        // The loading scrim is hidden for any report result. It closes the screen on success and
        // shows a generic error toast otherwise, with the form left as it was.
        hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        if (event.reportResult == true) {
            appCompatActivity.onBackPressed()
        } else {
            Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results go to the most recently built permission request. permissionBuilder is shared by
        // the camera and location requests, so only the latest one receives its callback.
        permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun handleOnErrorEvent(event: OnErrorEvent) {
        // Errors from other actions are not handled here, including the category fetch.
        if (mNewReportAction == event.action) {
            super.handleOnErrorEvent(event)
            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

            // 408: request timeout
            if (event.error == HttpHelper.HTTP_CODE_CLIENT_TIMEOUT) {
                Toast.makeText(requireContext(), getString(R.string.error_retry_send_later), Toast.LENGTH_SHORT).show()
                appCompatActivity.onBackPressed()
            }
        }
    }

    private fun setupSpinner() {
        val tempList = mutableListOf<ReportCategoryModel>()

        // A placeholder entry with key -1 is appended after the real categories. If the categories
        // list is null, the adapter gets an empty list.
        mReportCategories?.let { list ->
            tempList.addAll(list)
            tempList.add(ReportCategoryModel().apply { key = -1; name = "Categoria" })
        }
        spinnerAdapter = ReportTypeArrayAdapter(
            appCompatActivity, android.R.layout.simple_spinner_item,
            android.R.id.text1, tempList.toList()
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        requireView().findViewById<Spinner>(R.id.spinner_report_category).adapter = spinnerAdapter
        // Pre-selects the placeholder. For example, with 3 categories the list has 4 entries, so
        // position 3 is selected. That equals categories.size, so onItemSelected sets reportType
        // to null until the user picks a real category.
        requireView().findViewById<Spinner>(R.id.spinner_report_category).setSelection(tempList.size - 1)
        // The listener is attached after the selection is set.
        requireView().findViewById<Spinner>(R.id.spinner_report_category).onItemSelectedListener = onItemSelectedListener
    }

    fun requestPermissions() {
        // Replaces any earlier builder, so later permission results are routed to this camera and
        // storage request. A grant opens the chooser for currentRequestCode.
        permissionBuilder = PermissionHelper.with(this)
            .build(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(REQUEST_PERMISSIONS)
    }

    private fun requestLocationPermissions() {
        // Also stored in permissionBuilder, which a later camera request replaces.
        permissionBuilder = PermissionHelper.with(this)
            .build(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onPermissionsDenied(onLocationDenyAction)
            .onPermissionsGranted(onLocationGrantAction)
            .request(REQUEST_PERMISSIONS_LOCATION)
    }

    fun toggleReportImage(
        closeIcon: ImageView,
        reportImage: SimpleDraweeView,
        reportImageUri: Uri,
        addPhotoText: TextView
    ) {
        // Uri.EMPTY marks the slot as cleared: the delete icon is hidden and the add-photo hint is
        // shown. The send click counts a slot as having an image only while its delete icon is
        // VISIBLE.
        if (reportImageUri == Uri.EMPTY) {
            closeIcon.visibility = View.INVISIBLE
            addPhotoText.visibility = View.VISIBLE
        } else {
            closeIcon.visibility = View.VISIBLE
            addPhotoText.visibility = View.INVISIBLE
        }

        // Whenever ImageRequest.fromUri returns a request, it replaces the slot's entry in
        // imageRequestMap and is loaded into the view.
        ImageRequest.fromUri(reportImageUri)?.let { imageRequest ->
            imageRequestMap[reportImage] = imageRequest
            reportImage.setImageRequest(imageRequest)
        }
    }

    fun toggleReportCameraImage(
        closeIcon: ImageView,
        reportImage: SimpleDraweeView,
        file: File?,
        addPhotoText: TextView
    ) {

        // A null file clears the slot by hiding the delete icon and loading an empty URI into the
        // view. The existing imageRequestMap entry is left in place.
        if (file == null) {
            closeIcon.visibility = View.INVISIBLE
            addPhotoText.visibility = View.VISIBLE
            reportImage.setImageURI("")
        } else {
            closeIcon.visibility = View.VISIBLE
            addPhotoText.visibility = View.INVISIBLE

            // The slot's entry in imageRequestMap is replaced only when ImageRequest.fromFile
            // returns a request.
            ImageRequest.fromFile(file)?.let { imageRequest ->
                imageRequestMap[reportImage] = imageRequest
                reportImage.setImageRequest(imageRequest)
            }
        }
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(sender: View) {
            // Views are matched by identity against the current view hierarchy. Each branch looks
            // its view up again at click time.
            when (sender) {
                requireView().findViewById<TextView>(R.id.textView_location_picker) -> {
                    (navigationHelper as NavigationHelperGenerated)
                        .navigateToNewReportLocationPickerFragment(
                            appCompatActivity,
                            NavigationHelperBase.NavigationMode.Add
                        )
                        .mLocationChosenListener = mLocationChosenListener

                }

                requireView().findViewById<CardView>(R.id.cardView_image1) -> {
                    // The request code is stored before the permission request because the grant
                    // callback reads it later to open the chooser.
                    currentRequestCode = 1996
                    requestPermissions()
                }

                requireView().findViewById<CardView>(R.id.cardView_image2) -> {
                    currentRequestCode = 1997
                    requestPermissions()
                }

                requireView().findViewById<ImageView>(R.id.imageView_delete_photo1) -> {
                    // Both toggle methods add an imageRequestMap entry and neither removes it. So
                    // this check takes the camera reset path once any image has been shown in slot
                    // 1, and takes the Uri.EMPTY path only when nothing was ever loaded.
                    if (imageRequestMap.containsKey(requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1))) {
                        toggleReportCameraImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo1),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                            null,
                            requireView().findViewById<TextView>(R.id.textView_addphoto1)
                        )
                    } else {
                        toggleReportImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo1),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                            Uri.EMPTY,
                            requireView().findViewById<TextView>(R.id.textView_addphoto1)
                        )
                    }
                }

                requireView().findViewById<ImageView>(R.id.imageView_delete_photo2) -> {
                    // Same decision as slot 1, applied to the second slot.
                    if (imageRequestMap.containsKey(requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2))) {
                        toggleReportCameraImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo2),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                            null,
                            requireView().findViewById<TextView>(R.id.textView_addphoto2)
                        )
                    } else {
                        toggleReportImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo2),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                            Uri.EMPTY,
                            requireView().findViewById<TextView>(R.id.textView_addphoto2)
                        )
                    }
                }

                requireView().findViewById<MaterialButton>(R.id.button_send_report) -> {
                    // Location is checked first, then category. The title and description need no
                    // check here because textWatcher keeps the button disabled while either is
                    // empty.
                    if (mReportModel.latitude == null || mReportModel.longitude == null) {
                        Toast.makeText(requireContext(), getString(R.string.error_choose_location), Toast.LENGTH_SHORT)
                            .show()
                    } else if (reportType == null) {
                        Toast.makeText(requireContext(), getString(R.string.error_choose_category), Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

                        // The form values and image flags are read before the coroutine starts,
                        // and only these captured values are used inside it.
                        val title = requireView().findViewById<EditText>(R.id.editText_title).text.toString()
                        val description =
                            requireView().findViewById<EditText>(R.id.editText_description).text.toString()
                        val activity = appCompatActivity
                        val reportImage1 = requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1)
                        val reportImage2 = requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2)
                        // A slot counts as filled while its delete icon is visible, which the
                        // toggle methods keep in step with the shown image.
                        val hasImage1 =
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo1).visibility == View.VISIBLE
                        val hasImage2 =
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo2).visibility == View.VISIBLE

                        // Base64 encoding of the images runs inside this coroutine.
                        // sendNewReportAction is called only after both attachments are built.
                        GlobalScope.launch {
                            mReportModel.title = title
                            mReportModel.content = description
                            mReportModel.created = Date()
                            mReportModel.state = ReportStateServiceEnum.Pending
                            // reportType is not null here because of the earlier check, so the 0
                            // fallback does not apply on this path.
                            mReportModel.type = reportType?:0
                            // Looks up the name by spinner position.
                            mReportModel.nameType = mReportCategories?.get(reportTypeIndex)?.name ?: ""

                            val attachmentList = mutableListOf<AttachmentModel>()

                            if (hasImage1) {
                                AttachmentModel().apply {
                                    // Encoded as JPEG at quality 50, with imageRequestMap passed
                                    // so the extension can find the view's request.
                                    content = reportImage1
                                        .getViewInBase64String(
                                            activity,
                                            imageRequestMap,
                                            Bitmap.CompressFormat.JPEG,
                                            50
                                        )
                                    mimeType = "image/jpeg"
                                    // The name is "Attachment 1." followed by whatever extension
                                    // MimeTypeMap returns for image/jpeg.
                                    name = "Attachment 1." + MimeTypeMap.getSingleton()
                                        .getExtensionFromMimeType(this.mimeType)
                                }.also {
                                    attachmentList.add(it)
                                }
                            }

                            if (hasImage2) {
                                AttachmentModel().apply {
                                    content = reportImage2
                                        .getViewInBase64String(
                                            activity,
                                            imageRequestMap,
                                            Bitmap.CompressFormat.JPEG,
                                            50
                                        )
                                    mimeType = "image/jpeg"
                                    name = "Attachment 2." + MimeTypeMap.getSingleton()
                                        .getExtensionFromMimeType(this.mimeType)
                                }.also {
                                    attachmentList.add(it)
                                }
                            }

                            // An empty list is sent as null attachments together with
                            // hasAttachments set to false.
                            mReportModel.hasAttachments = attachmentList.isNotEmpty()
                            mReportModel.attachments =
                                if (attachmentList.isNullOrEmpty()) null else attachmentList

                            // The action is stored so that handleOnErrorEvent can recognise errors
                            // from this send.
                            mNewReportAction = sendNewReportAction(mReportModel)
                        }
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.contentContainer) -> {
                    // The root view is used so the keyboard is hidden whichever field holds focus.
                    view?.rootView?.let { rootView ->
                        hideKeyboardFrom(appCompatActivity, rootView)
                    }
                }
            }
        }
    }

    private fun openChooser(requestCode: Int) {
        // The gallery pick is the chooser's main intent, and the camera capture is offered as an
        // extra initial intent.
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        // Captures go to a camera folder under the external cache directory, which is created on
        // first use.
        val cameraFolder = File(appCompatActivity.externalCacheDir, "camera")
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs()
        }

        imageFilePath = cameraFolder.absolutePath
        // The file name is the app name followed by the current epoch milliseconds and .jpg, so
        // each opening of the chooser creates a new target file.
        val fileName = resources.getString(R.string.app_name) + Date().time + ".jpg"
        file = File(cameraFolder, fileName)

        // The camera app gets a FileProvider content URI for this authority instead of a raw file
        // path.
        val externalFileUri = FileProvider.getUriForFile(
            appCompatActivity,
            "com.ixravia.epal.onpocket.provider", file
        )

        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, externalFileUri)
        }

        val chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.label_choose_image))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pictureIntent))

        // The slot's request code, 1996 or 1997, comes back in onActivityResult to choose which
        // slot to fill.
        startActivityForResult(chooserIntent, requestCode)
    }

    private fun getMyLocation() {
        // Sets up and starts the shared LocationHelper, then registers the listener that writes
        // into mReportModel. onStop stops the helper.
        LocationHelper.getInstance().setup(appCompatActivity, Bundle())
        LocationHelper.getInstance().onStart()
        LocationHelper.getInstance().addOnLocationHelperListener(mLocationHelperListener)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            // Recomputed after every edit in either field from both fields' current text, not only
            // from the edited one.
            requireView().findViewById<MaterialButton>(R.id.button_send_report).isEnabled =
                !requireView().findViewById<EditText>(R.id.editText_title).text.isNullOrEmpty()
                        && !requireView().findViewById<EditText>(R.id.editText_description).text.isNullOrEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    val mLocationChosenListener = object : LocationChosenListener() {
        override fun onLocationPicked(latLng: LatLng?, address: String?) {
            // The picked location overwrites any automatic position. A null latLng clears the
            // coordinates, and sending is then blocked until a location is chosen again.
            this@NewReportFragment.mReportModel.location = address
            this@NewReportFragment.mReportModel.latitude = latLng?.latitude
            this@NewReportFragment.mReportModel.longitude = latLng?.longitude

            // Only the address label is updated.
            requireView().findViewById<TextView>(R.id.textView_address).text = address
        }
    }

    companion object {
        const val TAG = "NewReportFragment"
        /**
         * Permission request codes kept apart from the activity request codes 1996 and 1997 so the
         * two callbacks do not clash.
         */
        const val REQUEST_PERMISSIONS = 3019
        const val REQUEST_PERMISSIONS_LOCATION = 3020
        /**
         * Bundle key for the camera target path, saved in onSaveInstanceState and read in setup.
         */
        private const val KEY_CAMERA_FILE = "camera_file"
        fun newInstance() = NewReportFragment()
    }
}
