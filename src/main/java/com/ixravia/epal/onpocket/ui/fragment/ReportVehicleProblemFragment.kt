/*
 * Builds a screen where the user describes a problem with the car for a licence plate, attaches up
 * to two photos from the gallery or the camera, and sends a report. Tapping a photo slot sets
 * currentRequestCode to 1996 or 1997 and asks for permissions; once they are granted, a chooser
 * opens. onActivityResult then routes the picked or captured image into that slot through the
 * toggle methods, which record each shown ImageRequest in imageRequestMap. On send, a coroutine
 * encodes each visible photo as Base64 and fills reportModel. It keeps the returned action in
 * mAction so that only matching result and error events close the loading scrim. onResume fetches
 * the car details and recolours the screen for check-out when Constants.checkIn is false.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.ixravia.appbase.eventbus.event.OnErrorEvent
import com.ixravia.appbase.helper.BundleHelper
import com.ixravia.appbase.helper.ResourceHelper
import com.ixravia.epal.onpocket.Constants
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.api.enumeration.ReportOperationTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.PhotoModel
import com.ixravia.epal.onpocket.api.model.ReportModel
import com.ixravia.epal.onpocket.business.action.NewVehicleReportAction
import com.ixravia.epal.onpocket.business.event.OnCarByPlateEvent
import com.ixravia.epal.onpocket.business.event.OnReportResultEvent
import com.ixravia.epal.onpocket.extension.parseDate
import com.ixravia.epal.onpocket.extension.parseTime
import com.ixravia.epal.onpocket.helper.hideKeyboardFrom
import com.ixravia.epal.onpocket.helper.toast
import com.ixravia.epal.onpocket.listener.AppBarStateChangeListener
import com.ixravia.epal.onpocket.ui.fragment.generated.ReportVehicleProblemFragmentGenerated
import com.ixravia.permissionhelper.action.OnDenyAction
import com.ixravia.permissionhelper.action.OnGrantAction
import com.ixravia.permissionhelper.helper.PermissionHelper

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar

import kotlin.math.abs

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The setup and handle…Event methods are overrides, so the base class declares them and decides
 * when they are called.
 */
class ReportVehicleProblemFragment : ReportVehicleProblemFragmentGenerated() {

    companion object {
        /**
         * Packs the plate into the fragment arguments under the key "licensePlate". A fragment
         * built with the bare constructor has no such argument.
         */
        fun newInstance(licensePlate: String): ReportVehicleProblemFragment {
            val fragment = ReportVehicleProblemFragment()

            val args = Bundle()
            BundleHelper.put(args, "licensePlate", licensePlate)
            fragment.arguments = args

            return fragment
        }

        const val TAG = "ReportVehicleProblemFragment"

        /**
         * Request code handed to PermissionHelper. It is separate from the 1996 and 1997
         * activity-result codes that pick a photo slot.
         */
        const val REQUEST_PERMISSIONS = 2019

        /**
         * Created once and shared by every toggleButton animation.
         */
        private val INTERPOLATOR = FastOutSlowInInterpolator()
    }

    /**
     * Assigned only in handleOnCarByPlateEvent when the event carries a car. Reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var carModel: CarModel

    /**
     * Records which scale animation ran last, so the offset listener starts each animation only
     * once per threshold crossing.
     */
    private var isButtonHidden: Boolean = false

    /**
     * 1996 selects photo slot 1 and 1997 selects slot 2. A click sets it before requesting
     * permissions, onGrantAction passes it to openChooser, and onActivityResult switches on it to
     * pick the slot.
     */
    var currentRequestCode = 1996

    /**
     * onResume may set operationType here. The send click then fills every other field before
     * handing the model to the action.
     */
    val reportModel: ReportModel = ReportModel()

    /**
     * Keyed by a slot's drawee view, holding the last request shown there. Both toggle methods
     * write it, delete clicks test containsKey, and getBase64String reads it. Entries are never
     * removed, so once a slot has shown any image, its delete click takes the camera-image branch.
     */
    val imageRequestMap = mutableMapOf<SimpleDraweeView, ImageRequest?>()

    /**
     * Replaced by a new temporary file on each openChooser call. onActivityResult uses it as the
     * camera output when the result intent is null.
     */
    private lateinit var file: File
    private var imageFilePath: String? = null

    /**
     * Holds the action of the latest send. The result and error handlers compare event.action with
     * it and ignore events that belong to other actions.
     */
    private var mAction: NewVehicleReportAction? = null

    /**
     * Null until the first photo tap. It is kept so onRequestPermissionsResult can forward the
     * system's answer to the builder that asked.
     */
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null

