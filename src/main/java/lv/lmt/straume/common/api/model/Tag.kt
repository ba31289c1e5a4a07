/*
 * Holds a tag's numeric id and a nullable title, which defaults to an empty string.
 */
package lv.lmt.straume.common.api.model

data class Tag(var id: Int, var title: String?  = "")
