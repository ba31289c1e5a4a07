/*
 * Stores an OAuth2 token response and lets it be passed between Android components as a
 * Parcelable. Validity is worked out from the token's read time plus its lifetime, less a
 * one-minute buffer. Parcel reads must keep the same field order as writeToParcel.
 */
package lv.lmt.straume.common.api.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import java.util.Locale

data class Oauth2Response(var access_token: String,
                          var expires_in: Int = 0,
                          var token_type: String? = null,
                          var refresh_token: String? = null,
                          var read_at_millis: Long = 0) : Parcelable {

    /**
     * Joins the token type and the access token with one space. A null token type shows up as the
     * text "null".
     */
    fun getAuthHeader() = "$token_type $access_token"

    fun isValid(): Boolean = isValidAt(DateTime().millis)

    /**
     * The token counts as expired a safety buffer before its real expiry.
     */
    fun isValidAt(nowMillis: Long): Boolean {
        // A read time of zero or less means none was recorded, so the token is invalid.
        if (read_at_millis <= 0) return false
        // For example, read at 1,000,000 with 3600 s gives 1,000,000 + 3,600,000 − 60,000 =
        // 4,540,000, so the token is valid only while now is below that.
        return read_at_millis + expires_in * 1000L - AUTH_TOKEN_VALIDITY_SAFETY_BUFFER_MILLIS - nowMillis > 0
    }

    override fun toString() = String.format(
            Locale.getDefault(),
            "%s : %s expires_in: %ds read_at:%d, refresh_token: %s",
            token_type, access_token, expires_in, read_at_millis, refresh_token)


    companion object {

        const val AUTH_TOKEN_VALIDITY_SAFETY_BUFFER_MILLIS = 60 * 1000L

        @JvmField
        val CREATOR: Parcelable.Creator<Oauth2Response> = object : Parcelable.Creator<Oauth2Response> {
            // The reads must follow the write order in writeToParcel below.
            override fun createFromParcel(parcel: Parcel): Oauth2Response = Oauth2Response(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
            )

            override fun newArray(size: Int): Array<Oauth2Response?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(access_token)
            writeInt(expires_in)
            writeString(token_type)
            writeString(refresh_token)
            writeLong(read_at_millis)
        }
    }

}
