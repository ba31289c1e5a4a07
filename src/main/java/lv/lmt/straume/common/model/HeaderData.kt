/*
 * Holds a nullable Joda DateTime and a nullable retry-after count that defaults to zero.
 */
package lv.lmt.straume.common.model

import org.joda.time.DateTime

data class HeaderData(
    val dateTime: DateTime?,
    val retryAfter: Int? = 0,
)
