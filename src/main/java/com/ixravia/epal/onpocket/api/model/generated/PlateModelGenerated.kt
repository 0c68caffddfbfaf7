/*
 * Holds a menu plate and converts it to and from JSON with the key constants below. The plate is a
 * canteen menu reference, a plate type, an ingredient list, notes, an id, a name and a
 * description. fromJson sets only the fields whose keys are present. The plate type is matched
 * against each enum constant's string form and falls back to its current value, and ingredients
 * are rebuilt as a new list from a JSON array of strings. toJson writes the current state into a
 * fresh object, and the companion functions map model lists to arrays and back.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel

import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.PlateTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.PlateModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class PlateModelGenerated : ModelBase() {

    companion object {
        /* JSON KEYS */
        protected const val JSON_CANTEEN_MENU = "canteenMenu"
        protected const val JSON_PLATE_TYPE = "plateType"
        protected const val JSON_INGREDIENTS = "ingredients"
        protected const val JSON_NOTES = "notes"
        protected const val JSON_ID = "id"
        protected const val JSON_NAME = "name"
        protected const val JSON_DESCRIPTION = "description"

        /* LIST OF MODELS <-> JSON ARRAY CONVERSION */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<PlateModel>?): JSONArray {
            val jsonArray = JSONArray()

            // A null list gives an empty array.
            if(models != null)
                for (model in models)
                    jsonArray.put(model.toJson())

            return jsonArray
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<PlateModel> {
            val models: MutableList<PlateModel> = mutableListOf()

            // A null array gives an empty list; every element must be a JSON object or
            // getJSONObject throws JSONException.
            if(jsonArray != null)
                for (i in 0 until jsonArray.length())
                    models.add(PlateModel(jsonArray.getJSONObject(i)))

            return models
        }
    }

    //ATTRIBUTES
    
	/* CANTEEN MENU */
	var canteenMenu: Long? = null

	/* PLATE TYPE */
	var plateType: PlateTypeServiceEnum = PlateTypeServiceEnum.Vegan //ENUM

	/* INGREDIENTS */
	var ingredients: List<String>? = null //LIST

	/* NOTES */
	var notes: String? = null

	/* ID */
	var id: Long = 0

	/* NAME */
	var name: String? = null

	/* DESCRIPTION */
	var description: String? = null


    /* JSON - BUSINESS OBJECT CONVERSION */
    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        
        // Attribute CANTEENMENU
        if (JsonHelper.hasKey(json, JSON_CANTEEN_MENU)) {
            canteenMenu = JsonHelper.parseNullableLong(json, JSON_CANTEEN_MENU)
        }

        
        // Attribute PLATETYPE
        if (JsonHelper.hasKey(json, JSON_PLATE_TYPE)) {
            // Matches the enum by its string form; a missing match or JSON error is then rejected
            var parsed: PlateTypeServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_PLATE_TYPE)) {
                    // The comparison uses toString(), not name, so a constant whose toString is
                    // overridden is matched by that text. The loop stops at the first match, and
                    // valueOf(value.name) returns that same constant.
                    for (value in PlateTypeServiceEnum.values()) {
                        if (value.toString() == json.getString(JSON_PLATE_TYPE)) {
                            parsed = PlateTypeServiceEnum.valueOf(value.name)
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_PLATE_TYPE, e)
            }
            // Null here means no constant matched or a JSONException was logged. In either case
            // plateType keeps its previous value.
            plateType = parsed ?: plateType
        }

        
        // Attribute INGREDIENTS
        if (JsonHelper.hasKey(json, JSON_INGREDIENTS)) {

            val items: MutableList<String> = mutableListOf()

            // getJSONArray throws JSONException when the value is not an array. Each element is
            // cast to String, so ["rice", "beans"] becomes a two-item list while a number in the
            // array throws ClassCastException.
            val jsonArray: JSONArray = json.getJSONArray(JSON_INGREDIENTS)
            for (i in 0 until jsonArray.length()) {
                items.add(jsonArray.get(i) as String)
            }
            // A new list replaces the old one, so repeated fromJson calls do not accumulate
            // ingredients.
            ingredients = items
        }

        
        // Attribute NOTES
        if (JsonHelper.hasKey(json, JSON_NOTES)) {
            notes = JsonHelper.parseNullableString(json, JSON_NOTES)
        }

        
        // Attribute ID
        if (JsonHelper.hasKey(json, JSON_ID)) {
            id = JsonHelper.parseLong(json, JSON_ID)
        }

        
        // Attribute NAME
        if (JsonHelper.hasKey(json, JSON_NAME)) {
            name = JsonHelper.parseNullableString(json, JSON_NAME)
        }

        
        // Attribute DESCRIPTION
        if (JsonHelper.hasKey(json, JSON_DESCRIPTION)) {
            description = JsonHelper.parseNullableString(json, JSON_DESCRIPTION)
        }

    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        // A nullable field that is null gives null through ?.let and is left out by
        // JSONObject.put, while plateType and id have no null check and are passed to put on every
        // call.
        val jsonObject = JSONObject()
        
        // Attribute CANTEENMENU
        jsonObject.put(JSON_CANTEEN_MENU, canteenMenu?.let { JsonHelper.format(it) })
        
        // Attribute PLATETYPE
        jsonObject.put(JSON_PLATE_TYPE, JsonHelper.formatStringEnum(plateType))

        // Attribute INGREDIENTS
        if(ingredients != null){
            // Ingredients are copied element by element into a new array, and the key is written
            // only when the list is non-null; an empty list still writes an empty array.
            val jsonArray = JSONArray()

            for (model in ingredients!!) {
                jsonArray.put(model)
            }

            jsonObject.put(JSON_INGREDIENTS, jsonArray)
        }
        
        // Attribute NOTES
        jsonObject.put(JSON_NOTES, notes?.let { JsonHelper.format(it) })
        
        // Attribute ID
        jsonObject.put(JSON_ID, JsonHelper.format(id))
        
        // Attribute NAME
        jsonObject.put(JSON_NAME, name?.let { JsonHelper.format(it) })
        
        // Attribute DESCRIPTION
        jsonObject.put(JSON_DESCRIPTION, description?.let { JsonHelper.format(it) })
        return jsonObject
    }

    /**
     * Delegates to ModelBase only; none of the fields declared here is written to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    
    

}
