package exceptions

/** The device has no connection: BaseActivity sends the user back to login. */
class NoInternet(message: String? = null) : Exception(message)

/** The session must sign in again: BaseActivity signs in anew. */
class ReloginException(message: String? = null) : Exception(message)

/** The last action failed in a way that may pass on a retry: BaseActivity runs its retry action. */
class RetryException(message: String? = null) : Exception(message)

/** The back end's status must be checked again: BaseActivity asks the app status view model. */
class StatusCheckException(message: String? = null) : Exception(message)
