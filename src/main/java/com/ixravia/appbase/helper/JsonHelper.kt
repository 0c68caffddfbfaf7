/*
 * Reads typed values out of org.json objects and turns Kotlin values back into forms JSON can
 * hold. Every reader first asks hasKey, so a missing key and an explicit JSON null are handled
 * alike, then calls the matching org.json getter. Read failures are logged through the shared
 * logHelper under TAG and replaced by a fallback. A JSONException is the usual failure, but
 * Base64, UUID and date text have their own parse errors. The nullable and list readers fall back
 * to null, and the others to zero, false, an empty string, the NUL character or the current time.
 * The format overloads mirror the readers, so Base64 bytes, enum names and dates in the default
 * pattern read back through their parse counterparts.
 */
package com.ixravia.appbase.helper

import android.util.Base64
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
object JsonHelper {
    const val TAG = "JsonHelper"
    /**
     * Public because the inline reified parsers below use it, and public inline functions may only
     * touch public members; TAG is public for the same reason.
     */
    val logHelper = LogHelper.getInstance()

    /**
     * True only when the key exists and its value is not JSON null; e.g. for {"a":null},
     * hasKey(obj, "a") is false, so every reader falls back as for a missing key.
     */
    fun hasKey(jsonObject: JSONObject, key: String) : Boolean {
        return jsonObject.has(key) && !jsonObject.isNull(key)
    }

