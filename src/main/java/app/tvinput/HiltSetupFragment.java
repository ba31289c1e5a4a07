/*
 * Hilt base for the TV input setup fragment. It wraps the host context in a Hilt context wrapper,
 * which is used both by getContext and by the layout inflater. It lazily creates a single
 * FragmentComponentManager and injects itself as StraumeTVInputSetupFragment. Both onAttach
 * overloads build the wrapper before calling inject, and inject is guarded so it runs once.
 */
package app.tvinput;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import lv.lmt.straume.tvinput.StraumeTVInputSetupFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltSetupFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureContextWrapper from the fragment's context, then reused for every
     * later call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the wrapped context. When
     * true, getContext keeps returning the wrapper even after the fragment's own context is null.
     */
    public boolean contextWrapperProviderInitialized;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the double-checked creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating from the wrapped context makes views inflated for this fragment see the Hilt
        // context wrapper rather than the bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when there is no underlying context and the flag is false. The flag is
        // set only after a wrapper exists, so the path below always has a wrapper to return.
        if (super.getContext() == null && !this.contextWrapperProviderInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper and the flag are computed together, only the first time, so later context
        // changes do not replace them.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperProviderInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a second attach skips injection.
        this.injected = true;
        ((SetupFragmentInjector) generatedComponent()).injectSetupFragment((StraumeTVInputSetupFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must resolve to the same activity being attached. Otherwise
        // checkState throws with the message about retained fragments.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Injection runs after the wrapper is ensured, in the same order as the Context overload
        // below.
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
