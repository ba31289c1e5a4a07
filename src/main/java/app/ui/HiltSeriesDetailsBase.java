/*
 * Hilt wiring for SeriesDetailsFragment. It wraps the host context once with Hilt's fragment
 * context wrapper, returns that wrapper from getContext and the layout inflater, and injects the
 * fragment on attach. Each onAttach overload calls ensureContext before inject.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import lv.lmt.straume.fragment.SeriesDetailsFragment;

public abstract class HiltSeriesDetailsBase extends BaseFragment {
    
    public ContextWrapper componentContext;
    
    public boolean contextReady;

    @Override
    public void inject() {
        // The injected16 flag limits injection to one run. androidx's onAttach(Context) also calls
        // onAttach(Activity) for an activity host, so both overloads can reach here during one
        // attach. The cast means only SeriesDetailsFragment can extend this class.
        if (!injected16) {
            injected16 = true;
            ((ContentFragmentInjector) generatedComponent()).injectFragment((SeriesDetailsFragment) this);
        }
    }
    
    @Override
    public Context getContext() {
        // Returns null only while there is no host context and contextReady is false. When
        // contextReady is true, the cached wrapper is still returned after detach.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }
    
    public boolean injected16 = false;
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity from
        // the one attaching now.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
