package app.ui;

import lv.lmt.straume.fragment.EPGPanelFragment;

/**
 * The fragment component's injector for EPGPanelFragment (Hilt's EPGPanelFragment_GeneratedInjector),
 * one of the interfaces ScreenComponentBase lists. EpgPanelHiltFragment.inject() calls it.
 */
public interface FragmentInjector {
    void inject(EPGPanelFragment fragment);
}
