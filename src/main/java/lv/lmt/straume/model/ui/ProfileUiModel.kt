/*
 * Carries a viewer profile's display data and writes its Parcelable form by hand so it can pass
 * between Android components. writeToParcel emits the fields in a fixed sequence and
 * Creator.createFromParcel reads them back in that same sequence, so the two must change together.
 * equals and hashCode both cover every constructor field.
 */
package lv.lmt.straume.model.ui

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ProfileUiModel(
    val id: Int = -1,
    val name: String? = "",
    val image: ImageUI? = null,
    val isChild: Boolean = false,
    val isActive: Boolean = false,
    val isDefault: Boolean = false,
    val lastChannelContentId: Int? = null,
    val createdAt: DateTime? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are compared in declaration order, and an object of any other class never counts as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProfileUiModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (isChild != other.isChild) return false
        if (isActive != other.isActive) return false
        if (isDefault != other.isDefault) return false
        if (lastChannelContentId != other.lastChannelContentId) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, and null fields add 0; for example, id 5
     * followed by a null name gives 31 * 5 + 0 = 155 before image is folded in.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + isChild.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + (lastChannelContentId ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(name)
            // A 0/1 marker comes before the nullable image so the reader knows whether ImageUI
            // data follows.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
            // Booleans are stored as ints 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (isChild) 1 else 0)
            writeInt(if (isActive) 1 else 0)
            writeInt(if (isDefault) 1 else 0)
            // Null writes only the marker 0, while a value writes 1 and then the id.
            if (lastChannelContentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lastChannelContentId)
            }
            // The DateTime goes through Java serialization, and null is written and read back as
            // null.
            writeSerializable(createdAt)
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because one mismatch shifts
     * every later read.
     */
    class Creator : Parcelable.Creator<ProfileUiModel> {
        override fun createFromParcel(parcel: Parcel) = ProfileUiModel(
            id = parcel.readInt(),
            name = parcel.readString(),
            image = if (parcel.readInt() != 0) ImageUI.CREATOR.createFromParcel(parcel) else null,
            isChild = parcel.readInt() != 0,
            isActive = parcel.readInt() != 0,
            isDefault = parcel.readInt() != 0,
            lastChannelContentId = if (parcel.readInt() != 0) parcel.readInt() else null,
            createdAt = parcel.readSerializable() as DateTime?
        )

        override fun newArray(size: Int) = arrayOfNulls<ProfileUiModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileUiModel> = Creator()
    }
}
