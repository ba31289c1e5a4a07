/*
 * Gives onBandwidthSample an empty body, so subclasses need not override it.
 */
package app.player;

public abstract class EmptyAnalyticsListener implements RendererEventListener{

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {

    }
}
