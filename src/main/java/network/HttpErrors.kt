@file:JvmName("HttpErrors")

package network

import json.GsonProvider
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.StraumeApiError
import retrofit2.HttpException

/**
 * The back end's error of a failed call, as ApiResultCall reads it for ApiResult calls: the first
 * error of the body, with the HTTP status and the request URL. A call typed plainly (ApiData<T>)
 * fails with Retrofit's HttpException instead; a body with no error, or not JSON, gives one titled
 * with the status line and coded with the HTTP status.
 */
fun toApiError(error: Throwable): StraumeApiError {
    if (error is StraumeApiError || error !is HttpException) return error as StraumeApiError
    val body = error.response()?.errorBody()
    val apiError = body?.let { runCatching { GsonProvider.gson.fromJson(it.charStream(), ApiData::class.java) }.getOrNull() }
        ?.errors?.firstOrNull() ?: StraumeApiError(title = error.message(), code = error.code())
    apiError.httpCode = error.code()
    apiError.location = error.response()?.raw()?.request?.url?.toString()
    return apiError
}
