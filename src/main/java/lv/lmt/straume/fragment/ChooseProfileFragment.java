/*
 * Fragment that loads the user's profiles through ChosenProfileViewModel and then either selects
 * one automatically or shows them in a horizontal list for the user to pick. onViewCreated
 * registers three observers before it calls loadProfiles. The profiles observer chooses between
 * auto-selection and the picker, a one-shot load-page event launches PrepareIntentContinuation,
 * and a one-shot intent event starts the resulting activity. selectProfile marks the model as
 * loading and launches ProfileSelector with an error handler. A ProfileDataChanged web-socket
 * event reloads the profiles, which runs the same choice again.
 */
package lv.lmt.straume.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListLayoutBinding;

import app.ui2.ChooseProfileAdapter;
import kotlin.collections.CollectionsKt;
import app.viewmodel.coroutines.ChosenProfileErrorHandler;
import app.viewmodel.coroutines.PrepareIntentContinuation;
import app.viewmodel.coroutines.ProfileSelector;
import app.util2.OneShot;
import app.extension.ViewVisibilityKt;
import kotlinx.coroutines.BuildersKt;
import app.coroutines.context.IntentUtils;
import androidx.lifecycle.ViewModelKt;
import app.ui.BaseFragment;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.common.api.model.ProfileDataChanged;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.model.ui.ProfileUiModel;
import lv.lmt.straume.viewmodel.ChosenProfileViewModel;

public final class ChooseProfileFragment extends BaseFragment {
    /**
     * Set in onCreateView; the profiles observer throws UninitializedPropertyAccessException if it
     * is still null when the picker has to be shown.
     */
    public ListLayoutBinding binding;
    /**
     * Created on first use and then reused, so the adapter the observer fills is the same one set
     * on the RecyclerView; picking an item goes through an ActiveProfileSetter bound to this
     * fragment.
     */
    public final Lazy profileAdapter = LazyKt.lazy(new Function0<ChooseProfileAdapter>() {
        @Override
        public ChooseProfileAdapter invoke() {
            return new ChooseProfileAdapter(new ActiveProfileSetter(ChooseProfileFragment.this));
        }
    });
    /**
     * Assigned in the constructor and resolved on first access through getLoadingController, with
     * this fragment as the ViewModel store owner.
     */
    public final Lazy viewModel;

