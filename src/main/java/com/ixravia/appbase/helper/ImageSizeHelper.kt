/*
 * Builds resolution-specific image paths by inserting a size folder between a path's directory and
 * its file name, and picks the folder from the smaller side of the screen. getPathArray splits at
 * the last slash, getResImagePath joins directory, size folder and file name, and
 * getOptimalImagePath compares the cached screen size with the thresholds. The first measured size
 * is kept in screenSize and reused by later calls.
 */
package com.ixravia.appbase.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager

/**
 * Image size helper class. Resolves all images when using app ui.
 */
object ImageSizeHelper {

    private const val IMAGES_100P = "100p/"
    private const val IMAGES_240P = "240p/"
    private const val IMAGES_480P = "480p/"
    private const val IMAGES_720P = "720p/"
    private const val IMAGES_1080P = "1080p/"
    private const val IMAGES_THUMBNAIL = "thumbnail/"

    private const val SIZE_1080P_LOWER_THRESHOLD = 1080
    /**
     * Lower bounds in pixels on the smaller screen side. For example, a 720x1280 screen has min
     * 720, which is not below 360 or 600 but is below 900, so it gets the 720p folder.
     */
    private const val SIZE_720P_LOWER_THRESHOLD = 900
    private const val SIZE_480P_LOWER_THRESHOLD = 600
    private const val SIZE_240P_LOWER_THRESHOLD = 360
    private var screenSize: Point? = null

    fun get1080pImagePath(imagePath: String): String? {
        return getResImagePath(imagePath, IMAGES_1080P)
    }

    fun get720pImagePath(imagePath: String): String? {
        return getResImagePath(imagePath, IMAGES_720P)
    }

    fun get480pImagePath(imagePath: String): String? {
        return getResImagePath(imagePath, IMAGES_480P)
    }

    fun get240pImagePath(imagePath: String): String? {
        return getResImagePath(imagePath, IMAGES_240P)
    }

    fun get100pImagePath(imagePath: String): String? {
        return getResImagePath(imagePath, IMAGES_100P)
    }

    fun getThumbnailImagePath(imagePath: String): String? {
        return getResImagePath(imagePath, IMAGES_THUMBNAIL)

    }

    fun getOptimalImagePath(context: Context, imagePath: String): String? {
        getPathArray(imagePath)

        val size = getScreenSize(context)
        val min = Math.min(size.x, size.y)
        // Branches are checked from smallest to largest, so any min of 900 or more falls through
        // to 1080p.
        return if (min < SIZE_240P_LOWER_THRESHOLD) {
            get240pImagePath(imagePath)
        } else if (min < SIZE_480P_LOWER_THRESHOLD) {
            get480pImagePath(imagePath)
        } else if (min < SIZE_720P_LOWER_THRESHOLD) {
            get720pImagePath(imagePath)
        } else {
            get1080pImagePath(imagePath)
        }
    }

    private fun getPathArray(imagePath: String?): Array<String>? {
        if (imagePath == null || imagePath.isEmpty()) {
            return null
        }
        val parts: Array<String>

        // "a/b/c.png" splits into "a/b/" and "c.png"; with no slash, lastIndexOf gives -1, so the
        // directory is empty and the file name is the whole path.
        parts = arrayOf(imagePath.substring(0, imagePath.lastIndexOf("/") + 1), imagePath.substring(imagePath.lastIndexOf("/") + 1))

        return parts
    }

    /**
     * Null only for an empty path. With "240p/", "img/cat.png" becomes "img/240p/cat.png" and
     * "cat.png" becomes "240p/cat.png".
     */
    private fun getResImagePath(imagePath: String, imageSize: String): String? {
        var finalPath: String? = null
        val parts = getPathArray(imagePath)
        if (parts != null && parts.size > 0) {
            finalPath = getCorrectPath(parts[0]) + imageSize + parts[1]
        }
        return finalPath
    }

    /**
     * Adds a slash only to a non-empty path that lacks a trailing one.
     */
    private fun getCorrectPath(path: String): String {
        return if (path.isEmpty() || path[path.length - 1].toString().equals("/", ignoreCase = true)) {
            path
        } else {
            "$path/"
        }
    }

    fun getScreenSize(context: Context): Point {
        // Measured once from the default display; later calls ignore their context.
        if (screenSize == null) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay

            val size = Point()
            display.getSize(size)

            screenSize = size
        }

        return screenSize!!
    }

    /**
     * Unknown or undefined layout sizes fall back to the 720p folder.
     */
    fun getScreenLayoutSize(context: Context): String {
        val res = context.resources
        val size = res.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        return when (size) {
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> IMAGES_1080P
            Configuration.SCREENLAYOUT_SIZE_LARGE -> IMAGES_720P
            Configuration.SCREENLAYOUT_SIZE_SMALL, Configuration.SCREENLAYOUT_SIZE_NORMAL -> IMAGES_480P
            else -> IMAGES_720P
        }
    }

    private fun getResText(context: Context, textResx: Int?): String {

        return textResx?.let { context.resources.getText(it) } as String

    }
}
