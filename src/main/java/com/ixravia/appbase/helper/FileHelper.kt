/*
 * Writes string data to a path, then asks the media scanner to index the file, using a MIME type
 * looked up from the path's extension via getExtension. It also checks whether a path exists and
 * creates timestamped JPEG temp files in the folder that PathHelper returns.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object FileHelper {

    private val JPG_EXT = ".jpg"

    @Throws(IOException::class)
    fun writeToFile(context: Context, data: String, path: String) {
        val out = File(path)
        // If the file already exists, createNewFile keeps it, and FileWriter then truncates it
        // because it does not open in append mode.
        out.createNewFile()
        // Validate the target file.
        if (!out.isFile) {
            throw IllegalArgumentException("Should not be a directory: $out")
        } else if (!out.canWrite()) {
            throw IllegalArgumentException("File cannot be written: $out")
        }
        val buffOut = BufferedWriter(FileWriter(out))
        try {
            buffOut.write(data)
        } catch (e: IOException) {
            throw e
        } finally {
            // Closing first flushes the buffer before the scan is requested. Scan failures are
            // swallowed, but a write IOException still reaches the caller.
            buffOut.close()
            try {
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path))
                MediaScannerConnection.scanFile(context, arrayOf(out.absolutePath),
                        arrayOf(mimeType), null)
            } catch (e: Exception) {
                // media scanning failures are ignored
            }
        }
    }


    fun getExtension(path: String): String {
        // For "dir/a.txt" the last dot is at 5, so this returns "txt". With no dot, -1 + 1 gives 0
        // and the whole path is returned.
        return path.substring(Math.min(path.length, path.lastIndexOf(".") + 1))
    }

    fun exists(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * Create a temporary JPEG file in the picture folder
     */
    @Throws(IOException::class)
    fun createImageTempFile(context: Context, publicFolder: Boolean): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = PathHelper.getPictureFolder(context, publicFolder)
        // createTempFile puts a unique number between the prefix and suffix, so two calls in the
        // same second get different files.
        return File.createTempFile(
                imageFileName,
                /* prefix */
                JPG_EXT,
                /* suffix */
                storageDir            /* directory */
        )
    }
}
