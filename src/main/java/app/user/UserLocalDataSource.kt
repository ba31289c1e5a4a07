package app.user

/** The user repository's local source is the session store ([UserSession]). */
typealias UserLocalDataSource = UserSession