    /**
     * Wires one shared click listener to both photo cards, both delete icons, the send button and
     * the content container. It also attaches the description watcher and two app-bar offset
     * listeners.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // Setup listeners
        requireView()
            .findViewById<CardView>(R.id.cardView_image1)
            .setOnClickListener(onClickListener)

        requireView()
            .findViewById<CardView>(R.id.cardView_image2)
            .setOnClickListener(onClickListener)

        requireView()
            .findViewById<ImageView>(R.id.imageView_delete_photo1)
            .setOnClickListener(onClickListener)

        requireView()
            .findViewById<ImageView>(R.id.imageView_delete_photo2)
            .setOnClickListener(onClickListener)

        requireView()
            .findViewById<MaterialButton>(R.id.button_send_report)
            .setOnClickListener(onClickListener)

        requireView()
            .findViewById<LinearLayout>(R.id.contentContainer)
            .setOnClickListener(onClickListener)

        requireView()
            .findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    appCompatActivity.onBackPressed()
                }
            })

        requireView()
            .findViewById<EditText>(R.id.editText_description)
            .addTextChangedListener(textWatcher)

        // verticalOffset runs from 0 down to minus totalScrollRange. With a range of 300, the
        // operation-type button scales out once the absolute offset reaches 280 and scales back in
        // below 280.
        requireView()
            .findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (abs(verticalOffset) >= requireView().findViewById<AppBarLayout>(R.id.appBarLayout).totalScrollRange - 20) {
                    if (!isButtonHidden)
                        toggleButton(R.anim.scale_out, true)
                } else if (isButtonHidden) {
                    toggleButton(R.anim.scale_in, false)
                }
            })

        // Toolbar scroll presentation toggle
        requireView()
            .findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(appBarStateChangeListener)
    }

    /**
     * Once the bar is at least 83 percent collapsed, the toolbar title gets a bottom margin of 16.
     * No branch sets a different margin at lower percentages.
     */
    private val appBarStateChangeListener = object : AppBarStateChangeListener() {
        override fun onVerticalScroll(collapsedPercentage: Int) {
            if (collapsedPercentage >= 83) {
                val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
                toolbar.setTitleMarginBottom(16)
            }
        }

        override fun onStateChanged(appBarLayout: AppBarLayout, state: State, collapsedPercentage: Int) {
        }
    }

    /**
     * Does nothing, so a refused permission request leaves the screen unchanged and no chooser
     * opens.
     */
    private val onDenyAction = object : OnDenyAction() {
        override fun call(requestCode: Int, isPermanent: Boolean) {
        }
    }

    /**
     * Ignores its own requestCode, which is REQUEST_PERMISSIONS, and opens the chooser with
     * currentRequestCode so the result names the slot.
     */
    private val onGrantAction = object : OnGrantAction() {
        override fun call(requestCode: Int) {
            openChooser(currentRequestCode)
        }
    }

