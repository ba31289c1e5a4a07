/*
 * Stores the profile data source and dispatcher provider given at construction, rejecting null for
 * either, and returns the data source from its getter.
 */
package app.favorites;

import app.playback.DispatcherProvider;
import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRepositoryImpl implements ProfileRepository {
    public final ProfileDataSource dataSource;
    public final DispatcherProvider dispatcherProvider;

    public ProfileRepositoryImpl(ProfileDataSource profileDataSource, DispatcherProvider dispatcherProvider) {
        // Both checks run before any assignment, so a half-built instance never holds a null.
        Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        this.dataSource = profileDataSource;
        this.dispatcherProvider = dispatcherProvider;
    }

    /** The profile data source (the field dataSource). */
    public ProfileDataSource getProfileDataSource() {
        return this.dataSource;
    }
}
