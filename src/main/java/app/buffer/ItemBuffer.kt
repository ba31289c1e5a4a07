package app.buffer

import app.user2.UserRepository
import auth.AuthDataSource

/**
 * The TV-everywhere banner's tracker, held by TVEBannerViewModel: it holds the user repository
 * that the banner's links read the user from, and the sign-in source the activities' view model
 * signs in again through after an invalid token.
 */
class ItemBuffer(@JvmField val repository: UserRepository, @JvmField val dataSource: AuthDataSource)