    @Override
    public void onWebSocketEvent(WebSocketUiEvent webSocketUiEvent) {
        Intrinsics.checkNotNullParameter(webSocketUiEvent, "webSocketUiEvent");
        // Other event types are ignored; reloading makes the model emit profiles again, so the
        // observer below repeats the selection.
        if (webSocketUiEvent instanceof ProfileDataChanged) {
            getLoadingController().loadProfiles();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ListLayoutBinding inflate = DataBindingUtil.inflate(inflater, lv.lmt.straume.R.layout.fragment_choose_profile, container, false);
        this.binding = inflate;
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate<FragmentChoosePr…s }\n                .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getLoadingController().getProfiles().observe(getViewLifecycleOwner(), new Observer<List<ProfileUiModel>>() {
            @Override
            public void onChanged(List<ProfileUiModel> profiles) {
                // A null emission does nothing.
                if (profiles != null) {
                    Profile profile3;
                    // Stored flag that defaults to false; when it is set the picker is skipped,
                    // and the profile from the profile store is selected, or the first in the list
                    // if the store has none.
                    if (ChooseProfileFragment.this.getLoadingController().getSelectedChannelStore().localDataSource.getSharedPreferences().getBoolean("hasChosenProfileAfterReboot", false)) {
                        Profile profile = ChooseProfileFragment.this.getLoadingController().getProfileStore().getProfile();
                        if (profile == null) {
                            // CollectionsKt.first throws NoSuchElementException if the list is
                            // empty.
                            profile = IntentUtils.toProfile((ProfileUiModel) CollectionsKt.first(profiles));
                        }
                        ChooseProfileFragment.selectProfile(ChooseProfileFragment.this, profile);
                    } else if (profiles.size() > 1) {
                        // With two or more profiles and the flag unset, the picker is shown; for
                        // example, with three profiles where the second is the default, the
                        // second's id is stored and all three are listed.
                        ProfileUiModel defaultProfile = null;
                        // Linear scan that stops at the first profile whose isDefault is true;
                        // later defaults are ignored, and if there is none the stored default id
                        // is left unchanged.
                        Iterator<ProfileUiModel> it = profiles.iterator();
                        while (it.hasNext()) {
                            ProfileUiModel next = it.next();
                            if (next.isDefault()) {
                                defaultProfile = next;
                                break;
                            }
                        }
                        if (defaultProfile != null) {
                            ChooseProfileFragment.this.getLoadingController().getSelectedChannelStore().localDataSource.defaultProfileId.set(Integer.valueOf(defaultProfile.getId()));
                        }
                        ListLayoutBinding listLayoutBinding = ChooseProfileFragment.this.binding;
                        if (listLayoutBinding != null) {
                            ConstraintLayout constraintLayout = listLayoutBinding.rootLayout;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.mainCl");
                            ViewVisibilityKt.show(constraintLayout);
                            ChooseProfileAdapter adapter = (ChooseProfileAdapter) ChooseProfileFragment.this.profileAdapter.getValue();
                            // The whole list replaces the adapter's data, and notifyDataSetChanged
                            // redraws every item.
                            adapter.profiles = profiles;
                            adapter.notifyDataSetChanged();
                            ListLayoutBinding listLayoutBinding2 = ChooseProfileFragment.this.binding;
                            if (listLayoutBinding2 != null) {
                                RecyclerView recyclerView = listLayoutBinding2.list;
                                Context context2 = recyclerView.getContext();
                                // Orientation 0 is horizontal and not reversed; a new layout
                                // manager is set, and the adapter set again, on each emission.
                                recyclerView.setLayoutManager(new LinearLayoutManager(context2, 0, false));
                                recyclerView.setAdapter((ChooseProfileAdapter) ChooseProfileFragment.this.profileAdapter.getValue());
                                // Posting runs requestFocus as a later main-thread message instead
                                // of inside this observer callback.
                                recyclerView.post(new FocusRunnable(recyclerView));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        // A single profile is selected directly without showing the picker; an
                        // empty list also reaches this branch, where first throws
                        // NoSuchElementException.
                        ChooseProfileFragment chooseProfileFragment = ChooseProfileFragment.this;
                        Profile profile2 = IntentUtils.toProfile((ProfileUiModel) CollectionsKt.first(profiles));
                        profile3 = profile2;
                        ChooseProfileFragment.selectProfile(chooseProfileFragment, profile3);
                    }
                }
            }
        });
        getLoadingController().getLoadPageEvents().observe(getViewLifecycleOwner(), new Observer<OneShot<? extends Boolean>>() {
            @Override
            public void onChanged(OneShot<? extends Boolean> booleanOneShot) {
                Boolean consume;
                // A null wrapper or a null consumed value does nothing; the Boolean itself is not
                // tested, so true and false both start the intent preparation.
                if (!(booleanOneShot == null || (consume = (Boolean) booleanOneShot.consume()) == null)) {
                    consume.booleanValue();
                    ChosenProfileViewModel model = ChooseProfileFragment.this.getLoadingController();
                    Context context = ChooseProfileFragment.this.requireContext();
                    Bundle arguments = ChooseProfileFragment.this.getArguments();
                    // The optional uriData argument is cast to Uri; it is null when there are no
                    // arguments or no such key.
                    Uri uri = (Uri) (arguments != null ? arguments.get("uriData") : null);
                    // PrepareIntentContinuation runs in the ViewModel scope on the main dispatcher
                    // with the model's exception handler, so it is cancelled when the ViewModel is
                    // cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.getDispatcherProvider().main().plus(model.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new PrepareIntentContinuation(model, context, uri, null));
                }
            }
        });
        getLoadingController().getIntentEvents().observe(getViewLifecycleOwner(), new Observer<OneShot<Intent>>() {
            @Override
            public void onChanged(OneShot<Intent> intentOneShot) {
                Intent consume;
                // Only a non-null consumed Intent starts an activity.
                if (intentOneShot != null && (consume = intentOneShot.consume()) != null) {
                    ChooseProfileFragment.this.startActivity(consume);
                }
            }
        });
        // Called after the observers are attached so that the first profiles emission is handled.
        getLoadingController().loadProfiles();
    }

    /**
     * Sets loading to true synchronously, then launches ProfileSelector on the main dispatcher,
     * with the model's exception handler combined with ChosenProfileErrorHandler through
     * withErrorHandler.
     */
    public static final void selectProfile(ChooseProfileFragment fragment, Profile profile) {
        ChosenProfileViewModel model = fragment.getLoadingController();
        model.loading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.getDispatcherProvider().main().plus(model.withErrorHandler(model.exceptionHandler, new ChosenProfileErrorHandler(model))), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileSelector(model, profile, null));
    }

    /**
     * FragmentProvider returns this fragment, so both the ViewModelStore and the fallback factory
     * come from the fragment itself, which scopes the ViewModel to this fragment.
     */
    public ChooseProfileFragment() {
        FragmentProvider provider = new FragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChosenProfileViewModel.class), new ViewModelStoreProducer(provider), new ViewModelFactoryProducer(provider, this));
    }

    @Override
    public ChosenProfileViewModel getLoadingController() {
        // The first call builds the ViewModel through the producers set in the constructor; later
        // calls return the same instance.
        return (ChosenProfileViewModel) this.viewModel.getValue();
    }
}
