package app.util

/** Checks on text. */
object StringChecks {
    /** True when the text holds at least one non-whitespace character. */
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}
