package app.ui.helpers

/** The same as positiveOr: this value when it is above 0, else [default]. */
fun Long.positiveLongOr(default: Long): Long = positiveOr(default)
