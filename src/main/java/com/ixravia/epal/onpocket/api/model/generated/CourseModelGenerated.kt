/*
 * Holds a course type, a list of plates and an id, and converts them to and from org.json objects.
 * fromJson updates only fields whose keys are present: it matches the course type by its string
 * form and rebuilds plates through PlateModel's JSON constructor. toJson nests each plate's own
 * JSON in an array. The companion converts lists of CourseModel in both directions, and parceling
 * is left to ModelBase.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.CourseTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.CourseModel
import com.ixravia.epal.onpocket.api.model.PlateModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Course model
 **/
abstract class CourseModelGenerated(
) : ModelBase() {
  @JvmField var courseType: CourseTypeServiceEnum = CourseTypeServiceEnum.Appetizers
  /**
   * Null means there is no plate list, and toJson then omits the key. An empty list is written as
   * an empty array instead.
   */
  @JvmField var plates: List<PlateModel>? = null
  @JvmField var id: Long = 0

  fun getCourseType(): CourseTypeServiceEnum {
    return this.courseType
  }

  fun setCourseType(courseType: CourseTypeServiceEnum) {
    this.courseType = courseType
  }

  fun getPlates(): List<PlateModel>? {
    return this.plates
  }

  fun setPlates(plates: List<PlateModel>?) {
    this.plates = plates
  }

  fun getId(): Long {
    return this.id
  }

  fun setId(id: Long) {
    this.id = id
  }

  override fun fromJson(json: JSONObject) {
    if (JsonHelper.hasKey(json, JSON_COURSE_TYPE)) {
      // matched against the enum's string form; an unknown value keeps the current one
      var parsedCourseType: CourseTypeServiceEnum? = null
      try {
        if (JsonHelper.hasKey(json, JSON_COURSE_TYPE)) {
          // Stops at the first constant, in declaration order, whose toString() equals the raw
          // string exactly, since the false argument turns case-insensitive matching off.
          for (value in CourseTypeServiceEnum.values()) {
            if (value.toString().equals(json.getString(JSON_COURSE_TYPE), false)) {
              parsedCourseType = CourseTypeServiceEnum.valueOf(value.name)
              break
            }
          }
        }
      } catch (e: JSONException) {
        JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_COURSE_TYPE, e)
      }
      parsedCourseType?.let { this.setCourseType(it) }
    }
    // A present key replaces the whole list with newly built PlateModel objects rather than
    // merging. Each array element must be a JSON object.
    if (JsonHelper.hasKey(json, JSON_PLATES)) {
      val jsonArray = json.getJSONArray(JSON_PLATES)
      val models: MutableList<PlateModel> = mutableListOf<PlateModel>()
      // For an empty array the range 0..-1 is empty, so plates becomes an empty list, not null.
      for (i in 0..jsonArray.length() - 1) {
        models.add(PlateModel(jsonArray.getJSONObject(i)))
      }
      this.setPlates(models)
    }
    if (JsonHelper.hasKey(json, JSON_ID)) {
      this.setId(JsonHelper.parseLong(json, JSON_ID))
    }
  }

  override fun toJson(): JSONObject {
    val json: JSONObject = JSONObject()
    json.put(JSON_COURSE_TYPE, JsonHelper.formatStringEnum(this.getCourseType()))
    // Skipped when plates is null, so the key is absent. The loop keeps list order, so plates [a,
    // b] become [a.toJson(), b.toJson()].
    this.getPlates()?.let {
      val jsonArray: JSONArray = JSONArray()
      for (i in 0..it.size - 1) {
        jsonArray.put(it.get(i).toJson())
      }
      json.put(JSON_PLATES, jsonArray)
    }
    json.put(JSON_ID, JsonHelper.format(this.getId()))
    return json
  }

  override fun readFromParcel(parcel: Parcel) {
    super.readFromParcel(parcel)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  companion object {
    protected const val JSON_COURSE_TYPE: String = "courseType"

    protected const val JSON_PLATES: String = "plates"

    protected const val JSON_ID: String = "id"

    /**
     * A null list gives an empty array. Otherwise each course's toJson is appended in list order.
     */
    fun toJsonArray(models: List<CourseModel>?): JSONArray {
      var jsonArray: JSONArray = JSONArray()
      models?.let {
        it.map { model -> jsonArray.put(model.toJson()) }
      }
      return jsonArray
    }

    /**
     * A null array gives an empty list. Each element must be a JSON object and becomes a new
     * CourseModel.
     */
    fun fromJsonArray(jsonArray: JSONArray?): List<CourseModel> {
      var models: MutableList<CourseModel> = mutableListOf<CourseModel>()
      jsonArray?.let {
        for (i in 0..jsonArray.length() - 1) {
          models.add(CourseModel(jsonArray.getJSONObject(i)))
        }
      }
      return models
    }
  }
}
