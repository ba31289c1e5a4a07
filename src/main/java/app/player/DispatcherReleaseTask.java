/*
 * Runnable that calls onSessionOpened on each DrmEventListener in keyListeners. It reads the list
 * at run time, so listeners added to it after construction are still reached.
 */
package app.player;

import drm.DrmEventListener;

public class DispatcherReleaseTask implements Runnable {
    public final PlayerListeners listeners;

    public DispatcherReleaseTask(PlayerListeners l) {
        this.listeners = l;
    }

    @Override
    public void run() {
        for(DrmEventListener listener : this.listeners.keyListeners) {
            listener.onSessionOpened();
        }
    }
}
