/*
 * Each create() call returns a new, independent PlayReadyTrackBuilder.
 */
package app.player;

public class PlayReadyTrackBuilderFactory implements TrackRendererFactory {

    @Override
    public RendererProvider create() {
        return new PlayReadyTrackBuilder();
    }
}
