/*
 * Holds a page's date and its live dates as a Parcelable. Each date is written as epoch millis.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class PageCalendar(var id: Int,
                        var date: DateTime,
                        var liveDates: List<DateTime>? = emptyList()) : Parcelable {

    /**
     * This follows the write order, and a null array is read back as an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            DateTime(parcel.readLong()),
            parcel.createLongArray()?.map { DateTime(it) } ?: emptyList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(date.millis)
        // A null liveDates writes a null array.
        dest.writeLongArray(liveDates?.map { it.millis }?.toLongArray())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PageCalendar> {
        override fun createFromParcel(parcel: Parcel): PageCalendar = PageCalendar(parcel)

        override fun newArray(size: Int): Array<PageCalendar?> = arrayOfNulls(size)
    }
}
