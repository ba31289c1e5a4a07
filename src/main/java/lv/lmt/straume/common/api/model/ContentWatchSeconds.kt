/*
 * Carries the watched seconds and total seconds for one content id, and can be passed through
 * Android Parcels. writeToParcel and CREATOR must use the same field order: an int, then two
 * longs. The deleted flag is fixed, so the object only ever represents a live record.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable
import lv.lmt.straume.common.api.model.profile.UpdatableAfter

data class ContentWatchSeconds(
    override val contentId: Int = 0,
    val seconds: Long = 0L,
    val totalSeconds: Long = 0L,
) : UpdatableAfter, Parcelable {

    /**
     * Always false, because these records carry no deleted state of their own.
     */
    override val isDeleted: Boolean
        get() = false

    /**
     * Parcel にオブジェクトの状態を書き込むメソッド
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match createFromParcel exactly, or seconds and totalSeconds would swap
        // when read back.
        out.writeInt(contentId)
        out.writeLong(seconds)
        out.writeLong(totalSeconds)
    }

    /**
     * オブジェクトの種類を表すメソッド (通常は0を返す)
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel からオブジェクトを作成するためのCreatorクラス
     */
    companion object CREATOR : Parcelable.Creator<ContentWatchSeconds> {
        override fun createFromParcel(parcel: Parcel): ContentWatchSeconds {
            return ContentWatchSeconds(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ContentWatchSeconds?> {
            return arrayOfNulls(size)
        }
    }
}
