/*
 * Wraps a single non-null friendly id string and converts it to and from org.json, with list
 * helpers in the companion and parceling left to ModelBase.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.ExpenseFriendlyIdModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Expense friendly id model
 **/
abstract class ExpenseFriendlyIdModelGenerated(
) : ModelBase() {
  /**
   * Starts empty and stays so when fromJson finds no key. toJson always writes it, even when it is
   * empty.
   */
  @JvmField var friendlyId: String = ""

  fun getFriendlyId(): String {
    return this.friendlyId
  }

  fun setFriendlyId(friendlyId: String) {
    this.friendlyId = friendlyId
  }

  override fun fromJson(json: JSONObject) {
    if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
      this.setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID))
    }
  }

  override fun toJson(): JSONObject {
    val json: JSONObject = JSONObject()
    json.put(JSON_FRIENDLY_ID, JsonHelper.format(this.getFriendlyId()))
    return json
  }

  override fun readFromParcel(parcel: Parcel) {
    super.readFromParcel(parcel)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  companion object {
    protected const val JSON_FRIENDLY_ID: String = "friendlyId"

    /**
     * A null list gives an empty array. Otherwise each model's toJson is appended in list order.
     */
    fun toJsonArray(models: List<ExpenseFriendlyIdModel>?): JSONArray {
      var jsonArray: JSONArray = JSONArray()
      models?.let {
        it.map { model -> jsonArray.put(model.toJson()) }
      }
      return jsonArray
    }

    /**
     * A null array gives an empty list. Each element must be a JSON object and becomes a new
     * ExpenseFriendlyIdModel built from it.
     */
    fun fromJsonArray(jsonArray: JSONArray?): List<ExpenseFriendlyIdModel> {
      var models: MutableList<ExpenseFriendlyIdModel> =
          mutableListOf<ExpenseFriendlyIdModel>()
      jsonArray?.let {
        for (i in 0..jsonArray.length() - 1) {
          models.add(ExpenseFriendlyIdModel(jsonArray.getJSONObject(i)))
        }
      }
      return models
    }
  }
}
