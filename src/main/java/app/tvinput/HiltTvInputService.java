/*
 * Hilt base for the TV input service. It lazily creates a single ServiceComponentManager under
 * double-checked locking and uses its component to inject the service as StraumeTVInputService
 * during onCreate.
 */
package app.tvinput;

import android.media.tv.TvInputService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import lv.lmt.straume.tvinput.StraumeTVInputService;

public abstract class HiltTvInputService extends TvInputService implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile so that threads taking the unlocked path in generatedComponent see a fully built
     * manager.
     */
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection happens before super.onCreate(), so injected members are already set when the
        // platform's creation continues. The flag limits this to the first call.
        if (!this.injected) {
            this.injected = true;
            ((TvInputServiceInjector) generatedComponent()).injectService((StraumeTVInputService) this);
        }
        super.onCreate();
    }
}
