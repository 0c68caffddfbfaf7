// Stand-in for ML Kit's image input: a camera frame (NV21 bytes and their size and rotation) read as luminance.
package com.google.firebase.ml.vision.common

import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource

/**
 * The rotation and format in the metadata are not applied when the luminance is read, unlike ML
 * Kit, which uses the rotation to turn the image upright before detection.
 */
class FirebaseVisionImage private constructor(private val bytes: ByteArray, private val metadata: FirebaseVisionImageMetadata) {

    /** NV21 starts with its full-size luminance plane. */
    internal fun luminanceSource(): LuminanceSource =
        PlanarYUVLuminanceSource(bytes, metadata.width, metadata.height, 0, 0, metadata.width, metadata.height, false)

    companion object {
        @JvmStatic
        fun fromByteArray(bytes: ByteArray, metadata: FirebaseVisionImageMetadata) = FirebaseVisionImage(bytes, metadata)
    }
}

class FirebaseVisionImageMetadata private constructor(val format: Int, val width: Int, val height: Int, val rotation: Int) {

    class Builder {
        private var format = IMAGE_FORMAT_NV21
        private var width = 0
        private var height = 0
        private var rotation = ROTATION_0

        fun setFormat(format: Int) = apply { this.format = format }

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun setRotation(rotation: Int) = apply { this.rotation = rotation }

        fun build() = FirebaseVisionImageMetadata(format, width, height, rotation)
    }

    companion object {
        const val IMAGE_FORMAT_NV21 = 17
        const val ROTATION_0 = 0
        const val ROTATION_90 = 1
        const val ROTATION_180 = 2
        const val ROTATION_270 = 3
    }
}
