package core;

/**
 * Stand-in for the player SDK's Lifecycle, which the tree lacks: a component the player starts
 * when playback begins and disposes of when it ends (AdaptiveBandwidthMeter).
 */
public interface Lifecycle {

    void start();

    void dispose();
}
