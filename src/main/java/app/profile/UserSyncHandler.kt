package app.profile

/**
 * Brings the signed-in user up to date from the back end (the splash runs it before the version
 * check; the consent screen before it loads the acceptances).
 */
interface UserSyncHandler {
    suspend fun update()
}
