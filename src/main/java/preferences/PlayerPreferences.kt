package preferences

/** The player's stored preferences, kept in the user preferences. */
class PlayerPreferences(val userPreferences: UserPreferences)
