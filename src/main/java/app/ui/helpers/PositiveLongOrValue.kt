package app.ui.helpers

/** [value] when it is above 0, else [default]. */
fun positiveLongOr(value: Long, default: Long): Long = value.positiveLongOr(default)
