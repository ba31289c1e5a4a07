/*
 * Shows one content page as leanback rows. The constructor wires three lazies: a PageViewModel
 * kept in this fragment's own store, a MainViewModel from the activity-level providers, and a
 * PageItemAdapter built from the injected presenter selector. onViewCreated finds the child
 * RowsSupportFragment, attaches the adapter and listeners, and hides its grid. It then observes
 * the view model: each page rebuilds the rows behind a header and reveals the grid, while an error
 * code swaps page_content for a not-found fragment. A load starts only when the adapter is empty;
 * onResume refreshes a filled page and onPause cancels the refresh job.
 */
package lv.lmt.straume.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.util.FragmentViewModelLazyKt;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;

import app.databinding.FrameBinding;

import app.viewmodel.coroutines.LoadPageCoroutine;

import app.extension.ViewVisibilityKt;

import app.ui.FragmentKeyInterceptor;
import app.ui.PageNotFoundFragment;
import app.ui.PageHiltFragment;
import app.ui.ContentItemClickListener;

import kotlinx.coroutines.Job;

import java.util.List;

import app.ui.presenter.HomePresenterSelector;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.PageUiModel;
import lv.lmt.straume.viewmodel.MainViewModel;
import lv.lmt.straume.viewmodel.PageViewModel;

import app.media2.ViewEventHandler;

import app.di2.StraumeListRow;
import app.di2.PageHeader;

import app.helper.SectionRowBuilder;
import app.ui2.PageItemAdapter;
import app.util2.OneShot;

public final class PageFragment extends PageHiltFragment {
    public static final int NO_VALUE = 0;

    /**
     * Reading this lazy for the first time needs presenterSelector to be set, or the producer
     * throws IllegalStateException.
     */
    public final kotlin.Lazy adapter;
    public final kotlin.Lazy viewModel$delegate;
    public final kotlin.Lazy mainViewModel$delegate;
    /**
     * Found once in onViewCreated and reused by applyTopPadding and the page observer, which both
     * skip their work while it is null.
     */
    public RowsSupportFragment rowsFragment;
    /**
     * rowHelper must be set before the first page value arrives, and presenterSelector before the
     * adapter is first read; each is checked for null only at that point.
     */
    public SectionRowBuilder rowHelper;
    public HomePresenterSelector presenterSelector;

