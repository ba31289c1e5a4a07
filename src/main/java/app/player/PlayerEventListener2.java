/*
 * Callback for player events: buffering, duration, position, seeks, pause and resume, start and
 * stop, state, volume, track changes, video size, and ordinary and fatal errors.
 */
package app.player;

public interface PlayerEventListener2 {
    void onBuffer(long nframes, long ms);

    void onDuration(long i);

    void onError(player.PlayerError e);

    void onFatalError(player.PlayerError error);

    void onPause();

    void onResume();

    void onPosition(long nframes);

    void onSeek(long nframes);

    void onState(PlayerController.PlayerState state);

    void onStart();

    void onStop();

    void onVolume(float v);

    void onTrackChanged(DisplayInfo trackInfo, boolean selecting);

    void onVideoSize(int width, int height, float pixelWidthHeightRatio);
}
