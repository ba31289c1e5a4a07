package errors

/** A failure worth trying again later: SyncWorker answers it with Result.retry(). */
class RetryableException(message: String) : Exception(message)
