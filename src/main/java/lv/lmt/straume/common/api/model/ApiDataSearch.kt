package lv.lmt.straume.common.api.model

/**
 * Top level JSON mapping class from Straume backend API for Search response.
 */
data class ApiDataSearch<T>(val data: T, val meta: SearchMeta? = null)
