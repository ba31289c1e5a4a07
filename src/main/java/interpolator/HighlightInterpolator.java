package interpolator;

import android.animation.TimeInterpolator;

/**
 * A pulse: rises from 0 to 1 and falls back to 0 over each run, so a highlight scaled with it
 * grows and returns to its start size every run.
 */
public final class HighlightInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
