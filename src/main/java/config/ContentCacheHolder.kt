package config

/**
 * The device's API settings: whether requests carry the user's preferred language
 * (accept-language) instead of the active profile's age restriction.
 */
class ContentCacheHolder(private val acceptLanguageEnabled: Boolean = false) {
    fun isAcceptLanguageEnabled() = acceptLanguageEnabled
}
