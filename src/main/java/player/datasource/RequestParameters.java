package player.datasource;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.epg3.l0_2;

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

    public RequestParameters(l0_2[] renderers, m6.f_2[] formats, Object data) {
        this.headers = renderers;
        this.uri = new m6.g_2(formats);
        this.data = data;
        this.sourceType = renderers.length;
    }

    /**
     * sampleType must be below the renderer count, else ArrayIndexOutOfBoundsException.
     */
    public boolean hasRenderer(int sampleType) {
        l0_2[] renderers = (l0_2[]) headers;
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

        l0_2[] renderers = (l0_2[]) (headers);
        l0_2[] another = (l0_2[]) (parameters.headers);
        l0_2 ourRenderer = renderers[sampleType];
        l0_2 anotherRenderer = another[sampleType];
        if (!p6.b0_2.a(ourRenderer, anotherRenderer)) return false;
        m6.f_2[] formats = ((m6.g_2) (uri)).b;
        m6.f_2[] anotherFormats = ((m6.g_2) (parameters.uri)).b;
        return p6.b0_2.a(formats[sampleType], anotherFormats[sampleType]);
    }
}
