/*
 * Holds one canteen record and converts it to and from org.json objects: three dates, plus a food
 * text and a kcal text for each of five dish kinds. fromJson copies only the keys present in the
 * input onto the fields. toJson writes the fields back under the same keys, and the companion
 * applies these conversions to each element of a JSON array. Dates are handled as yyyy-MM-dd text
 * in Locale.ENGLISH in both directions, so reading and writing use the same format.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.CanteenModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.Locale

/*
* This object parses a json object and stores it's properties into member variables
*/
abstract class CanteenModelGenerated : ModelBase() {
    /**
     * Key names shared by fromJson and toJson; changing one renames the field on both read and
     * write, so it must match the incoming JSON. The kcal keys end in KCAL while the properties
     * end in Kcal.
     */
    companion object {
        const protected val JSON_DATE = "date"
        const protected val JSON_WEEK_START = "weekStart"
        const protected val JSON_WEEK_END = "weekEnd"
        const protected val JSON_FISH_FOOD = "fishFood"
        const protected val JSON_FISH_KCAL = "fishKCAL"
        const protected val JSON_MEAT_FOOD = "meatFood"
        const protected val JSON_MEAT_KCAL = "meatKCAL"
        const protected val JSON_DIET_FOOD = "dietFood"
        const protected val JSON_DIET_KCAL = "dietKCAL"
        const protected val JSON_VEGETARIAN_FOOD = "vegetarianFood"
        const protected val JSON_VEGETARIAN_KCAL = "vegetarianKCAL"
        const protected val JSON_BITOQUE_FOOD = "bitoqueFood"
        const protected val JSON_BITOQUE_KCAL = "bitoqueKCAL"

		/**
		 * Serializes each model in list order through its own toJson. A null list, or an empty one
		 * (the range 0..-1 has no elements), gives an empty JSONArray rather than null.
		 */
		fun toJsonArray(objects: List<CanteenModel>?): JSONArray {
			val array = JSONArray()

			if (objects != null)
				for (index in 0..objects.count() - 1) {
					array.put(objects[index].toJson())
				}

			return array
		}

		/**
		 * Builds one CanteenModel per element via its JSONObject constructor, in array order. Null
		 * input gives an empty list. An element that isn't a JSON object makes getJSONObject throw
		 * JSONException, so no partial list is returned.
		 */
		fun fromJsonArray(jsonArray: JSONArray?): MutableList<CanteenModel> {
			val array = mutableListOf<CanteenModel>()

			if (jsonArray != null)
				for (i in 0..jsonArray.length() - 1) {
					array.add(CanteenModel(jsonArray.getJSONObject(i)))
				}

			return array
		}
    }


    /**
     * Defaults to the moment of construction and keeps that value whenever the input lacks the
     * key.
     */
    var date: Date = Date()

    var weekStart: Date = Date()

    var weekEnd: Date = Date()

    var fishFood: String? = null

    /**
     * Calorie values are kept as text, not numbers, exactly as parseNullableString returns them.
     */
    var fishKcal: String? = null

    var meatFood: String? = null

    var meatKcal: String? = null

    var dietFood: String? = null

    var dietKcal: String? = null

    var vegetarianFood: String? = null

    var vegetarianKcal: String? = null

    var bitoqueFood: String? = null

    var bitoqueKcal: String? = null



