package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import lv.lmt.straume.common.api.model.StraumeApiError

/**
 * Hands a failed coroutine's error to [onError] as an API error; any other exception becomes one
 * with its message as the title.
 */
class ApiErrorHandler(private val onError: (StraumeApiError) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        onError(exception as? StraumeApiError ?: StraumeApiError(title = exception.message ?: exception.toString()))
    }
}
