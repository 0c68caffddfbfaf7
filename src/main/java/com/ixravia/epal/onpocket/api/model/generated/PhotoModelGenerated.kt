/*
 * Holds a photo and converts it to and from JSON with the three key constants. The photo is a
 * base64 string field, an image URL and a numeric id. Its fields are non-null and start as empty
 * strings and 0, so fromJson overwrites only the keys present and toJson always passes all three
 * fields to put. The companion functions map lists to arrays and back through the same per-object
 * methods.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel

import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.PhotoModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class PhotoModelGenerated : ModelBase() {

    companion object {
        /* JSON KEYS */
        protected const val JSON_PHOTO_BS64 = "photoBS64"
        protected const val JSON_IMAGE_UR_L = "imageURL"
        protected const val JSON_ID = "id"

        /* LIST OF MODELS <-> JSON ARRAY CONVERSION */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<PhotoModel>?): JSONArray {
            val jsonArray = JSONArray()

            // A null list gives an empty array.
            if(models != null)
                for (model in models)
                    jsonArray.put(model.toJson())

            return jsonArray
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<PhotoModel> {
            val models: MutableList<PhotoModel> = mutableListOf()

            // A null array gives an empty list; a non-object element makes getJSONObject throw
            // JSONException.
            if(jsonArray != null)
                for (i in 0 until jsonArray.length())
                    models.add(PhotoModel(jsonArray.getJSONObject(i)))

            return models
        }
    }

    //ATTRIBUTES
    
	/* PHOTO BS64 */
	var photoBS64: String = ""

	/* IMAGE URL */
	var imageURL: String = ""

	/* ID */
	var id: Long = 0


    /* JSON - BUSINESS OBJECT CONVERSION */
    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        
        // Attribute PHOTOBS64
        if (JsonHelper.hasKey(json, JSON_PHOTO_BS64)) {
            // parseString fills a non-null field, so when a key is absent the field keeps its
            // earlier value, which is "" on a new instance.
            photoBS64 = JsonHelper.parseString(json, JSON_PHOTO_BS64)
        }

        
        // Attribute IMAGEURL
        if (JsonHelper.hasKey(json, JSON_IMAGE_UR_L)) {
            imageURL = JsonHelper.parseString(json, JSON_IMAGE_UR_L)
        }

        
        // Attribute ID
        if (JsonHelper.hasKey(json, JSON_ID)) {
            id = JsonHelper.parseLong(json, JSON_ID)
        }

    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        // No ?.let guards are used here because every field is non-null.
        val jsonObject = JSONObject()
        
        // Attribute PHOTOBS64
        jsonObject.put(JSON_PHOTO_BS64, JsonHelper.format(photoBS64))
        
        // Attribute IMAGEURL
        jsonObject.put(JSON_IMAGE_UR_L, JsonHelper.format(imageURL))
        
        // Attribute ID
        jsonObject.put(JSON_ID, JsonHelper.format(id))
        return jsonObject
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    
    

}
