package app.ui;

import lv.lmt.straume.fragment.PlaylistFragment;

/**
 * The fragment component's injector for PlaylistFragment (Hilt's PlaylistFragment_GeneratedInjector),
 * one of the interfaces ScreenComponentBase lists. PlaylistFragmentHiltBase.inject() calls it.
 */
public interface ScreenFragmentInjector {
    void inject(PlaylistFragment fragment);
}
