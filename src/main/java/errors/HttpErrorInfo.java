package errors;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * A failed HTTP load: the URI, the HTTP status (-1 when no answer came) and the track type of
 * the load (C.TRACK_TYPE_*), found in an error's cause chain. It is itself the cause the SDK
 * reports with a download error.
 */
public class HttpErrorInfo extends Exception {
    public final Uri uri;
    public final int responseCode;
    public final int trackType;

    public HttpErrorInfo(Uri uri, int responseCode, int trackType, Throwable cause) {
        super("HTTP error " + responseCode + " for " + uri, cause);
        this.uri = uri;
        this.responseCode = responseCode;
        this.trackType = trackType;
    }

    public static HttpErrorInfo from(Throwable error) {
        return fromException(C.TRACK_TYPE_UNKNOWN, error);
    }

    public static HttpErrorInfo fromException(int trackType, Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException e = (HttpDataSource.InvalidResponseCodeException) t;
                return new HttpErrorInfo(e.dataSpec.uri, e.responseCode, trackType, error);
            }
        }
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpDataSource.HttpDataSourceException) {
                return new HttpErrorInfo(((HttpDataSource.HttpDataSourceException) t).dataSpec.uri, -1, trackType, error);
            }
        }
        return new HttpErrorInfo(null, -1, trackType, error);
    }
}
