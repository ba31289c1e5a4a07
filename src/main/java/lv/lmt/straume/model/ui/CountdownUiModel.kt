/*
 * Holds one countdown entry's display data, launch intent and images, and makes it Parcelable by
 * hand. writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads them
 * back in exactly that order, so a field added, removed or moved must change in both places. The
 * companion object is named CREATOR and delegates to a Creator instance, which is where Android
 * looks for the Parcelable factory.
 */
package lv.lmt.straume.model.ui

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import lv.lmt.straume.common.api.model.ApiImage
import org.joda.time.DateTime

data class CountdownUiModel(
    val id: Int,
    val type: Type,
    val title: String,
    val subtitle: String,
    val description: String,
    val liveDateFrom: DateTime,
    val liveDateTo: DateTime?,
    val willBeAvailableInArchive: Boolean,
    val isFavorite: Boolean,
    val backgroundImageUrl: String?,
    val launchIntent: Intent,
    val image: ApiImage?,
    val dialogImage: ApiImage?
) : Parcelable {

    /**
     * Only the constant name travels through the parcel, so renaming a constant changes what
     * valueOf expects on reading.
     */
    enum class Type {
        Distant,
        NearFuture,
        Past,
        Live
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        // Read back with Type.valueOf, which throws if the name matches no constant.
        out.writeString(this.type.name)
        out.writeString(this.title)
        out.writeString(this.subtitle)
        out.writeString(this.description)
        // liveDateFrom and liveDateTo both go through Java serialization, and liveDateTo may be
        // null.
        out.writeSerializable(this.liveDateFrom)
        out.writeSerializable(this.liveDateTo)
        // Booleans are written as 1 or 0 and read back as "!= 0".
        out.writeInt((if (this.willBeAvailableInArchive) 1 else 0))
        out.writeInt((if (this.isFavorite) 1 else 0))
        out.writeString(this.backgroundImageUrl)
        // launchIntent is read back with "!!", and image and dialogImage are left nullable.
        out.writeParcelable(this.launchIntent, flags)
        out.writeParcelable(this.image, flags)
        out.writeParcelable(this.dialogImage, flags)
    }

    class Creator : Parcelable.Creator<CountdownUiModel> {
        override fun createFromParcel(parcel: Parcel): CountdownUiModel {
            return CountdownUiModel(
                parcel.readInt(),
                Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as DateTime,
                parcel.readSerializable() as DateTime?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(CountdownUiModel::class.java.classLoader)!!,
                parcel.readParcelable(CountdownUiModel::class.java.classLoader),
                parcel.readParcelable(CountdownUiModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<CountdownUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<CountdownUiModel> by Creator()
}
