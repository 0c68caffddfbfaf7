/*
 * Resolves the pictures folder, either the shared public one or the app's own external files
 * folder, and turns a File into a file URI string.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

object PathHelper {
    fun getPictureFolder(context: Context, publicFolder: Boolean): File? {
        return if (publicFolder) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        } else {
            // getExternalFilesDir can return null when external storage is unavailable, hence the
            // nullable result.
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }
    }

    fun getFileActionViewPath(file: File): String {
        return Uri.fromFile(file).toString()
    }
}
