/*
 * Maps route ids 1 to 15 to fixed route names and looks up the hosting activity's ViewModelStore
 * for a fragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import enums.TrickplayModeMapper;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationUtils {
    public static int[] allRouteIds() {
        // Passes 15, the same count as the ids routeName handles.
        return TrickplayModeMapper.values(15);
    }

    /**
     * Each id maps to one name, for example 4 to "tv" and 13 to "clear-data".
     */
    public static String routeName(int i10) {
        if (i10 == 1) {
            return "favorites";
        }
        if (i10 == 2) {
            return "profiles-edit";
        }
        if (i10 == 3) {
            return "profiles-menu";
        }
        if (i10 == 4) {
            return "tv";
        }
        if (i10 == 5) {
            return "records-past";
        }
        if (i10 == 6) {
            return "records-future";
        }
        if (i10 == 7) {
            return "search-input";
        }
        if (i10 == 8) {
            return "settings";
        }
        if (i10 == 9) {
            return "subscription";
        }
        if (i10 == 10) {
            return "tve-link";
        }
        if (i10 == 11) {
            return "terms-conditions-list";
        }
        if (i10 == 12) {
            return "tech-info";
        }
        if (i10 == 13) {
            return "clear-data";
        }
        if (i10 == 14) {
            return "restart";
        }
        if (i10 == 15) {
            return "speedtest";
        }
        // Any id outside 1 to 15, such as 0, ends in throw null, which raises
        // NullPointerException.
        throw null;
    }

    public static ViewModelStore viewModelStoreOf(Fragment fragment, String str) {
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // store belongs to the activity, so it outlives the fragment.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        // str serves only as the expression name in the null-check message.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str);
        return viewModelStore;
    }
}
