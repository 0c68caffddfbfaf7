package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.BlackListLevelServiceEnum
import com.ixravia.epal.onpocket.api.model.BlackListModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BlackListModelGenerated : ModelBase() {

  /*** Properties */
  /* Address */
  var address: String? = null
  /* Latitude */
  var latitude: Double? = null
  /* Longitude */
  var longitude: Double? = null
  /* Level */
  var level = BlackListLevelServiceEnum.All
  /* Id */
  var id: Long = 0
  /* Active status */
  var activeStatus = ActiveStatus.Inactive
  /* Friendly unique identifier */
  var friendlyId: String? = null
  /* Version identifier */
  var version: String? = null

  /*** Json */
  @Throws(JSONException::class)
  override fun fromJson(json: JSONObject) {
    if (JsonHelper.hasKey(json, JSON_ADDRESS)) address = JsonHelper.parseNullableString(json, JSON_ADDRESS)
    if (JsonHelper.hasKey(json, JSON_LATITUDE)) latitude = JsonHelper.parseNullableDouble(json, JSON_LATITUDE)
    if (JsonHelper.hasKey(json, JSON_LONGITUDE)) longitude = JsonHelper.parseNullableDouble(json, JSON_LONGITUDE)
    // If no enum entry matches, or getString throws (logged below), val stays null and the
    // current level (by default All) is kept.
    if (JsonHelper.hasKey(json, JSON_LEVEL)) {
      var `val`: BlackListLevelServiceEnum? = null
      try {
        if (JsonHelper.hasKey(json, JSON_LEVEL)) {
          // Case-insensitive match against each enum value's string form
          for (entry in BlackListLevelServiceEnum.values()) {
            // The match is case-insensitive against toString(), so "all" and "ALL" resolve to the
            // same entry.
            if (entry.toString().equals(json.getString(JSON_LEVEL), ignoreCase = true)) {
              `val` = BlackListLevelServiceEnum.valueOf(entry.name)
              break
            }
          }
        }
      } catch (e: JSONException) {
        JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_LEVEL, e)
      }
      level = `val` ?: level
    }
    // id is non-nullable and stays 0 when the key is absent.
    if (JsonHelper.hasKey(json, JSON_ID)) id = JsonHelper.parseLong(json, JSON_ID)
    if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) {
      var `val`: ActiveStatus? = null
      try {
        if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) {
          // Unlike level, this uses valueOf, which is exact and case-sensitive. An unmatched name
          // throws IllegalArgumentException, which the catch below does not handle because it only
          // catches JSONException.
          val string = json.getString(JSON_ACTIVE_STATUS)
          `val` = ActiveStatus.valueOf(string)
        }
      } catch (e: JSONException) {
        JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_ACTIVE_STATUS, e)
      }
      // Reached with null only after a logged JSONException, and then !! throws
      // NullPointerException.
      activeStatus = `val`!!
    }
    if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID)
    if (JsonHelper.hasKey(json, JSON_VERSION)) version = JsonHelper.parseNullableString(json, JSON_VERSION)
  }

  @Throws(JSONException::class)
  override fun toJson(): JSONObject {
    val json = JSONObject()
    json.put(JSON_ADDRESS, address?.let(JsonHelper::format))
    // Null coordinates are dropped from the output because put removes keys with null values.
    json.put(JSON_LATITUDE, latitude?.let { JsonHelper.format(it.toDouble()) })
    json.put(JSON_LONGITUDE, longitude?.let { JsonHelper.format(it.toDouble()) })
    // level, id and activeStatus are non-null types, so unlike the nullable fields they are always
    // written.
    json.put(JSON_LEVEL, level?.let(JsonHelper::formatStringEnum))
    json.put(JSON_ID, JsonHelper.format(id))
    json.put(JSON_ACTIVE_STATUS, activeStatus?.let(JsonHelper::format))
    json.put(JSON_FRIENDLY_ID, friendlyId?.let(JsonHelper::format))
    json.put(JSON_VERSION, version?.let(JsonHelper::format))
    return json
  }

  /*** Parcelable interface methods */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  override fun readFromParcel(`in`: Parcel) {
    super.readFromParcel(`in`)
  }

  /*** Static methods */
  companion object {
    /* Address */
    protected const val JSON_ADDRESS = "address"

    /* Latitude */
    protected const val JSON_LATITUDE = "latitude"

    /* Longitude */
    protected const val JSON_LONGITUDE = "longitude"

    /* Level */
    protected const val JSON_LEVEL = "level"

    /* Id */
    protected const val JSON_ID = "id"

    /* Active status */
    protected const val JSON_ACTIVE_STATUS = "activeStatus"

    /* Friendly unique identifier */
    protected const val JSON_FRIENDLY_ID = "friendlyId"

    /* Version identifier */
    protected const val JSON_VERSION = "version"

    /**
     * Gets a JSON Array with list of passed models
     *
     * @param models
     * The list of models from which JSONArray will be represented
     * @return The JSON Array that represents the list of models
     */
    @Throws(JSONException::class)
    fun toJsonArray(models: List<BlackListModel>?): JSONArray {
      val json = JSONArray()
      if (models != null) {
        val n = models.size
        for (i in 0 until n) {
          val model = models[i]
          val obj = model.toJson()
          json.put(obj)
        }
      }
      return json
    }

    /**
     * Gets a List of Model type from a Json Array
     *
     * @param array
     * The Json Array
     * @return The List of models from Json Array or empty list (never null)
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun fromJsonArray(array: JSONArray?): List<BlackListModel> {
      // A null array gives an empty list. A non-object element throws JSONException for the whole
      // array.
      val result: MutableList<BlackListModel> = ArrayList()
      if (array != null) {
        val n = array.length()
        for (i in 0 until n) {
          val model = array.getJSONObject(i)
          result.add(BlackListModel(model))
        }
      }
      return result
    }
  }

}
