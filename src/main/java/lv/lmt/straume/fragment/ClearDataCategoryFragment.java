/*
 * Debug screen fragment that wires seven buttons of the fragment_clear_data layout to click
 * listeners and reacts to login events. It uses two ViewModels. ClearDataViewModel is scoped to
 * this fragment and returned by getLoadingController, and its login event is observed.
 * ProfileViewModel is obtained through the activity-level providers. When a login event carries
 * true, ProfileViewModel's profiles are loaded and then reloaded.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.databinding.AbstractDebugButtonsBinding;

import app.ui.ClearDataClickListener;
import app.ui.ClearDataClickListener2;
import app.ui.CrashTestClickListener;
import app.ui.SessionBreakClickListener;
import app.util2.OneShot;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lv.lmt.straume.viewmodel.ClearDataViewModel;
import lv.lmt.straume.viewmodel.ProfileViewModel;

import app.ui.BaseFragment;

public final class ClearDataCategoryFragment extends BaseFragment {
    public static final int DEFAULT_POSITION;
    /** The name the debug buttons' listeners read DEFAULT_POSITION under. */
    public static final int INIT_MARKER = 0;
    /**
     * Set in onCreateView; onViewCreated throws UninitializedPropertyAccessException if it is
     * null.
     */
    public AbstractDebugButtonsBinding binding;
    public final Lazy clearDataViewModel;
    /**
     * Unlike clearDataViewModel, its store and factory come from ActivityViewModelStoreProvider
     * and ActivityViewModelFactoryProvider rather than from this fragment's own store.
     */
    public final Lazy profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AbstractDebugButtonsBinding inflate = DataBindingUtil.inflate(inflater, lv.lmt.straume.R.layout.fragment_clear_data, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AbstractDebugButtonsBinding abstractDebugButtonsBinding = this.binding;
        if (abstractDebugButtonsBinding != null) {
            // Three listener classes each take this fragment and an int of 0 or 1, and each class
            // serves two buttons; the crash button uses the shared CrashTestClickListener instance
            // instead.
            abstractDebugButtonsBinding.launchNuclearMissileBtn.setOnClickListener(new ClearDataClickListener(this, 0));
            abstractDebugButtonsBinding.breakAuthBtn.setOnClickListener(new SessionBreakClickListener(this, 0));
            abstractDebugButtonsBinding.breakRefreshTokenBtn.setOnClickListener(new ClearDataClickListener2(this, 0));
            abstractDebugButtonsBinding.doCrashBtn.setOnClickListener(CrashTestClickListener.instance);
            abstractDebugButtonsBinding.logInWithEveBtn.setOnClickListener(new ClearDataClickListener(this, 1));
            abstractDebugButtonsBinding.logInWithMaxBtn.setOnClickListener(new SessionBreakClickListener(this, 1));
            abstractDebugButtonsBinding.clearTooManyRequestsBtn.setOnClickListener(new ClearDataClickListener2(this, 1));
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed.
            getLoadingController().getLoginEvent().observe(getViewLifecycleOwner(), new Observer<OneShot<? extends Boolean>>() {
                @Override
                public void onChanged(OneShot<? extends Boolean> booleanOneShot) {
                    Boolean consume;
                    // Only a consumed value of true triggers the profile loads; a null wrapper, a
                    // null value or false does nothing.
                    if (booleanOneShot != null && (consume = (Boolean) booleanOneShot.consume()) != null && consume.booleanValue()) {
                        ((ProfileViewModel) ClearDataCategoryFragment.this.profileViewModel.getValue()).loadProfiles();
                        // Runs right after loadProfiles on the same ProfileViewModel instance,
                        // passing null, false and 3 as its remaining arguments.
                        ProfileViewModel.reloadProfilesDefault((ProfileViewModel) ClearDataCategoryFragment.this.profileViewModel.getValue(), null, false, 3);
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * ClearDataFragmentProvider returns this fragment, so ClearDataViewModel is kept in this
     * fragment's ViewModelStore and falls back to its default factory.
     */
    public ClearDataCategoryFragment() {
        ClearDataFragmentProvider provider = new ClearDataFragmentProvider(this);
        this.clearDataViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ClearDataViewModel.class), new ClearDataViewModelStoreProducer(provider), new ClearDataViewModelFactoryProducer(provider, this));
    }

    @NonNull
    @Override
    public ClearDataViewModel getLoadingController() {
        return (ClearDataViewModel) this.clearDataViewModel.getValue();
    }
}
