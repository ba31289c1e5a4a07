package errors

/** A state the app can't go on from (no user, no channel, no dialog type): its message says which. */
class ProfileSaveException(message: String) : IllegalStateException(message)
