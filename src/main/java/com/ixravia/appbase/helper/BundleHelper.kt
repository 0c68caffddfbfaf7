/*
 * Reads and writes typed values in an Android Bundle, giving each getter a fixed fallback when the
 * key is absent. Every getter first checks hasKey, so a missing key yields 0, false, an empty
 * string, Char.MIN_VALUE or null rather than whatever the Bundle would hand back. The Nullable
 * variants return null instead, so callers can tell an absent key from a stored zero. The put
 * overloads store values in forms the getters read back: dates and UUIDs as strings, long lists as
 * LongArray and string lists as ArrayList. Dates use DateHelper's default format on both sides, so
 * put and getDate depend on sharing it.
 */
package com.ixravia.appbase.helper

import android.os.Bundle
import android.os.Parcelable
import java.text.ParseException
import java.util.Date
import java.util.UUID

object BundleHelper {

    fun hasKey(item: Bundle, key: String) : Boolean {
        return item.containsKey(key)
    }

    /**
     * Returns "" both when the key is absent and when a null string is stored under it, so callers
     * cannot tell those apart; getNullableString keeps them apart.
     */
    fun getString(item: Bundle, key: String) : String {
        return if (hasKey(item, key)) {
            item.getString(key) ?: ""
        }
        else {
            ""
        }
    }

    fun getNullableString(item: Bundle, key: String): String? {
        return if (hasKey(item, key)) {
            item.getString(key)
        }
        else {
            null
        }
    }

    /**
     * An absent key gives 0.0; a present key holding another type falls to Bundle.getDouble's own
     * default, which is also 0.0.
     */
    fun getDouble(item: Bundle, key: String) : Double {
        return if (hasKey(item, key)) {
            item.getDouble(key)
        }
        else {
            0.0
        }
    }

    fun getFloat(item: Bundle, key: String) : Float {
        return if (hasKey(item, key)) {
            item.getFloat(key)
        }
        else  {
            0.0f
        }
    }

    fun getBoolean(item: Bundle, key: String) : Boolean {
        return if (hasKey(item, key)) {
            item.getBoolean(key)
        }
        else  {
            false
        }
    }

    fun getInt(item: Bundle, key: String) : Int {
        return if (hasKey(item, key)) {
            item.getInt(key)
        }
        else {
            0
        }
    }

    fun getIntList(item: Bundle, key: String) : List<Int>? {
        return if (hasKey(item, key)) {
            item.getIntegerArrayList(key)
        }
        else {
            null
        }
    }

    /**
     * Copies the stored LongArray into a new list, e.g. stored [3, 7] gives [3, 7]; a present key
     * holding a null array, as put stores for a null list, returns null through the elvis return
     * in the loop, the same as an absent key.
     */
    fun getNullableLongList(item: Bundle, key: String) : List<Long>? {
        val longList: MutableList<Long>?
        if (hasKey(item, key)) {
            longList = mutableListOf()
            val list = item.getLongArray(key)
            for (l in list ?: return null) {
                longList.add(l)
            }
        }
        else {
            longList = null
        }

        return longList
    }

    /**
     * Gives the same result as getNullableLongList, written as an if-expression; a null array
     * under the key returns null early.
     */
    fun getLongList(item: Bundle, key: String) : List<Long>? {
        return if (hasKey(item, key)) {
            val longList = mutableListOf<Long>()
            val list = item.getLongArray(key)
            for (l in list ?: return null) {
                longList.add(l)
            }
            longList
        }
        else {
            null
        }
    }

    fun getLong(item: Bundle, key: String) : Long {
        return if (hasKey(item, key)) {
            item.getLong(key)
        }
        else {
            0
        }
    }

    fun getBinary(item: Bundle, key: String) : ByteArray? {
        return if (hasKey(item, key)) {
            item.getByteArray(key)
        }
        else {
            null
        }
    }

    /**
     * A missing key yields Char.MIN_VALUE, the zero char.
     */
    fun getChar(item: Bundle, key: String) : Char {
        return if (hasKey(item, key)) {
            item.getChar(key)
        }
        else {
            Char.MIN_VALUE
        }
    }

    /**
     * Reads the string that put(UUID) writes with toString and parses it with UUID.fromString; a
     * missing key gives null.
     */
    fun getUUID(item: Bundle, key: String) : UUID? {
        return if (hasKey(item, key)) {
            java.util.UUID.fromString(item.getString(key))
        }
        else {
            null
        }
    }

