/*
 * Maps a video format to one of four level codes, 1, 2, 4 or 8, by frame size, and each code to a
 * scale factor. The codes are distinct bits, so combineFlags merges them with OR and hasFlag tests
 * them with AND.
 */
package app.player;

import android.graphics.Point;
import android.util.Pair;

import com.google.android.exoplayer2.Format;
import player.scaling.LevelScaler;
import com.google.android.exoplayer2.util.MimeTypes;

public class ResolutionScaler extends LevelScaler {

    public static final Pair<Integer, Float> SCALE_TINY = new Pair<>(1, 0.2f);
    public static final Pair<Integer, Float> SCALE_SMALL = new Pair<>(2, 0.3f);
    public static final Pair<Integer, Float> SCALE_MEDIUM = new Pair<>(4, 0.5f);
    public static final Pair<Integer, Float> SCALE_LARGE = new Pair<>(8, 1.0f);

    public final Point sizeHd = new Point(1280, 720);
    public final Point sizeFhd = new Point(1920, 1080);
    public final Point sizeUhd = new Point(3840, 2160);

    @Override
    public float getScale(int levelScale) {
        Pair<Integer, Float> item;
        if (levelScale == SCALE_TINY.first) {
            item = SCALE_TINY;
        } else if (levelScale == SCALE_SMALL.first) {
            item = SCALE_SMALL;
        } else if (levelScale == SCALE_MEDIUM.first) {
            item = SCALE_MEDIUM;
        } else if (levelScale == SCALE_LARGE.first) {
            item = SCALE_LARGE;
        } else {
            return 1.0f;
        }
        return item.second;
    }

    @Override
    public int combineFlags(int state, int exceptionFlag) {
        return state | exceptionFlag;
    }

    @Override
    public boolean hasFlag(int state, int exceptionFlag) {
        // For example, combineFlags(1, 4) gives 5; hasFlag(5, 4) is true and hasFlag(5, 2) is
        // false.
        return (state & exceptionFlag) != 0;
    }

    @Override
    public int getLevel(Format format) {
        Pair<Integer, Float> scale = null;
        // Track type 2 is video
        if (MimeTypes.getTrackType(format.sampleMimeType) == 2) {
            // Width and height must both be strictly below a bound to fall under it. For example,
            // 1920x800 gives SCALE_MEDIUM (4, 0.5) because the width equals 1920, and 1000x720
            // gives SCALE_SMALL because the height equals 720.
            if (format.width < sizeUhd.x &&
                    format.height < sizeUhd.y) {
                if (format.width < sizeFhd.x && format.height < sizeFhd.y) {
                    if (format.width < sizeHd.x && format.height < sizeHd.y) {
                        scale = SCALE_TINY;
                    } else {
                        scale = SCALE_SMALL;
                    }
                } else {
                    scale = SCALE_MEDIUM;
                }
            } else {
                scale = SCALE_LARGE;
            }
        }
        // Non-video formats return 0, which matches none of the four codes.
        return scale != null ? scale.first : 0;
    }

}
