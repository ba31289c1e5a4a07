/*
 * Persists offline key set IDs in a private SharedPreferences file, one entry per PSSH string,
 * storing each byte array as a single-line Base64 string.
 */
package drm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import keys.KeyStore;

public class OfflineKeyStore extends KeyStore {
    public final SharedPreferences prefs;

    public OfflineKeyStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("branovex.offline.keys", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    @Override
    public void put(String pssh, byte[] keySetId) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get already sees the new value.
        this.prefs.edit().putString(pssh, Base64.encodeToString(keySetId, Base64.NO_WRAP)).apply();
    }

    @Override
    public byte[] get(String pssh) {
        String keySetId = this.prefs.getString(pssh, null);
        if (keySetId != null) {
            return Base64.decode(keySetId, Base64.NO_WRAP);
        }
        return null;
    }

    @Override
    public boolean remove(String pssh) {
        if (!this.prefs.contains(pssh)) {
            return false;
        }
        this.prefs.edit().remove(pssh).apply();
        return true;
    }
}
