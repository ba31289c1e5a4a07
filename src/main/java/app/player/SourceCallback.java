package app.player;

import app.ui.dispatch.MediaSource;

/**
 * Receives source info callbacks. errorFactory is public and starts as null.
 */
public class SourceCallback implements MediaSource.SourceInfoListener {

    public ErrorFactory errorFactory;

}
