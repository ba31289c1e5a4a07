/*
 * Runnable that hands one Surface to onSurfaceChanged of every listener in the owner's
 * drmListeners.
 */
package app.player;

import android.view.Surface;

public class SurfaceNotifier implements Runnable {
    public final PlayerListeners owner;
    public final Surface surface;

    public SurfaceNotifier(PlayerListeners owner, Surface surface) {
        this.owner = owner;
        this.surface = surface;
    }

    @Override
    public void run() {
        for (DecoderEventListener listener : owner.drmListeners) {
            listener.onSurfaceChanged(surface);
        }
    }
}
