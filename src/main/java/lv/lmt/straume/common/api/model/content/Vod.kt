/*
 * Holds mutable, nullable slug, imdbId and date for a playable launcher item, with Gson reading
 * date through DateObjectDeserializer.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class Vod(
    var slug: String? = null,
    var imdbId: String? = null,

    @JsonAdapter(DateObjectDeserializer::class)
    var date: DateTime? = null
) : Playable(), LauncherContent
