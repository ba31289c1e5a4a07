package lv.lmt.straume.common.api.model

/**
 * Top level JSON mapping class from Straume backend API for Attachment meta data.
 *
 * Provides mapping for available attachment types by [type] value.
 */
data class Attachment(val id: Int, val type: String, val title: String, val slug: String, val images: List<ApiImage>)
