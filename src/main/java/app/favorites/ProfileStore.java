package app.favorites;

import kotlin.collections.CollectionsKt;
import app.profile2.ProfileDataSource;
import app.profile2.ProfileLocalDataSource;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.Profile;

public final class ProfileStore {
    public final ProfileDataSource dataSource;

    /** The data source under the name the record continuation (RecordProgramContinuation) reads. */
    public ProfileDataSource getApi() {
        return dataSource;
    }

    // Every variant is set up the same way
    public ProfileStore(ProfileDataSource profileDataSource, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                    this.dataSource = profileDataSource;
                    return;
                }
                Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
                this.dataSource = profileDataSource;
                return;
            }
            Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
            this.dataSource = profileDataSource;
            return;
        }
        Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
        this.dataSource = profileDataSource;
    }

    /**
     * @return the emitted profile, or the cached active profile if none was emitted
     */
    public Profile getProfile() {
        ProfileLocalDataSource localDataSource = dataSource.localDataSource;
        Profile profile = CollectionsKt.firstOrNull(localDataSource.getProfileEvents().getReplayCache());
        return profile == null ? localDataSource.getCachedActiveProfile() : profile;
    }

    /** The active profile (the same as getProfile). */
    public Profile getActiveProfile() {
        return getProfile();
    }
}
