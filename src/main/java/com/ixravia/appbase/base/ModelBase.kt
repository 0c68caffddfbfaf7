package com.ixravia.appbase.base

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * Class that work as the model base (for all entity objects) to
 * support serialization to/from json or parcelable
 *
 */
abstract class ModelBase : Parcelable {

    /**
     * 0 means the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Throws(JSONException::class)
    abstract fun fromJson(json: JSONObject)

    @Throws(JSONException::class)
    abstract fun toJson(): JSONObject

    /**
     * Both parcel methods are no-ops; subclasses override them together and read fields in the
     * order they were written.
     */
    open fun readFromParcel(`in`: Parcel) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
