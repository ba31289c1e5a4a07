package config

/**
 * The device's API settings: whether requests carry the user's preferred language
 * (accept-language) instead of the active profile's age restriction.
 */
class ContentCacheHolder(private val acceptLanguageEnabled: Boolean = false) {
    fun isAcceptLanguageEnabled() = acceptLanguageEnabled

    /** The TV packs, as the subscription screen lists them (loadSubscriptionsCoroutine). */
    val tvPackRepository: app.tvpack2.TvPackRepository by lazy { tvPacks!!() }

    /** Taken when first used: the packs' API client itself reads these settings. */
    private var tvPacks: (() -> app.tvpack2.TvPackRepository)? = null

    /**
     * The app's settings: requests carry the language the user chose on the language screen
     * (UserPreferences.preferredLanguage, read as each API client is built).
     */
    constructor(tvPacks: () -> app.tvpack2.TvPackRepository) : this(true) {
        this.tvPacks = tvPacks
    }
}