    /**
     * One listener serves every clickable view. It finds which view was tapped by comparing v with
     * each view looked up by id.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v == requireView().findViewById<CardView>(R.id.cardView_image1)) {
                currentRequestCode = 1996
                requestPermissions()
            } else if (v == requireView().findViewById<CardView>(R.id.cardView_image2)) {
                currentRequestCode = 1997
                requestPermissions()
            } else if (v == requireView().findViewById<ImageView>(R.id.imageView_delete_photo1)) {
                // A slot whose view already has an entry is cleared through the camera toggle with
                // a null file. Otherwise the gallery toggle is called with Uri.EMPTY, which also
                // hides the delete icon.
                val containsDeletePhoto1 =
                    imageRequestMap.containsKey(requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1))

                if (containsDeletePhoto1) {
                    toggleReportCameraImage(
                        requireView().findViewById<ImageView>(R.id.imageView_delete_photo1),
                        requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                        null,
                        requireView().findViewById<TextView>(R.id.textView_addphoto1)
                    )
                } else if (!containsDeletePhoto1) {
                    toggleReportImage(
                        requireView().findViewById<ImageView>(R.id.imageView_delete_photo1),
                        requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                        Uri.EMPTY,
                        requireView().findViewById<TextView>(R.id.textView_addphoto1)
                    )
                }
            } else if (v == requireView().findViewById<ImageView>(R.id.imageView_delete_photo2)) {
                val containsDeletePhoto2 =
                    imageRequestMap.containsKey(requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2))

                if (containsDeletePhoto2) {
                    toggleReportCameraImage(
                        requireView().findViewById<ImageView>(R.id.imageView_delete_photo2),
                        requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                        null,
                        requireView().findViewById<TextView>(R.id.textView_addphoto2)
                    )
                } else if (!containsDeletePhoto2) {
                    toggleReportImage(
                        requireView().findViewById<ImageView>(R.id.imageView_delete_photo2),
                        requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                        Uri.EMPTY,
                        requireView().findViewById<TextView>(R.id.textView_addphoto2)
                    )
                }
            } else if (v == requireView().findViewById<MaterialButton>(R.id.button_send_report)) {

                // The scrim stays up until handleOnReportResultEvent or handleOnErrorEvent sees an
                // event for mAction.
                showLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))

                // The returned Deferred is not kept. The outcome reaches this screen only through
                // the event handlers.
                GlobalScope.async {
                    reportModel.licensePlate = licensePlate
                    reportModel.description =
                        requireView().findViewById<EditText>(R.id.editText_description).text.toString()

                    val photoModelList = mutableListOf<PhotoModel>()

                    // A slot is sent only while its delete icon is visible, which the toggle
                    // methods set whenever the slot holds an image. Slot 1 is always added to the
                    // list before slot 2.
                    if (requireView().findViewById<ImageView>(R.id.imageView_delete_photo1).visibility == View.VISIBLE) {
                        val photoModel = PhotoModel()
                        // Bitmap.compress ignores the quality argument for PNG, so the 50 has no
                        // effect here.
                        photoModel.photoBS64 = getBase64String(
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                            Bitmap.CompressFormat.PNG,
                            50
                        )
                        photoModelList.add(photoModel)
                    }

                    if (requireView().findViewById<ImageView>(R.id.imageView_delete_photo2).visibility == View.VISIBLE) {
                        val photoModel = PhotoModel()
                        photoModel.photoBS64 = getBase64String(
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                            Bitmap.CompressFormat.PNG,
                            50
                        )
                        photoModelList.add(photoModel)
                    }

                    // The operation type is taken from Constants.checkIn at send time,
                    // overriding the value set in onResume.
                    reportModel.operationType = when (Constants.checkIn) {
                        true -> ReportOperationTypeServiceEnum.CheckIn
                        false -> ReportOperationTypeServiceEnum.CheckOut
                    }

                    // With plate "AB12CD" and a clock of 123456 ms, the friendlyId becomes
                    // "AB12CD-123456".
                    reportModel.friendlyId = "${reportModel.licensePlate}-${Calendar.getInstance().timeInMillis}"

                    reportModel.photosBS64 = photoModelList

                    // Set only after both photos are encoded, inside the coroutine. Events are
                    // matched against this value.
                    mAction = sendNewVehicleReportAction(reportModel)
                }
            } else if (v == requireView().findViewById<LinearLayout>(R.id.contentContainer)) {
                // A tap on the empty content area hides the keyboard. It returns early if the
                // fragment has no view.
                val rootView = view?.rootView ?: return
                hideKeyboardFrom(appCompatActivity, rootView)
            }
        }
    }

    /**
     * Enables send only while the description holds at least one character; spaces count. The
     * button's state before the first edit comes from the layout.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val sendButtonState = !s.isNullOrEmpty()
            requireView().findViewById<MaterialButton>(R.id.button_send_report).isEnabled = sendButtonState
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Requests the car details again on every resume. Only the check-out case recolours the
     * toolbar, scrim, top layout, status bar and operation button; check-in keeps the layout
     * colours.
     */
    override fun onResume() {
        super.onResume()

        sendGetCarByPlateAction(licensePlate)

        if (!Constants.checkIn) {
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(
                ResourceHelper.getColor(
                    appCompatActivity,
                    R.color.colorCheckOutBackground,
                    null
                )
            )

            requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                ResourceHelper.getColor(
                    appCompatActivity,
                    R.color.colorCheckOutBackground,
                    null
                )
            )

            requireView().findViewById<FrameLayout>(R.id.topLayout).setBackgroundColor(
                ResourceHelper.getColor(
                    appCompatActivity,
                    R.color.colorCheckOutBackground,
                    null
                )
            )

            requireView().findViewById<MaterialButton>(R.id.button_operationType).background
                .setTint(ResourceHelper.getColor(appCompatActivity, R.color.colorCheckOut, null))

            // The status-bar tint lasts while the screen is resumed, because onPause resets it to
            // transparent.
            tintNotificationArea(R.color.colorCheckOutBackground)

            requireView().findViewById<MaterialButton>(R.id.button_operationType).setText(R.string.action_check_out)

            reportModel.operationType = ReportOperationTypeServiceEnum.CheckOut
        }
    }

    override fun onPause() {
        super.onPause()

        tintNotificationArea(android.R.color.transparent)
    }

    /**
     * Cancelled results change nothing. A null result intent is taken as a camera capture written
     * to file; otherwise the intent's URI comes from the gallery picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1996 -> {
                    if (data == null) {
                        toggleReportCameraImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo1),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                            file,
                            requireView().findViewById<TextView>(R.id.textView_addphoto1)
                        )
                    } else {
                        toggleReportImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo1),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage1),
                            data.data,
                            requireView().findViewById<TextView>(R.id.textView_addphoto1)
                        )
                    }
                }
                1997 -> {
                    if (data == null) {
                        toggleReportCameraImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo2),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                            file,
                            requireView().findViewById<TextView>(R.id.textView_addphoto2)
                        )
                    } else {
                        toggleReportImage(
                            requireView().findViewById<ImageView>(R.id.imageView_delete_photo2),
                            requireView().findViewById<SimpleDraweeView>(R.id.imageView_reportImage2),
                            data.data,
                            requireView().findViewById<TextView>(R.id.textView_addphoto2)
                        )
                    }
                }
            }
        }
    }

    /**
     * OnCarByPlateEvent handler.
     */
    override fun handleOnCarByPlateEvent(event: OnCarByPlateEvent) {
        // A missing brand or model shows as empty text, so a null brand with model "Corsa" reads "
        // Corsa". Date and time show the moment the event is handled, not a value from the car.
        event.car?.let { carModel ->
            this.carModel = carModel

            requireView().findViewById<TextView>(R.id.textView_car_name).text =
                (carModel.brand ?: "") + " " + (carModel.carModel ?: "")
            requireView().findViewById<TextView>(R.id.textView_car_registration).text =
                carModel.licensePlate
            requireView().findViewById<TextView>(R.id.textView_date).text =
                Calendar.getInstance().time.parseDate()
            requireView().findViewById<TextView>(R.id.textView_time).text =
                Calendar.getInstance().time.parseTime()
        }
    }

    /**
     * OnReportResultEvent handler.
     */
    override fun handleOnReportResultEvent(event: OnReportResultEvent) {
        // A true result closes the screen with a back press, while false or null shows a toast.
        // The scrim is hidden in every case.
        if (mAction == event.action) {
            when (event.reportResult) {
                false, null -> toast(appCompatActivity, getString(R.string.error_something_went_wrong))
                true -> appCompatActivity.onBackPressed()
            }

            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        }
    }

    /**
     * A report that could not be sent (no connection) also takes the scrim down.
     */
    override fun handleOnErrorEvent(event: OnErrorEvent) {
        if (mAction == event.action) {
            toast(appCompatActivity, getString(R.string.error_something_went_wrong))
            hideLoadingView(requireView().findViewById<FrameLayout>(R.id.scrim_loading_view))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarded to the builder before super so its grant or deny action runs. Nothing is
        // forwarded while permissionBuilder is null.
        permissionBuilder?.onRequestPermissionsResult(requestCode, permissions, grantResults)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Builds a fresh builder on every tap, replacing the previous one, and asks for camera and
     * storage access together.
     */
    fun requestPermissions() {
        permissionBuilder = PermissionHelper.with(this)
            .build(
                *arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ).onPermissionsDenied(onDenyAction)
            .onPermissionsGranted(onGrantAction)
            .request(REQUEST_PERMISSIONS)
    }

    /**
     * Decodes from the request's sourceFile path first. If that yields no bitmap, as for gallery
     * content URIs, it resolves the URI to a file path through MediaStore. The image is then
     * scaled to fit 1280 by 1280, compressed and encoded with Base64.DEFAULT, which breaks lines.
     * The slot must have an entry in imageRequestMap or the !! lookup throws.
     */
    fun getBase64String(targetImage: SimpleDraweeView, compressFormat: Bitmap.CompressFormat, quality: Int): String {
        val imageRequest = imageRequestMap[targetImage]!!
        val file = imageRequest.sourceFile

        var imageBitmap = BitmapFactory.decodeFile(file.absolutePath)

        if (imageBitmap == null)
            imageBitmap = BitmapFactory.decodeFile(getRealPathFromUri(imageRequest.sourceUri!!))

        imageBitmap = resize(imageBitmap, 1280, 1280)

        val baos = ByteArrayOutputStream()
        imageBitmap.compress(compressFormat, quality, baos)

        val imageBytes = baos.toByteArray()

        val encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)
        return encodedImage
    }

    /**
     * Reads the DATA column of the first row for the URI. The cursor is closed in finally even
     * when the query or read throws.
     */
    private fun getRealPathFromUri(contentUri: Uri): String {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf<String>(MediaStore.Images.Media.DATA)
            cursor = appCompatActivity.contentResolver.query(contentUri, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor!!.moveToFirst()
            return cursor!!.getString(column_index)
        } finally {
            if (cursor != null) {
                cursor!!.close()
            }
        }
    }

    /**
     * Keeps the aspect ratio while fitting the bounds. A 4000x3000 image has ratio 1.333 against a
     * bound ratio of 1, so its height becomes 1280/1.333 = 960, giving 1280x960. A 3000x4000 image
     * becomes 960x1280. Smaller images are scaled up the same way, so 640x480 also becomes
     * 1280x960.
     */
    private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var newWidth: Int = maxWidth
        var newHeight: Int = maxHeight

        if (maxHeight > 0 && maxWidth > 0) {
            val ratioBitmap = image.width.toFloat() / image.height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

            if (ratioMax > ratioBitmap) {
                newWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                newHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }

            return Bitmap.createScaledBitmap(image, newWidth, newHeight, true)
        }

        return image
    }

    /**
     * Uri.EMPTY marks a cleared slot, and any other URI a chosen image. Either way, a request for
     * the given URI is stored and shown, so the map gains an entry even when clearing.
     */
    fun toggleReportImage(closeIcon: ImageView, reportImage: SimpleDraweeView, reportImageUri: Uri?, addPhotoText: TextView) {
        if (reportImageUri == Uri.EMPTY) {
            closeIcon.visibility = View.INVISIBLE
            addPhotoText.visibility = View.VISIBLE
        } else {
            closeIcon.visibility = View.VISIBLE
            addPhotoText.visibility = View.INVISIBLE
        }

        val request = ImageRequest.fromUri(reportImageUri)
        imageRequestMap[reportImage] = request

        reportImage.setImageRequest(request)
    }

    /**
     * A null file resets the view's image and icons but leaves imageRequestMap as it was. A real
     * file stores and shows a file-based request.
     */
    fun toggleReportCameraImage(closeIcon: ImageView, reportImage: SimpleDraweeView, file: File?, addPhotoText: TextView) {
        if (file == null) {
            closeIcon.visibility = View.INVISIBLE
            addPhotoText.visibility = View.VISIBLE

            reportImage.setImageURI("")
        } else {
            closeIcon.visibility = View.VISIBLE
            addPhotoText.visibility = View.INVISIBLE

            val request = ImageRequest.fromFile(file)
            imageRequestMap[reportImage] = request

            reportImage.setImageRequest(request)
        }
    }

    /**
     * fillAfter keeps the final frame, so the button stays scaled out until the opposite animation
     * runs. The flag is updated as soon as the animation starts.
     */
    private fun toggleButton(resId: Int, isHidden: Boolean) {
        val buttonAnimation = AnimationUtils.loadAnimation(appCompatActivity, resId)
        buttonAnimation.interpolator = INTERPOLATOR
        buttonAnimation.duration = 200
        buttonAnimation.fillAfter = true
        requireView().findViewById<MaterialButton>(R.id.button_operationType).startAnimation(buttonAnimation)
        isButtonHidden = isHidden
    }

    /**
     * The translucent flag is cleared and the bar-background flag added so that the window's
     * statusBarColor is actually drawn.
     */
    private fun tintNotificationArea(@ColorRes colorResId: Int) {
        val window = appCompatActivity.window

        // Clear status bar flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Add status bar flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Set status bar color
        window.statusBarColor = ResourceHelper.getColor(appCompatActivity, colorResId, null)
    }

    /**
     * ------------------------------------------------------------------------------
     * [ SECONDARY ]
     * ------------------------------------------------------------------------------
     */
    private fun openChooser(requestCode: Int) {
        // The gallery pick is the chooser's main intent, and camera capture is offered as an
        // initial intent that writes to a new temporary file. The FileProvider authority has to
        // match a provider declared in the app manifest, or getUriForFile throws.
        val takePictureIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val path = appCompatActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // File.createTempFile needs a prefix of at least three characters, so app_name must be at
        // least that long.
        file = File.createTempFile(resources.getString(R.string.app_name), ".jpg", path)
        imageFilePath = file.absolutePath
        val outputFileUri = FileProvider.getUriForFile(appCompatActivity, "com.ixravia.epal.onpocket.provider", file)
        val cameraIntents = mutableListOf<Intent>()

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)

        cameraIntents.add(cameraIntent)

        val chooserIntent = Intent.createChooser(takePictureIntent, getString(R.string.label_choose_image))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())

        startActivityForResult(chooserIntent, requestCode)
    }
}
