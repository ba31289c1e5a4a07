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
    /**
     * A null creation date yields an empty string rather than formatted text.
     */
    val creationDateAsString
        get() = createdAt?.let {
            TvHelpers.formatDate(createdAt)
        } ?: ""
}
