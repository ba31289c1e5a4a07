package app.player;

import app.epg3.Window;

public class SessionIdProvider implements ExtendedTrackSelector.SessionSource {
    public final PlayerController player;

    public SessionIdProvider(PlayerController player) {
        this.player = player;
    }

    @Override
    public int getSessionId() {
        Window window = player.player.get();
        // Returns -1 while the player holds no window.
        return window == null ? -1 : PlayerController.getWindowOffset(window);
    }
}
