package errors

/** The back end answered 403 with X-Error-Key "noActiveProfile": no profile is chosen. */
class NoActiveProfileException : RuntimeException("No active profile")
