package lv.lmt.straume.model.ui

/**
 * A class representing channel info holding different data consumed by UI
 */
data class ChannelInfoUiModel(
    val channelLcnNumber: String,
    val channelName: String,
    val channelLogoUrl: String,
    val programName: String,
    val programTime: String,
    val programDescription: String?,
    val willBeAvailableInArchive: Boolean,
)
