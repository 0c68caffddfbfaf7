/*
 * Canteen model on its generated base that can be built empty, from a JSONObject or from a Parcel.
 * Its companion holds JSON key names, the Parcelable CREATOR and static JSON helpers. Single
 * objects are converted by fromJson and toJson on the instance, and lists through the generated
 * companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixravia.epal.onpocket.api.model.generated.CanteenModelGenerated
import org.json.JSONArray
import org.json.JSONObject

/**
 * Model class with json parsing features and custom Parcelable implementation.
 */
@Keep
class CanteenModel : CanteenModelGenerated {

    /**
     * Default constructor
     */
    constructor() : super()

    /**
     * Secondary constructor that parses json.
     */
    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    /**
     * secondary constructor for custom Parcelable implementation
     */
    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    companion object {
        /**
         * Key names for the date, the start and end of the week, and a food and KCAL key pair for
         * each of five menu categories: bitoque, fish, meat, vegetarian and diet.
         */
        protected const val JSON_DATE = "date"
        protected const val JSON_WEEK_START = "weekStart"
        protected const val JSON_WEEK_END = "weekEnd"
        protected const val JSON_BITOQUE_FOOD = "bitoqueFood"
        protected const val JSON_BITOQUE_KCAL = "bitoqueKCAL"
        protected const val JSON_FISH_FOOD = "fishFood"
        protected const val JSON_FISH_KCAL = "fishKCAL"
        protected const val JSON_MEAT_FOOD = "meatFood"
        protected const val JSON_MEAT_KCAL = "meatKCAL"
        protected const val JSON_VEGETARIAN_FOOD = "vegetarianFood"
        protected const val JSON_VEGETARIAN_KCAL = "vegetarianKCAL"
        protected const val JSON_DIET_FOOD = "dietFood"
        protected const val JSON_DIET_KCAL = "dietKCAL"

        private val generatedCompanion = CanteenModelGenerated.Companion

        @JvmField
        val CREATOR = object : Parcelable.Creator<CanteenModel> {
            override fun createFromParcel(source: Parcel) = CanteenModel(source)
            override fun newArray(size: Int) = arrayOfNulls<CanteenModel>(size)
        }

        fun fromJsonObject(jsonObject: JSONObject) : CanteenModel {
            val ret = CanteenModel()
            ret.fromJson(jsonObject)
            return ret
        }

        /**
         * Delegates to the instance's toJson, giving the same result as calling it directly.
         */
        fun toJsonObject(model: CanteenModel) = model.toJson()
        /**
         * A null array is accepted here and handed on to the generated companion unchanged.
         */
        fun fromJsonArray(array: JSONArray?): List<CanteenModel> = generatedCompanion.fromJsonArray(array)
        fun toJsonArray(models: List<CanteenModel>) : JSONArray = generatedCompanion.toJsonArray(models)
    }
}
