package usecase;

import app.repository.ChannelPreferences;

/**
 * LauncherReceiver's setter of the deleted watch-next ids: it holds the launcher preferences the
 * receiver writes the list into.
 */
public final class RepositoryHolder {
    public final ChannelPreferences repository;

    public RepositoryHolder(ChannelPreferences repository) {
        this.repository = repository;
    }
}
