/*
 * Abstract MediaSourceCaller that adds only a public ErrorFactory field for subclasses.
 */
package app.player;

import com.google.android.exoplayer2.source.MediaSource;

public abstract class SourceCallback implements MediaSource.MediaSourceCaller {

    public ErrorFactory errorFactory;

}
