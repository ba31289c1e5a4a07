package ef

/** A request failed for want of a network; view models show its message as is. */
class NetworkException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
