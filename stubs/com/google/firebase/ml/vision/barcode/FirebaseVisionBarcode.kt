// Stand-in for ML Kit's on-device barcode detection: the frame's barcodes are decoded with ZXing.
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class FirebaseVisionBarcode internal constructor(val rawValue: String?) {

    companion object {
        const val FORMAT_QR_CODE = 256

        internal val zxingFormats = mapOf(FORMAT_QR_CODE to BarcodeFormat.QR_CODE)
    }
}

class FirebaseVisionBarcodeDetectorOptions private constructor(internal val formats: List<Int>) {

    class Builder {
        private var formats = listOf<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = listOf(format) + moreFormats.toList()
            return this
        }

        fun build() = FirebaseVisionBarcodeDetectorOptions(formats)
    }
}

class FirebaseVisionBarcodeDetector internal constructor(private val options: FirebaseVisionBarcodeDetectorOptions) {

    /** Every barcode of the chosen formats found in the image; an empty list when there is none. */
    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to options.formats.mapNotNull { FirebaseVisionBarcode.zxingFormats[it] },
            DecodeHintType.TRY_HARDER to true
        )
        val bitmap = BinaryBitmap(HybridBinarizer(image.luminanceSource()))
        return try {
            val results = GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(bitmap, hints)
            // The task is already complete when returned, unlike ML Kit, which completes it after
            // detection has run in the background.
            Tasks.forResult(results.map { FirebaseVisionBarcode(it.text) })
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        }
    }
}
