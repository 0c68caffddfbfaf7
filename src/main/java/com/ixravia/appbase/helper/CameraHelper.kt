/*
 * Starts the system camera either for a small thumbnail returned in the result Intent or for a
 * full-size photo written to a file created here, then reads the outcome back in onActivityResult.
 * The two request codes tie each launch to its result handler, so the codes arriving in
 * onActivityResult must reach onActivityResultGetPictureThumbnail or
 * onActivityResultWasPictureSuccessfull unchanged. For a full-size photo the caller must keep the
 * File returned by takePicture, because the result only reports whether capture succeeded.
 */
package com.ixravia.appbase.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

object CameraHelper {
    /**
     * Distinct codes let the result handlers tell a thumbnail capture from a full-size one.
     */
    private const val REQUEST_IMAGE_CAPTURE = 1888
    private const val REQUEST_TAKE_PHOTO = 1889

    fun hasCamera(context: Context) : Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    fun hasFlash(context: Context) : Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * Returns null when no camera app handles the intent, in thumbnail mode where the image comes
     * back in the result, or when the temp file cannot be created; in the last case no activity is
     * started.
     */
    fun takePicture(activity: Activity, fullsize: Boolean, publicFolder: Boolean) : File? {
        var imagePath: File? = null

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(activity.packageManager) != null) {
            if(!fullsize) {
                activity.startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE)
            }
            else {
                try {
                    imagePath = FileHelper.createImageTempFile(activity, publicFolder)
                }
                catch (ignored: IOException) { }

                if(imagePath != null) {
                    // The camera app gets a content URI from the app's "<package>.provider"
                    // FileProvider; a file URI throws FileUriExposedException from Android 7.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, activity.packageName + ".provider", imagePath))
                    activity.startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO)
                }
            }
        }

        return imagePath
    }

    fun takePictureThumbnail(activity: Activity) {
        takePicture(activity, false, false)
    }

    fun takePictureFullSize(activity: Activity, publicFolder: Boolean) : File? {
        return takePicture(activity, true, publicFolder)
    }

    fun onActivityResultGetPictureThumbnail(requestCode: Int, resultCode: Int, data: Intent) : Bitmap? {
        var bitmapImage: Bitmap? = null
        // The thumbnail capture returns its image as the "data" extra.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            bitmapImage = data.extras!!.get("data") as Bitmap
        }
        else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // With EXTRA_OUTPUT set the image goes to the file, so the "data" extra may be missing
            // and the safe cast then gives null.
            bitmapImage = data.extras?.get("data") as? Bitmap
        }

        return bitmapImage
    }

    fun onActivityResultWasPictureSuccessfull(requestCode: Int, resultCode: Int, data: Intent) : Boolean {
        // Only the full-size path counts; data is not read, and the photo is in the File that
        // takePicture returned.
        return requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK
    }
}
