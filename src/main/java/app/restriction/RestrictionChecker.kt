package app.restriction

/**
 * A streaming source may carry a restriction (e.g. LINKED_IM_STB_ONLY): only a source without one
 * may be played here.
 */
object RestrictionChecker {
    @JvmStatic
    fun isAllowed(restriction: String?): Boolean = restriction.isNullOrEmpty()

    @JvmStatic
    fun isRestricted(restriction: String?): Boolean = !isAllowed(restriction)
}
