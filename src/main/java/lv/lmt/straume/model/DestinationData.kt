/*
 * Immutable value pairing an optional page id and slug with two required flags.
 */
package lv.lmt.straume.model

data class DestinationData(val pageId: Int? = null,
                           val pageSlug: String? = null,
                           val shouldDelay: Boolean,
                           val shouldFocus: Boolean)
