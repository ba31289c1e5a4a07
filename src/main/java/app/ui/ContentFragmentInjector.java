package app.ui;

import lv.lmt.straume.fragment.SeriesDetailsFragment;

/**
 * The fragment component's injector for SeriesDetailsFragment (Hilt's
 * SeriesDetailsFragment_GeneratedInjector), one of the interfaces ScreenComponentBase lists.
 * HiltSeriesDetailsBase.inject() calls it.
 */
public interface ContentFragmentInjector {
    void injectFragment(SeriesDetailsFragment fragment);
}
