package buffer;

import app.repository.ChannelPreferences;

/**
 * LauncherReceiver's setter of the deleted preview-program ids: it holds the launcher preferences
 * the receiver writes the list into.
 */
public final class ItemBuffer {
    public final ChannelPreferences repository;

    public ItemBuffer(ChannelPreferences repository) {
        this.repository = repository;
    }
}
