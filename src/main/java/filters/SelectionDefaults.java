package filters;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Format;

import app.player.TrackSelectionLimits;
import app.player.VideoFilterConfiguration;

/**
 * The track selector's default video filter: removes formats outside the selection limits
 * (PlayerSDK's defaults; liveDefaults, when given, for live content). The limits' enabled flag
 * also has the selector keep tracks within the viewport.
 */
public class SelectionDefaults implements TrackFilter {
    /**
     * removalFlags bit of a format outside the limits.
     */
    public static final int OUTSIDE_LIMITS = 0x20;

    public final VideoFilterConfiguration filter;
    public final TrackSelectionLimits defaults;
    public final TrackSelectionLimits liveDefaults;

    public SelectionDefaults(VideoFilterConfiguration filter, TrackSelectionLimits liveDefaults) {
        this.filter = filter;
        this.defaults = PlayerSDK.defaultPlayerFactory;
        this.liveDefaults = liveDefaults;
    }

    @Override
    public void apply(FilterCandidate candidate) {
        TrackSelectionLimits limits = candidate.live && liveDefaults != null ? liveDefaults : defaults;
        if (limits == null) {
            return;
        }
        Format format = candidate.format;
        boolean outside = format.width != Format.NO_VALUE && (format.width < limits.minWidth || format.width > limits.maxWidth)
                || format.height != Format.NO_VALUE && (format.height < limits.minHeight || format.height > limits.maxHeight)
                || format.bitrate != Format.NO_VALUE && (format.bitrate < limits.minBitrate || format.bitrate > limits.maxBitrate)
                || format.frameRate != Format.NO_VALUE && (format.frameRate < limits.minFrameRate || format.frameRate > limits.maxFrameRate);
        if (outside) {
            candidate.removalFlags |= OUTSIDE_LIMITS;
        }
    }
}
