/*
 * Holds optional drawable resource ids and bitmaps for six display states of a map point of
 * interest: unselected, selected, inactive, visited, selected-visited and unselected-visited. It
 * can be passed through a Parcel, for example in a Bundle or Intent. The parcel constructor reads
 * the fields back in the same order that writeToParcel writes them, ids first and bitmaps second.
 */
package com.ixravia.maphelper.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class MapPoiIcon() : Parcelable {
    var unselectedResId: Int?=null
    var selectedResId: Int?=null
    var inactiveResId: Int?=null
    var visitedResId: Int?=null
    var selectedVisitedResId: Int?=null
    var unselectedVisitedResId: Int?=null
    var unselectedBitmap: Bitmap?=null
    var selectedBitmap: Bitmap?=null
    var inactiveBitmap: Bitmap?=null
    var visitedBitmap: Bitmap?=null
    var selectedVisitedBitmap: Bitmap?=null
    var unselectedVisitedBitmap: Bitmap?=null

    /**
     * Must read the fields in exactly the order writeToParcel writes them; reordering one side
     * alone shifts every later value into the wrong field. A null written by writeValue comes back
     * as null, so unset ids stay unset.
     */
    protected constructor(parcel: Parcel) : this() {
        unselectedResId = parcel.readValue(Int::class.java.classLoader) as Int?
        selectedResId = parcel.readValue(Int::class.java.classLoader) as Int?
        inactiveResId = parcel.readValue(Int::class.java.classLoader) as Int?
        visitedResId = parcel.readValue(Int::class.java.classLoader) as Int?
        selectedVisitedResId = parcel.readValue(Int::class.java.classLoader) as Int?
        unselectedVisitedResId = parcel.readValue(Int::class.java.classLoader) as Int?
        unselectedBitmap = parcel.readParcelable(Bitmap::class.java.classLoader) as Bitmap?
        selectedBitmap = parcel.readParcelable(Bitmap::class.java.classLoader) as Bitmap?
        inactiveBitmap = parcel.readParcelable(Bitmap::class.java.classLoader) as Bitmap?
        visitedBitmap = parcel.readParcelable(Bitmap::class.java.classLoader) as Bitmap?
        selectedVisitedBitmap = parcel.readParcelable(Bitmap::class.java.classLoader) as Bitmap?
        unselectedVisitedBitmap = parcel.readParcelable(Bitmap::class.java.classLoader) as Bitmap?
    }

    /**
     * writeValue tags each value with its type, which lets a null Int round-trip. writeParcelable
     * writes a null marker for a missing bitmap, so each of the twelve slots is always present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(unselectedResId)
        dest.writeValue(selectedResId)
        dest.writeValue(inactiveResId)
        dest.writeValue(visitedResId)
        dest.writeValue(selectedVisitedResId)
        dest.writeValue(unselectedVisitedResId)
        dest.writeParcelable(unselectedBitmap, flags)
        dest.writeParcelable(selectedBitmap, flags)
        dest.writeParcelable(inactiveBitmap, flags)
        dest.writeParcelable(visitedBitmap, flags)
        dest.writeParcelable(selectedVisitedBitmap, flags)
        dest.writeParcelable(unselectedVisitedBitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapPoiIcon> = object : Parcelable.Creator<MapPoiIcon> {
            override fun createFromParcel(source: Parcel): MapPoiIcon {
                return MapPoiIcon(source)
            }

            override fun newArray(size: Int): Array<MapPoiIcon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
