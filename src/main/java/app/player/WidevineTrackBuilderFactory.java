/*
 * Each create() call returns a new, independent WidevineTrackBuilder.
 */
package app.player;

public class WidevineTrackBuilderFactory implements TrackRendererFactory {

    @Override
    public RendererProvider create() {
        return new WidevineTrackBuilder();
    }

}
