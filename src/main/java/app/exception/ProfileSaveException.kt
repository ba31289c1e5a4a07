package app.exception

/** errors.ProfileSaveException, under the package the TV channel's content loading names. */
typealias ProfileSaveException = errors.ProfileSaveException
