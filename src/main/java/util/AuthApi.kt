package util

/**
 * Text checks of the details views.
 */
object AuthApi {
    /** True for a text with at least one non-blank character. */
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}

/** True for a text with at least one non-blank character. */
fun String?.hasText(): Boolean = AuthApi.hasText(this)
