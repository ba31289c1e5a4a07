/*
 * Base dialog fragment that hooks a dialog into Hilt: it lazily builds a FragmentComponentManager,
 * wraps the host context and the inflater context, and injects members once when attached. Attach
 * drives everything: either onAttach overload creates the wrapper through
 * initializeComponentContext and then calls inject, which fetches the generated component and
 * hands this dialog to it. getContext returns the wrapper instead of the raw host context, and the
 * default view model factory is routed through Hilt's fragment factory.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

    // Component manager, created lazily in d()
    public volatile FragmentComponentManager componentManager;
    // Needed to make sure multiple threads calling d() won't cause multiple instances of componentManager to be created
    public final Object componentLock = new Object();

    // Context wrapped by the component manager
    public ContextWrapper componentContext;

    public boolean isHiltContext;
    public boolean injected = false;

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists,
        // and the second check inside the lock stops two racing threads from each building one;
        // the volatile field makes the published instance visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Wraps the inflater's context in a fragment context wrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater themedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get the Hilt wrapper around the themed
        // inflater's context instead of the plain one.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(themedLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and the flag set in initializeComponentContext is
        // false; once the wrapper exists it is returned even if the host context is gone.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    /**
     * Overriding getDefaultViewModelProviderFactory() to work with ViewModels that are using Hilt-injected ViewModels.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores whether Hilt's fragment getContext fix is disabled for this context, which
            // decides whether getContext keeps handing out the wrapper after detach.
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before attaching, and both onAttach overloads call inject, so
            // members are injected at most once per instance. The casts require the generated
            // component to implement DialogAttacher and this object to be a StraumeBaseDialog.
            this.injected = true;
            ((DialogAttacher) this.generatedComponent()).attachTo((StraumeBaseDialog) this);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must belong to the same activity
        boolean isSafe = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(isSafe, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
