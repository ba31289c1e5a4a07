/*
 * Hilt glue for RemindersFragment. Both onAttach overloads lead into injectComponent, which builds
 * the component context wrapper once. They then call inject, which passes the fragment to
 * RemindersFragmentInjector once. Afterwards getContext returns that wrapper, and inflaters from
 * onGetLayoutInflater also wrap the component context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import lv.lmt.straume.fragment.RemindersFragment;

public abstract class RemindersFragmentHiltBase extends BaseFragment {

    public ContextWrapper componentContext;

    public boolean contextReady;

    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    private void injectComponent() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady is set only here, from the FragmentGetContextFix flag. When it is
            // false, getContext returns null once the host context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectComponent();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            // Because of the cast to RemindersFragment, only that class can extend this base
            // without a ClassCastException at attach time.
            injected = true;
            ((RemindersFragmentInjector)generatedComponent()).inject((RemindersFragment)this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The wrapper is read before injectComponent, so the comparison sees the wrapper from an
        // earlier attach, not a new one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponent();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectComponent();
        inject();
    }
}
