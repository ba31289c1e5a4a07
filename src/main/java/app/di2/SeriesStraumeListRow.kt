package app.di2

/** The episodes' row under the name the series screen uses. */
typealias SeriesStraumeListRow = PlaylistButtonRow