    public PageFragment() {
        super();
        // Builds the rows adapter lazily, once the presenter selector is injected
        final class AdapterProducer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            AdapterProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                HomePresenterSelector selector = PageFragment.this.presenterSelector;
                if (selector == null) {
                    throw new IllegalStateException(
                            "lateinit property rowsFragmentPresenterSelector has not been initialized");
                }
                return new PageItemAdapter(selector);
            }
        }
        // One FragmentProvider feeds both the store provider and the factory provider, so
        // PageViewModel lives in this fragment's own ViewModelStore.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PageViewModel.class), new OwnerViewModelStoreProvider(ownerProducer), new OwnerViewModelFactoryProvider(ownerProducer, this));
        // MainViewModel takes its store and factory from ActivityViewModelStoreProvider and
        // ActivityViewModelFactoryProvider instead of using this fragment as owner.
        this.mainViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
        this.adapter = kotlin.LazyKt.lazy(new AdapterProducer());
    }

    @Override
    public PageViewModel getLoadingController() {
        // The first call creates or fetches the view model through the providers set up in the
        // constructor; later calls return the same value.
        return (PageViewModel) this.viewModel$delegate.getValue();
    }

    public final PageItemAdapter getAdapter() {
        return (PageItemAdapter) this.adapter.getValue();
    }

    /**
     * Sets only the top padding of the rows grid, keeping its left, right and bottom padding. Does
     * nothing while the rows fragment or its grid is missing.
     */
    public final void applyTopPadding() {
        RowsSupportFragment fragment = this.rowsFragment;
        if (fragment != null) {
            VerticalGridView gridView = fragment.getVerticalGridView();
            if (gridView != null) {
                // getDimension returns a float and the cast truncates it, so 52.7 px becomes 52.
                int paddingTop = (int) this.getResources().getDimension(R.dimen.page_fragment_padding_top);
                int paddingLeft = gridView.getPaddingLeft();
                gridView.setPadding(paddingLeft, paddingTop, gridView.getPaddingRight(), gridView.getPaddingBottom());
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; onViewCreated later looks for the rows fragment under
        // page_content in this layout.
        FrameBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh still running while the fragment is paused; onResume asks for a
        // refresh again if rows are shown.
        Job refreshJob = this.getLoadingController().refreshJob;
        if (refreshJob != null) {
            refreshJob.cancel(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayObjectAdapter items = this.getAdapter();
        // Content already shown: refresh it
        if (items != null && items.size() != 0) {
            this.getLoadingController().refreshProgress(null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Falls back to an empty string when the key is absent. The value is stored in the
            // inherited title field and later passed to the load coroutine.
            this.title = arguments.getString("page_id", "");
        }

        // The lookup runs only while rowsFragment is null. A found fragment is set up once and
        // kept across view recreation; if none is found, the field stays null and the lookup is
        // tried again next time.
        if (this.rowsFragment == null) {
            Fragment child = this.getChildFragmentManager().findFragmentById(R.id.page_content);
            RowsSupportFragment found;
            if (child instanceof RowsSupportFragment) {
                found = (RowsSupportFragment) child;
            } else {
                found = null;
            }
            if (found != null) {
                found.setAdapter(this.getAdapter());
                found.setOnItemViewClickedListener(new ContentItemClickListener(this, 1));
                found.setOnItemViewSelectedListener(new ViewEventHandler(this, 1));
                VerticalGridView gridView = found.getVerticalGridView();
                if (gridView != null) {
                    // With clipToPadding off, rows can scroll through the top padding that
                    // applyTopPadding sets. Thirty item views are kept cached for reuse.
                    gridView.setClipToPadding(false);
                    gridView.setFocusScrollStrategy(0);
                    gridView.setItemViewCacheSize(30);
                    gridView.setOnKeyInterceptListener(new FragmentKeyInterceptor(found, 0));
                }

                // Rows stay hidden until the page has been loaded
                VerticalGridView hiddenGridView = found.getVerticalGridView();
                if (hiddenGridView != null) {
                    ViewVisibilityKt.hide(hiddenGridView);
                }
            }

            this.rowsFragment = found;
        }

        // Runs after the lookup because it needs the rows grid, and runs again on each view
        // creation.
        this.applyTopPadding();
        // A non-null code taken through consume is passed as an int to
        // PageNotFoundFragment.newInstance, and that fragment replaces the rows in page_content. A
        // null event or a null code changes nothing.
        this.getLoadingController().pageErrorsLive.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                OneShot oneShot = (OneShot) o;
                if (oneShot != null) {
                    Object code = oneShot.consume();
                    if (code != null) {
                        PageNotFoundFragment errorFragment = PageNotFoundFragment.newInstance(((Number) code).intValue());
                        FragmentManager childFragmentManager = PageFragment.this.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.replace(R.id.page_content, errorFragment, null);
                        transaction.commit();
                    }
                }

            }
        });
        // Each page value rebuilds the whole list: a PageHeader with the page title comes first,
        // then the rows the helper builds from the section models, and the combined list replaces
        // all adapter items.
        this.getLoadingController().page.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    PageUiModel pageUiModel = (PageUiModel) o;
                    PageFragment fragment = PageFragment.this;
                    SectionRowBuilder helper = fragment.rowHelper;
                    if (helper == null) {
                        throw new IllegalStateException(
                                "lateinit property fragmentRowHelper has not been initialized");
                    }

                    Context context = fragment.requireContext();
                    List sectionRows = helper.buildPageRows(context, pageUiModel.getSectionUiModelList(), false);
                    // Example: if the helper yields three section rows, the adapter ends up
                    // holding four items, with the header at index 0.
                    fragment.getAdapter().replaceItems(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(new PageHeader(pageUiModel.getTitle())), sectionRows));
                    Object lastRow = kotlin.collections.CollectionsKt.firstOrNull(sectionRows);
                    if (lastRow instanceof StraumeListRow) {
                        StraumeListRow listRow = (StraumeListRow) lastRow;
                    }

                    RowsSupportFragment rowsSupportFragment = fragment.rowsFragment;
                    if (rowsSupportFragment != null) {
                        VerticalGridView gridView = rowsSupportFragment.getVerticalGridView();
                        if (gridView != null) {
                            // The grid hidden during setup is shown only after rows are in the
                            // adapter.
                            ViewVisibilityKt.show(gridView);
                        }
                    }
                }

            }
        });
        // onResume uses the same size check, so an empty adapter means a first load and a filled
        // one means a refresh.
        ArrayObjectAdapter items = this.getAdapter();
        // Nothing shown yet: load the page
        if (items == null || items.size() == 0) {
            PageViewModel viewModel = this.getLoadingController();
            String pageId = this.title;
            // loading is flagged before launch. The coroutine runs on the IO dispatcher with the
            // view model's exception handler in its context and loads the page id held in title.
            viewModel.loading.postValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.io().plus(viewModel.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPageCoroutine(viewModel, pageId, null));
        }

    }
}
