package app.buffer

import app.user2.UserRepository

/**
 * The TV-everywhere banner's tracker, held by TVEBannerViewModel: it holds the user repository
 * that the banner's links read the user from.
 */
class ItemBuffer(@JvmField val repository: UserRepository)
