package player.datasource;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.android.exoplayer2.RendererConfiguration;

/**
 * Has two shapes: a request with a Uri and a headers map, or renderers in headers with track
 * selections in uri and sourceType set to the renderer count. hasRenderer and equalsAt apply only
 * to the second and throw ClassCastException on the first.
 */
public class RequestParameters {

    /**
     * The type of the source, or the renderer count when built from renderers.
     */
    public final int sourceType;

    /**
     * A map with all the request headers, or the renderer configurations.
     */
    public final Object headers;

    /**
     * The request target Uri, or the track selections.
     */
    public Object uri;

    /**
     * data associated with the request.
     */
    public Object data;

    /**
     * Constructor
     *
     * @param sourceType type of this request
     * @param uri        the request target {@link Uri}
     * @param headers    the requests headers
     * @param data       optional data associated with the request
     */
    public RequestParameters(int sourceType, Uri uri, Map headers, byte[] data) {
        this.sourceType = sourceType;
        this.data = data;
        // A null uri throws NullPointerException; the headers map is copied, so later changes by
        // the caller do not reach this request.
        Objects.requireNonNull(uri, "Null Uri not permitted");
        if (headers == null) headers = new HashMap();
        this.headers = new HashMap(headers);
        this.uri = uri;
    }

    public RequestParameters(RendererConfiguration[] renderers, com.google.android.exoplayer2.trackselection.ExoTrackSelection[] formats, Object data) {
        this.headers = renderers;
        this.uri = new com.google.android.exoplayer2.trackselection.TrackSelectionArray(formats);
        this.data = data;
        this.sourceType = renderers.length;
    }

    /**
     * sampleType must be below the renderer count, else ArrayIndexOutOfBoundsException.
     */
    public boolean hasRenderer(int sampleType) {
        RendererConfiguration[] renderers = (RendererConfiguration[]) headers;
        return renderers[sampleType] != null;
    }

    /**
     * True only when both the renderer and the format at sampleType compare equal; a null argument
     * gives false.
     */
    public boolean equalsAt(RequestParameters parameters, int sampleType) {
        if (parameters == null) {
            return false;
        }

        RendererConfiguration[] renderers = (RendererConfiguration[]) (headers);
        RendererConfiguration[] another = (RendererConfiguration[]) (parameters.headers);
        RendererConfiguration ourRenderer = renderers[sampleType];
        RendererConfiguration anotherRenderer = another[sampleType];
        if (!com.google.android.exoplayer2.util.Util.areEqual(ourRenderer, anotherRenderer)) return false;
        com.google.android.exoplayer2.trackselection.TrackSelection format = ((com.google.android.exoplayer2.trackselection.TrackSelectionArray) (uri)).get(sampleType);
        com.google.android.exoplayer2.trackselection.TrackSelection anotherFormat = ((com.google.android.exoplayer2.trackselection.TrackSelectionArray) (parameters.uri)).get(sampleType);
        return com.google.android.exoplayer2.util.Util.areEqual(format, anotherFormat);
    }
}
