/*
 * Injection entry point that the setup fragment's generated component is cast to.
 */
package app.tvinput;

import lv.lmt.straume.tvinput.StraumeTVInputSetupFragment;

public interface SetupFragmentInjector {
    void injectSetupFragment(StraumeTVInputSetupFragment straumeTVInputSetupFragment);
}
