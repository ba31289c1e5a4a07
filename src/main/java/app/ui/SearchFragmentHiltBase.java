/*
 * Hilt glue for SearchFragment. Attaching wraps the host context in a fragment component context
 * and injects the fragment once through SearchFragmentEntryPoint. The wrapper is built at most
 * once and returned by getContext. onGetLayoutInflater wraps each inflater so inflated views
 * resolve through the component.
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

import lv.lmt.straume.fragment.SearchFragment;

public abstract class SearchFragmentHiltBase extends BaseFragment {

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
            // Runs only while no wrapper exists. The wrapper and contextReady therefore keep the
            // values from the first host context seen.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag was false or never read.
        // Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectComponent();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            // injected becomes true before injection, so repeated onAttach calls inject at most
            // once.
            injected = true;
            ((SearchFragmentEntryPoint)generatedComponent()).injectSearchFragment((SearchFragment)this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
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
