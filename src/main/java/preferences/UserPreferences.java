package preferences;

import app.json.DefaultGsonHolder;
import com.google.gson.Gson;

public final class UserPreferences {
    public final Gson defaultLocale;
    public final PreferenceStore store;
    /** The same Gson under the names the launcher's id lists use. */
    public final Gson serializer;
    public final Gson json;

    public UserPreferences(PreferenceStore preferenceStore) {
        this.store = preferenceStore;
        this.defaultLocale = DefaultGsonHolder.INSTANCE;
        this.serializer = this.defaultLocale;
        this.json = this.defaultLocale;
    }

    public final PreferenceStore getStorage() {
        return this.store;
    }

    /**
     * Falls back to "lv" when no language has been saved.
     */
    public final String getPreferredLanguage() {
        String str = (String) this.store.get("userPreferredLanguageLocale", String.class);
        return str == null ? "lv" : str;
    }

    /**
     * Returns -1 when no index has been saved, so callers must handle a negative value.
     */
    public final int getLastChannelListIndex() {
        Integer num = (Integer) this.store.get("lastChannelListIndex", Integer.TYPE);
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    public final void setLastChannelListIndex(int i) {
        this.store.put("lastChannelListIndex", Integer.valueOf(i));
    }

    /** The Gson instance the stored values are written with (the field defaultLocale). */
    public final Gson getGson() {
        return this.defaultLocale;
    }

    /** The id of the selected channel list, -1 when none is selected (lastChannelListIndex). */
    public final int selectedChannelListId() {
        return getLastChannelListIndex();
    }
}
