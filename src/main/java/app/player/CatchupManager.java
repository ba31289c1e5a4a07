/*
 * Keeps live playback near the stream edge according to the player's CatchupConfiguration.
 * catchupRunnable measures the gap between the current position and the live edge or seekable end.
 * It then seeks to the edge, installs a faster TrickplayConfiguration as the player's override, or
 * removes that override once the gap has shrunk. The tick reposts itself every 500 ms on handler
 * while running is true, and it stops rescheduling when there is no event source or catch-up is
 * disabled. The speeding flag marks the override this manager installed, and disableTrickplay
 * clears both and tells CatchupListeners that the speed was reset.
 */
package app.player;

import android.os.Handler;
import timber.log.Timber;

public class CatchupManager {
   public final Runnable catchupRunnable = new Runnable() {
      public void run() {
         CatchupManager manager = CatchupManager.this;
         CatchupConfiguration.CatchupMode speedMode = CatchupConfiguration.CatchupMode.SPEED;
         // Without an event source the tick ends here and is not reposted.
         EventSource source = manager.player.getEventSource();
         if (source != null) {
            PlayerController controller = manager.player;
            CatchupConfiguration config = controller.liveConfig.catchUpConfig;
            if (config != null && config.mode != CatchupConfiguration.CatchupMode.NONE) {
               PlayerController.PlayerState state = controller.playbackState;
               // Outside Playing, Buffering and Pausing any speed-up is removed, but the loop
               // keeps running.
               if (state == PlayerController.PlayerState.Playing || state == PlayerController.PlayerState.Buffering || state == PlayerController.PlayerState.Pausing) {
                  int timeReference = config.timeReference;
                  long edgeUs;
                  if (timeReference == 1) {
                     edgeUs = source.getLiveEdgeUs();
                  } else if (timeReference == 2) {
                     edgeUs = source.getSeekableEndUs();
                  } else {
                     edgeUs = 0L;
                  }

                  long positionUs = source.getCurrentPositionUs();
                  // The distance is in microseconds, so thresholds are multiplied by 1000. For
                  // example, an edge at 30_000_000 us and a position of 22_000_000 us give
                  // 8_000_000 us, which is above an upper threshold of 5_000 ms (5_000_000 us), so
                  // catch-up starts.
                  long distance = edgeUs - positionUs;
                  if (distance > 0L) {
                     if (distance > config.upperTimeThresholdMs * 1000L) {
                        PlayerController current = manager.player;
                        // No seek or speed-up starts while the player reports trickplay as active.
                        if (!current.trickplayActive) {
                           CatchupConfiguration.CatchupMode mode = config.mode;
                           CatchupConfiguration.CatchupMode seekMode = CatchupConfiguration.CatchupMode.SEEK;
                           TrickplayConfiguration playbackSpeed;
                           if (mode == seekMode) {
                              Timber.tag("CatchupManager").d("Performing live edge catchup: Seeking");
                              // positionUs + distance equals the chosen edge, so this jumps
                              // straight to it.
                              controller.seekToWithCallback(positionUs + distance, seekMode);
                           } else if (mode == speedMode) {
                              boolean speeding = manager.speeding;
                              // Skipped while already speeding, so the override is built only once
                              // per speed-up.
                              if (!speeding) {
                                 TrickplayConfiguration.Builder builder = new TrickplayConfiguration.Builder();
                                 builder.keepAudioEnabled = true;
                                 builder.speed = config.speedCoefficient;
                                 builder.speedupMode = 1;
                                 builder.preferTrickPlayTracks = false;
                                 playbackSpeed = new TrickplayConfiguration(builder, null);
                                 Timber.tag("CatchupManager").d("Performing live edge catchup: Speedup");
                                 // Set only once the override is applied. If another override is
                                 // already present, the speed-up is tried again on a later tick.
                                 // The speed-up is only applied when no other trickplay override is active
                                 if (controller.overrideTrickplayConfig == null) {
                                    manager.speeding = true;
                                    controller.overrideTrickplayConfig = playbackSpeed;
                                    controller.applyTrickplayState();
                                    PlayerListeners listeners = controller.listeners;
                                    float speed = playbackSpeed.speed;
                                    // Listeners are called inline on the handler's thread and
                                    // through a posted SpeedChangeNotifier from any other thread.
                                    if (!listeners.audioListeners.isEmpty()) {
                                       if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                                          listeners.handler.post(new SpeedChangeNotifier(listeners, speed));
                                       } else {
                                          for (CatchupListener listener : listeners.audioListeners) {
                                             listener.onSpeedChanged(speed);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     } else if (distance <= config.lowerTimeThresholdMs * 1000L) {
                        // Between the lower and upper thresholds nothing changes, so a speed-up
                        // continues until the gap is at most the lower threshold. With 2_000 and
                        // 5_000 ms, a 3 s gap keeps speeding and a 2 s gap stops it.
                        boolean speeding = manager.speeding;
                        if (speeding) {
                           manager.disableTrickplay();
                        }
                     }

                     // Checked on every tick with a positive distance, whichever threshold branch
                     // ran. For example, seekable end 60_000_000 us with a fallback of 20_000 ms
                     // gives a target of 40_000_000 us, so a position of 30_000_000 us seeks there.
                     // A fallback of 0 disables this.
                     long seekableEndUs = source.getSeekableEndUs();
                     if (config.mode == speedMode) {
                        long fallbackThreshold = config.fallbackTimeThresholdMs;
                        if (fallbackThreshold != 0L) {
                           long fallbackPositionUs = seekableEndUs - fallbackThreshold * 1000L;
                           if (positionUs < fallbackPositionUs) {
                              Timber.tag("CatchupManager").d("Performing live edge catchup: Speedup (fallback seek)");
                              manager.player.seekToWithCallback(fallbackPositionUs, speedMode);
                           }
                        }
                     }
                  } else {
                     // A gap of zero or less means playback is at or past the edge, which ends any
                     // speed-up.
                     manager.disableTrickplay();
                  }
               } else {
                  manager.disableTrickplay();
               }

               // Clearing running stops the loop after the current tick.
               if (manager.running) {
                  manager.handler.postDelayed(manager.catchupRunnable, 500L);
               }
            } else {
               manager.disableTrickplay();
            }

         }
      }
   };
   public final Handler handler;
   public final PlayerController player;
   public boolean running;
   public boolean speeding;

   /**
    * Does nothing unless speeding is set. It clears the flag first, and only when an override is
    * set does it remove the override, reapply trickplay state and call onSpeedReset. That call
    * runs inline on the handler's thread, or through a posted CatchupEndNotifier from any other
    * thread.
    */
   public void disableTrickplay() {
      if (this.speeding) {
         Timber.tag("CatchupManager").d("Speedup completed. Disabling Trickplay");
         this.speeding = false;
         PlayerController controller = this.player;
         if (controller.overrideTrickplayConfig != null) {
            controller.overrideTrickplayConfig = null;
            controller.applyTrickplayState();
            PlayerListeners listeners = controller.listeners;
            if (!listeners.audioListeners.isEmpty()) {
               if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                  listeners.handler.post(new CatchupEndNotifier(listeners));
               } else {
                  for (CatchupListener listener : listeners.audioListeners) {
                     listener.onSpeedReset();
                  }
               }
            }
         }
      }

   }

   /**
    * Starts idle, with nothing scheduled and no speed-up in place.
    */
   public CatchupManager(PlayerController player, Handler handler) {
      this.player = player;
      this.handler = handler;
      this.running = false;
      this.speeding = false;
   }
}
