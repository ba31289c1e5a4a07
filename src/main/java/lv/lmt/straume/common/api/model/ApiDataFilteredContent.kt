package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Content

/**
 * Top level JSON mapping class from Straume backend API for Filtered Content object data list response.
 */
data class ApiDataFilteredContent(var data: List<Content>, var meta: FilteredContentMeta? = null, var links: Links? = null)
