package app.tvpack

import lv.lmt.straume.common.api.model.ApiData
import network.ApiResult

/**
 * The data of a successful result; a failure throws its error. ApiResultCall has already taken
 * the payload out of its ApiData envelope, so Success holds T itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResult<ApiData<T>>.unwrapResult(): T = when (val result = this) {
    is ApiResult.Success -> (result.data as Any?) as T
    is ApiResult.Failure<*> -> throw result.error
    else -> throw IllegalStateException()
}

/**
 * A positive interval is kept; zero or less falls back to [defaultMs].
 */
fun limitInterval(intervalMs: Long, defaultMs: Long): Long = intervalMs.takeIf { it > 0 } ?: defaultMs
