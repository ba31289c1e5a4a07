package errors

import lv.lmt.straume.common.api.model.StraumeApiError

/** An error answer of the back end. */
open class ApiError(cause: StraumeApiError, message: String? = null) : CodedException(cause, message) {
    override fun code(): Int = (cause as StraumeApiError).code ?: -1
}

/** The back end failed (500, 503) or gave no answer (-1). */
class ServerError(cause: StraumeApiError, message: String? = null) : ApiError(cause, message)

/** The asked-for item is not there (4202, 4203). */
class NotFoundError(cause: StraumeApiError, message: String? = null) : ApiError(cause, message)

/** The user has no access to the asked-for item (433). */
class AccessError(cause: StraumeApiError, message: String? = null) : ApiError(cause, message)
