package app.repository;

import preferences.UserPreferences;

/**
 * Holds the user preferences. No behaviour of its own.
 */
public final class ChannelPreferences {
    public final UserPreferences preferenceManager;
    /** The same preferences under the name the launcher's id lists use. */
    public final UserPreferences userPreferences;

    public ChannelPreferences(UserPreferences sharedPreferenceManager) {
        super();
        this.preferenceManager = sharedPreferenceManager;
        this.userPreferences = sharedPreferenceManager;
    }

}
