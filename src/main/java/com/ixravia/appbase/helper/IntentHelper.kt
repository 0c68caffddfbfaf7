/*
 * Builds Android intents for email, web pages, text sharing, phone dialing and map directions, and
 * launches them. The create methods only build and return an Intent, which the caller must start
 * and whose ActivityNotFoundException the caller must handle. The launching methods call
 * startActivity themselves and, except shareDirections, catch ActivityNotFoundException and show a
 * short Toast with a caller-supplied message. Overloads that take resource ids turn them into
 * strings through ResourceHelper.getText, then pass them to the string overloads. The object holds
 * no state, so its methods can be called in any order.
 */
package com.ixravia.appbase.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

object IntentHelper {

    /**
     * Returns true when at least one activity can handle a bare intent with this action and no
     * data or type. MATCH_DEFAULT_ONLY limits the query to activities declaring CATEGORY_DEFAULT,
     * which are the ones startActivity can reach. An empty list gives false.
     */
    fun isIntentAvailable(context: Context, action: String): Boolean {
        val packageManager = context.packageManager
        val intent = Intent(action)
        val list =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    /**
     * Only the recipient id is required. Each null optional id becomes a null string before
     * delegating, so that extra or chooser title is passed on as null.
     */
    fun sendEmail(context: Context, toResxId: Int, subjectResxId: Int?, contentResxId: Int?, chooserTitleResxId: Int?, noClientInstalledResxId: Int?) {
        sendEmail(
            context,
            ResourceHelper.getText(context, toResxId),
            if (subjectResxId == null) null else ResourceHelper.getText(context, subjectResxId),
            if (contentResxId == null) null else ResourceHelper.getText(context, contentResxId),
            chooserTitleResxId?.let { ResourceHelper.getText(context, it) },
            noClientInstalledResxId?.let { ResourceHelper.getText(context, it) }
            )
    }

    fun sendEmail(context: Context, to: String, subject: String?, content: String?, chooserTitle: String?, noClientInstalled: String?) {
        // EXTRA_EMAIL is given as a one-element array because mail clients read recipients as a
        // String array. The type text/html limits the chooser to apps that accept that MIME type.
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/html"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, content)

        try {
            // The send intent is wrapped in a chooser. A missing handler is reported through the
            // Toast below and is not rethrown.
            context.startActivity(Intent.createChooser(sendIntent, chooserTitle))
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, noClientInstalled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resolves ids the same way as the sendEmail id overload, but returns the chooser without
     * starting it.
     */
    fun createEmail(context: Context, toResxId: Int, subjectResxId: Int?, contentResxId: Int?, chooserTitleResxId: Int?) : Intent {
        return createEmail(
            context,
            ResourceHelper.getText(context, toResxId),
            if (subjectResxId == null) null else ResourceHelper.getText(context, subjectResxId),
            if (contentResxId == null) null else ResourceHelper.getText(context, contentResxId),
            chooserTitleResxId?.let { ResourceHelper.getText(context, it) }
        )
    }

    /**
     * Builds the same send intent as sendEmail, and the caller decides when to start it.
     */
    fun createEmail(context: Context, to: String, subject: String?, content: String?, chooserTitle: String?) : Intent {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/html"
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, content)

        return Intent.createChooser(sendIntent, chooserTitle)
    }

    fun openUrl(context: Context, urlResx: Int, noClientInstalledResxId: Int?) {
        openUrl(context, ResourceHelper.getText(context, urlResx), noClientInstalledResxId)
    }

    fun openUrl(context: Context, url: String, noClientInstalledResxId: Int?) {
        // The fallback message is resolved before launching, so a bad resource id fails here even
        // when a browser exists.
        val noClientInstalled = noClientInstalledResxId?.let { ResourceHelper.getText(context, it) }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(browserIntent)
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, noClientInstalled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND carrying the URL in a chooser with the given title.
     */
    fun createShareUrl(chooserTitle: String, url: String): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)

        return Intent.createChooser(shareIntent, chooserTitle)
    }

    /**
     * The four title/message overloads differ only in which arguments are resource ids. Each
     * builds the chooser with createShareUrl and ends in the Intent overload below.
     */
    fun shareUrl(context: Context, chooserTitleResId: Int, url: String, noClientInstalledResId: Int) {
        shareUrl(
            context,
            createShareUrl(ResourceHelper.getText(context, chooserTitleResId), url),
            ResourceHelper.getText(context, noClientInstalledResId)
        )
    }

    fun shareUrl(context: Context, chooserTitle: String, url: String, noClientInstalledResId: Int) {
        shareUrl(
            context,
            createShareUrl(chooserTitle, url),
            ResourceHelper.getText(context, noClientInstalledResId)
        )
    }

    fun shareUrl(context: Context, chooserTitleResId: Int, url: String, noClientInstalledMessage: String) {
        shareUrl(
            context,
            createShareUrl(ResourceHelper.getText(context, chooserTitleResId), url),
            noClientInstalledMessage
        )
    }

    fun shareUrl(context: Context, chooserTitle: String, url: String, noClientInstalledMessage: String) {
        shareUrl(
            context,
            createShareUrl(chooserTitle, url),
            noClientInstalledMessage
        )
    }

    /**
     * Starts any prepared intent, not only share intents. If no activity can handle it, the
     * message is shown as a short Toast.
     */
    fun shareUrl(context: Context, intent: Intent, noClientInstalledMessage: String) {
        try {
            context.startActivity(intent)
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, noClientInstalledMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun createUrl(context: Context, urlResx: Int): Intent {
        return createUrl(context, ResourceHelper.getText(context, urlResx))
    }

    /**
     * Uri.parse does not check the string, so a malformed URL shows up only when the intent is
     * started.
     */
    fun createUrl(context: Context, url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun dial(context: Context, phoneNumber: String, noClientInstalled: String) {
        // The trim drops leading and trailing characters at or below the space character, which
        // includes tabs and newlines, and keeps inner spaces. For example, " 555 1234\n" becomes
        // "tel:555 1234". ACTION_DIAL opens the dialer with the number filled in and does not
        // place the call.
        val telNumber = "tel:${phoneNumber.trim { it <= ' ' }}"
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(telNumber))
        try {
            context.startActivity(dialIntent)
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, noClientInstalled, Toast.LENGTH_SHORT).show()
        }
    }

    fun dial(context: Context, phoneNumber: String, noClientInstalledRexId: Int) {
        val telNumber = "tel:${phoneNumber.trim { it <= ' ' }}"
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(telNumber))
        try {
            context.startActivity(dialIntent)
        }
        catch (ex: ActivityNotFoundException) {
            // This Toast overload takes the message as a string resource id, so nothing is
            // resolved before the failure.
            Toast.makeText(context, noClientInstalledRexId, Toast.LENGTH_SHORT).show()
        }
    }

    fun createDial(context: Context, phoneNumber: String): Intent {
        val telNumber = "tel:${phoneNumber.trim { it <= ' ' }}"
        return Intent(Intent.ACTION_DIAL, Uri.parse(telNumber))
    }

    /**
     * The start point is added only when both source values are non-null. If either one is null,
     * the URL carries only daddr, and the maps app picks the start.
     */
    fun directions(context: Context, sourceLat: Double?, sourceLong: Double?, destinationLat: Double, destinationLong: Double, noClientInstalled: String) {

        var url = "http://maps.google.com/maps?"

        if (sourceLat != null && sourceLong != null) {
            // %s formats a Double with Double.toString, so the decimal point stays a dot in every
            // locale. For example, 1.5 and 2.0 give "saddr=1.5,2.0&".
            url += String.format("saddr=%s,%s&", sourceLat, sourceLong)
        }
        url += String.format("daddr=%s,%s", destinationLat, destinationLong)

        val openLocationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(openLocationIntent)
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, noClientInstalled, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the same URL as the string overload. Only the failure Toast differs, because it takes
     * a resource id.
     */
    fun directions(context: Context, sourceLat: Double?, sourceLong: Double?, destinationLat: Double, destinationLong: Double, noClientInstalledRexId: Int) {

        var url = "http://maps.google.com/maps?"

        if (sourceLat != null && sourceLong != null) {
            url += String.format("saddr=%s,%s&", sourceLat, sourceLong)
        }
        url += String.format("daddr=%s,%s", destinationLat, destinationLong)

        val openLocationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(openLocationIntent)
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, noClientInstalledRexId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the same URL as directions and returns the view intent without starting it.
     */
    fun createDirections(context: Context, sourceLat: Double?, sourceLong: Double?, destinationLat: Double, destinationLong: Double): Intent {

        var url = "http://maps.google.com/maps?"

        if (sourceLat != null && sourceLong != null) {
            url += String.format("saddr=%s,%s&", sourceLat, sourceLong)
        }
        url += String.format("daddr=%s,%s", destinationLat, destinationLong)

        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    /**
     * Returns the send intent itself, not a chooser, so the system's default handling of
     * ACTION_SEND applies when it is started.
     */
    fun createShareDirections(context: Context, destinationLat: Double, destinationLong: Double): Intent {
        val url = "https://www.google.com/maps/search/?api=1&query=${destinationLat},${destinationLong}"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        return intent
    }

    /**
     * Builds the same search link as createShareDirections, then starts it through a chooser with
     * the given title.
     */
    fun shareDirections(context: Context, destinationLat: Double, destinationLong: Double, intentChooserTitle: String) {
        val url = "https://www.google.com/maps/search/?api=1&query=${destinationLat},${destinationLong}"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, intentChooserTitle))
    }

    /**
     * Resolves the chooser title from its resource id, then delegates to the string overload.
     */
    fun shareDirections(context: Context, destinationLat: Double, destinationLong: Double, intentChooserTitleResX: Int) {
        shareDirections(context, destinationLat, destinationLong, ResourceHelper.getText(context, intentChooserTitleResX))
    }
}
