/*
 * Scans camera frames for a value made of three two-character word groups joined by hyphens, and
 * fills the three licence fields of the CheckInFragment below this one with it before going back.
 * Fotoapparat hands frames to a processor set up in onResume. At most every 500 ms, that processor
 * wraps the NV21 bytes in a FirebaseVisionImage and passes it to a QR barcode detector and to an
 * on-device text recogniser. Both detectors share the hasFound flag, so whichever matches first
 * writes the fields and later results are ignored. The camera runs from onResume to onPause, and
 * the window is fullscreen only for that span.
 */
package com.ixravia.epal.onpocket.ui.fragment

import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.ixravia.epal.onpocket.R
import com.ixravia.epal.onpocket.helper.debug
import com.ixravia.epal.onpocket.ui.fragment.generated.QrCodeReaderFragmentGenerated

import io.fotoapparat.Fotoapparat
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.continuousFocusVideo
import io.fotoapparat.view.CameraView

class QrCodeReaderFragment : QrCodeReaderFragmentGenerated() {

    companion object {
        const val TAG = "QrCodeReaderFragment"
        fun newInstance() = QrCodeReaderFragment()
    }

    private lateinit var fotoapparat: Fotoapparat
    /**
     * Limits the detector to QR codes, so other barcode formats never reach the success listener.
     */
    private val options = FirebaseVisionBarcodeDetectorOptions.Builder()
        .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
        .build()
    private var barcodeDetector = FirebaseVision.getInstance().getVisionBarcodeDetector(options)

    private var textRecognitionDetector = FirebaseVision.getInstance().onDeviceTextRecognizer

    /**
     * Once hasFound is true, frames are no longer analysed. isSearching keeps at most one text
     * recognition running at a time.
     */
    private var hasFound = false
    private var isSearching = false
    private var lastFrameTime = 0L
    /**
     * Matches values such as "AB-12-CD", where each group is exactly two letters, digits or
     * underscores.
     */
    private val regex = Regex("(\\w{2}-\\w{2}-\\w{2})")

    private fun getQRCodeDetails(image: FirebaseVisionImage) {
        barcodeDetector.detectInImage(image)
            .addOnSuccessListener { barcodes ->
                for (barcode in barcodes) {
                    // matches needs the whole raw value to fit the pattern, and the hasFound check
                    // stops a second barcode in the same batch from writing again.
                    if (barcode.rawValue != null && !hasFound && barcode.rawValue!!.matches(regex)) {
                        // Takes the fragment just below this one in the manager's list; the cast
                        // throws if it is not a CheckInFragment.
                        val fragment =
                            appCompatActivity.supportFragmentManager.fragments[appCompatActivity.supportFragmentManager.fragments.size - 2] as CheckInFragment

                        // For example, "AB-12-CD" splits into "AB", "12" and "CD", one for each
                        // field.
                        val data = barcode.rawValue!!.split("-")
                        fragment.requireView().findViewById<EditText>(R.id.editText_license_1).setText(data[0])
                        fragment.requireView().findViewById<EditText>(R.id.editText_license_2).setText(data[1])
                        fragment.requireView().findViewById<EditText>(R.id.editText_license_3).setText(data[2])
                        hasFound = true
                        // Popping this reader returns the user to the now filled check-in form.
                        appCompatActivity.onBackPressed()
                    }
                }
            }
            .addOnFailureListener {
                it.printStackTrace()
                Toast.makeText(appCompatActivity, getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT)
                    .show()
            }
            .addOnCompleteListener {
            }
    }

    private fun getlicensePLate(image: FirebaseVisionImage) {
        textRecognitionDetector.processImage(image)
            .addOnSuccessListener { result ->

                for (i in 0 until result.textBlocks.size) {
                    debug(result.textBlocks[i].text, "LICENSE PLATE")
                    // Stops at once if a match was already written, whether from an earlier block
                    // or from the QR detector.
                    if (hasFound) {
                        break
                    }
                    if (!hasFound && result.textBlocks[i].text.matches(regex)) {
                        debug(result.textBlocks[i].text, "FOUND A TEXT")
                        hasFound = true
                        val regexResult = regex.find(result.textBlocks[i].text)
                        val fragment =
                            appCompatActivity.supportFragmentManager.fragments[appCompatActivity.supportFragmentManager.fragments.size - 2] as CheckInFragment
                        val data = regexResult?.value?.split("-")
                        fragment.requireView().findViewById<EditText>(R.id.editText_license_1).setText(data?.get(0))
                        fragment.requireView().findViewById<EditText>(R.id.editText_license_2).setText(data?.get(1))
                        fragment.requireView().findViewById<EditText>(R.id.editText_license_3).setText(data?.get(2))
                        appCompatActivity.onBackPressed()
                    }
                }
            }
            .addOnCompleteListener {
                // Runs after success or failure alike, so a later frame can start a new
                // recognition.
                isSearching = false
            }
    }

    override fun onResume() {
        super.onResume()
        fotoapparat = Fotoapparat.with(appCompatActivity)
            .into(requireView().findViewById<CameraView>(R.id.camera_view))
            .frameProcessor { frame ->
                if (System.currentTimeMillis() - lastFrameTime > 500) {
                    // Only frames more than 500 ms after the last analysed one get here. For
                    // example, with the last at 1000, a frame at 1600 passes and one at 1400 is
                    // skipped.
                    lastFrameTime = System.currentTimeMillis()
                    if (!hasFound) {

                        val bytes = frame.image
                        val size: Resolution = frame.size
                        // Maps the frame rotation to Firebase constants: 0 gives 180, 180 gives 0,
                        // 270 gives 90, and 90 or any other value gives 270.
                        val rotation: Int =
                            when (frame.rotation) {
                                0 -> FirebaseVisionImageMetadata.ROTATION_180
                                180 -> FirebaseVisionImageMetadata.ROTATION_0
                                270 -> FirebaseVisionImageMetadata.ROTATION_90
                                else -> FirebaseVisionImageMetadata.ROTATION_270
                            }

                        // Tells the detector how to read the raw byte array: NV21 layout at the
                        // frame's width and height.
                        val metadata = FirebaseVisionImageMetadata.Builder()
                            .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                            .setWidth(size.width)
                            .setHeight(size.height)
                            .setRotation(rotation)
                            .build()

                        val image: FirebaseVisionImage = FirebaseVisionImage.fromByteArray(bytes, metadata)

                        // Barcode detection runs on every analysed frame, while text recognition
                        // starts only when no earlier one is still pending.
                        getQRCodeDetails(image)
                        if (!isSearching) {
                            isSearching = true
                            getlicensePLate(image)
                        }
                    }
                }
            }
            .focusMode(continuousFocusVideo())
            .build()

        fotoapparat.start()

        appCompatActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onPause() {
        super.onPause()
        // Relies on onResume having built fotoapparat first, since the property is lateinit.
        fotoapparat.stop()
        appCompatActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