    fun getStringList(item: Bundle, key: String) : List<String>? {
        return if (hasKey(item, key)) {
            item.getStringArrayList(key)
        }
        else {
            null
        }
    }

    /**
     * The hasKey check is what separates null from a stored 0: after put(b, "n", 0) this returns
     * 0, while an absent "n" returns null.
     */
    fun getNullableInt(item: Bundle, key: String) : Int? {
        return if (hasKey(item, key)) {
            item.getInt(key)
        }
        else {
            null
        }
    }

    fun getNullableBoolean(item: Bundle, key: String) : Boolean? {
        return if (hasKey(item, key)) {
            item.getBoolean(key)
        }
        else {
            null
        }
    }

    fun getNullableLong(item: Bundle, key: String) : Long? {
        return if (hasKey(item, key)) {
            item.getLong(key)
        }
        else {
            null
        }
    }

    fun getNullableFloat(item: Bundle, key: String) : Float? {
        return if (hasKey(item, key)) {
            item.getFloat(key)
        }
        else {
            null
        }
    }

    fun getNullableDouble(item: Bundle, key: String) : Double? {
        return if (hasKey(item, key)) {
            item.getDouble(key)
        }
        else {
            null
        }
    }

    fun getNullableChar(item: Bundle, key: String) : Char? {
        val character: Char? = if (hasKey(item, key)) {
            item.getChar(key)
        }
        else {
            null
        }

        return character
    }

    /**
     * Goes through getString, so a missing key and a null stored by put(Date?) both give "" and
     * skip parsing; a string the format cannot parse throws ParseException, which is caught, so
     * all three cases return null.
     */
    fun getDate(item: Bundle, key: String): Date? {
        var date: Date? = null
        try {
            val str = getString(item, key)
            if (str.isNotEmpty()) {
                date = DateHelper.getDefaultDateFormat().parse(str)
            }
        } catch (ignored: ParseException) {
        }

        return date
    }

    /**
     * The caller's expected type fixes TParcelable; an absent key gives null.
     */
    fun <TParcelable : Parcelable> getParcelable(item: Bundle, key: String): TParcelable? {
        return if (hasKey(item, key)) {
            item.getParcelable(key)
        }
        else {
            null
        }
    }

    /**
     * A null date is stored as a null string under the key rather than being left out, so hasKey
     * is true afterwards while getDate still returns null.
     */
    fun put(bundle: Bundle, key: String, value: Date?) {
        bundle.putString(
            key,
            if (value == null) null else DateHelper.getDefaultDateFormat().format((value))
        )
    }

    fun put(bundle: Bundle, key: String, value: String) {
        bundle.putString(key, value)
    }

    fun put(bundle: Bundle, key: String, value: Int) {
        bundle.putInt(key, value)
    }

    fun put(bundle: Bundle, key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun put(bundle: Bundle, key: String, value: Boolean) {
        bundle.putBoolean(key, value)
    }

    fun put(bundle: Bundle, key: String, value: ByteArray) {
        bundle.putByteArray(key, value)
    }

    fun put(bundle: Bundle, key: String, value: Char) {
        bundle.putChar(key, value)
    }

    /**
     * A null value stores nothing, so any value already under the key stays in place.
     */
    fun put(bundle: Bundle, key: String, value: Double?) {
        if (value != null) {
            bundle.putDouble(key, value)
        }
    }

    fun put(bundle: Bundle, key: String, value: UUID) {
        bundle.putString(key, value.toString())
    }

    /**
     * Copies element by element into a LongArray of the list's size, e.g. listOf(3L, 7L) becomes
     * [3, 7]; a null list stores a null array, which the long-list getters read back as null.
     */
    fun put(bundle: Bundle, key: String, value: List<Long>?) {
        var longArray: LongArray? = null
        if (value != null) {
            longArray = LongArray(value.count())
            val length = value.count()
            for (i in 0 until length) {
                longArray[i] = value[i]
            }
        }
        bundle.putLongArray(key, longArray)
    }


    fun putStringList(bundle: Bundle, key: String, value: List<String>?) {
        // Bundle.putStringArrayList takes an ArrayList, so any other List is copied into one
        // first.
        bundle.putStringArrayList(key, if (value == null) null else ArrayList(value))
    }

    fun put(bundle: Bundle, key: String, value: Float) {
        bundle.putFloat(key, value)
    }

    fun <TParcelable : Parcelable> put(bundle: Bundle, key: String, value: TParcelable) {
        bundle.putParcelable(key, value)
    }
}
