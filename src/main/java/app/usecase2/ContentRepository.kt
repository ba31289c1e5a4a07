package app.usecase2

import org.joda.time.DateTime

/**
 * Progress of a content, in percent, by its type: live types by the clock, the rest by the
 * seconds watched.
 */
interface ContentRepository {
    suspend fun getPercent(id: Int, contentType: String, start: DateTime?, end: DateTime?): Float
}
