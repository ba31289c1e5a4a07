/*
 * Hands out a new ClearkeyRendererProvider on each create call, so each provider keeps its own
 * cached session manager.
 */
package app.player;

public class ClearkeyRendererFactory implements TrackRendererFactory {
    public ClearkeyRendererFactory() {
    }

    @Override
    public RendererProvider create() {
        return new ClearkeyRendererProvider();
    }
}
