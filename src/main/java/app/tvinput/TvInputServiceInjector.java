/*
 * Injection entry point that the TV input service's generated component is cast to.
 */
package app.tvinput;

import lv.lmt.straume.tvinput.StraumeTVInputService;

public interface TvInputServiceInjector {
    void injectService(StraumeTVInputService straumeTVInputService);
}
