package app.repository;

import preferences.UserPreferences;

/**
 * Holds the user preferences. No behaviour of its own.
 */
public final class ChannelPreferences {
    public final UserPreferences preferenceManager;

    public ChannelPreferences(UserPreferences sharedPreferenceManager) {
        super();
        this.preferenceManager = sharedPreferenceManager;
    }

}
