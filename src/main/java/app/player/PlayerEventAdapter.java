/*
 * Reduces the player listener to two hooks: onState goes to onStateChanged, and onError and
 * onFatalError both go to onPlayerError. Every other callback is an empty body, so a subclass
 * overrides only what it needs.
 */
package app.player;

import player.PlayerError;

/**
 * A PlayerEventListener2 that ignores every event; a subclass overrides onStateChanged and
 * onPlayerError for the state changes and the errors (both severities) it wants.
 */
public abstract class PlayerEventAdapter implements PlayerEventListener2 {

    public void onStateChanged(PlayerController.PlayerState state) {
    }

    public void onPlayerError(PlayerError error) {
    }

    @Override
    public void onState(PlayerController.PlayerState state) {
        onStateChanged(state);
    }

    @Override
    public void onError(PlayerError e) {
        onPlayerError(e);
    }

    /**
     * Fatal errors reach the same hook as onError, so a subclass that must tell them apart
     * overrides onFatalError itself.
     */
    @Override
    public void onFatalError(PlayerError error) {
        onPlayerError(error);
    }

    /**
     * Buffer, position, seek and similar progress events are dropped unless overridden.
     */
    @Override
    public void onBuffer(long nframes, long ms) {
    }

    @Override
    public void onDuration(long i) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPosition(long nframes) {
    }

    @Override
    public void onSeek(long nframes) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onVolume(float v) {
    }

    @Override
    public void onTrackChanged(DisplayInfo trackInfo, boolean selecting) {
    }

    @Override
    public void onVideoSize(int width, int height, float pixelWidthHeightRatio) {
    }
}
