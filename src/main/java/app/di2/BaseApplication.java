/*
 * Application base that keeps the app's Hilt component in an ApplicationComponentManager built
 * from StraumeComponentSupplier. On creation it injects itself through that component before the
 * platform's onCreate runs.
 */
package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import lv.lmt.straume.StraumeApplication;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new StraumeComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    /**
     * Both casts fail with ClassCastException unless the component implements ApplicationInjector
     * and this object is a StraumeApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((StraumeApplication) this);
        // The superclass call runs only after injection, so injected fields are already set when
        // it runs.
        super.onCreate();
    }
}
