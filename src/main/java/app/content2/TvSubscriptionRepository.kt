/*
 * Decides whether content may be shown and picks TV packs by code and price. Content checks pass
 * through hasAccess with access rights: when forced or logged out, the content's rights are
 * matched against the profile's rights from the checker, while a logged-in unforced call returns
 * true. Pack lookups filter the repository's packs by code, then sort them with PriceComparator.
 * The companion's static forms all route to hasAccess through a mask.
 */
package app.content2

import app.tvpack2.TvPackRepository
import app.user.UserSession
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.content.Content

class TvSubscriptionRepository(
    private val accessRightsRepository: AccessRightsChecker,
    private val userLocalDataSource: UserSession,
    private val tvPackRepository: TvPackRepository,
) {
    fun hasAccess(content: Content?, forced: Boolean = false): Boolean {
        // A null content gives false.
        return content?.let { hasAccess(it.accessRights, forced) } ?: false
    }

    fun hasAccess(accessRights: AccessRights, forced: Boolean): Boolean {
        if (forced || !userLocalDataSource.isLoggedIn()) {
            accessRightsRepository.let { checker ->
                val rights = checker.profileRepository.getAccessRights()

                // Both the subscription match and the TV-pack match must hold.
                return checker.matchesSubscription(accessRights, rights)
                        && checker.matchesTvPacks(accessRights, rights)
            }
        } else {
            return true
        }
    }

    suspend fun getCheapestPackByCode(codes: List<String>): TvPack? {
        val tvPacks = sortPacksByPrice(codes)
        // Null when no pack matches any code.
        return tvPacks.firstOrNull()

    }

    suspend fun sortPacksByPrice(codes: List<String>): List<TvPack> {
        val tvPacks = tvPackRepository.getTvPacks()
        val packs = ArrayList<TvPack>()
        tvPacks.forEach {
            // Codes with no pack are ignored, and an empty code list gives an empty result.
            if (codes.contains(it.code)) {
                packs.add(it)
            }
        }
        // Sorted cheapest first, so prices 5 and 3 become [3, 5].
        return packs.sortedWith(PriceComparator())
    }

    /** Access to a channel, as to any content: by its access rights. */
    fun hasChannelAccess(channel: Content?): Boolean = hasAccess(channel, false)

    fun isSubscribed(content: Content?): Boolean = hasAccess(content, false)

    fun isAvailable(content: Content?): Boolean = hasAccess(content, false)

    companion object {
        /** Java callers' forms of hasAccess(content, forced) with its default. */
        @JvmStatic
        fun isAvailable(repository: TvSubscriptionRepository, content: Content?, forced: Boolean, mask: Int): Boolean =
            repository.hasAccess(content, if (mask and 2 != 0) false else forced)

        @JvmStatic
        fun isAccessible(repository: TvSubscriptionRepository, content: Content?, forced: Boolean, mask: Int): Boolean =
            isAvailable(repository, content, forced, mask)

        @JvmStatic
        fun `isContentAvailable$default`(repository: TvSubscriptionRepository, content: Content?, forced: Boolean, mask: Int): Boolean =
            isAvailable(repository, content, forced, mask)
    }
}
