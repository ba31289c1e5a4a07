/*
 * Hosts a page in child_fragment_fl and chooses which child fragment shows it. On view creation
 * with no child present, it flags loading and launches PageLoad on the main dispatcher with the
 * page error handler. The loading2 value then decides the child: true adds a CalendarFragment and
 * false adds a PageFragment, each given the same page_id argument. A non-null error code instead
 * puts a PageNotFoundFragment there. Its PageWrapperViewModel is kept in this fragment's own store
 * through the Wrapper providers.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.databinding.FrameBinding3;

import app.viewmodel.coroutines.PageLoad;

import app.ui.BaseFragment;
import app.ui.CalendarFragment;
import app.ui.PageNotFoundFragment;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.PageWrapperViewModel;

import app.util2.OneShot;

public final class PageWrapperFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public final kotlin.Lazy viewModel$delegate;

    public PageWrapperFragment() {
        super();
        WrapperFragmentProvider fragmentProvider = new WrapperFragmentProvider(this);
        // One WrapperFragmentProvider serves both the store provider and the factory provider, so
        // PageWrapperViewModel lives in this fragment's own ViewModelStore.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PageWrapperViewModel.class), new WrapperViewModelStoreProvider(fragmentProvider), new WrapperViewModelFactoryProvider(fragmentProvider, this));
    }

    @Override
    public PageWrapperViewModel getLoadingController() {
        return (PageWrapperViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameBinding3 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page_wrapper, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Falls back to an empty string when absent. The id is forwarded unchanged to the
            // chosen child and to PageLoad.
            this.title = arguments.getString("page_id", "");
        }

        // Null values are ignored. A child is added only while the container is empty, so later
        // loading2 values never replace a child already shown, and that includes an error screen.
        this.getLoadingController().loading2.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    boolean isGridView = (Boolean) o;
                    Fragment fragment = PageWrapperFragment.this;
                    int mode = PageWrapperFragment.DEFAULT_MODE;
                    // Only add a child when none is shown yet
                    if (fragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_fl) == null) {
                        Fragment child;
                        if (isGridView) {
                            String pageId = PageWrapperFragment.this.title;
                            child = new CalendarFragment();
                            // PageFragment reads this same page_id key in its onViewCreated.
                            child.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", pageId)));
                        } else {
                            String pageId = PageWrapperFragment.this.title;
                            child = new PageFragment();
                            child.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", pageId)));
                        }
                        FragmentManager childFragmentManager = PageWrapperFragment.this.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        // The container is known to be empty here, so replace only adds the child.
                        transaction.replace(R.id.child_fragment_fl, child, null);
                        transaction.commit();
                    }
                }

            }
        });
        // Unlike the loading2 observer, this one replaces whatever child is present, so an error
        // screen takes over from a calendar or page that is already shown.
        this.getLoadingController().pageErrorsLive.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                OneShot oneShot = (OneShot) o;
                if (oneShot != null) {
                    Object code = oneShot.consume();
                    if (code != null) {
                        PageNotFoundFragment errorFragment = PageNotFoundFragment.newInstance(((Number) code).intValue());
                        FragmentManager childFragmentManager = PageWrapperFragment.this.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.replace(R.id.child_fragment_fl, errorFragment, null);
                        transaction.commit();
                    }
                }

            }
        });
        // When the child manager has restored a child after the view is recreated, the container
        // is not empty and no second load is launched.
        if (this.getChildFragmentManager().findFragmentById(R.id.child_fragment_fl) == null) {
            PageWrapperViewModel viewModel = this.getLoadingController();
            String pageId = this.title;
            viewModel.loading.postValue(Boolean.TRUE);
            // Runs on the main dispatcher, unlike PageFragment's IO load, with pageErrorHandler in
            // the coroutine context.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.main().plus(viewModel.pageErrorHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new PageLoad(viewModel, pageId, null));
        }

    }
}
