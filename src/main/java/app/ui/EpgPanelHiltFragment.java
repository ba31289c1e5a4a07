/*
 * Sets up Hilt for EPGPanelFragment. It wraps the fragment's context and layout inflater in Hilt
 * component wrappers and injects members once, on the first onAttach. initComponentContext builds
 * the wrapper lazily. Both onAttach overloads and getContext call it, so the wrapper exists before
 * inject runs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import lv.lmt.straume.fragment.EPGPanelFragment;

public abstract class EpgPanelHiltFragment extends BaseFragment {
    public ContextWrapper componentContext;
    /**
     * Set from Hilt's get-context-fix flag when the wrapper is built. While it is true, getContext
     * keeps returning the wrapper even after the fragment's own context has become null.
     */
    public boolean contextReady;
    /**
     * Guards inject so the component injects this fragment at most once, however many times
     * onAttach runs.
     */
    public boolean injected4 = false;

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void inject() {
        if (!this.injected4) {
            this.injected4 = true;
            ((FragmentInjector) generatedComponent()).inject((EPGPanelFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A wrapper built for one activity must not be reused with another. Attaching to a
        // different activity fails the state check below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
