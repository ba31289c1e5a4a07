/*
 * Callback that receives a manifest Timeline as metadata.
 */
package app.player;

public interface MetadataListener {
    void onMetadata(app.media.manifest.Timeline timeline);
}
