package errors

/** The back end answered 403 with X-Error-Key "acceptance": terms are still to be accepted. */
class AcceptanceException : RuntimeException("Acceptance required")
