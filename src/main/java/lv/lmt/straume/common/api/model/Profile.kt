/*
 * Holds a user profile read from JSON with Gson, where the JSON key "active" fills isActive and
 * createdAt is parsed through DateObjectDeserializer. Equality and hashing use a fixed subset of
 * fields plus the shortened name, so two profiles whose names share the first 15 characters
 * compare equal.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class Profile(
        val id: Int = -1,
        private val name: String? = null,
        val image: ApiImage? = null,
        val isChild: Boolean = false,
        @SerializedName("active")val isActive : Boolean = false,
        val isDefault: Boolean = false,
        val lastChannelContentId: Int? = null,
        @JsonAdapter(DateObjectDeserializer::class) val createdAt: DateTime? = null
) {
    // Name cut to at most 15 characters
    val profileName get():String? = name?.let { if(it.length > 15) it.substring(0 until 15) else it }

    // Equality ignores lastChannelContentId and createdAt and compares the shortened name
    override fun equals(other: Any?): Boolean {
        // Any object that is not a Profile, including null, is unequal, and there is no shortcut
        // for the same reference.
        if(other !is Profile) return false
        return id == other.id && image == other.image && isChild == other.isChild &&
                isActive == other.isActive && isDefault == other.isDefault &&
                profileName == other.profileName
    }

    /**
     * Hashes exactly the fields that equals compares, so equal profiles always share a hash code;
     * names of 17 and 18 characters with the same first 15 characters give the same value.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + isChild.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + (profileName?.hashCode() ?: 0)
        return result
    }
}
