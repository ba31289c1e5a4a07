/*
 * Grid screen for one content section, hosting a SectionGridFragment child that shows a
 * ContentListAdapter. It reads page, section, search and layout arguments, and starts paging in a
 * fragment-scoped VerticalGridViewModel when nothing is loaded yet. The section layout picks one
 * of three presenter-selector fields. onResume installs bind callbacks on that selector that
 * request the next page once the last loaded item is bound, and onPause clears them. Resume also
 * starts a content refresh and a timer coroutine; the timer's job is kept in the ViewModel so that
 * pause and the next resume can cancel it. Content LiveData updates flow straight into the
 * adapter.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.ui2.ContentListAdapter;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.coroutines.ContentRefreshCoroutine;
import app.viewmodel.coroutines.RefreshTimerCoroutine;
import app.databinding.SimpleFrameBinding;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Job;
import app.ui.presenter.CardPresenterSelector;
import app.ui.GridContainerHiltFragment;
import app.ui.GridItemClickListener;
import app.ui.SectionGridFragment;
import app.ui.SectionSelectionListener;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.viewmodel.MainViewModel;
import lv.lmt.straume.viewmodel.VerticalGridViewModel;

public final class GridContainerFragment extends GridContainerHiltFragment {
   public static final int INITIAL_INDEX;
   /**
    * Fragment-scoped grid ViewModel, kept in this fragment's own ViewModelStore and created on
    * first getValue().
    */
   public final Lazy gridViewModel$delegate;
   /**
    * Activity-scoped MainViewModel, resolved lazily through the activity's store and default
    * factory.
    */
   public final Lazy mainViewModel$delegate;
   /**
    * These three selectors must be assigned before onViewCreated; if the one chosen for the layout
    * is null there, an UninitializedPropertyAccessException is thrown.
    */
   public CardPresenterSelector portraitPresenterSelector;
   public CardPresenterSelector landscapePresenterSelector;
   public CardPresenterSelector tvChannelPresenterSelector;
   /**
    * Selector chosen in onViewCreated. onResume and onPause attach and detach the paging callbacks
    * on it, and both skip it while it is null.
    */
   public CardPresenterSelector selectedPresenterSelector;
   /**
    * Rebuilt in each onViewCreated around the chosen selector, and fed by the content observer.
    */
   public ContentListAdapter adapter;

   static {
      INITIAL_INDEX = 0;
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      SimpleFrameBinding binding = (SimpleFrameBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_grid_container, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "this");
      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "inflate<FragmentGridCont\u2026s }\n                .root");
      return root;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Stops the timer job that onResume stores in the ViewModel, so it does not keep running
      // while the fragment is paused.
      Job loadJob = this.getLoadingController().loadJob;
      if(loadJob != null) {
         loadJob.cancel(null);
      }

      // Clearing both bind callbacks stops card binding from triggering page loads while paused;
      // onResume installs a fresh listener.
      CardPresenterSelector selector = this.selectedPresenterSelector;
      if(selector != null) {
         selector.contentPresenter.onBindCallback = null;
         selector.compactPresenter.onBind = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      VerticalGridViewModel viewModel = this.getLoadingController();
      Objects.requireNonNull(viewModel);
      // ContentRefreshCoroutine is launched on the main dispatcher and its job is not stored, so
      // onPause does not cancel it.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.main().plus(viewModel.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new ContentRefreshCoroutine(viewModel, null));
      VerticalGridViewModel gridViewModel = this.getLoadingController();
      Job loadJob = gridViewModel.loadJob;
      // Cancelling any earlier job before storing the new one keeps at most one timer coroutine in
      // loadJob.
      if(loadJob != null) {
         loadJob.cancel(null);
      }
      gridViewModel.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(gridViewModel), gridViewModel.dispatchers.main().plus(gridViewModel.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshTimerCoroutine(gridViewModel, null));
      CardPresenterSelector selector = this.selectedPresenterSelector;
      if(selector != null) {
         // Loads the next page once the last loaded item is bound.
         final class NextPageLoader extends Lambda implements Function1 {
            NextPageLoader() {
               super(1);
            }

            @Override
            public Object invoke(Object item) {
               // Items that are not ContentUiModel are ignored and just return Unit.
               Intrinsics.checkNotNullParameter(item, "item");
               ContentUiModel content;
               if(item instanceof ContentUiModel) {
                  content = (ContentUiModel)item;
               } else {
                  content = null;
               }

               if(content != null) {
                  VerticalGridViewModel gridModel = GridContainerFragment.this.getLoadingController();
                  Objects.requireNonNull(gridModel);
                  List<ContentUiModel> items = gridModel.loadedItems.getValue();
                  int lastIndex = 0;
                  // indexOf gives -1 for an item that is not in the list; with no list at all,
                  // index is 0.
                  int index = items != null ? items.indexOf(content) : 0;
                  if(gridModel.getHasMorePages()) {
                     List<ContentUiModel> currentItems = gridModel.loadedItems.getValue();
                     if(currentItems != null) {
                        lastIndex = currentItems.size();
                     }
                     // Example: with 20 items loaded, lastIndex becomes 19, so binding the item at
                     // index 19 requests a page. With no list, lastIndex becomes -1 and index 0
                     // never matches. With an empty list, an unknown item gives -1 == -1 and also
                     // requests a page.
                     if(index == --lastIndex) {
                        gridModel.loadNextPage();
                     }
                  }
               }

               return Unit.INSTANCE;
            }
         }
         NextPageLoader listener = new NextPageLoader();
         // The same listener goes on both presenters, so either card style triggers paging.
         selector.contentPresenter.onBindCallback = listener;
         selector.compactPresenter.onBind = listener;
      }

   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // A missing arguments bundle, or a missing page_id, leaves the title empty.
      Bundle arguments = this.getArguments();
      String pageId;
      if(arguments != null) {
         pageId = arguments.getString("page_id");
      } else {
         pageId = null;
      }

      String sectionTitle = "";
      this.title = pageId == null ? "" : pageId;
      VerticalGridViewModel viewModel = this.getLoadingController();
      Collection content = viewModel.content.getValue();
      boolean isEmpty = content == null || content.isEmpty();
      // Paging starts only when the ViewModel holds no content, so a retained ViewModel keeps its
      // loaded pages when the view is recreated instead of fetching again.
      if(isEmpty) {
         Bundle sectionArguments = this.getArguments();
         // Bundle.getInt returns 0 when the key is absent from a non-null bundle; -1 is used only
         // when there are no arguments at all.
         int sectionId = sectionArguments != null ? sectionArguments.getInt("section_id") : -1;
         Bundle searchArguments = this.getArguments();
         String searchTerm;
         if(searchArguments == null || (searchTerm = searchArguments.getString("search_term")) == null) {
            searchTerm = "";
         }
         // Category and filter are set before loadNextPage so that the first page request uses
         // them.
         viewModel.setCategoryId(sectionId);
         viewModel.setFilter(searchTerm);
         viewModel.loadNextPage();
      }

      Bundle layoutArguments = this.getArguments();
      Serializable serializable;
      if(layoutArguments != null) {
         serializable = layoutArguments.getSerializable("section_layout");
      } else {
         serializable = null;
      }

      Section.Layout layout;
      if(serializable instanceof Section.Layout) {
         layout = (Section.Layout)serializable;
      } else {
         layout = null;
      }
      // A missing or non-Layout value falls back to HORIZONTAL, which reaches the landscape
      // selector through the default branch.
      if(layout == null) {
         layout = Section.Layout.HORIZONTAL;
      }

      CardPresenterSelector presenterSelector;
      // VERTICAL and VERTICAL_SPECIAL_FIRST use the portrait selector, TV_CHANNEL uses the channel
      // selector, and every other layout uses the landscape selector.
      switch(layout) {
      case VERTICAL:
      case VERTICAL_SPECIAL_FIRST:
         presenterSelector = this.portraitPresenterSelector;
         if(presenterSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portraitContentPresenterSelector");
            throw null;
         }
         break;
      case TV_CHANNEL:
         presenterSelector = this.tvChannelPresenterSelector;
         if(presenterSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelContentPresenterSelector");
            throw null;
         }
         break;
      default:
         presenterSelector = this.landscapePresenterSelector;
         if(presenterSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landscapeContentPresenterSelector");
            throw null;
         }
         break;
      }

      this.selectedPresenterSelector = presenterSelector;
      this.adapter = new ContentListAdapter(presenterSelector);
      // An existing child, such as one restored by the child fragment manager, is reused; a new
      // grid is created and committed only when none is found.
      Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.grid_fragment_fl);
      SectionGridFragment gridFragment;
      if(fragment instanceof SectionGridFragment) {
         gridFragment = (SectionGridFragment)fragment;
      } else {
         gridFragment = null;
      }
      if(gridFragment == null) {
         Bundle titleArguments = this.getArguments();
         if(titleArguments != null) {
            String titleArgument = titleArguments.getString("section_title");
            if(titleArgument != null) {
               sectionTitle = titleArgument;
            }
         }

         gridFragment = new SectionGridFragment();
         // The new child receives the section title (empty when the argument is absent) and the
         // resolved layout.
         gridFragment.setArguments(BundleKt.bundleOf(new Pair<>("section_title", sectionTitle), new Pair<>("section_layout", layout)));
         FragmentManager childFragmentManager = this.getChildFragmentManager();
         FragmentTransaction transaction = childFragmentManager.beginTransaction();
         transaction.replace(R.id.grid_fragment_fl, gridFragment, null);
         transaction.setTransition(4099);
         // The adapter and listeners below are set directly on the instance, so they do not wait
         // for this commit to run.
         transaction.commit();
      }

      gridFragment.setAdapter(this.adapter);
      // The adapter and listeners are reattached on every view creation, whether the child is new
      // or reused.
      gridFragment.setOnItemViewSelectedListener(new SectionSelectionListener(this, 0));
      gridFragment.setOnItemViewClickedListener(new GridItemClickListener(this));
      // Each non-null content list replaces the adapter's items; null values and a null adapter
      // are skipped.
      this.getLoadingController().content.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object value) {
            if(value != null) {
               List items = (List)value;
               ContentListAdapter contentAdapter = GridContainerFragment.this.adapter;
               if(contentAdapter != null) {
                  contentAdapter.setContentItems(items);
               }
            }

         }
      });
   }

   @Override
   public VerticalGridViewModel getLoadingController() {
      // The first call creates or fetches the ViewModel in this fragment's own store.
      return (VerticalGridViewModel)this.gridViewModel$delegate.getValue();
   }

   public GridContainerFragment() {
      // The owner producer returns this fragment, so the grid ViewModel is fragment-scoped, while
      // the main ViewModel below uses the activity's store and factory.
      FragmentProvider ownerProducer = new FragmentProvider(this);
      KClass gridViewModelClass = Reflection.getOrCreateKotlinClass(VerticalGridViewModel.class);
      OwnerViewModelStore storeProducer = new OwnerViewModelStore(ownerProducer);
      OwnerViewModelFactory factoryProducer = new OwnerViewModelFactory(ownerProducer, this);
      this.gridViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, gridViewModelClass, storeProducer, factoryProducer);
      ActivityViewModelStoreProvider activityStoreProducer = new ActivityViewModelStoreProvider(this);
      KClass mainViewModelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
      ActivityViewModelFactoryProvider activityFactoryProducer = new ActivityViewModelFactoryProvider(this);
      this.mainViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, mainViewModelClass, activityStoreProducer, activityFactoryProducer);
   }
}
