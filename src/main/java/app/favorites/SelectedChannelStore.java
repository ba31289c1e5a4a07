/*
 * Reads and writes profile preferences through the profile local data source. The selected channel
 * list's IDs come from a JSON string in shared preferences, parsed with the data source's JSON
 * parser into the list type that ChannelIdListType describes. A reboot profile-choice flag is
 * written back to the same preferences.
 */
package app.favorites;

import app.profile2.ChannelIdListType;
import app.profile2.ProfileLocalDataSource;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedChannelStore {

    public final ProfileLocalDataSource localDataSource;

    // Every variant is set up the same way
    public SelectedChannelStore(ProfileLocalDataSource localDataSource, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                Intrinsics.checkNotNullParameter(localDataSource, "profileLocalDataSource");
                this.localDataSource = localDataSource;
                return;
            }
            Intrinsics.checkNotNullParameter(localDataSource, "profileLocalDataSource");
            this.localDataSource = localDataSource;
            return;
        }
        Intrinsics.checkNotNullParameter(localDataSource, "profileLocalDataSource");
        this.localDataSource = localDataSource;
    }

    /**
     * Retrieves channel IDs for selected channel list.
     * @return channel IDs for list
     */
    public List getSelectedChannelIds() {
        ProfileLocalDataSource localDataSource = this.localDataSource;
        // The list's generic type is passed to the parser so the JSON is read as that typed list
        // rather than as raw objects.
        Type type = new ChannelIdListType().type;
        String json = localDataSource.getSharedPreferences().getString("selectedChannelListChannelIds", "");
        return (List) localDataSource.getJsonParser().fromJson(json, type);
    }

    public void setHasChosenProfileAfterReboot(boolean hasChosenProfileAfterReboot) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not block.
        localDataSource.getSharedPreferences().edit().putBoolean("hasChosenProfileAfterReboot", hasChosenProfileAfterReboot).apply();
    }

    /** The store of the selected channel list (the profile local data source). */
    public ProfileLocalDataSource getCurrentList() {
        return localDataSource;
    }
}
