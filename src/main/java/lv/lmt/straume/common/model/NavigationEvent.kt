package lv.lmt.straume.common.model

import lv.lmt.straume.common.api.model.section.Section

/**
 * Data class representing a navigation event.
 *
 * @property contentId The ID of the content to be navigated to.
 * @property contentType The type of content.
 * @property contentTitle The title of the content (optional).
 * @property contentLayout The layout of the content (default is [Section.Layout.VERTICAL]).
 * @property youtubeStreamId The ID of the YouTube stream (optional).
 * @property playlistId The ID of the playlist (optional).
 * @property notificationUId The unique ID of the notification (optional).
 * */
data class NavigationEvent(
    val contentId: Int,
    val contentType: String,
    val contentTitle: String? = null,
    val contentLayout: Section.Layout = Section.Layout.VERTICAL,
    val youtubeStreamId: String? = null,
    val playlistId: Int? = null,
    val notificationUId: String? = null,
)