    /**
     * Gives "" both for a missing or null key and when getString throws, so callers cannot tell
     * absence from an empty value; parseNullableString returns null for absence instead.
     */
    fun parseString(jsonObject: JSONObject, key: String) : String {
        try {
            return if (!hasKey(jsonObject, key)) "" else jsonObject.getString(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return ""
        }
    }

    fun parseNullableString(jsonObject: JSONObject, key: String) : String? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getString(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Matches the stored text against constant names exactly and case-sensitively; an unknown name
     * such as "red" for a constant RED gives null with no log entry, since firstOrNull simply
     * finds nothing.
     */
    inline fun <reified T : Enum<T>> parseEnum(jsonObject: JSONObject, key: String) : T? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getString(key).let { v -> enumValues<T>().firstOrNull { it.name == v } }
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Reads exactly as parseEnum does, comparing the text with constant names.
     */
    inline fun <reified T : Enum<T>> parseStringEnum(jsonObject: JSONObject, key: String): T? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getString(key).let { v -> enumValues<T>().firstOrNull { it.name == v } }
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Reads the array through parseStringList, maps each entry to the constant of that name and
     * drops names that match none; e.g. ["A","X","B"] with constants A and B gives [A, B]. A
     * missing key or failed read gives null, and an empty array gives an empty list.
     */
    inline fun <reified T : Enum<T>> parseEnumList(jsonObject: JSONObject, key: String) : List<T>? {
        return parseStringList(jsonObject, key)?.map { v -> enumValues<T>().firstOrNull { it.name == v } }
            ?.mapNotNull { it }
    }

    inline fun <reified T : Enum<T>> parseStringEnumList(jsonObject: JSONObject, key: String) : List<T>? {
        // Each list entry is the name of an enum value, as parseEnumList reads them
        return parseEnumList<T>(jsonObject, key)
    }

    /**
     * Returns the enum's constants in declaration order via its Java class; the !! asserts it is
     * an enum, as enumConstants is null for other classes.
     */
    fun getEnumValues(enumClass: KClass<out Enum<*>>) : Array<out Enum<*>>{
        return enumClass.java.enumConstants!!
    }

    fun parseDouble(jsonObject: JSONObject, key: String) : Double {
        try {
            return if (!hasKey(jsonObject, key)) 0.0 else jsonObject.getDouble(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return 0.0
        }
    }

    /**
     * Read as a double and then narrowed, so precision beyond Float is lost; e.g. 0.1 comes back
     * as the nearest Float.
     */
    fun parseFloat(jsonObject: JSONObject, key: String) : Float {
        try {
            return if (!hasKey(jsonObject, key)) 0.0f else jsonObject.getDouble(key).toFloat()
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return 0.0f
        }
    }

    fun parseBoolean(jsonObject: JSONObject, key: String) : Boolean {
        try {
            return if (hasKey(jsonObject, key)) jsonObject.getBoolean(key) else false
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return false
        }
    }

    fun parseInt(jsonObject: JSONObject, key: String) : Int {
        try {
            return if (hasKey(jsonObject, key)) jsonObject.getInt(key) else 0
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return 0
        }
    }

    /**
     * Returns null for a missing key, an empty list for [] and otherwise the elements in order. If
     * the value is not an array or any element cannot be read as an int, the JSONException
     * discards the partly filled list and null is returned.
     */
    fun parseIntList(jsonObject: JSONObject, key: String): List<Int>? {
        try {
            return if (hasKey(jsonObject, key)) ArrayList<Int>().apply {
                jsonObject.getJSONArray(key).let {
                    for (i in 0 until it.length()) {
                        this.add(it.getInt(i))
                    }
                }
            } else null
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Follows the parseIntList contract, with each element read by getLong.
     */
    fun parseNullableLongList(jsonObject: JSONObject, key: String): List<Long>? {
        try {
            return if (hasKey(jsonObject, key)) ArrayList<Long>().apply {
                jsonObject.getJSONArray(key).let {
                    for (i in 0 until it.length()) {
                        this.add(it.getLong(i))
                    }
                }
            } else null
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseLongList(jsonObject: JSONObject, key: String): List<Long>? {
        try {
            return if (hasKey(jsonObject, key)) ArrayList<Long>().apply {
                jsonObject.getJSONArray(key).let {
                    for (i in 0 until it.length()) {
                        this.add(it.getLong(i))
                    }
                }
            } else null
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseLong(jsonObject: JSONObject, key: String) : Long {
        try {
            return if (hasKey(jsonObject, key)) jsonObject.getLong(key) else 0
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return 0
        }
    }

    /**
     * Decodes with Base64.DEFAULT, the flags format(ByteArray) writes with. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which is logged and turned into null.
     */
    fun parseBinary(jsonObject: JSONObject, key: String) : ByteArray? {
        try {
            return if (!hasKey(jsonObject, key)) null else
                Base64.decode(jsonObject.getString(key), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Takes only the first character, e.g. "abc" gives 'a'. A missing key, an empty string or a
     * read error all give the NUL character (code 0).
     */
    fun parseChar(jsonObject: JSONObject, key: String) : Char {
        try {
            return if (!hasKey(jsonObject, key)) 0.toChar() else jsonObject.getString(key).firstOrNull() ?: 0.toChar()
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return 0.toChar()
        }
    }

    /**
     * UUID.fromString throws IllegalArgumentException for text not in UUID form, so that case is
     * caught beside JSONException and also gives null.
     */
    fun parseUUID(jsonObject: JSONObject, key: String) : UUID? {
        try {
            return if (!hasKey(jsonObject, key)) null else
                UUID.fromString(jsonObject.getString(key))
        } catch (e: IllegalArgumentException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Elements are read with getString in array order, with the same fallbacks as parseIntList;
     * parseEnumList builds on this method.
     */
    fun parseStringList(jsonObject: JSONObject, key: String) : List<String>? {
        try {
            return if (hasKey(jsonObject, key)) ArrayList<String>().apply {
                jsonObject.getJSONArray(key).let {
                    for (i in 0 until it.length()) {
                        this.add(it.getString(i))
                    }
                }
            } else null
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Unlike parseInt, absence gives null rather than 0, so a stored 0 and a missing key stay
     * distinct; the other parseNullable readers below follow this pattern.
     */
    fun parseNullableInt(jsonObject: JSONObject, key: String): Int? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getInt(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseNullableBoolean(jsonObject: JSONObject, key: String): Boolean? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getBoolean(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseNullableLong(jsonObject: JSONObject, key: String): Long? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getLong(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseNullableFloat(jsonObject: JSONObject, key: String): Float? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getDouble(key).toFloat()
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseNullableDouble(jsonObject: JSONObject, key: String): Double? {
        try {
            return if (!hasKey(jsonObject, key)) null else jsonObject.getDouble(key)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * Gives null for a missing key, for an empty string (firstOrNull finds nothing) and for a read
     * error.
     */
    fun parseNullableChar(jsonObject: JSONObject, key: String): Char? {
        val character: Char? = try {
            if (!hasKey(jsonObject, key)) null else jsonObject.getString(key).firstOrNull()
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error parsing $key", e)
            null
        }
        return character
    }

    /**
     * A missing, null or empty value yields new Date(), the current time, rather than failing.
     * Text the default DateHelper format rejects is logged and also yields the current time; only
     * ParseException is caught here.
     */
    fun parseDate(jsonObject: JSONObject, key: String) : Date {
        try {
            val value = parseString(jsonObject, key)
            return if (value.isNotEmpty()) {
                DateHelper.getDefaultDateFormat().parse(value)
            } else {
                Date()
            }
        } catch (e: ParseException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return Date()
        }
    }

    /**
     * Same fallbacks as parseDate(jsonObject, key), with the pattern handed to
     * DateHelper.parseDate.
     */
    fun parseDate(jsonObject: JSONObject, key: String, format: String) : Date {
        try {
            val value = parseString(jsonObject, key)
            return if (value.isNotEmpty()) {
                DateHelper.parseDate(value, format)
            } else {
                Date()
            }
        } catch (e: ParseException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return Date()
        }
    }

    /**
     * As above, with the locale also passed to DateHelper.parseDate.
     */
    fun parseDate(jsonObject: JSONObject, key: String, format: String, locale: Locale) : Date {
        try {
            val value = parseString(jsonObject, key)
            return if (value.isNotEmpty()) {
                DateHelper.parseDate(value, format, locale)
            } else {
                Date()
            }
        } catch (e: ParseException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return Date()
        }
    }

    /**
     * Same steps as parseDate, but absence, an empty string or a ParseException give null instead
     * of the current time. The two overloads below differ only in the format and locale passed to
     * DateHelper.
     */
    fun parseNullableDate(jsonObject: JSONObject, key: String) : Date? {
        try {
            val value = parseString(jsonObject, key)
            return if (value.isNotEmpty()) {
                DateHelper.getDefaultDateFormat().parse(value)
            } else {
                null
            }
        } catch (e: ParseException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseNullableDate(jsonObject: JSONObject, key: String, format: String) : Date? {
        try {
            val value = parseString(jsonObject, key)
            return if (value.isNotEmpty()) {
                DateHelper.parseDate(value, format)
            } else {
                null
            }
        } catch (e: ParseException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    fun parseNullableDate(jsonObject: JSONObject, key: String, format: String, locale: Locale) : Date? {
        try {
            val value = parseString(jsonObject, key)
            return if (value.isNotEmpty()) {
                DateHelper.parseDate(value, format, locale)
            } else {
                null
            }
        } catch (e: ParseException) {
            logHelper.error(TAG, "Error parsing $key", e)
            return null
        }
    }

    /**
     * The overloads for strings, numbers, booleans and chars return their argument unchanged,
     * since JSONObject.put takes these types as they are.
     */
    fun format(value: String) : String {
        return value
    }

    fun format(value: Boolean) : Boolean {
        return value
    }

    fun format(value: Int?) : Int? {
        return value
    }

    fun format(value: Long) : Long {
        return value
    }

    fun format(value: Float?) : Float? {
        return value
    }

    fun format(value: Double?) : Double? {
        return value
    }

    fun format(value: Char) : Char {
        return value
    }

    /**
     * Encodes with Base64.DEFAULT, so the text may contain line breaks; parseBinary decodes with
     * the same flags, so the bytes round-trip.
     */
    fun format(value: ByteArray): String {
        return Base64.encodeToString(value, Base64.DEFAULT)
    }

    /**
     * Writes the constant's name, which parseEnum and parseEnumList match against.
     */
    fun<T : Enum<T>> format(value: Enum<T>): String {
        return value.name
    }

    /**
     * Uses toString(), which equals the constant name unless the enum overrides it.
     */
    fun <T : Enum<T>> formatStringEnum(value: Enum<T>)  : String {
        return value.toString()
    }

    /**
     * A null date gives null; others use the default DateHelper format that parseDate(jsonObject,
     * key) reads.
     */
    fun format(value: Date?) : String? {
        return value?.let { DateHelper.getDefaultDateFormat().format(it) }
    }

    fun format(value: Date?, format: String) : String? {
        return value?.let { DateHelper.formatDate(it, format) }
    }

    fun format(value: Date?, format: String, locale: Locale) : String? {
        return value?.let { DateHelper.formatDate(it, format, locale) }
    }

    fun format(value: UUID) : String {
        return value.toString()
    }

    /**
     * Builds the array from the list's elements in order.
     */
    fun format(value: List<Long>): JSONArray {
        return JSONArray(value)
    }

    /**
     * Copies each id in list order; an empty list gives an empty array.
     */
    fun toJsonArray(ids: List<Int>): JSONArray {
        val array = JSONArray()
        for (i in ids.indices) {
            array.put(ids[i])
        }
        return array
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; e.g. "{}" and "[1,2]"
     * pass, while a bare "42" fails both constructors and gives false.
     */
    fun isJsonValid(json: String): Boolean {
        try {
            JSONObject(json)
        } catch (ex: JSONException) {
            try {
                JSONArray(json)
            } catch (ex1: JSONException) {
                return false
            }

        }

        return true
    }
}
