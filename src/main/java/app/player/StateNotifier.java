/*
 * Runnable that, when run, passes its stored MediaFormat2 to onError of each
 * QualityChangeListener, reading the host's list at run time.
 */
package app.player;

import app.media.manifest.MediaFormat2;

public class StateNotifier implements Runnable {

    public final PlayerListeners host;
    public final MediaFormat2 state;

    public StateNotifier(PlayerListeners host, MediaFormat2 state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public void run() {
        for (QualityChangeListener listener : host.qualityChangeListeners) {
            listener.onError(state);
        }
    }
}
