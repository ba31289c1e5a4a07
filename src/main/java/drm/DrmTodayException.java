package drm;

import java.util.List;
import java.util.Map;

/**
 * A failed DRMtoday license or provisioning request. errorCode is the SDK's code for the failure
 * (0 parse error, 3 key not found, 4 acquisition error, 5 provisioning), or, for an HTTP error
 * answer, the code DRMtoday put in its "x-dt-resp-code" header (the HTTP status when it has none).
 * The DRM callbacks throw it from ExoPlayer's MediaDrmCallback methods, which declare only
 * MediaDrmCallbackException (final): it is unchecked, and ExoPlayer's DRM session reports any
 * exception of its callback as the licence error.
 */
public class DrmTodayException extends RuntimeException {
    public final int errorCode;
    public int httpCode = -1;
    private final String message;

    public DrmTodayException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public DrmTodayException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Builds the exception from an HTTP error answer of the license server.
     */
    public static DrmTodayException fromResponse(int httpCode, String body, Map<String, List<String>> headers, Throwable cause) {
        int code = httpCode;
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("x-dt-resp-code".equalsIgnoreCase(header.getKey()) && header.getValue() != null && !header.getValue().isEmpty()) {
                    try {
                        code = Integer.parseInt(header.getValue().get(0).trim());
                    } catch (NumberFormatException ignored) {
                        // keeps the HTTP status
                    }
                }
            }
        }
        DrmTodayException e = new DrmTodayException("License server error " + httpCode + (body != null ? ": " + body : ""), code, cause);
        e.httpCode = httpCode;
        return e;
    }
}
