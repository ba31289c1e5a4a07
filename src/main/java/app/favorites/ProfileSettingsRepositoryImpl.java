/*
 * Wraps a profile data source and dispatcher provider supplied at construction. Each must be
 * non-null, and the getter returns the same data source instance it was given.
 */
package app.favorites;

import app.playback.DispatcherProvider;
import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSettingsRepositoryImpl implements ProfileSettingsRepository {
    public final ProfileDataSource dataSource;
    public final DispatcherProvider dispatcherProvider;

    public ProfileSettingsRepositoryImpl(ProfileDataSource profileDataSource, DispatcherProvider dispatcherProvider) {
        Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        // The fields are final, so this is the only place where they are set.
        this.dataSource = profileDataSource;
        this.dispatcherProvider = dispatcherProvider;
    }

    /** The profile data source (the field dataSource). */
    public ProfileDataSource getProfileDataSource() {
        return this.dataSource;
    }
}
