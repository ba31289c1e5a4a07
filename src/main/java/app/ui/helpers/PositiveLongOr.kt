package app.ui.helpers

/** This value when it is above 0, else [default]. */
fun Long.positiveLongOr(default: Long): Long = if (this > 0L) this else default
