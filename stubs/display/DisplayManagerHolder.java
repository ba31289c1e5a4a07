package display;

import android.content.Context;

import java.util.WeakHashMap;

/**
 * Stand-in for the player SDK's DisplayManagerHolder, which the tree lacks: one holder per
 * context (kept in instances, which its callers fill under the map's lock), giving the context the
 * display manager is looked up through (DisplayHelper.DisplayRouteCallback).
 */
public final class DisplayManagerHolder {
    public static final WeakHashMap<Context, DisplayManagerHolder> instances = new WeakHashMap<>();

    public final Context context;

    public DisplayManagerHolder(Context context) {
        this.context = context;
    }
}
