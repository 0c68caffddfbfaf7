package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base for the attachment model. Instances are built from one JSON object, as
 * fromJsonArray does through AttachmentModel(JSONObject).
 */
abstract class AttachmentModelGenerated : ModelBase() {

  /*** Properties */
  var content: String? = null
  var mimeType: String? = null
  var name: String? = null

  /*** Json */
  @Throws(JSONException::class)
  override fun fromJson(json: JSONObject) {
    // Absent keys keep the current value, so parsing into an existing instance only overwrites the
    // fields that are present.
    if (JsonHelper.hasKey(json, JSON_CONTENT)) content = JsonHelper.parseNullableString(json, JSON_CONTENT)
    if (JsonHelper.hasKey(json, JSON_MIME_TYPE)) mimeType = JsonHelper.parseNullableString(json, JSON_MIME_TYPE)
    if (JsonHelper.hasKey(json, JSON_NAME)) name = JsonHelper.parseNullableString(json, JSON_NAME)
  }

  @Throws(JSONException::class)
  override fun toJson(): JSONObject {
    val json = JSONObject()
    // A null field is passed to put as null, which removes the key, so null fields are omitted
    // from the output.
    json.put(JSON_CONTENT, content?.let(JsonHelper::format))
    json.put(JSON_MIME_TYPE, mimeType?.let(JsonHelper::format))
    json.put(JSON_NAME, name?.let(JsonHelper::format))
    return json
  }

  /*** Parcelable interface methods */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Adds nothing to the parcel beyond ModelBase. The read side must mirror this.
    super.writeToParcel(dest, flags)
  }

  override fun readFromParcel(`in`: Parcel) {
    super.readFromParcel(`in`)
  }

  /*** Static methods */
  companion object {
    /* JSON key for the attachment content */
    protected const val JSON_CONTENT = "attachmentContent"

    /* JSON key for the attachment mime type */
    protected const val JSON_MIME_TYPE = "attachmentMimeType"

    /* JSON key for the attachment name */
    protected const val JSON_NAME = "attachmentName"

    /**
     * Gets a JSON Array with list of passed models
     *
     * @param models
     * The list of models from which JSONArray will be represented
     * @return The JSON Array that represents the list of models
     */
    @Throws(JSONException::class)
    fun toJsonArray(models: List<AttachmentModel>?): JSONArray {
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
    fun fromJsonArray(array: JSONArray?): List<AttachmentModel> {
      // A null array yields an empty list. Any non-object element throws JSONException and aborts
      // the list.
      val result: MutableList<AttachmentModel> = ArrayList()
      if (array != null) {
        val n = array.length()
        for (i in 0 until n) {
          val model = array.getJSONObject(i)
          result.add(AttachmentModel(model))
        }
      }
      return result
    }
  }

}
