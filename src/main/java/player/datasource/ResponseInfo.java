package player.datasource;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Built by ModifyingDataSource for each response listener after every open attempt, including
 * failed ones.
 */
public class ResponseInfo {
    /**
     * The response body. Can be null.
     */
    public byte[] body;

    public int sourceType;
    public Uri uri;
    public Map<String, List<String>> headers;
    public int responseCode;

    /**
     * @param sourceType   source type
     * @param uri          the uri
     * @param headers      response http headers
     * @param responseCode response http status code
     * @param body         response body
     */
    public ResponseInfo(int sourceType, Uri uri, Map<String, List<String>> headers, int responseCode, byte[] body) {
        this.body = body;
        this.sourceType = sourceType;
        this.responseCode = responseCode;
        // A null uri throws NullPointerException.
        this.uri = Objects.requireNonNull(uri, "Null Uri not permitted");
        if (headers == null) headers = new HashMap();
        this.headers = new HashMap(headers);
    }
}
