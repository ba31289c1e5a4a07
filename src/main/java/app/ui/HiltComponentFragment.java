/*
 * Base fragment that owns a lazily created Hilt FragmentComponentManager and injects itself
 * through ContentBinder on attach. The component manager is built once under a lock. A Hilt
 * context wrapper is built on the first attach and reused. getContext, the layout inflater and the
 * default view model factory all route through Hilt.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltComponentFragment extends BaseBindingFragment implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * The FragmentComponentManager instance holding the generated component.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used to protect the creation of the component manager.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component has been injected.
   */
  public boolean injected = false;

  /**
   * The context wrapper holding the Hilt-enhanced context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured once, together with the wrapper; when true, getContext keeps returning the wrapper
   * even after the base context is gone.
   */
  public boolean hasBaseContext;

  /**
   * Returns the generated component, creating the component manager lazily if needed.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Init the ContextWrapper for later use.
   */
  public final void initContextWrapper() {
    // The body runs only while no wrapper exists, so the first attach fixes both the wrapper and
    // the flag for the fragment's lifetime.
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns an inflater bound to a Hilt context wrapper.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the flag is false, this returns null just like a plain
    // fragment.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, so view models resolved through
    // this fragment can be built by Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Perform injection of the Fragment
   */
  public void inject() {
    // Guarded because onAttach(Context) may reach onAttach(Activity) through the Fragment
    // superclass, and both overloads call inject.
    if (!injected) {
      injected = true;
      ContentBinder generatedComponent = (ContentBinder) generatedComponent();
      // Inject the fragment
      generatedComponent.bindBaseFragment((BaseFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when a wrapper already exists and it belongs to a different
    // activity than the one in this attach.
    dagger.hilt.internal.Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }
}
