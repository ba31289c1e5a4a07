/*
 * TrackSource.Listener whose constructor ignores its controller and configuration and keeps no
 * state.
 */
package app.player;

import tracks.TrackSource;

public class TrackBuilderAdapter implements TrackSource.Listener {
    public TrackBuilderAdapter(PlayerController controller, PlayerConfig config) {

    }

}
