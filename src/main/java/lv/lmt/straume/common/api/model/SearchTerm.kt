/*
 * A search term with a numeric id, compared and hashed by both fields, that can be written to and
 * rebuilt from an Android Parcel.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable

data class SearchTerm(
  val id: Int,
  val term: String
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchTerm) return false
    if (id != other.id) return false
    if (term != other.term) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + term.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchTerm(id=$id, term=$term)"
  }

  class Creator : Parcelable.Creator<SearchTerm> {
    /**
     * Reads id and then term, the same order writeToParcel writes them; the !! throws if the
     * parcel held a null string.
     */
    override fun createFromParcel(parcel: Parcel) =
      SearchTerm(parcel.readInt(), parcel.readString()!!)

    override fun newArray(size: Int): Array<SearchTerm?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchTerm> = Creator()
  }

  override fun describeContents() = 0

  /**
   * The write order here must match the read order in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(term)
  }
}
