package text

/** Whether the text is there and not blank. */
fun String?.hasValue(): Boolean = !isNullOrBlank()
