package stream

import preferences.UserPreferences

/** Where the player's stream quality choice is kept (the user preferences). */
class StreamQualityRepository(val userPreferences: UserPreferences)
