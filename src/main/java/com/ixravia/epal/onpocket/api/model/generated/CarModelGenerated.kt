/*
 * Holds a car record and converts it to and from org.json objects, and its companion turns whole
 * lists into CarModel instances and back. fromJson changes a field only when hasKey reports its
 * key, so a partial object updates just those fields and leaves the rest as they were. Nested
 * users are rebuilt through UserModel's JSON constructor, and enum fields are matched by string.
 * toJson writes each field back under the same key constants. Parceling is left wholly to
 * ModelBase.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.CompanyServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.UtilizationTypeServiceEnum
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.UserModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Car model
 **/
abstract class CarModelGenerated(
) : ModelBase() {
  /**
   * Replaced by a new UserModel whenever fromJson sees the key. toJson drops the key when this is
   * null, and the same applies to owner.
   */
  @JvmField var responsibleUser: UserModel? = null
  @JvmField var owner: UserModel? = null
  /**
   * Non-null and empty by default, unlike the nullable text fields below. fromJson reads it with
   * parseString rather than the nullable variant.
   */
  @JvmField var licensePlate: String = ""
  @JvmField var brand: String? = null
  @JvmField var carModel: String? = null
  @JvmField var color: String? = null
  /**
   * Nullable, so toJson omits the key entirely when no reading is set.
   */
  @JvmField var kms: Double? = null
  /**
   * This field and the next two Long fields default to 0, so an unset value is written out as 0
   * rather than left out.
   */
  @JvmField var galpFrotaCard: Long = 0
  @JvmField var viaVerdeId: Long = 0
  @JvmField var emelUser: Long = 0
  @JvmField var costCenter: String = ""
  /**
   * These defaults stay in place until fromJson finds a string that matches one of the constants.
   */
  @JvmField var utilizationType: UtilizationTypeServiceEnum = UtilizationTypeServiceEnum.VSO
  @JvmField var associatedCompany: CompanyServiceEnum = CompanyServiceEnum.EPAL
  /**
   * Stays 0 until it is set or parsed, and toJson always writes it.
   */
  @JvmField var id: Long = 0
  /**
   * Starts as Inactive and changes only when the key is present in the parsed JSON.
   */
  @JvmField var activeStatus: ActiveStatus = ActiveStatus.Inactive
  @JvmField var friendlyId: String? = null
  @JvmField var version: String? = null

  fun getResponsibleUser(): UserModel? {
    return this.responsibleUser
  }

  fun setResponsibleUser(responsibleUser: UserModel?) {
    this.responsibleUser = responsibleUser
  }

  fun getOwner(): UserModel? {
    return this.owner
  }

  fun setOwner(owner: UserModel?) {
    this.owner = owner
  }

  fun getLicensePlate(): String {
    return this.licensePlate
  }

  fun setLicensePlate(licensePlate: String) {
    this.licensePlate = licensePlate
  }

  fun getBrand(): String? {
    return this.brand
  }

  fun setBrand(brand: String?) {
    this.brand = brand
  }

  fun getCarModel(): String? {
    return this.carModel
  }

  fun setCarModel(carModel: String?) {
    this.carModel = carModel
  }

  fun getColor(): String? {
    return this.color
  }

  fun setColor(color: String?) {
    this.color = color
  }

  fun getKms(): Double? {
    return this.kms
  }

  fun setKms(kms: Double?) {
    this.kms = kms
  }

  fun getGalpFrotaCard(): Long {
    return this.galpFrotaCard
  }

  fun setGalpFrotaCard(galpFrotaCard: Long) {
    this.galpFrotaCard = galpFrotaCard
  }

  fun getViaVerdeId(): Long {
    return this.viaVerdeId
  }

  fun setViaVerdeId(viaVerdeId: Long) {
    this.viaVerdeId = viaVerdeId
  }

  fun getEmelUser(): Long {
    return this.emelUser
  }

  fun setEmelUser(emelUser: Long) {
    this.emelUser = emelUser
  }

  fun getCostCenter(): String {
    return this.costCenter
  }

  fun setCostCenter(costCenter: String) {
    this.costCenter = costCenter
  }

  fun getUtilizationType(): UtilizationTypeServiceEnum {
    return this.utilizationType
  }

  fun setUtilizationType(utilizationType: UtilizationTypeServiceEnum) {
    this.utilizationType = utilizationType
  }

  fun getAssociatedCompany(): CompanyServiceEnum {
    return this.associatedCompany
  }

  fun setAssociatedCompany(associatedCompany: CompanyServiceEnum) {
    this.associatedCompany = associatedCompany
  }

  fun getId(): Long {
    return this.id
  }

  fun setId(id: Long) {
    this.id = id
  }

  fun getActiveStatus(): ActiveStatus {
    return this.activeStatus
  }

  fun setActiveStatus(activeStatus: ActiveStatus) {
    this.activeStatus = activeStatus
  }

  fun getFriendlyId(): String? {
    return this.friendlyId
  }

  fun setFriendlyId(friendlyId: String?) {
    this.friendlyId = friendlyId
  }

  fun getVersion(): String? {
    return this.version
  }

  fun setVersion(version: String?) {
    this.version = version
  }

  /**
   * Each block is independent, so the order of the blocks does not affect the result. A key that
   * is absent leaves the current value, whether that is a default or an earlier parse.
   */
  override fun fromJson(json: JSONObject) {
    if (JsonHelper.hasKey(json, JSON_RESPONSIBLE_USER)) {
      // The value must be a JSON object, since getJSONObject throws JSONException otherwise. The
      // new UserModel replaces any existing user instead of merging into it.
      this.setResponsibleUser(UserModel(json.getJSONObject(JSON_RESPONSIBLE_USER)))
    }
    if (JsonHelper.hasKey(json, JSON_OWNER)) {
      this.setOwner(UserModel(json.getJSONObject(JSON_OWNER)))
    }
    if (JsonHelper.hasKey(json, JSON_LICENSE_PLATE)) {
      this.setLicensePlate(JsonHelper.parseString(json, JSON_LICENSE_PLATE))
    }
    if (JsonHelper.hasKey(json, JSON_BRAND)) {
      this.setBrand(JsonHelper.parseNullableString(json, JSON_BRAND))
    }
    if (JsonHelper.hasKey(json, JSON_CAR_MODEL)) {
      this.setCarModel(JsonHelper.parseNullableString(json, JSON_CAR_MODEL))
    }
    if (JsonHelper.hasKey(json, JSON_COLOR)) {
      this.setColor(JsonHelper.parseNullableString(json, JSON_COLOR))
    }
    if (JsonHelper.hasKey(json, JSON_KMS)) {
      this.setKms(JsonHelper.parseNullableDouble(json, JSON_KMS))
    }
    if (JsonHelper.hasKey(json, JSON_GALP_FROTA_CARD)) {
      this.setGalpFrotaCard(JsonHelper.parseLong(json, JSON_GALP_FROTA_CARD))
    }
    if (JsonHelper.hasKey(json, JSON_VIA_VERDE_ID)) {
      this.setViaVerdeId(JsonHelper.parseLong(json, JSON_VIA_VERDE_ID))
    }
    if (JsonHelper.hasKey(json, JSON_EMEL_USER)) {
      this.setEmelUser(JsonHelper.parseLong(json, JSON_EMEL_USER))
    }
    if (JsonHelper.hasKey(json, JSON_COST_CENTER)) {
      this.setCostCenter(JsonHelper.parseString(json, JSON_COST_CENTER))
    }
    if (JsonHelper.hasKey(json, JSON_UTILIZATION_TYPE)) {
      // matched against the enum's string form; an unknown value keeps the current one
      var parsedUtilizationType: UtilizationTypeServiceEnum? = null
      try {
        if (JsonHelper.hasKey(json, JSON_UTILIZATION_TYPE)) {
          // Scans the constants in declaration order and stops at the first whose toString()
          // equals the raw string. For example, a string equal to VSO.toString() selects VSO.
          for (value in UtilizationTypeServiceEnum.values()) {
            if (value.toString().equals(json.getString(JSON_UTILIZATION_TYPE), false)) {
              parsedUtilizationType = UtilizationTypeServiceEnum.valueOf(value.name)
              break
            }
          }
        }
      } catch (e: JSONException) {
        // A JSONException is only logged; parsedUtilizationType then stays null and the current
        // value is kept.
        JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_UTILIZATION_TYPE, e)
      }
      parsedUtilizationType?.let { this.setUtilizationType(it) }
    }
    if (JsonHelper.hasKey(json, JSON_ASSOCIATED_COMPANY)) {
      // Matched case-sensitively against each constant's toString(). A value with no match, or a
      // JSONException, leaves this null and the current value is kept.
      var parsedAssociatedCompany: CompanyServiceEnum? = null
      try {
        if (JsonHelper.hasKey(json, JSON_ASSOCIATED_COMPANY)) {
          // Same scan as for utilizationType, so the first constant in declaration order whose
          // string form matches wins.
          for (value in CompanyServiceEnum.values()) {
            if (value.toString().equals(json.getString(JSON_ASSOCIATED_COMPANY), false)) {
              parsedAssociatedCompany = CompanyServiceEnum.valueOf(value.name)
              break
            }
          }
        }
      } catch (e: JSONException) {
        JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_ASSOCIATED_COMPANY, e)
      }
      parsedAssociatedCompany?.let { this.setAssociatedCompany(it) }
    }
    if (JsonHelper.hasKey(json, JSON_ID)) {
      this.setId(JsonHelper.parseLong(json, JSON_ID))
    }
    if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) {
      var parsedActiveStatus: ActiveStatus? = null
      try {
        if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) {
          // The string must equal a constant's name exactly, because this uses valueOf directly
          // rather than the toString scan used for the two enums above.
          parsedActiveStatus = ActiveStatus.valueOf(json.getString(JSON_ACTIVE_STATUS))
        }
      } catch (e: JSONException) {
        JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_ACTIVE_STATUS, e)
      }
      this.setActiveStatus(parsedActiveStatus!!)
    }
    if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
      this.setFriendlyId(JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID))
    }
    if (JsonHelper.hasKey(json, JSON_VERSION)) {
      this.setVersion(JsonHelper.parseNullableString(json, JSON_VERSION))
    }
  }

  /**
   * Builds a fresh object on each call. Nullable fields pass through ?.let, so a null value
   * reaches put as null, and org.json's put removes the key in that case. Those keys are therefore
   * absent from the output rather than written as JSON null.
   */
  override fun toJson(): JSONObject {
    val json: JSONObject = JSONObject()
    // Nested users are serialized through their own toJson, giving the same nested shape that
    // fromJson reads back with UserModel's constructor.
    json.put(JSON_RESPONSIBLE_USER, this.getResponsibleUser()?.toJson())
    json.put(JSON_OWNER, this.getOwner()?.toJson())
    json.put(JSON_LICENSE_PLATE, JsonHelper.format(this.getLicensePlate()))
    json.put(JSON_BRAND, this.getBrand()?.let { JsonHelper.format(it) })
    json.put(JSON_CAR_MODEL, this.getCarModel()?.let { JsonHelper.format(it) })
    json.put(JSON_COLOR, this.getColor()?.let { JsonHelper.format(it) })
    json.put(JSON_KMS, this.getKms()?.let { JsonHelper.format(it) })
    json.put(JSON_GALP_FROTA_CARD, JsonHelper.format(this.getGalpFrotaCard()))
    json.put(JSON_VIA_VERDE_ID, JsonHelper.format(this.getViaVerdeId()))
    json.put(JSON_EMEL_USER, JsonHelper.format(this.getEmelUser()))
    json.put(JSON_COST_CENTER, JsonHelper.format(this.getCostCenter()))
    json.put(JSON_UTILIZATION_TYPE, JsonHelper.formatStringEnum(this.getUtilizationType()))
    json.put(JSON_ASSOCIATED_COMPANY, JsonHelper.formatStringEnum(this.getAssociatedCompany()))
    json.put(JSON_ID, JsonHelper.format(this.getId()))
    json.put(JSON_ACTIVE_STATUS, JsonHelper.format(this.getActiveStatus()))
    json.put(JSON_FRIENDLY_ID, this.getFriendlyId()?.let { JsonHelper.format(it) })
    json.put(JSON_VERSION, this.getVersion()?.let { JsonHelper.format(it) })
    return json
  }

  /**
   * Only delegates to ModelBase, so none of the fields declared in this class are read from the
   * parcel here.
   */
  override fun readFromParcel(parcel: Parcel) {
    super.readFromParcel(parcel)
  }

  /**
   * Only delegates to ModelBase, so none of the fields declared here are written to the parcel by
   * this override.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  /**
   * Key names shared by fromJson and toJson. Changing one changes both the key that is read and
   * the key that is written.
   */
  companion object {
    protected const val JSON_RESPONSIBLE_USER: String = "responsibleUser"

    protected const val JSON_OWNER: String = "owner"

    protected const val JSON_LICENSE_PLATE: String = "licensePlate"

    protected const val JSON_BRAND: String = "brand"

    protected const val JSON_CAR_MODEL: String = "carModel"

    protected const val JSON_COLOR: String = "color"

    protected const val JSON_KMS: String = "kms"

    protected const val JSON_GALP_FROTA_CARD: String = "galpFrotaCard"

    protected const val JSON_VIA_VERDE_ID: String = "viaVerdeId"

    protected const val JSON_EMEL_USER: String = "emelUser"

    protected const val JSON_COST_CENTER: String = "costCenter"

    protected const val JSON_UTILIZATION_TYPE: String = "utilizationType"

    protected const val JSON_ASSOCIATED_COMPANY: String = "associatedCompany"

    protected const val JSON_ID: String = "id"

    protected const val JSON_ACTIVE_STATUS: String = "activeStatus"

    protected const val JSON_FRIENDLY_ID: String = "friendlyId"

    protected const val JSON_VERSION: String = "version"

    /**
     * A null list yields an empty array. map is used only for its side effect of appending each
     * model's toJson in list order.
     */
    fun toJsonArray(models: List<CarModel>?): JSONArray {
      var jsonArray: JSONArray = JSONArray()
      models?.let {
        it.map { model -> jsonArray.put(model.toJson()) }
      }
      return jsonArray
    }

    /**
     * A null array yields an empty list, and a length of 0 gives the empty range 0..-1. Each
     * element must be a JSON object and becomes a new CarModel built from it.
     */
    fun fromJsonArray(jsonArray: JSONArray?): List<CarModel> {
      var models: MutableList<CarModel> = mutableListOf<CarModel>()
      jsonArray?.let {
        for (i in 0..jsonArray.length() - 1) {
          models.add(CarModel(jsonArray.getJSONObject(i)))
        }
      }
      return models
    }
  }
}
