/*
 * Shows a calendar page as leanback rows driven by a fragment-scoped CalendarViewModel, which
 * loads the page named by the page_id argument. Three LiveData streams feed the screen. A page
 * model rebuilds the rows adapter in a fixed order: the model itself, one calendar row, then the
 * section rows. A content stream later swaps only the calendar row at index 1, and an error stream
 * writes an error title to the binding. An activity-backed MainViewModel gets a default background
 * first and then the page's image.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;
import java.util.Objects;

import app.databinding.FragmentPageBindingBase;
import app.di2.StraumeListRow;
import app.helper.SectionRowBuilder;
import app.ui.presenter.HomePresenterSelector;
import app.util2.OneShot;
import app.extension.ViewVisibilityKt;
import app.viewmodel.coroutines.LoadCalendarPageContinuation;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.model.StraumeBackground;
import lv.lmt.straume.model.ui.CalendarContentUiModel;
import lv.lmt.straume.model.ui.CalendarPageUiModel;
import lv.lmt.straume.model.ui.PagePart;
import lv.lmt.straume.viewmodel.CalendarViewModel;
import lv.lmt.straume.viewmodel.MainViewModel;

/**
 * Injection runs from CalendarHiltBase.onAttach, ahead of onCreateView and onViewCreated, so the
 * presenter selector and row helper read during view creation must already be set by it.
 */
public final class CalendarFragment extends CalendarHiltBase {
  public static final int INITIAL_ROW = 0;

  /**
   * Read only by RowsAdapterProvider on the first rowsAdapter access; if it is still null, that
   * access throws UninitializedPropertyAccessException.
   */
  public HomePresenterSelector rowsFragmentPresenterSelector;
  /**
   * Reached through getRowHelper, which throws rather than return null.
   */
  public SectionRowBuilder fragmentRowHelper;
  /**
   * Set in onCreateView; the observers check it and throw UninitializedPropertyAccessException if
   * the view was never inflated.
   */
  public FragmentPageBindingBase binding;

  /**
   * Its factory comes from the host activity through ActivityViewModelFactory, not from this
   * fragment.
   */
  public final kotlin.Lazy mainViewModel;
  /**
   * Scoped to this fragment: both its store and its factory come from FragmentProvider, which
   * returns this fragment.
   */
  public final kotlin.Lazy calendarViewModel;
  /**
   * Created on first use rather than in the constructor, because rowsFragmentPresenterSelector is
   * still null at construction and building the adapter then would throw.
   */
  public final kotlin.Lazy rowsAdapter;

