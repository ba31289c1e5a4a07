/*
 * Makes supplier data Parcelable so that it can pass between Android components. The fields go in
 * as id, title, then an image flag and the optional image, and createFromParcel must read them
 * back in that same order.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable

data class Supplier (var id: Int = -1, var title: String = "", var image: ApiImage? = null): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(title)

            // The 1/0 flag tells the reader whether ApiImage data follows, because a null image
            // writes nothing else.
            image?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Supplier> {

        override fun createFromParcel(parcel: Parcel): Supplier {
            return Supplier(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ApiImage.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Supplier?> = arrayOfNulls(size)
    }
}
