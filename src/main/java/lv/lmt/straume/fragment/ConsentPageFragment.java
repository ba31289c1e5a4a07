/*
 * Fragment that shows a consent page whose id comes from the page_id argument. onViewCreated reads
 * the id, observes ConsentPageViewModel's consentItemLiveData and then launches
 * LoadConsentPageCoroutine on the IO dispatcher. Each emitted list is rendered by item type. A
 * Page sets the title text, a TitleSection sets the description text, and each
 * DescriptionSectionUiModel becomes a DescriptionSectionView appended to the content layout. Items
 * of any other type are skipped.
 */
package lv.lmt.straume.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.databinding.ScrollScreenBaseBinding;

import app.viewmodel.coroutines.LoadConsentPageCoroutine;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.section.TitleSection;
import lv.lmt.straume.model.ui.DescriptionSectionUiModel;
import lv.lmt.straume.view.DescriptionSectionView;
import lv.lmt.straume.viewmodel.ConsentPageViewModel;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import app.ui.BaseFragment;

public final class ConsentPageFragment extends BaseFragment {
    /**
     * Set in onCreateView; the observer throws UninitializedPropertyAccessException if it is null
     * when a Page, TitleSection or DescriptionSectionUiModel arrives.
     */
    public ScrollScreenBaseBinding binding;
    /** The id of the consent page shown (the "page_id" argument). */
    public String title = "";
    /**
     * Assigned in the constructor and scoped to this fragment through ConsentFragmentProvider.
     */
    public final Lazy viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ScrollScreenBaseBinding inflate = DataBindingUtil.inflate(inflater, lv.lmt.straume.R.layout.fragment_consent_page, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments the previous value, initially empty, is kept; a missing page_id key
        // gives an empty string.
        if (arguments != null) {
            String str = arguments.getString("page_id");
            this.title = str == null ? "" : str;
        }
        getLoadingController().consentItemLiveData.observe(getViewLifecycleOwner(), new Observer<ArrayList<Object>>() {
            @Override
            public void onChanged(ArrayList<Object> list) {
                // A null list leaves the screen unchanged.
                if (list != null) {
                    ScrollScreenBaseBinding currentBinding = ConsentPageFragment.this.binding;
                    if (currentBinding != null) {
                        LinearLayout content = currentBinding.contentLayout;
                        // Walks from the last child down so that removing a view does not shift
                        // the indexes still to visit; for example, children [text, section,
                        // section] lose index 2 and then index 1, and the text at index 0 stays.
                        for (int i = content.getChildCount() - 1; i >= 0; i--) {
                            if (content.getChildAt(i) instanceof DescriptionSectionView) {
                                content.removeViewAt(i);
                            }
                        }
                    }
                    // Items are handled in list order, so if two Page items appear the later title
                    // wins, and likewise for TitleSection.
                    for (Object item : list) {
                        if (item instanceof Page) {
                            ScrollScreenBaseBinding scrollScreenBaseBinding = ConsentPageFragment.this.binding;
                            if (scrollScreenBaseBinding != null) {
                                scrollScreenBaseBinding.titleText.setText(((Page) item).getTitle());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (item instanceof TitleSection) {
                            ScrollScreenBaseBinding scrollScreenBaseBinding2 = ConsentPageFragment.this.binding;
                            if (scrollScreenBaseBinding2 != null) {
                                scrollScreenBaseBinding2.descriptionText.setText(((TitleSection) item).getTitle());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (item instanceof DescriptionSectionUiModel) {
                            ScrollScreenBaseBinding scrollScreenBaseBinding3 = ConsentPageFragment.this.binding;
                            if (scrollScreenBaseBinding3 != null) {
                                LinearLayout linearLayout = scrollScreenBaseBinding3.contentLayout;
                                // requireContext throws IllegalStateException if the fragment is
                                // not attached.
                                Context requireContext = ConsentPageFragment.this.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                DescriptionSectionView descriptionSectionView = new DescriptionSectionView(requireContext);
                                descriptionSectionView.setUiModel((DescriptionSectionUiModel) item);
                                // Section views from an earlier emission are removed first, so a
                                // second emission to the same view replaces the ones already shown.
                                linearLayout.addView(descriptionSectionView);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        });
        // The load starts on every onViewCreated, after the observer is registered. pageId may be
        // empty and is passed unchanged to LoadConsentPageCoroutine.
        ConsentPageViewModel model = getLoadingController();
        String pageId = this.title;
        // postValue delivers the loading flag to observers later on the main thread rather than
        // setting it synchronously.
        model.loading.postValue(Boolean.TRUE);
        // The coroutine runs in the ViewModel scope on the IO dispatcher with the model's
        // exception handler, so it is cancelled when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.dispatcherProvider.io().plus(model.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadConsentPageCoroutine(model, pageId, null));
    }

    public ConsentPageFragment() {
        ConsentFragmentProvider provider = new ConsentFragmentProvider(this);
        // The provider returns this fragment, so the store and the fallback factory both come from
        // the fragment itself.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConsentPageViewModel.class), new ConsentViewModelStoreProducer(provider), new ConsentViewModelFactoryProducer(provider, this));
    }

    @Override
    public ConsentPageViewModel getLoadingController() {
        return (ConsentPageViewModel) this.viewModel.getValue();
    }
}
