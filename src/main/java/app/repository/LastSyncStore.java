/*
 * Saves the last sync time as a long under "lastSyncDateNew"; apply() updates memory at once and
 * writes to disk in the background.
 */
package app.repository;

import android.content.SharedPreferences;

public final class LastSyncStore {
    public final SharedPreferences preferences;

    public LastSyncStore(SharedPreferences preferences) {
        super();
        this.preferences = preferences;
    }

    public final void saveLastSyncDate(long lastSyncDate) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong("lastSyncDateNew", lastSyncDate);
        editor.apply();
    }

}
