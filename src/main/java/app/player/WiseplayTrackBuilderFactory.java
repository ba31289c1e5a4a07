package app.player;

public class WiseplayTrackBuilderFactory implements TrackRendererFactory {
    /**
     * Creates the component
     *
     * @return A new track builder
     */
    @Override
    public RendererProvider create() {
        // A new builder per call, so its cached DRM session is never shared across calls.
        return new WiseplayTrackBuilder();
    }
}
