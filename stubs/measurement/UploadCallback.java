package measurement;

import java.util.Map;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Told how an upload ended. */
public interface UploadCallback {
    void onUploadComplete(String url, int status, Throwable error, byte[] response, Map headers);
}
