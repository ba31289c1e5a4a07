/*
 * Injection entry point that the setup activity's generated component is cast to.
 */
package app.tvinput;

import lv.lmt.straume.tvinput.StraumeTVInputSetupActivity;

public interface SetupActivityInjector {
    void injectSetupActivity(StraumeTVInputSetupActivity straumeTVInputSetupActivity);
}
