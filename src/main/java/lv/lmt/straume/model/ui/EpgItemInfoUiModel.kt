package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.ApiImage
import org.joda.time.DateTime

/**
 * title and subtitle default to empty but accept null; isAvailable, isAvailableInArchive and
 * hasNpvr are nullable, so null must be handled apart from false.
 */
data class EpgItemInfoUiModel(
    val title: String? = "",
    val subtitle: String? = "",
    val startTime: DateTime? = null,
    val endTime: DateTime? = null,
    val image: ApiImage? = null,
    val isAvailable: Boolean? = true,
    val canRemind: Boolean = false,
    val canRecord: Boolean = false,
    val isAvailableInArchive: Boolean? = null,
    val willBeAvailableInArchive: Boolean = false,
    val hasRequiredChannelPack: Boolean = false,
    val isSetToRecord: Boolean = false,
    val hasBlackout: Boolean = false,
    val hasNpvr: Boolean? = null,
    val isAllowedToRecord: Boolean = false
)
