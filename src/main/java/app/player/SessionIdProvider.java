package app.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SessionIdProvider implements ExtendedTrackSelector.SessionSource {
    public final PlayerController player;

    public SessionIdProvider(PlayerController player) {
        this.player = player;
    }

    @Override
    public int getSessionId() {
        SimpleExoPlayer exoPlayer = player.player;
        // Returns -1 while the player holds no window.
        return exoPlayer == null ? -1 : exoPlayer.getCurrentPeriodIndex();
    }

    /** The player's current period index: getSessionId, as the track selector names it. */
    public int currentPeriodIndex() {
        return getSessionId();
    }
}
