package network

/** The data of a Success; a Failure's error is thrown. */
fun unwrapResult(result: ApiResult<*>): Any? = when (result) {
    is ApiResult.Success<*> -> result.data
    is ApiResult.Failure<*> -> throw result.error
    else -> throw IllegalStateException("Unknown result $result")
}
