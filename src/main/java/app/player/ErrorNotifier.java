/*
 * Runnable that, when run, passes its stored LanguageTrack to onPlaybackStateChanged of each
 * QualityChangeListener, reading the host's list at run time.
 */
package app.player;

import app.media.manifest.LanguageTrack;

public class ErrorNotifier implements Runnable {

    public final PlayerListeners host;
    public final LanguageTrack error;

    public ErrorNotifier(PlayerListeners host, LanguageTrack error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        for (QualityChangeListener listener : host.qualityChangeListeners) {
            listener.onPlaybackStateChanged(error);
        }
    }
}
