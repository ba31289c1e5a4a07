/*
 * Callbacks for catch-up mode changes, speed changes and speed resets.
 */
package app.player;

public interface CatchupListener {
   void onCatchupModeChanged(CatchupConfiguration.CatchupMode mode);

   void onSpeedChanged(float speed);

   void onSpeedReset();
}
