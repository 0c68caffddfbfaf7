// Stand-in for ML Kit's on-device text recognition: there is no OCR engine here, so every image yields no text blocks.
package com.google.firebase.ml.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage

class FirebaseVisionTextRecognizer internal constructor() {

    fun processImage(image: FirebaseVisionImage): Task<FirebaseVisionText> = Tasks.forResult(FirebaseVisionText(emptyList()))
}

class FirebaseVisionText internal constructor(val textBlocks: List<TextBlock>) {

    class TextBlock internal constructor(val text: String)
}
