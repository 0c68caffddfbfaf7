// Stand-in for ML Kit's on-device text recognition: the frame's luminance is read by Tesseract (Tess4J over the system's libtesseract), one text block per line it finds.
package com.google.firebase.ml.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import java.nio.ByteBuffer
import net.sourceforge.tess4j.Tesseract
import net.sourceforge.tess4j.TesseractException

class FirebaseVisionTextRecognizer internal constructor() {

    /** The English text Tesseract reads in the image, a block for each line; the language data from TESSDATA_PREFIX, else Debian's folder. */
    fun processImage(image: FirebaseVisionImage): Task<FirebaseVisionText> {
        val source = image.luminanceSource()
        val tesseract = Tesseract().apply { setDatapath(System.getenv("TESSDATA_PREFIX") ?: DEBIAN_TESSDATA) }
        return try {
            val text = tesseract.doOCR(source.width, source.height, ByteBuffer.wrap(source.matrix), null, 8)
            Tasks.forResult(FirebaseVisionText(text.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { FirebaseVisionText.TextBlock(it) }))
        } catch (e: TesseractException) {
            Tasks.forException(e)
        }
    }

    private companion object {
        const val DEBIAN_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata"
    }
}

class FirebaseVisionText internal constructor(val textBlocks: List<TextBlock>) {

    class TextBlock internal constructor(val text: String)
}
