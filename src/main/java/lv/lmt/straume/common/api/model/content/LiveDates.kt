package lv.lmt.straume.common.api.model.content

import ab.a_2

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer

import org.joda.time.DateTime

data class LiveDates(
    // Must be @field:a_2, not @a_2 xD
    @field:a_2(DateObjectDeserializer::class)
    val liveDateFrom: DateTime? = null,
    @field:a_2(DateObjectDeserializer::class)
    val liveDateTo: DateTime? = null
) {
    /**
     * Matches when both dates hold the same epoch millis or are both null, so time zone and
     * chronology differences are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is LiveDates &&
            other.liveDateFrom?.millis == this.liveDateFrom?.millis &&
            other.liveDateTo?.millis == this.liveDateTo?.millis
    }

    override fun hashCode(): Int {
        var result = liveDateFrom?.hashCode() ?: 0
        result = 31 * result + (liveDateTo?.hashCode() ?: 0)
        return result
    }
}
