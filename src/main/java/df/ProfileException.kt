package df

/** A profile operation failed; view models show its message as is. */
open class ProfileException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

class ProfileLoadException(message: String? = null, cause: Throwable? = null) : ProfileException(message, cause)

class ProfileUpdateException(message: String? = null, cause: Throwable? = null) : ProfileException(message, cause)

class ProfileDeleteException(message: String? = null, cause: Throwable? = null) : ProfileException(message, cause)
