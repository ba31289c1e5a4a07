package app.helper;

import app.ui.NavigationUtils;

/**
 * The custom page types a menu item can name (1 to 15), by the route name the API gives
 * (NavigationUtils keeps both).
 */
public final class PageType {
    private PageType() {}

    /** Every page type, 1 to 15. */
    public static int[] values() {
        return NavigationUtils.allRouteIds();
    }

    /** The route name of a page type, e.g. "speedtest" for 15. */
    public static String key(int pageType) {
        return NavigationUtils.routeName(pageType);
    }
}
