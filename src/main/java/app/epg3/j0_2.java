package app.epg3;

import app.ui.dispatch.z_2;

/**
 * The player a VideoTrackSelection.Factory may be given (the player SDK's own player, which the
 * tree lacks): the ABR's sample sink asks it for the running media download when it decides to
 * abort that download. Nothing in the tree implements it yet; the factories it builds get null.
 */
public interface j0_2 {

    /** The media download running now, or null when there is none. */
    z_2 r();
}
