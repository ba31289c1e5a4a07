/*
 * Lists devices in a leanback VerticalGridView backed by a lazily built DeviceListAdapter.
 * onViewCreated wires a scroll listener that fades the empty-text label in or out, configures grid
 * spacing and alignment, copies each device list from YourDevicesViewModel into the adapter, and
 * then starts a load coroutine on the view model's scope. The view model's store and factory come
 * from NavigationUtils and FragmentViewModelUtils helpers. onDestroyView detaches the adapter from
 * the grid and drops the binding.
 */
package lv.lmt.straume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.util.FragmentViewModelLazyKt;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.DeviceListAdapter;
import app.viewmodel.coroutines.DeviceListLoadCoroutine;
import app.databinding.GridListBinding;
import app.ui.helpers.ViewBindingsKt;
import app.ui.BaseFragment;
import app.ui.FadeRunnable;
import app.ui.FragmentViewModelUtils;
import app.ui.NavigationUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.viewmodel.YourDevicesViewModel;

public final class MyDevicesFragment extends BaseFragment {

  /**
   * Resolved once, through the store and factory providers declared at the end of this class.
   */
  public final Lazy viewModelDelegate =
      FragmentViewModelLazyKt.createViewModelLazy(
          this,
          Reflection.getOrCreateKotlinClass(YourDevicesViewModel.class),
          new MyDevicesFragment.ActivityViewModelStoreProvider(this),
          new MyDevicesFragment.ActivityViewModelFactoryProvider(this));

  /**
   * Built once on first use and held by the fragment, so the same adapter and its device list are
   * reused when the view is recreated; it receives a FlushUserDeviceFunction bound to this
   * fragment.
   */
  public final Lazy adapterDelegate =
      LazyKt.lazy(
          new Function0<DeviceListAdapter>() {
            @Override
            public DeviceListAdapter invoke() {
              return new DeviceListAdapter(
                  new FlushUserDeviceFunction(MyDevicesFragment.this));
            }
          });

  public GridListBinding binding;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    GridListBinding binding = (GridListBinding) DataBindingUtil.inflate(
        inflater, R.layout.fragment_my_devices, container, false);

    MyDevicesFragment.this.binding = binding;

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    // Shared with each FadeRunnable; while it is true, scroll events start no new fade, so this
    // listener runs one fade at a time.
    final Ref.BooleanRef animatingState = new Ref.BooleanRef();
    VerticalGridView gridView = binding.gridView;
    gridView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            // Fade the label out once the first item scrolls above the list's top margin
            final TextView emptyText = binding.emptyText;
            float topMargin =
                emptyText
                    .getContext()
                    .getResources()
                    .getDimension(R.dimen.my_devices_rv_top_margin);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View firstItem = layoutManager != null ? layoutManager.findViewByPosition(0) : null;
            // With no view for position 0 while items exist, the first item is off screen, so the
            // label stays hidden; with no items, the label targets full opacity.
            float firstItemY =
                firstItem != null
                    ? firstItem.getY()
                    : (layoutManager != null && layoutManager.getItemCount() > 0
                        ? -Float.MAX_VALUE
                        : topMargin);
            // The comparison is strict: with a top margin of 40 px, a first item at y 39 hides the
            // label and one at y 40 shows it.
            float targetAlpha = firstItemY < topMargin ? 0.0f : 1.0f;

            // Skips the work when the label already has the target alpha or a fade is in flight,
            // so repeated scroll events do not queue duplicate animations.
            if (emptyText.getAlpha() == targetAlpha || animatingState.element) {
              return;
            }

            animatingState.element = true;
            // Posted to the label's message queue rather than run inside the scroll callback.
            emptyText.post(new FadeRunnable(emptyText, targetAlpha, animatingState));
          }
        });

    ViewBindingsKt.addSpacing(gridView, 50);
    // Both-edge alignment keeps the focused item aligned but stops at the first and last items,
    // and aligned focus scrolling moves the list as focus changes.
    gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
    gridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
    gridView.setAdapter((DeviceListAdapter) adapterDelegate.getValue());

    getLoadingController()
        .getDevicesLiveData()
        .observe(
            getViewLifecycleOwner(),
            userDeviceUiModels -> {
              // A null list is ignored and the adapter keeps its previous devices; otherwise the
              // whole list is replaced and every row is rebound.
              if (userDeviceUiModels != null) {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) adapterDelegate.getValue();
                deviceListAdapter.devices = (List) userDeviceUiModels;
                deviceListAdapter.notifyDataSetChanged();
              }
            });

    YourDevicesViewModel viewModel = getLoadingController();
    // postValue marks loading from any thread before the load starts.
    viewModel.getLoading().postValue(Boolean.TRUE);
    // Runs DeviceListLoadCoroutine on the IO dispatcher combined with the view model's error
    // handler, inside viewModelScope so the job is cancelled when the view model is cleared; a new
    // load starts each time the view is created.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatchers().io()
            .plus(viewModel.getCoroutineErrorHandler()), kotlinx.coroutines.CoroutineStart.DEFAULT,
        new DeviceListLoadCoroutine(viewModel, null));
  }

  @Override
  public void onDestroyView() {
    if (binding != null) {
      // The adapter outlives the view, so it is detached first to keep the destroyed grid from
      // staying reachable through the adapter's observers.
      binding.gridView.setAdapter(null);
    }
    binding = null;
    super.onDestroyView();
  }

  @NonNull
  @Override
  public YourDevicesViewModel getLoadingController() {
    return (YourDevicesViewModel) viewModelDelegate.getValue();
  }

  private static final class ActivityViewModelStoreProvider extends
      Lambda implements Function0 {

    private final Fragment fragment;

    @Override
    public final Object invoke() {
      // Passes the fragment and a descriptive string to NavigationUtils, which supplies the store.
      return NavigationUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }

    ActivityViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }

  private static final class ActivityViewModelFactoryProvider extends
      Lambda implements Function0 {

    private final Fragment fragment;

    @Override
    public final Object invoke() {
      // Passes the fragment and a descriptive string to FragmentViewModelUtils, which supplies the
      // factory.
      return FragmentViewModelUtils.getActivityViewModelFactory(fragment,
          "requireActivity().defaultViewModelProviderFactory");
    }

    ActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }
}
