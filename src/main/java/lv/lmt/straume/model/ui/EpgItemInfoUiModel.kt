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
    val isAllowedToRecord: Boolean = false,
    // The focused programme's favourite, reminder and watched state, as the guide's flag binders
    // (EpgFavoriteFlagBinder, EpgReminderFlagBinder, EpgWatchedFlagBinder) set it.
    val favorite: Boolean = false,
    val reminderSet: Boolean = false,
    val watched: Boolean = false
) {
    /** Without the favourite, reminder and watched state, as the guide's focus listener builds it. */
    constructor(
        title: String?, subtitle: String?, startTime: DateTime?, endTime: DateTime?, image: ApiImage?,
        isAvailable: Boolean?, canRemind: Boolean, canRecord: Boolean, isAvailableInArchive: Boolean?,
        willBeAvailableInArchive: Boolean, hasRequiredChannelPack: Boolean, isSetToRecord: Boolean,
        hasBlackout: Boolean, hasNpvr: Boolean?, isAllowedToRecord: Boolean
    ) : this(
        title, subtitle, startTime, endTime, image, isAvailable, canRemind, canRecord, isAvailableInArchive,
        willBeAvailableInArchive, hasRequiredChannelPack, isSetToRecord, hasBlackout, hasNpvr, isAllowedToRecord,
        false, false, false
    )

    /** The recording flag under the name EpgRecordingFlagBinder sets: set to record (isSetToRecord). */
    fun copy(recording: Boolean) = copy(isSetToRecord = recording)
}
