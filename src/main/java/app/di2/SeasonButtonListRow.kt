package app.di2

/** The season buttons' row under the name the series screen uses. */
typealias SeasonButtonListRow = SeasonButtonRow
