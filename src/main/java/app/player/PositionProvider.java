/*
 * Computes a position value from a given Timeline.
 */
package app.player;

import app.media.manifest.Timeline;

public interface PositionProvider {
  long getPositionUs(Timeline timeline);
}
