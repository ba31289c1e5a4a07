package u;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.util.MimeTypes;

import app.epg3.DefaultSampleRenderer;

/**
 * Stand-in for the player SDK's format support checks by track kind, which the tree lacks: kind
 * 5 handles text formats (the subtitles plugin's renderer) and any other kind none.
 */
public final class FormatSupportDelegate implements DefaultSampleRenderer {
    public final int kind;

    public FormatSupportDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public int supportsFormat(Format format) {
        if (kind == 5 && MimeTypes.isText(format.sampleMimeType)) {
            return RendererCapabilities.create(C.FORMAT_HANDLED);
        }
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
    }
}
