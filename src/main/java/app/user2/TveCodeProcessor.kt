package app.user2

/** Refreshes the signed-in user and the profiles from the back end (e.g. after a TV-code login). */
interface TveCodeProcessor {
    suspend operator fun invoke()
}
