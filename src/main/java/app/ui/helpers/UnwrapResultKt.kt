package app.ui.helpers

import network.ApiResult

/** The data of a Success, untyped; a Failure's error is thrown (the call form of [unwrapResult]). */
fun unwrapResult(result: ApiResult<*>): Any? = network.unwrapResult(result)
