/*
 * Contract for a view that creates or accepts a PlayerController, toggles visibility and exposes
 * its root ViewGroup.
 */
package app.player;

import android.view.ViewGroup;

public interface PlayerView2 {
  void detach();
  
  PlayerController createPlayerController();

  void release();

  void setPlayerController(PlayerController controller);

  void setVisible(boolean visible);

  ViewGroup getRootView();

  PlayerController getPlayerController();
}
