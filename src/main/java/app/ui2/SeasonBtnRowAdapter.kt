package app.ui2

/** The season buttons' adapter under the name the series screen uses. */
typealias SeasonBtnRowAdapter = SeasonRowAdapter