  /**
   * Only wires up lazies; no view model or adapter exists until the first getValue, which needs
   * the fragment attached for the activity and owner lookups to work.
   */
  public CalendarFragment() {
    FragmentProvider fragmentProvider = new FragmentProvider(this);
    calendarViewModel = app.util.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CalendarViewModel.class),
            new OwnerViewModelStore(fragmentProvider),
            new OwnerViewModelFactory(fragmentProvider, this));
    mainViewModel = app.util.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ActivityViewModelStore(this),
            new ActivityViewModelFactory(this));
    rowsAdapter = kotlin.LazyKt.lazy(new RowsAdapterProvider());
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    // Inflated with attachToRoot false; the returned root is the view the fragment manager adds,
    // and binding keeps it for the observers.
    binding = (FragmentPageBindingBase) DataBindingUtil.inflate(inflater,
            lv.lmt.straume.R.layout.fragment_calendar, container, false);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // After super, the shared background is reset to the default before any page data arrives; the
    // page observer later replaces it with the page's image.
    super.onViewCreated(view, savedInstanceState);

    ((MainViewModel) mainViewModel.getValue()).setStraumeBackground(StraumeBackground.DefaultBackground.INSTANCE);

    // The rows fragment is a child found by id. If it is missing or not a RowsSupportFragment, the
    // adapter, padding and click wiring are all skipped, but the observers below still fill the
    // adapter.
    Fragment rowsFragment =
            getChildFragmentManager().findFragmentById(lv.lmt.straume.R.id.rows_fragment);

    RowsSupportFragment fragment = null;
    if (rowsFragment instanceof RowsSupportFragment) {
      fragment = (RowsSupportFragment) rowsFragment;
    }
    if (fragment != null) {
      fragment.setAdapter((ArrayObjectAdapter) rowsAdapter.getValue());
      VerticalGridView gridView = fragment.getVerticalGridView();
      // getDimension returns pixels as a float and the cast truncates, so 53.5 becomes 53; only
      // the top padding changes and the other three sides are kept.
      int topPadding = (int)
              gridView.getResources().getDimension(lv.lmt.straume.R.dimen.page_fragment_padding_top);
      gridView.setPadding(gridView.getPaddingLeft(), topPadding, gridView.getPaddingRight(),
              gridView.getPaddingBottom());
      // Lets rows scroll into the top padding instead of being clipped at its edge.
      gridView.setClipToPadding(false);

      // Item clicks go to RowItemClickListener, created with this fragment and mode 0.
      fragment.setOnItemViewClickedListener(new RowItemClickListener(this, 0));
    }

    // Each non-null page model rebuilds the whole screen; a null value leaves the current rows
    // untouched.
    getLoadingController().pageUiModelLiveData.observe(getViewLifecycleOwner(), value -> {
      if (value != null) {
        CalendarPageUiModel pagePartUiModel = (CalendarPageUiModel) value;
        Fragment parent = CalendarFragment.this;
        FragmentPageBindingBase binding = ((CalendarFragment) parent).binding;
        if (binding == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        kotlin.Lazy lazy = ((CalendarFragment) parent).mainViewModel;
        ApiImage image = pagePartUiModel.getImage();
        // A page without an image still produces a UrlBackground, holding a null path, so the
        // default background set earlier is replaced either way.
        StraumeBackground.UrlBackground backgroundImage = new StraumeBackground.UrlBackground(image != null ? image.getBackgroundImagePath() : null);
        MainViewModel mainViewModel = (MainViewModel) lazy.getValue();
        mainViewModel.setStraumeBackground(backgroundImage);

        FrameLayout container = binding.container;
        // The container is shown only once page data exists.
        ViewVisibilityKt.show(container);

        // The page model itself is the first row
        getRowsAdapter(CalendarFragment.this).clear();
        // After the clear above, a repeated emission rebuilds from scratch; without the clear, old
        // rows would stay in front and the calendar row would no longer sit at index 1.
        ArrayObjectAdapter rowAdapter = getRowsAdapter(CalendarFragment.this);
        CalendarPageUiModel row = pagePartUiModel;
        rowAdapter.add(row);

        // Calendar content row
        ArrayObjectAdapter rowAdapter2 = getRowsAdapter(CalendarFragment.this);
        // Always lands at index 1, right after the page model; the content observer relies on that
        // position.
        StraumeListRow row2 = getRowHelper().createCalendarRow(pagePartUiModel.getId(),
        pagePartUiModel.getCalendarContentUiModelList());
        rowAdapter2.add(row2);

        // Section rows
        ArrayObjectAdapter rowAdapter3 = getRowsAdapter(CalendarFragment.this);
        List<PagePart> rows = getRowHelper().buildPageRows(requireContext(),
        pagePartUiModel.getSectionUiModelList(), false);
        // Appended after the two fixed rows, so if buildPageRows returns N rows the adapter ends
        // with N + 2 items.
        rowAdapter3.addAll(rowAdapter3.size(), rows);
      }
    });
    // Replaces only the calendar row at index 1 and keeps the page model and sections. The page
    // observer must have run first: ArrayObjectAdapter.replace on an adapter with fewer than two
    // items throws IndexOutOfBoundsException.
    getLoadingController().contentUiModelLiveData.observe(getViewLifecycleOwner(), value -> {
      if (value != null) {
        CalendarContentUiModel pagePartUiModel = (CalendarContentUiModel) value;
        ArrayObjectAdapter rowAdapter = getRowsAdapter(CalendarFragment.this);
        StraumeListRow row = getRowHelper().createCalendarRow(pagePartUiModel.getCalendarId(),
        pagePartUiModel.getCalendarContentUiModelList());
        rowAdapter.replace(1, row);
      }
    });
    // Errors arrive wrapped in OneShot, and only a non-null value returned by consume is acted on.
    getLoadingController().pageErrorsLive.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
          Object obj2 = oneShot.consume();
          if (obj2 != null) {
            int code = ((Number) obj2).intValue();
            Fragment parent = CalendarFragment.this;
            FragmentPageBindingBase binding = ((CalendarFragment) parent).binding;
            if (binding == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            // Status 403 selects the page_load_error_child text, and any other code, such as 404
            // or 500, selects page_load_error; the chosen text becomes the binding's title.
            binding.setTitle(((CalendarFragment) parent).getString(code == 403 ? lv.lmt.straume.R.string.page_load_error_child : lv.lmt.straume.R.string.page_load_error));
            return;
          }
        }
      }
    });


    // The page id comes from the page_id argument. With no arguments or no such key it falls back
    // to an empty string, and that empty id is still passed to the load.
    Bundle args = getArguments();
    this.title = args != null ? args.getString("page_id") : null;
    if (this.title == null) {
      this.title = "";
    }

    // Loading is first posted as true. The page is then loaded in a coroutine on the view model's
    // scope, on the provider's main dispatcher with the view model's exception handler attached,
    // so the load is tied to the view model's lifetime rather than this view's.
    CalendarViewModel loadingController = getLoadingController();
    String pageId = this.title;
    Context context = requireContext();
    Objects.requireNonNull(loadingController);
    // Mark the page as loading and fetch it in the view model's scope
    loadingController.loading.postValue(Boolean.TRUE);
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loadingController),
            loadingController.dispatcherProvider.main().plus(loadingController.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT,
            new LoadCalendarPageContinuation(loadingController, pageId, context, null));
  }

  /**
   * Static so the observer lambdas can reach the lazy adapter; the first call builds it and later
   * calls return that same instance.
   */
  public static final ArrayObjectAdapter getRowsAdapter(CalendarFragment fragment) {
    return (ArrayObjectAdapter) fragment.rowsAdapter.getValue();
  }

  /**
   * Overrides the base hook to return the fragment-scoped CalendarViewModel, which is created on
   * the first call.
   */
  @Override
  public CalendarViewModel getLoadingController() {
    return (CalendarViewModel) calendarViewModel.getValue();
  }

  /**
   * Throws UninitializedPropertyAccessException instead of returning null when injection has not
   * set the helper.
   */
  public final SectionRowBuilder getRowHelper() {
    SectionRowBuilder fragmentRowHelper = this.fragmentRowHelper;
    if (fragmentRowHelper == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentRowHelper");
      throw null;
    }

    return fragmentRowHelper;
  }

  /**
   * Supplies this fragment as the owner for the fragment-scoped view model store and factory.
   */
  public static final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment3;

    @Override
    public final Object invoke() {
      return this.fragment3;
    }

    public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment3 = fragment;
    }
  }

  public static final class OwnerViewModelStore extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    @Override
    public final Object invoke() {
      // Asks the produced owner for its ViewModelStore on every invoke; the cast fails if the
      // owner is not a ViewModelStoreOwner.
      return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }

    public OwnerViewModelStore(kotlin.jvm.functions.Function0 ownerProducer1) {
      super(0);
      this.ownerProducer = ownerProducer1;
    }
  }

  public static final class OwnerViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final Fragment fragment2;

    @Override
    public final Object invoke() {
      ViewModelProvider.Factory factory = null;
      Object invoke = this.ownerProducer.invoke();

      // Prefers the owner's default factory and falls back to the fragment's own when the owner
      // has none or returns null; here the owner is the fragment itself, so both paths call the
      // same object.
      HasDefaultViewModelProviderFactory owner2 = invoke instanceof HasDefaultViewModelProviderFactory
              ? (HasDefaultViewModelProviderFactory) invoke : null;
      if (owner2 != null) {
        factory = owner2.getDefaultViewModelProviderFactory();
        if (factory != null) return factory;
      }
      factory = this.fragment2.getDefaultViewModelProviderFactory();
      return factory;
    }

    public OwnerViewModelFactory(kotlin.jvm.functions.Function0 ownerProducer1, Fragment fragment1) {
      super(0);
      this.ownerProducer = ownerProducer1;
      this.fragment2 = fragment1;
    }
  }

  public static final class ActivityViewModelStore extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
      return NavigationUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }

    public ActivityViewModelStore(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }

  public static final class ActivityViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
      // requireActivity throws IllegalStateException if the fragment is not attached when the lazy
      // is first read.
      return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactory(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }

  /**
   * An inner class, not a static one, because it reads the injected selector from the enclosing
   * fragment; it is invoked once per fragment instance through the lazy.
   */
  private final class RowsAdapterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
      HomePresenterSelector presenterSelector = CalendarFragment.this.rowsFragmentPresenterSelector;
      if (presenterSelector == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rowsFragmentPresenterSelector");
        throw null;
      }
      return new ArrayObjectAdapter(presenterSelector);
    }

    RowsAdapterProvider() {
      super(0);
    }
  }
}
