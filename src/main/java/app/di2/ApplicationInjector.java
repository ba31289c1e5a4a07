/*
 * Single-method contract that BaseApplication.onCreate uses to inject the StraumeApplication
 * instance.
 */
package app.di2;

import lv.lmt.straume.StraumeApplication;

public interface ApplicationInjector {
    void inject(StraumeApplication app);
}
