package tracks;

import com.google.android.exoplayer2.Format;

import app.media.manifest.LanguageTrack;

/**
 * A subtitle track as the player lists it, with the label the UI shows (e.g. the "off" entry).
 */
public class SubtitleTrack extends LanguageTrack {
    public String label;

    public SubtitleTrack() {
        super();
    }

    public SubtitleTrack(Format format) {
        super(format);
        this.label = format.label;
    }

    @Override
    public String getDisplayName() {
        return label != null && !label.isEmpty() ? label : super.getDisplayName();
    }
}
