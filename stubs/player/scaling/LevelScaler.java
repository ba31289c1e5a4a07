package player.scaling;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for the player SDK's LevelScaler, which the tree lacks: maps a format to a size level
 * (bit flags that combine) and a level to its scale (ResolutionScaler implements it).
 */
public abstract class LevelScaler {

    /** The scale of a level. */
    public abstract float getScale(int level);

    /** The flags of a state with a level added. */
    public abstract int combineFlags(int state, int level);

    /** Whether a state holds a level. */
    public abstract boolean hasFlag(int state, int level);

    /** The level of a format. */
    public abstract int getLevel(Format format);
}
