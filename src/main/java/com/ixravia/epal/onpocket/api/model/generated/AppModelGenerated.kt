package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.AppModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base for the app entry model. Subclasses build instances from one JSON object, as
 * fromJsonArray does through AppModel(JSONObject).
 */
abstract class AppModelGenerated : ModelBase() {

  /*** Properties */
  /* Store URL */
  var externalUrl: String? = null
  /* Image URL */
  var imageUrl: String? = null
  /* Title */
  var title: String? = null
  /* Subtitle */
  var subtitle: String? = null
  /* Platform */
  var platform: String? = null

  /*** Json */
  @Throws(JSONException::class)
  override fun fromJson(json: JSONObject) {
    // A key missing from the JSON leaves the current value as it was. A key that is present
    // replaces the value with whatever parseNullableString returns.
    if (JsonHelper.hasKey(json,JSON_EXTERNAL_URL)) externalUrl = JsonHelper.parseNullableString(json,JSON_EXTERNAL_URL)
    if (JsonHelper.hasKey(json,JSON_IMAGE_URL)) imageUrl = JsonHelper.parseNullableString(json,JSON_IMAGE_URL)
    if (JsonHelper.hasKey(json,JSON_TITLE)) title = JsonHelper.parseNullableString(json,JSON_TITLE)
    if (JsonHelper.hasKey(json,JSON_SUBTITLE)) subtitle = JsonHelper.parseNullableString(json,JSON_SUBTITLE)
    if (JsonHelper.hasKey(json,JSON_PLATFORM)) platform = JsonHelper.parseNullableString(json,JSON_PLATFORM)
  }

  @Throws(JSONException::class)
  override fun toJson(): JSONObject {
    val json = JSONObject()
    // org.json removes a key when put is given null, so null properties are left out of the output
    // rather than written as JSON null.
    json.put(JSON_EXTERNAL_URL, externalUrl?.let(JsonHelper::format))
    json.put(JSON_IMAGE_URL, imageUrl?.let(JsonHelper::format))
    json.put(JSON_TITLE, title?.let(JsonHelper::format))
    json.put(JSON_SUBTITLE, subtitle?.let(JsonHelper::format))
    json.put(JSON_PLATFORM, platform?.let(JsonHelper::format))
    return json
  }

  /*** Parcelable interface methods */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes the five properties after what ModelBase writes. readFromParcel must stay in step with this
    // method.
    super.writeToParcel(dest, flags)
    dest.writeString(externalUrl)
    dest.writeString(imageUrl)
    dest.writeString(title)
    dest.writeString(subtitle)
    dest.writeString(platform)
  }

  override fun readFromParcel(`in`: Parcel) {
    super.readFromParcel(`in`)
    externalUrl = `in`.readString()
    imageUrl = `in`.readString()
    title = `in`.readString()
    subtitle = `in`.readString()
    platform = `in`.readString()
  }

  /*** Static methods */
  companion object {
    /* Store URL */
    const val JSON_EXTERNAL_URL = "storeUrl"

    /* Image URL */
    const val JSON_IMAGE_URL = "imageUrl"

    /* Title */
    const val JSON_TITLE = "title"

    /* Subtitle */
    const val JSON_SUBTITLE = "subtitle"

    /* Platform */
    const val JSON_PLATFORM = "platform"

    /**
     * Gets a JSON Array with list of passed models
     *
     * @param models
     * The list of models from which JSONArray will be represented
     * @return The JSON Array that represents the list of models
     */
    @Throws(JSONException::class)
    fun toJsonArray(models: List<AppModel>?): JSONArray {
      // A null list gives an empty array, never null.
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
    fun fromJsonArray(array: JSONArray?): List<AppModel> {
      val result: MutableList<AppModel> = ArrayList()
      if (array != null) {
        val n = array.length()
        for (i in 0 until n) {
          // getJSONObject throws JSONException when an element is not an object. That aborts the
          // whole list, with no partial result.
          val model = array.getJSONObject(i)
          result.add(AppModel(model))
        }
      }
      return result
    }
  }

}
