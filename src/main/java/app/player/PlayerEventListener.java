package app.player;

import app.media.manifest.Timeline;

/**
 * Receives player events as they are captured.
 */
public interface PlayerEventListener {

    /**
     * Callback for captured player events.
     *
     * @param event event object
     */
    public void onEvent(Timeline.Window2 event);
}
