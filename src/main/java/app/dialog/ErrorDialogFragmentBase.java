/*
 * Hilt plumbing for ErrorDialogFragment. It creates the fragment's component manager once and
 * wraps the context and layout inflater so that dependencies resolve from the component. It also
 * supplies Hilt's ViewModel factory and, when the fragment attaches, injects it through
 * ErrorDialogEntryPoint.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class ErrorDialogFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object lock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injectedFlag = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field lets only one manager be created, even if
        // several threads ask at once.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless the stored FragmentGetContextFix flag is
        // true; in that case the wrapper built earlier is still handed out.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            injectIfNecessary();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNecessary() {
        // The wrapper is built only once, and the flag is read from the same host context at that
        // moment.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag makes injection run only once, since both onAttach overloads call inject.
        if (!injectedFlag) {
            injectedFlag = true;
            ErrorDialogEntryPoint entryPoint =
                    (ErrorDialogEntryPoint) generatedComponent();
            // The cast assumes this object is an ErrorDialogFragment; any other subclass would
            // throw ClassCastException.
            ErrorDialogFragment self = (ErrorDialogFragment) (Object) this;
            entryPoint.inject(self);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built for.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }
}
