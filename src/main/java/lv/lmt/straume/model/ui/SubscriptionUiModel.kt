/*
 * Presents one subscription with its title, an optional serial number, creation date and packs,
 * and formats the creation date for display.
 */
package lv.lmt.straume.model.ui

import org.joda.time.DateTime
import app.tv.util.TvHelpers

data class SubscriptionUiModel(
    val title: String,
    val serialNumber: String?,
    val createdAt: DateTime?,
    val tvPackUIList: List<TvPackUiModel>?,
    val isSelected: Boolean = false
) {
    /** A contract as loadSubscriptionsCoroutine builds it: the first (main) one is selected. */
    constructor(main: Boolean, title: String, customerNumber: String?, createdAt: DateTime?, packs: List<TvPackUiModel>?) :
        this(title, customerNumber, createdAt, packs, isSelected = main)

    /**
     * Yields an empty string when createdAt is null, and otherwise the date as
     * TvHelpers.formatDate formats it.
     */
    val creationDateAsString
        get() = createdAt?.let {
            TvHelpers.formatDate(createdAt)
        } ?: ""
}
