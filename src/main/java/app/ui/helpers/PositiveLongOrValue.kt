package app.ui.helpers

/** The function form of positiveOr: [value] when it is above 0, else [default]. */
fun positiveLongOr(value: Long, default: Long): Long = value.positiveOr(default)
