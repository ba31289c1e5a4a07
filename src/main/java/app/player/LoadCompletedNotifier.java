/*
 * Carries a track type and a media start and end time. When run, it passes them to
 * onBandwidthSample of each RendererEventListener in sessionListeners. MediaSourceEventForwarder
 * builds it for upstream-discard events.
 */
package app.player;

import java.util.Iterator;

public class LoadCompletedNotifier implements Runnable {
   public final long mediaEndTimeMs;
   public final PlayerListeners dispatcher;
   public final long mediaStartTimeMs;
   public final int trackType;

   public void run() {
      Iterator iterator = this.dispatcher.sessionListeners.iterator();

      while(iterator.hasNext()) {
         ((RendererEventListener)iterator.next()).onBandwidthSample(this.trackType, this.mediaStartTimeMs, this.mediaEndTimeMs);
      }

   }

   public LoadCompletedNotifier(PlayerListeners dispatcher, int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
      this.dispatcher = dispatcher;
      this.trackType = trackType;
      this.mediaStartTimeMs = mediaStartTimeMs;
      this.mediaEndTimeMs = mediaEndTimeMs;
   }
}
