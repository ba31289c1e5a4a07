/*
 * Small static helpers for fragments: the activity's default view model factory, a name for a
 * playback event code, and the speed test trickplay modes.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import enums.TrickplayModeMapper;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelUtils {
    public static ViewModelProvider.Factory getActivityViewModelFactory(Fragment fragment, String str) {
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        // Throws if the factory is null, using str as the message.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, str);
        return defaultViewModelProviderFactory;
    }

    public static String getPlaybackEventName(int i) {
        if (i == 1) {
            return "BUFFER_AHEAD";
        }
        if (i == 2) {
            return "MEDIA_END";
        }
        // Codes other than 1 and 2 return the four-letter text "null", not a null reference.
        return "null";
    }

    public static int[] getSpeedTestModes() {
        return TrickplayModeMapper.toModes(2);
    }
}
