package lv.lmt.straume.common.api.model

/**
 * data is as nullable as T; the other fields are nullable. Only data has no default and must be passed.
 */
data class ApiData<T>(
    var data: T,
    var meta: Meta? = null,
    var links: Links? = null,
    var errors: List<StraumeApiError>? = null
)
