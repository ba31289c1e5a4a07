/*
 * Passes an image id and URL between Android components as a Parcelable; writeToParcel and CREATOR
 * must keep the same field order.
 */
package lv.lmt.straume.model.ui

import android.os.Parcel
import android.os.Parcelable

data class ImageUI (
	var id: Int?,
	var imageUrl: String?
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag precedes the id so that null can be restored
		val id = id
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(imageUrl)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<ImageUI> {

		override fun createFromParcel(parcel: Parcel): ImageUI {
			// Reads the flag first, then the id only when the flag is nonzero, then the URL,
			// mirroring writeToParcel.
			return ImageUI(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ImageUI?> {
			return arrayOfNulls(size)
		}
	}
}
