/*
 * Runnable that CatchupManager posts to the listener handler when it applies a catch-up speed.
 * run() passes the stored speed to onSpeedChanged of every audioListeners entry.
 */
package app.player;

import java.util.Iterator;

public class SpeedChangeNotifier implements Runnable {
   public final PlayerListeners dispatcher;
   public final float speed;

   public void run() {
      Iterator iterator = this.dispatcher.audioListeners.iterator();

      while(iterator.hasNext()) {
         ((CatchupListener)iterator.next()).onSpeedChanged(this.speed);
      }

   }

   public SpeedChangeNotifier(PlayerListeners dispatcher, float speed) {
      this.dispatcher = dispatcher;
      this.speed = speed;
   }
}
