package app.activity

import app.user2.UserRepository
import auth.AuthDataSource

/**
 * The signed-in session as the activities' view model sees it: the stored user token and signing
 * out (after an HTTP 401); signing in again (after a ReloginException) is InvalidTokenCoroutine's.
 */
class SessionManager(
    private val authDataSource: AuthDataSource,
    private val userRepository: UserRepository
) {
    /** The stored OAuth2 answer of the user. */
    val tokenCache = TokenCache()

    inner class TokenCache {
        /** Drops the stored user token, so the next API call signs in anew. */
        fun clear() {
            authDataSource.session.setUserResponse(null)
        }
    }

    /** Signs the user out: no stored token and no user (the repository tells the session's end). */
    suspend fun logout() {
        tokenCache.clear()
        userRepository.logout()
    }
}
