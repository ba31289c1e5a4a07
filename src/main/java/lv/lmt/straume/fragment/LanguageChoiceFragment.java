/*
 * Shows the available languages in a vertical grid and selects the one whose code matches the
 * saved language preference. onViewCreated first subscribes to the view model's language LiveData,
 * then launches a LanguageLoader coroutine on the view model's scope. Each non-null list is pushed
 * into the lazily built adapter, which is then attached to the grid with the matching language
 * selected. The adapter is created once per fragment instance with a SetLanguageFunction bound to
 * this fragment. The LanguageViewModel comes from the store and factory providers built in the
 * constructor, which share one owner producer.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;

import app.ui2.LanguageAdapter;
import app.ui.BaseFragment;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import app.databinding.GridBinding;
import kotlin.jvm.functions.Function0;
import app.ui.helpers.ViewBindingsKt;
import kotlin.LazyKt;
import app.viewmodel.coroutines.LanguageLoader;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.viewmodel.LanguageViewModel;

public final class LanguageChoiceFragment extends BaseFragment {
    public static final int defaultIndex = 0;

    /**
     * Set in onCreateView and read by the language observer; that observer is tied to the view
     * lifecycle, so it only runs while this binding is current.
     */
    public GridBinding binding;
    /**
     * Resolved on first getValue through the store and factory providers passed in the
     * constructor.
     */
    public final Lazy viewModel;
    public final Lazy adapter;

    @Override
    public LanguageViewModel getLoadingController() {
        return (LanguageViewModel) this.viewModel.getValue();
    }

    /**
     * Static accessor used by the anonymous observer; the first call builds the adapter, and later
     * calls return that same instance.
     */
    public static final LanguageAdapter getAdapter(LanguageChoiceFragment languageChoiceFragment) {
        return (LanguageAdapter) languageChoiceFragment.adapter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        GridBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_language_choice, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getLoadingController().languageLiveData.observe(getViewLifecycleOwner(), new Observer<List<Language>>() {
            @Override
            public void onChanged(List<Language> languageList) {
                // Null emissions are ignored and leave the grid as it was.
                if (languageList != null) {
                    List<Language> list = languageList;
                    LanguageAdapter adapter = LanguageChoiceFragment.getAdapter(LanguageChoiceFragment.this);
                    Objects.requireNonNull(adapter);
                    // The list is stored by reference and the whole grid is redrawn; no diff is
                    // computed.
                    adapter.languages = list;
                    adapter.notifyDataSetChanged();
                    GridBinding binding = LanguageChoiceFragment.this.binding;
                    VerticalGridView verticalGridView = binding.gridView;
                    // The dimension is converted to whole pixels by truncating the float, and this
                    // runs on every non-null emission, not only the first.
                    ViewBindingsKt.addSpacing(verticalGridView, (int) view.getContext().getResources().getDimension(R.dimen.language_button_vertical_space));
                    verticalGridView.setAdapter(LanguageChoiceFragment.getAdapter(LanguageChoiceFragment.this));
                    // Select the last language whose code matches the current language
                    List<Language> languages = LanguageChoiceFragment.getAdapter(LanguageChoiceFragment.this).languages;
                    // Walks backwards, so with duplicate codes the last matching object is chosen;
                    // indexOf then reports the first element equal to it, which is the same
                    // position when equality is by identity.
                    ListIterator<Language> iterator = languages.listIterator(languages.size());
                    Language selected = null;
                    while (iterator.hasPrevious()) {
                        Language language = iterator.previous();
                        if (Objects.equals(language.getIso639p1(), LanguageChoiceFragment.this.getLoadingController().languagePreferences.getLanguageCode())) {
                            selected = language;
                            break;
                        }
                    }
                    // If no code matches, selected stays null and indexOf returns -1, which is
                    // passed to setSelectedPosition unchanged.
                    verticalGridView.setSelectedPosition(CollectionsKt.indexOf(languages, selected));
                }
            }
        });
        LanguageViewModel model = getLoadingController();
        Objects.requireNonNull(model);
        // Loading runs on the view model's scope with its dispatcher plus errorHandler, so the
        // coroutine follows the view model's lifetime rather than this view's, and uncaught
        // failures reach that handler.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.dispatcherProvider.getDispatcher().plus(model.errorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new LanguageLoader(model, null));
    }

    public LanguageChoiceFragment() {
        // One owner producer feeds both the store and the factory provider, so both resolve
        // against the same owner.
        InterestsFragmentProvider ownerProducer = new InterestsFragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LanguageViewModel.class), new InterestsOwnerViewModelStore(ownerProducer), new InterestsOwnerViewModelFactory(ownerProducer, this));
        this.adapter = LazyKt.lazy(new Function0<LanguageAdapter>() {
            @Override
            public LanguageAdapter invoke() {
                // Clicks on a language are routed through SetLanguageFunction, which holds this
                // fragment.
                return new LanguageAdapter(new SetLanguageFunction(LanguageChoiceFragment.this));
            }
        });
    }
}
