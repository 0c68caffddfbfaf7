/*
 * Provides the concrete FilesUploadLogModel on top of FilesUploadLogModelGenerated, which carries
 * the fields and their JSON and Parcel mapping. The constructors hand input to the inherited
 * fromJson or readFromParcel. The companion holds CREATOR and static helpers that delegate either
 * to an instance method or to the generated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.FilesUploadLogModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class FilesUploadLogModel: FilesUploadLogModelGenerated {

    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        /**
         * The framework reads this static CREATOR field to rebuild FilesUploadLogModel objects
         * from a Parcel.
         */
        @JvmField public val CREATOR: Parcelable.Creator<FilesUploadLogModel> = object: Parcelable.Creator<FilesUploadLogModel> {
            override fun createFromParcel(`in`: Parcel): FilesUploadLogModel {
                return FilesUploadLogModel(`in`)
            }

            override fun newArray(size: Int): Array<FilesUploadLogModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = FilesUploadLogModelGenerated.Companion

        /**
         * Starts with an empty instance and fills it with fromJson, matching the JSONObject
         * constructor.
         */
        public fun fromJsonObject(jsonObject: JSONObject): FilesUploadLogModel {
            val filesuploadlogmodel = FilesUploadLogModel()
            filesuploadlogmodel.fromJson(jsonObject)
            return filesuploadlogmodel
        }

        public fun toJsonObject(model: FilesUploadLogModel): JSONObject {
            return model.toJson()
        }

        /**
         * The nullable array is passed through to the generated companion, which decides how null
         * or empty input maps to a list.
         */
        public fun fromJsonArray(array: JSONArray?): List<FilesUploadLogModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<FilesUploadLogModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
