package filters;

import com.google.android.exoplayer2.Format;

/**
 * A video format the track selector asks its {@link TrackFilter}s about. A filter that removes the
 * format sets removalFlags; 0 keeps it.
 */
public class FilterCandidate {
    public final Format format;
    /**
     * Every format of the format's track group.
     */
    public final Format[] groupFormats;
    public final boolean live;
    public int removalFlags;

    public FilterCandidate(Format format, int removalFlags, Format[] groupFormats, boolean live) {
        this.format = format;
        this.removalFlags = removalFlags;
        this.groupFormats = groupFormats;
        this.live = live;
    }
}
