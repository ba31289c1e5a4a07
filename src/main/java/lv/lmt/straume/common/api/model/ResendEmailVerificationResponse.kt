/*
 * Wraps one mutable string, empty by default, and compares, hashes and prints by that string
 * alone.
 */
package lv.lmt.straume.common.api.model

data class ResendEmailVerificationResponse(
  var value: String = ""
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResendEmailVerificationResponse) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // Follows value, so reassigning it after putting the object in a hashed collection leaves it
    // unfindable there.
    return value.hashCode()
  }

  override fun toString(): String {
    return "ResendEmailVerificationResponse(value=$value)"
  }
}
