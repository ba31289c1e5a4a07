/*
 * Wraps one UserPreferences in a final field; because the constructor rejects null, the field is
 * never null.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;
import preferences.UserPreferences;

public final class SharedPreferencesHolder {
    public final UserPreferences userPreferences;

    public SharedPreferencesHolder(UserPreferences sharedPreferenceManager) {
        Intrinsics.checkNotNullParameter(sharedPreferenceManager, "sharedPreferenceManager");
        userPreferences = sharedPreferenceManager;
    }
}
