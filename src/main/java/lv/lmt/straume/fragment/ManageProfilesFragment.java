/*
 * Lists profiles in a horizontal grid and opens the edit screen for a chosen profile.
 * onViewCreated attaches the lazily built ProfileAdapter and puts a ButtonClickListener on the
 * root layout. It then hands every profile list update to ProfileListObserver, which diffs the
 * list into the adapter and, on its first update, scrolls to the active profile. hasScrolled is
 * state shared with that observer. A ProfileDataChanged web socket event triggers loadProfiles,
 * and the result comes back through the same observer.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;

import app.ui2.ButtonClickListener;
import app.ui2.ProfileAdapter;
import app.ui.BaseFragment;
import app.databinding.AbstractGridBinding;

import androidx.core.os.BundleKt;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ProfileDataChanged;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.model.ui.ProfileUiModel;
import lv.lmt.straume.viewmodel.ProfileViewModel;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class ManageProfilesFragment extends BaseFragment {
    public static final int defaultIndex = 0;

    public AbstractGridBinding binding;
    public final Lazy adapter;
    public final Lazy viewModel;
    /**
     * Set true by ProfileListObserver after its first update. While it is false, the next update
     * scrolls to the active profile; once it is true, later updates request focus on the root view
     * instead. It lives on the fragment, not the view, so it stays true when the view is
     * recreated.
     */
    public boolean hasScrolled;

    @Override
    public ProfileViewModel getLoadingController() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AbstractGridBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_manage_profiles, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AbstractGridBinding binding = this.binding;
        binding.gridView.setAdapter((ProfileAdapter) adapter.getValue());
        binding.rootLayout.setOnClickListener(new ButtonClickListener(this, 1));
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // the observer's captured binding always belongs to the current view.
        getLoadingController().getProfiles().observe(getViewLifecycleOwner(), new ProfileListObserver<>(binding, this));
    }

    @Override
    public void onWebSocketEvent(WebSocketUiEvent uiEvent) {
        if (uiEvent instanceof ProfileDataChanged) {
            // Any other event type is ignored.
            getLoadingController().loadProfiles();
        }
    }

    public final void navigateToEditProfile(ProfileUiModel model) {
        // The model travels under the key "profileUiModel", so the edit destination has to read
        // that exact key.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.editProfileFragment, BundleKt.bundleOf(new Pair<>("profileUiModel", model)));
    }

    public ManageProfilesFragment() {
        this.adapter = LazyKt.lazy(new Function0<ProfileAdapter>() {
            @Override
            public ProfileAdapter invoke() {
                // Edit requests from the adapter go through EditProfileFunction, which holds this
                // fragment.
                return new ProfileAdapter(new EditProfileFunction(ManageProfilesFragment.this));
            }
        });
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ManageProfilesStoreSupplier(this), new ManageProfilesFactorySupplier(this));
    }

    /** The same as defaultIndex. */
    public static final int DEFAULT_INDEX = defaultIndex;

    /** Opens the profile for editing (the profile list's click). */
    public final void editProfile(ProfileUiModel model) {
        navigateToEditProfile(model);
    }
}
