package app.epg3;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for the player SDK's format support check of a renderer, which the tree lacks: the
 * RendererCapabilities flags of a format (SubtitlesTrackRenderer.formatSupport).
 */
public interface DefaultSampleRenderer {
    int supportsFormat(Format format);
}
