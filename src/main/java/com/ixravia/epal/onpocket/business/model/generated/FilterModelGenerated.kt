/*
 * Holds a filter's tags, numeric id and optional description, and converts them to and from
 * org.json objects. The companion helpers map a JSONArray to a FilterModel list, and back, one
 * element at a time. fromJson only changes fields whose keys appear, and the Parcel overrides only
 * call ModelBase.
 */
package com.ixravia.epal.onpocket.business.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.business.model.FilterModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Generated base of [FilterModel], with JSON and Parcel support.
 */
abstract class FilterModelGenerated() : ModelBase() {

    var tags:List<String> = mutableListOf<String>()


    var id:Long = 0


    var description:String? = null

    /**
     * @see ModelBase.fromJson
     */
    override fun fromJson(json: JSONObject) {

        // getJSONArray throws if the value is not an array, and any non-string element fails the
        // String cast. A valid array replaces tags whole.
        if (JsonHelper.hasKey(json,JSON_TAGS)) {
            val jsonArray_array = json.getJSONArray(JSON_TAGS)
            val tempArray = MutableList<String>(jsonArray_array.length())
            {x -> jsonArray_array.get(x) as String};

            this.tags = tempArray

        }

        if (JsonHelper.hasKey(json,JSON_ID)) {
            this.id = JsonHelper.parseLong(json,JSON_ID)
        }

        if (JsonHelper.hasKey(json,JSON_DESCRIPTION)) {
            this.description = JsonHelper.parseNullableString(json,JSON_DESCRIPTION)
        }

    }

    /**
     * @see ModelBase.toJson
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()


        if(this.tags!=null){
            val arrayJSON = JSONArray()
            for(element in this.tags){
                val o = element
                arrayJSON.put(o)
            }
            json.put(JSON_TAGS, arrayJSON)}

        json.put(JSON_ID, JsonHelper.format(this.id))

        // When description is null, let yields null, and org.json's put removes the key for a null
        // value. So {tags:[], id:0} comes out with no description entry. Reading that back leaves
        // description at its current value.
        json.put(JSON_DESCRIPTION, this.description?.let { JsonHelper.format(it) })


        return json
    }

    /**
     * @see ModelBase.writeToParcel
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)


    }

    /**
     * @see ModelBase.readFromParcel
     */
    public override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)


    }

    companion object {

        /**
         * JSON keys
         */
        protected const val JSON_TAGS = "tags"
        protected const val JSON_ID = "id"
        protected const val JSON_DESCRIPTION = "description"
        /**
         * @see FilterModel.Companion.toJsonArray
         */
        fun toJsonArray(models: List<FilterModel>?): JSONArray {
            val arrayJson = JSONArray()
            // A null list yields an empty JSONArray.
            models?.forEach { arrayJson.put(it.toJson()) }
            ; return arrayJson
        }

        /**
         * @see FilterModel.Companion.fromJsonArray
         */
        fun fromJsonArray(array: JSONArray?): List<FilterModel> {
            val models = mutableListOf<FilterModel>()
            array?.let {
                // Empty input runs the 0..-1 range zero times. A non-object element makes
                // getJSONObject throw JSONException, so no list is returned.
                for (i in 0..(array.length() - 1)) {
                    models.add(FilterModel(array.getJSONObject(i)))
                }
            }
            return models
        }
    }


}
