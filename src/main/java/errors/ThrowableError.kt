package errors

/** Any other failure, shown with its own message. */
open class ThrowableError(cause: Throwable?, message: String? = null) : CodedException(cause, message)

typealias GenericError = ThrowableError
