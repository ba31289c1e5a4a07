package app.util

import util.AuthApi

/** Checks on text (the same checks as util.AuthApi). */
object StringChecks {
    /** True when the text holds at least one non-whitespace character. */
    @JvmStatic
    fun hasText(text: String?): Boolean = AuthApi.hasText(text)
}
