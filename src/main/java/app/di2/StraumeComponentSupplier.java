package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * The supplier BaseApplication gives Hilt's ApplicationComponentManager: get() builds the
 * application's singleton component (what DaggerStraumeApplication_HiltComponents_SingletonC's
 * builder would make). The manager calls it once, on the first generatedComponent() call, which
 * BaseApplication.onCreate makes; the application's base context is attached by then.
 */
public final class StraumeComponentSupplier implements ComponentSupplier {
    private final Application application;

    public StraumeComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new SingletonC(application);
    }
}
