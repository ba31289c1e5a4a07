/*
 * Holds a series' origin country as one country-code string.
 */
package lv.lmt.straume.common.api.model

data class StraumeSeriesOriginCountry(var countryCode: String)
