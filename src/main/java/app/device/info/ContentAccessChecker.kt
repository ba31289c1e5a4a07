/*
 * Decides whether content with the given AccessRights may be played by comparing them with the
 * locally stored rights, and returns the first failed check as an AccessRightsCheckResult. Checks
 * run in a fixed order and stop at the first failure, and unrestricted content passes at once. A
 * TV_PACK failure is rewritten so its missing packs become price-sorted codes from
 * TvSubscriptionRepository.
 */
package app.device.info

import app.content2.AccessRightsChecker
import app.content2.TvSubscriptionRepository
import app.playback.DispatcherProvider
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.model.AccessRightsCheckResult

class ContentAccessChecker constructor(
    private val accessRightsRepository: AccessRightsChecker,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * archiveId is read only by the final archive check, and stopOnFirstError chooses between the
     * two check sequences below.
     */
    suspend fun checkAccessRights(
        accessRights: AccessRights,
        archiveId: String? = null,
        stopOnFirstError: Boolean = true,
    ): AccessRightsCheckResult {
        // Read once and shared by every check; if it is null, hasNoMatch treats each local list as
        // empty.
        val localAccessRights = accessRightsRepository.accessRightsStore.getAccessRights()

        val firstCheckResult = if (stopOnFirstError) {
            when {
                // Unrestricted content returns NO_ERRORS before any local rights are compared.
                accessRightsRepository.isUnrestricted(accessRights) ->
                    AccessRightsCheckResult(AccessRightsCheckResult.Status.NO_ERRORS)
                // E.g. required countries [LV, EE] against local [LT] share nothing, so COUNTRY is
                // returned with both required values; an empty required list always passes.
                hasNoMatch(accessRights.countries, localAccessRights?.countries) -> {
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.COUNTRY,
                        accessRights.countries
                    )
                }
                hasNoMatch(accessRights.operator, localAccessRights?.operator) -> {
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.OPERATOR,
                        accessRights.operator
                    )
                }
                hasNoMatch(accessRights.scopes, localAccessRights?.scopes) -> {
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.SCOPE,
                        accessRights.scopes
                    )
                }
                // AccessRightsChecker decides the remaining rules, and a failing status carries
                // the required values as the missing ones.
                !accessRightsRepository.matchesAuthorization(accessRights, localAccessRights) ->
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.AUTHORIZATION,
                        accessRights.authorization
                    )
                !accessRightsRepository.matchesSubscription(accessRights, localAccessRights) ->
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.SUBSCRIPTION,
                        accessRights.subscription
                    )
                !accessRightsRepository.matchesTvPacks(accessRights, localAccessRights) ->
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.TV_PACK,
                        accessRights.tvPacks
                    )
                // ARCHIVE carries no missing values; with a null archiveId the outcome is up to
                // isArchiveAccessible.
                !accessRightsRepository.isArchiveAccessible(localAccessRights, archiveId) ->
                    AccessRightsCheckResult(AccessRightsCheckResult.Status.ARCHIVE)
                else -> AccessRightsCheckResult(AccessRightsCheckResult.Status.NO_ERRORS)
            }
        } else {
            // This sequence leaves out the country, operator and scope checks and starts directly
            // at authorization.
            when {
                accessRightsRepository.isUnrestricted(accessRights) ->
                    AccessRightsCheckResult(AccessRightsCheckResult.Status.NO_ERRORS)
                !accessRightsRepository.matchesAuthorization(accessRights, localAccessRights) ->
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.AUTHORIZATION,
                        accessRights.authorization
                    )
                !accessRightsRepository.matchesSubscription(accessRights, localAccessRights) ->
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.SUBSCRIPTION,
                        accessRights.subscription
                    )
                !accessRightsRepository.matchesTvPacks(accessRights, localAccessRights) ->
                    AccessRightsCheckResult(
                        AccessRightsCheckResult.Status.TV_PACK,
                        accessRights.tvPacks
                    )
                !accessRightsRepository.isArchiveAccessible(localAccessRights, archiveId) ->
                    AccessRightsCheckResult(AccessRightsCheckResult.Status.ARCHIVE)
                else -> AccessRightsCheckResult(AccessRightsCheckResult.Status.NO_ERRORS)
            }
        }

        // Only a TV_PACK result is post-processed; enum constants are singletons, so the identity
        // check matches ==.
        return if (firstCheckResult.status === AccessRightsCheckResult.Status.TV_PACK) {
            // Sorting runs on the main dispatcher; packs with a null code are dropped, so the list
            // can end up shorter than the input.
            val sortedMissingPacks = withContext(dispatcherProvider.main()) {
                tvSubscriptionRepository.sortPacksByPrice(firstCheckResult.missingAccessRights)
                    .mapNotNull { it.code }
            }

            // Keeps the TV_PACK status and replaces only the missing list.
            firstCheckResult.copy(missingAccessRights = sortedMissingPacks)
        } else {
            firstCheckResult
        }
    }

    // A non-empty requirement fails when none of its values are available locally.
    private fun hasNoMatch(required: List<String>, available: List<String>?): Boolean =
        required.isNotEmpty() && required.intersect((available ?: emptyList()).toSet()).isEmpty()
}
