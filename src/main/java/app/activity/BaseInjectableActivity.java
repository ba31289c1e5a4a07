/*
 * Creates the Hilt activity component manager lazily and thread-safely, and runs member injection
 * once. The injection is triggered by the context-available listener that the constructor
 * registers. injectIfNeeded casts the generated component to ActivityInjector and this activity to
 * BaseActivity.
 */
package app.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseInjectableActivity extends LoggingActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public BaseInjectableActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets reads after creation skip the lock, and the
    // second check inside the lock stops two threads from each creating a manager.
    if(componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context-available callback does not inject
      // twice.
      injected = true;
      ((ActivityInjector) generatedComponent()).inject((BaseActivity) this);
    }
  }
}
