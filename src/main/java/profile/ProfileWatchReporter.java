/*
 * Carries the ProfileRepository that ProfileWatchReporterApi's default helper reaches, by casting,
 * to save watched seconds.
 */
package profile;

import app.content2.ProfileRepository;

public final class ProfileWatchReporter implements ProfileWatchReporterApi {
    public final ProfileRepository repository;

    public ProfileWatchReporter(ProfileRepository profileRepository, int kind) {
        this.repository = profileRepository;
    }
}
