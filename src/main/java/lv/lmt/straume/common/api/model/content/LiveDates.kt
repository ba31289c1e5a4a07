/*
 * A live availability window that Gson parses through a custom date deserializer, with equality
 * and hashing based only on instant millis.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer

import org.joda.time.DateTime

data class LiveDates(
    // Must be @field:JsonAdapter, not @JsonAdapter xD
    @field:JsonAdapter(DateObjectDeserializer::class)
    val liveDateFrom: DateTime? = null,
    @field:JsonAdapter(DateObjectDeserializer::class)
    val liveDateTo: DateTime? = null
) {
    /**
     * Compares millis rather than DateTime objects, so the same instant in different zones counts
     * as equal, and two nulls also match.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is LiveDates &&
            other.liveDateFrom?.millis == this.liveDateFrom?.millis &&
            other.liveDateTo?.millis == this.liveDateTo?.millis
    }

    override fun hashCode(): Int {
        var result = liveDateFrom?.millis?.hashCode() ?: 0
        result = 31 * result + (liveDateTo?.millis?.hashCode() ?: 0)
        return result
    }
}
