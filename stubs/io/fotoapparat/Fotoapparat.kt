// Stand-in for the Fotoapparat camera: its preview frames come from the picture file named by the system property onpocket.camera.image.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.selector.FocusModeSelector
import io.fotoapparat.view.CameraView

class Fotoapparat private constructor(private val view: CameraView?, private val frameProcessor: FrameProcessor?) {

    @Volatile
    private var worker: Thread? = null

    /** Opens the camera: without the setting there is no picture and so no frame. */
    fun start() {
        val path = System.getProperty(IMAGE_PROPERTY) ?: return
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        view?.post { view.background = BitmapDrawable(view.resources, bitmap) }
        val processor = frameProcessor ?: return
        val frame = Frame(Resolution(bitmap.width and 1.inv(), bitmap.height and 1.inv()), toNv21(bitmap), 0)
        // Frames are handed on one after another on the camera's own thread, as a preview does.
        val thread = Thread {
            while (worker === Thread.currentThread()) {
                processor(frame)
                try {
                    Thread.sleep(FRAME_INTERVAL_MS)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
        thread.isDaemon = true
        worker = thread
        thread.start()
    }

    fun stop() {
        worker?.let { worker = null; it.interrupt() }
    }

    /** The picture as NV21 (even width and height): the luminance plane, then V and U for each 2x2 block. */
    private fun toNv21(bitmap: Bitmap): ByteArray {
        val width = bitmap.width and 1.inv()
        val height = bitmap.height and 1.inv()
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val nv21 = ByteArray(width * height * 3 / 2)
        var uv = width * height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = pixels[y * width + x]
                val r = pixel shr 16 and 0xff
                val g = pixel shr 8 and 0xff
                val b = pixel and 0xff
                nv21[y * width + x] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).coerceIn(0, 255).toByte()
                if (y % 2 == 0 && x % 2 == 0) {
                    nv21[uv++] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                    nv21[uv++] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                }
            }
        }
        return nv21
    }

    class Builder internal constructor(context: Context) {
        private var view: CameraView? = null
        private var frameProcessor: FrameProcessor? = null

        fun into(view: CameraView) = apply { this.view = view }

        fun frameProcessor(frameProcessor: FrameProcessor) = apply { this.frameProcessor = frameProcessor }

        /** A picture file has nothing to focus, so the choice is taken and left unused. */
        fun focusMode(selector: FocusModeSelector) = this

        fun build() = Fotoapparat(view, frameProcessor)
    }

    companion object {
        const val IMAGE_PROPERTY = "onpocket.camera.image"
        private const val FRAME_INTERVAL_MS = 100L

        @JvmStatic
        fun with(context: Context) = Builder(context)
    }
}
