package com.ixravia.epal.onpocket.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest

import java.io.ByteArrayOutputStream

/**
 * Image of this view as Base64 text: the picture its image request was loaded from, or else what
 * the view draws.
 */
fun SimpleDraweeView.getViewInBase64String(
    context: Context,
    imageRequestMap: Map<SimpleDraweeView, ImageRequest?>,
    format: Bitmap.CompressFormat,
    quality: Int
): String {
    val bitmap = imageRequestMap[this]?.sourceUri
        ?.let { uri -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    val stream = ByteArrayOutputStream()
    bitmap.compress(format, quality, stream)
    return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
}
