package q3;

import android.graphics.Typeface;

/**
 * Stand-in for the player SDK's subtitle style, which the tree lacks: what the subtitles plugin
 * draws with (SubtitlesView hands it to the native renderer, FontContext reads the override
 * font). Each has* flag says whether its value replaces the subtitle's own; a font scale of 1 and
 * no font size keep the subtitle's sizes.
 */
public class SubtitleStyle {
    public float fontScale = 1f;
    public int fontSize;
    public boolean hasFontSize;
    public boolean drawOnCanvasArea;
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int rightMargin;
    public int foregroundColor;
    public boolean hasForegroundColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int edgeColor;
    public boolean hasEdgeColor;
    public int edgeThickness;
    public boolean hasEdgeThickness;
    public int edgeBlurRadius;
    public boolean hasEdgeBlurRadius;
    public int windowColor;
    public boolean hasWindowColor;
    public int regionColor;
    public boolean hasRegionColor;
    public int edgeType;
    public int imageScalingMode;
    /** When set, every subtitle text is drawn in overrideTypeface. */
    public boolean overrideEnabled;
    public Typeface overrideTypeface;
}
