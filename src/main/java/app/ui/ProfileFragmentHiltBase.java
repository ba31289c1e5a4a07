/*
 * Hilt glue for ProfileFragment. Each onAttach builds the fragment component context wrapper if
 * none exists. It then hands the fragment to the generated component through ProfileVisitor.visit,
 * at most once per instance. getContext and onGetLayoutInflater both supply the component context
 * in place of the host one, so lookups and inflation go through the fragment component.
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

import lv.lmt.straume.fragment.ProfileFragment;

public abstract class ProfileFragmentHiltBase extends BaseFragment {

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
            // The wrapper is created only on a call where componentContext is still null, and
            // later attaches reuse it. That reuse is why onAttach(Activity) checks that the
            // wrapper's activity matches the new one.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, the host context and the flag are both unset, so callers get
        // null rather than a wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectComponent();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            // The injected flag is set first, so a second onAttach does not call visit again.
            injected = true;
            ((ProfileVisitor)generatedComponent()).visit((ProfileFragment)this);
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
