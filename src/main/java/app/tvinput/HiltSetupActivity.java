/*
 * Hilt base for the TV input setup activity. The constructor registers a context listener that
 * injects the activity once a context exists. generatedComponent lazily builds a single
 * ActivityComponentManager and returns its component, and default ViewModel creation goes through
 * Hilt's activity factory wrapped around the platform default.
 */
package app.tvinput;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSetupActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
    /**
     * Lock used only for the first creation of componentManager.
     */
    public final Object componentLock;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set and checked by TvInputSetupContextListener so that injection runs at most once.
     */
    public boolean injected;

    public HiltSetupActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new TvInputSetupContextListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked creation: once the manager exists, the outer check skips the lock, and
        // the inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.fragment.app.FragmentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
