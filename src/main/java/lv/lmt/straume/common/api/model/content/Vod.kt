package lv.lmt.straume.common.api.model.content

import ab.a_2
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * Equality uses only slug, imdbId and date, not inherited Playable state.
 */
data class Vod(
    var slug: String? = null,
    var imdbId: String? = null,

    @a_2(DateObjectDeserializer::class)
    var date: DateTime? = null
) : Playable(), LauncherContent
