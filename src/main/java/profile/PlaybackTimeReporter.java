/*
 * Carries the ProfileRepository that PlaybackTimeReporterApi's default helper reaches, by casting,
 * to save playback positions.
 */
package profile;

import app.content2.ProfileRepository;

public final class PlaybackTimeReporter implements PlaybackTimeReporterApi {
    public final ProfileRepository repository;

    public PlaybackTimeReporter(ProfileRepository profileRepository, int kind) {
        this.repository = profileRepository;
    }
}
