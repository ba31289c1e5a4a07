/*
 * Makes a record tab's title and type passable through a Parcel. writeToParcel writes the title
 * and then has the type write itself, and CREATOR reads them back in that same order, so both
 * sides must change together.
 */
package lv.lmt.straume.model.ui

import android.os.Parcel
import android.os.Parcelable

data class RecordTabUiModel(
    val title: String,
    val type: Type
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        type.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordTabUiModel> {
            override fun createFromParcel(parcel: Parcel): RecordTabUiModel {
                return RecordTabUiModel(
                    title = parcel.readString()!!,
                    type = Type.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RecordTabUiModel?> = arrayOfNulls(size)
        }
    }

    enum class Type: Parcelable {
        HISTORICAL,
        FUTURE;

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Type> {
                override fun createFromParcel(input: Parcel): Type {
                    // valueOf throws IllegalArgumentException when the read name matches no
                    // constant, so renaming a constant breaks parcels holding the old name.
                    return Type.valueOf(input.readString()!!)
                }

                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
            }
        }
    }
}