    /**
     * Each field is assigned only when hasKey reports its key. Absent keys leave the current
     * value, so calling this on an already filled instance merges the input into it rather than
     * resetting it.
     */
    override fun fromJson(json: JSONObject) {

        if (JsonHelper.hasKey(json, JSON_DATE))
            date = JsonHelper.parseDate(json, JSON_DATE, "yyyy-MM-dd", Locale.ENGLISH)

        if (JsonHelper.hasKey(json, JSON_WEEK_START))
            weekStart = JsonHelper.parseDate(json, JSON_WEEK_START, "yyyy-MM-dd", Locale.ENGLISH)

        if (JsonHelper.hasKey(json, JSON_WEEK_END))
            weekEnd = JsonHelper.parseDate(json, JSON_WEEK_END, "yyyy-MM-dd", Locale.ENGLISH)

        if (JsonHelper.hasKey(json, JSON_FISH_FOOD))
            fishFood = JsonHelper.parseNullableString(json, JSON_FISH_FOOD)

        if (JsonHelper.hasKey(json, JSON_FISH_KCAL))
            fishKcal = JsonHelper.parseNullableString(json, JSON_FISH_KCAL)

        if (JsonHelper.hasKey(json, JSON_MEAT_FOOD))
            meatFood = JsonHelper.parseNullableString(json, JSON_MEAT_FOOD)

        if (JsonHelper.hasKey(json, JSON_MEAT_KCAL))
            meatKcal = JsonHelper.parseNullableString(json, JSON_MEAT_KCAL)

        if (JsonHelper.hasKey(json, JSON_DIET_FOOD))
            dietFood = JsonHelper.parseNullableString(json, JSON_DIET_FOOD)

        if (JsonHelper.hasKey(json, JSON_DIET_KCAL))
            dietKcal = JsonHelper.parseNullableString(json, JSON_DIET_KCAL)

        if (JsonHelper.hasKey(json, JSON_VEGETARIAN_FOOD))
            vegetarianFood = JsonHelper.parseNullableString(json, JSON_VEGETARIAN_FOOD)

        if (JsonHelper.hasKey(json, JSON_VEGETARIAN_KCAL))
            vegetarianKcal = JsonHelper.parseNullableString(json, JSON_VEGETARIAN_KCAL)

        if (JsonHelper.hasKey(json, JSON_BITOQUE_FOOD))
            bitoqueFood = JsonHelper.parseNullableString(json, JSON_BITOQUE_FOOD)

        if (JsonHelper.hasKey(json, JSON_BITOQUE_KCAL))
            bitoqueKcal = JsonHelper.parseNullableString(json, JSON_BITOQUE_KCAL)

    }

    /**
     * The three dates are always written, formatted down to year, month and day, so any time of
     * day they hold is not kept.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()


        this.date.let {
            jsonObject.put(JSON_DATE, JsonHelper.format(it!!, "yyyy-MM-dd", Locale.ENGLISH))
        }

        this.weekStart.let {
            jsonObject.put(JSON_WEEK_START, JsonHelper.format(it!!, "yyyy-MM-dd", Locale.ENGLISH))
        }

        this.weekEnd.let {
            jsonObject.put(JSON_WEEK_END, JsonHelper.format(it!!, "yyyy-MM-dd", Locale.ENGLISH))
        }

        // org.json's put with a null value removes the key, so a null field is left out of the
        // output. Reading that object back skips the key, and the field keeps its null default.
        fishFood.let {
            jsonObject.put(JSON_FISH_FOOD, if (it != null) JsonHelper.format(it) else null)
        }

        fishKcal.let {
            jsonObject.put(JSON_FISH_KCAL, if (it != null) JsonHelper.format(it) else null)
        }

        meatFood.let {
            jsonObject.put(JSON_MEAT_FOOD, if (it != null) JsonHelper.format(it) else null)
        }

        meatKcal.let {
            jsonObject.put(JSON_MEAT_KCAL, if (it != null) JsonHelper.format(it) else null)
        }

        dietFood.let {
            jsonObject.put(JSON_DIET_FOOD, if (it != null) JsonHelper.format(it) else null)
        }

        dietKcal.let {
            jsonObject.put(JSON_DIET_KCAL, if (it != null) JsonHelper.format(it) else null)
        }

        vegetarianFood.let {
            jsonObject.put(JSON_VEGETARIAN_FOOD, if (it != null) JsonHelper.format(it) else null)
        }

        vegetarianKcal.let {
            jsonObject.put(JSON_VEGETARIAN_KCAL, if (it != null) JsonHelper.format(it) else null)
        }

        bitoqueFood.let {
            jsonObject.put(JSON_BITOQUE_FOOD, if (it != null) JsonHelper.format(it) else null)
        }

        bitoqueKcal.let {
            jsonObject.put(JSON_BITOQUE_KCAL, if (it != null) JsonHelper.format(it) else null)
        }


        return jsonObject
    }

    /**
     * Only the base class's data goes into the parcel. Any field added here must be written and
     * then read back in readFromParcel in the same order, because Parcel reads are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)

    }

}
