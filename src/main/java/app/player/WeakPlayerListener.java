/*
 * Forwards metadata entries to the controller's bufferListeners, holding the controller only
 * weakly, so delivery stops once the controller is collected. Listeners are called directly on the
 * listeners' handler thread; from any other thread, a TrackUpdateRunnable carrying the entries is
 * posted to that handler instead.
 */
package app.player;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

public class WeakPlayerListener implements MetadataOutput
{
    public WeakReference<PlayerController> playerRef;

    @Override
    public void onMetadata(Metadata metadata) {
        PlayerController controller = playerRef.get();
        if (controller == null) {
            return;
        }

        if (metadata != null) {
            // The entries are copied into a separate list that is handed to listeners or to the
            // posted runnable.
            ArrayList<Metadata.Entry> descs = new ArrayList<>();
            for (int i = 0; i < metadata.length(); i++) {
                descs.add(metadata.get(i));
            }
            if (!descs.isEmpty()) {
                PlayerListeners listeners = controller.listeners;
                // With no listeners, nothing is posted at all.
                if (listeners.bufferListeners.isEmpty()) {
                    return;
                }
                if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                    listeners.handler.post(new TrackUpdateRunnable(listeners, descs));
                    return;
                }

                for (TrackListener listener : listeners.bufferListeners) {
                    listener.onMetadataEntries(descs);
                }
            }
        }
    }

    public WeakPlayerListener(PlayerController player) {
        playerRef = new WeakReference<PlayerController>(player);
    }
}
