package app.errors

/** errors.ProfileSaveException, under the package the programme's content loading names. */
typealias ProfileSaveException = errors.ProfileSaveException
