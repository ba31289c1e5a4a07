package q3;

/**
 * Stand-in for the player SDK's subtitle style listener, which the tree lacks: told the style
 * subtitles are to be drawn with (SubtitlesTrackRenderer).
 */
public interface SubtitleStyleListener {
    void applyStyle(SubtitleStyle style);
}
