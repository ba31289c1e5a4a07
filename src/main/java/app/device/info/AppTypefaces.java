/*
 * Keeps app-wide typefaces in static fields and loads the medium and regular fonts from resources
 * on first request, so later calls return the cached object. Both getters lock on the class
 * itself, so they share one lock. The class also holds a fixed array of view attribute IDs.
 */
package app.device.info;

import android.content.Context;
import android.graphics.Typeface;

import lv.lmt.straume.R;

public final class AppTypefaces {
    public static Typeface boldTypeface;
    public static Typeface italicTypeface;
    public static Typeface lightTypeface;
    public static Typeface mediumTypeface;
    public static Typeface regularTypeface;
    public static Typeface semiBoldTypeface;
    public static final int[] recyclerViewAttributes = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

    public static final Typeface getMediumTypeface(Context context) {
        Typeface typeface;
        // Two threads asking for the medium font at once wait on this lock, so the font resource
        // is loaded only once.
        synchronized (AppTypefaces.class) {
            // If getFont yields null, the field stays null and the next call tries the load again.
            if (mediumTypeface == null) {
                mediumTypeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.geometrianarrow_medium);
            }
            typeface = mediumTypeface;
        }
        return typeface;
    }

    public static final Typeface getRegularTypeface(Context context) {
        Typeface typeface;
        synchronized (AppTypefaces.class) {
            if (regularTypeface == null) {
                regularTypeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.geometrianarrow_regular);
            }
            typeface = regularTypeface;
        }
        return typeface;
    }
}
