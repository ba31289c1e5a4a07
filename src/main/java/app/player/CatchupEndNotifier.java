/*
 * Runnable posted to the listener handler that tells every CatchupListener in audioListeners that
 * the catch-up speed-up has ended.
 */
package app.player;

import java.util.Iterator;

public class CatchupEndNotifier implements Runnable {
   public final PlayerListeners dispatcher;

   public void run() {
      Iterator iterator = this.dispatcher.audioListeners.iterator();

      while(iterator.hasNext()) {
         ((CatchupListener)iterator.next()).onSpeedReset();
      }

   }

   public CatchupEndNotifier(PlayerListeners dispatcher) {
      this.dispatcher = dispatcher;
   }
}
