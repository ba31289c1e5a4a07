/*
 * Carries an access check's status, the rights found missing, and an optional intent code such as
 * RECORD_INTENT.
 */
package lv.lmt.straume.common.model

data class AccessRightsCheckResult(
    val status: Status,
    val missingAccessRights: List<String> = emptyList(),
    val specialIntent: Int? = null,
) {
    enum class Status {
        NO_ERRORS,
        COUNTRY,
        OPERATOR,
        SCOPE,
        AUTHORIZATION,
        SUBSCRIPTION,
        TV_PACK,
        ARCHIVE,
    }

    /**
     * Any status other than NO_ERRORS counts as a restriction.
     */
    fun hasRestrictions(): Boolean = status != Status.NO_ERRORS

    companion object {
        const val RECORD_INTENT = 1
    }
}
