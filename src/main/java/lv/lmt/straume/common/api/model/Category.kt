/*
 * Category metadata from the backend JSON, made Parcelable. Because Parcel has no nullable int,
 * parentId is written as a presence flag (0 or 1) followed by the value only when present. The
 * reading side must mirror that layout exactly.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Top level JSON mapping class from Straume backend API for Category meta data.
 */

data class Category(val id: Int = -1, val parentId: Int? = null, val title: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel): Category = Category(source)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    /**
     * Reads id, then the flag; 0 gives a null parentId, and any other flag reads the next int. For
     * example, the sequence 5, 1, 12, "News" gives id 5, parentId 12.
     */
    @android.annotation.SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt().let {
                if (it == 0) null else parcel.readInt()
            },
            parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        // presence flag, followed by the value when set
        if (parentId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(parentId)
        }
        // The title is written last and read back with !!, which holds because title is a non-null
        // String.
        writeString(title)
    }
}
