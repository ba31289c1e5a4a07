/*
 * Pairs an optional referrer id with an optional CtaType. Gson reads them from the JSON keys
 * referrer_id and referrer_type through the field annotations, and either may stay null.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.section.CtaType

data class PromotionAction(
  @field:SerializedName("referrer_id")
  val referrerId: Int?,
  @field:SerializedName("referrer_type")
  val referrerType: CtaType?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotionAction) return false
    if (referrerId != other.referrerId) return false
    if (referrerType != other.referrerType) return false
    return true
  }

  override fun hashCode(): Int {
    // A null id or type each adds 0, so an action with both null hashes to 0, as do id 0 with a
    // null type.
    var result = referrerId ?: 0
    result = 31 * result + (referrerType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PromotionAction(referrerId=$referrerId, referrerType=$referrerType)"
  }
}
