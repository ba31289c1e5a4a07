package app.ui.dispatch;

/**
 * A running media download that the ABR can abort (app.epg3.j0_2.r(), VideoTrackSelection's
 * sample sink).
 */
public interface z_2 {

    /** Cancels the download. */
    void k();
}
