package errors

/** The back end answered 403 with X-Error-Key "user": the user may not make this call. */
class UserException : RuntimeException("User error")
