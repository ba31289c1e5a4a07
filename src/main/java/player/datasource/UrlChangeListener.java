package player.datasource;

import java.net.URL;

/**
 * Receives the previous and the new URL together in one call.
 */
public interface UrlChangeListener {
    /**
     * Callback invoked when the current content url changes.
     *
     * @param sourceType  source type
     * @param sampleType  sample type
     * @param oldUrl      previous url
     * @param newUrl      the new Url
     */
    void onUrlChanged(int sourceType, int sampleType, URL oldUrl, URL newUrl);
}
