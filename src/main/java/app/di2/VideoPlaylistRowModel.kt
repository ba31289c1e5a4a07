package app.di2

import lv.lmt.straume.model.ui.PagePart

/**
 * The row of a video playlist's details; VideoPlaylistDetailsRowPresenter draws it.
 */
class VideoPlaylistRowModel : PagePart
