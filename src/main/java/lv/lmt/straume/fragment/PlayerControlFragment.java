/*
 * Shows the player's control overlay: a leanback rows list holding one row item built from
 * epgProgram and channelInfo, fed by observer classes that forward LiveData from a shared
 * PlayerActivityViewModel into this fragment. onViewCreated looks up the child rows fragment,
 * builds the adapter, hands it to seriesRowsHandler, registers all observers and then hides the
 * panel. Showing and hiding slide topContainer by the root's height and fade the root, and
 * isPanelVisible reads that fade back, so the root's alpha holds the panel state. Websocket events
 * ask the view model to refresh controls or favourites.
 */
package lv.lmt.straume.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.util.FragmentViewModelLazyKt;
import androidx.leanback.app.RowsSupportFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;
import app.databinding.DualFrameBinding;
import app.media2.ViewEventHandler;
import app.extension.ViewVisibilityKt;
import app.helper.SeasonRowsController;
import timber.log.Timber;
import app.playerui.PlayerControlUiModel;
import app.ui.presenter.MainPresenterSelector;
import app.di2.ObservableUiModels;
import app.ui.PlayerActionObserver;
import app.ui.PlayerControlBindingObserver;
import app.ui.PlayerControlChannelInfoObserver;
import app.ui.PlayerControlHiltFragment;
import app.ui.PlayerControlProgressObserver;
import app.ui.PlayerItemClickListener;
import app.ui.PlayerLoadingObserver;
import app.ui.PlayerVisibilityObserver;
import app.ui.RecommendedContentObserver;
import app.util2.OneShot;
import app.ui2.PageItemAdapter;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.EpgRecordDataChanged;
import lv.lmt.straume.common.api.model.FavouriteListModified;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.model.ProgressInfo;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

public final class PlayerControlFragment extends PlayerControlHiltFragment {
    public static final int $stable;
    public RowsSupportFragment mainRowsFragment;
    public PageItemAdapter mainRowsAdapter;
    public ObservableUiModels rowsPresenter;
    /**
     * Must be assigned before onViewCreated, which writes rowsFragment and rowsAdapter into it
     * without a null check.
     */
    public SeasonRowsController seriesRowsHandler;
    public DualFrameBinding binding;
    /**
     * Resolved only on the first getViewModel call, using the store and factory supplied by the
     * two provider lambdas.
     */
    public final Lazy _viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PlayerActivityViewModel.class), new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    public final ObservableField<PlayerControlUiModel> epgProgram = new ObservableField<>();
    public final ObservableField<ChannelInfoUiModel> channelInfo = new ObservableField<>();
    /**
     * Posted with TRUE when the panel opens with notifyActivity set, and passed to the presenter
     * selector so rows can observe it.
     */
    public final MutableLiveData<OneShot<Boolean>> activityEventLiveData = new MutableLiveData<>();
    public final MutableLiveData<ProgressInfo> progressInfo = new MutableLiveData<>();

    static {
        $stable = 0;
    }

    /**
     * Mask bit 2 set means the caller omitted notifyActivity. Nothing happens when the requested
     * state already matches isPanelVisible, so a show request during a hide fade is ignored
     * because alpha is still above zero, while a hide during a show fade proceeds.
     */
    public static void setControlPanelVisible$default(PlayerControlFragment playerControlFragment, boolean visible,
            boolean notifyActivity, int mask) {
        // bit 2 of the mask means notifyActivity was not given and defaults to true
        if ((mask & 2) != 0) {
            notifyActivity = true;
        }
        if (playerControlFragment.isPanelVisible() != visible) {
            if (visible) {
                // Placing topContainer one root-height down before revealing the root lets the
                // animation below slide it up from there to zero.
                playerControlFragment.binding.topContainer
                        .setTranslationY((float) playerControlFragment.binding.getRoot().getHeight());
                View root = playerControlFragment.binding.getRoot();
                ViewVisibilityKt.show(root);
                Timber.d("Opening Control panel");
            } else {
                Timber.d("Closing Control panel");
            }
            playerControlFragment.binding.topContainer.animate()
                    .translationY(visible ? 0.0f : (float) playerControlFragment.binding.getRoot().getHeight())
                    .setDuration(700).start();
            playerControlFragment.binding.getRoot().animate().alpha(visible ? 1.0f : 0.0f).setDuration(700).start();
            // Dropping focus and switching descendant focusability by visible keeps hidden rows
            // from holding or taking D-pad focus.
            ViewGroup verticalGridView = playerControlFragment.mainRowsFragment.getVerticalGridView();
            verticalGridView.clearFocus();
            verticalGridView.setFocusable(visible);
            verticalGridView.setDescendantFocusability(visible ? 262144 : 393216);
            // postValue delivers on the main thread later, so observers see the event after this
            // method returns.
            if (visible && notifyActivity) {
                playerControlFragment.activityEventLiveData.postValue(new OneShot<>(Boolean.TRUE));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DualFrameBinding inflate = (DualFrameBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_player_control, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Passed to the presenter selector and observed by PlayerActionObserver, it carries events
        // from the row presenters back to this fragment.
        MediatorLiveData mutableLiveData = new MediatorLiveData<>();
        Fragment findFragmentById = getChildFragmentManager().findFragmentById(R.id.player_control_rows_fragment);
        RowsSupportFragment rowsSupportFragment = null;
        if (findFragmentById instanceof RowsSupportFragment) {
            rowsSupportFragment = (RowsSupportFragment) findFragmentById;
        }
        if (rowsSupportFragment == null) {
            // Thrown when the layout has no child fragment with that id, or when that fragment is
            // not a RowsSupportFragment.
            throw new IllegalStateException("Main row fragment can't be null!");
        }
        mainRowsFragment = rowsSupportFragment;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        mainRowsAdapter = new PageItemAdapter(new MainPresenterSelector(viewLifecycleOwner, mutableLiveData,
                activityEventLiveData, progressInfo));
        mainRowsFragment.setAdapter(mainRowsAdapter);
        SeasonRowsController seriesRowsHandler = getSeriesRowsHandler();
        seriesRowsHandler.rowsFragment = mainRowsFragment;
        seriesRowsHandler.rowsAdapter = mainRowsAdapter;
        rowsPresenter = new ObservableUiModels(epgProgram, channelInfo);
        // The adapter holds exactly one item, the wrapper around epgProgram and channelInfo.
        mainRowsAdapter.replaceItems(CollectionsKt.listOf(rowsPresenter));
        // Each observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and a recreated view does not stack duplicates.
        mutableLiveData.observe(getViewLifecycleOwner(), new PlayerActionObserver<>(this));
        getViewModel().controlBindingLiveData.observe(getViewLifecycleOwner(), new PlayerControlBindingObserver<>(this));
        getViewModel().getChannelInfoLiveData().observe(getViewLifecycleOwner(), new PlayerControlChannelInfoObserver<>(this));
        getViewModel().getProgressLiveData().observe(getViewLifecycleOwner(), new PlayerControlProgressObserver<>(this));
        getViewModel().loadingLiveData.observe(getViewLifecycleOwner(), new PlayerLoadingObserver<>(this));
        getViewModel().visibilityLiveData.observe(getViewLifecycleOwner(), new PlayerVisibilityObserver<>(this));
        getViewModel().recommendedLiveData.observe(getViewLifecycleOwner(), new RecommendedContentObserver<>(this));
        mainRowsFragment.setOnItemViewClickedListener(new PlayerItemClickListener(this));
        mainRowsFragment.setOnItemViewSelectedListener(new ViewEventHandler(this, 2));
        // Starts hidden: with the root's alpha above zero this runs the hide path, fading to zero
        // and blocking row focus; nothing is posted because only showing posts.
        setControlPanelVisible$default(this, false, false, 2);
    }

    public final boolean isPanelVisible() {
        // Any alpha above zero counts, so a panel that is mid-fade in either direction reports
        // visible.
        return binding.getRoot().getAlpha() > 0.0F;
    }

    @Override
    public void onWebSocketEvent(WebSocketUiEvent webSocketUiEvent) {
        // Only these two event types trigger work, and any other event is ignored; requireActivity
        // and requireContext throw if the fragment is detached.
        if (webSocketUiEvent instanceof EpgRecordDataChanged) {
            PlayerActivityViewModel loadingController = getViewModel();
            FragmentActivity requireActivity = requireActivity();
            loadingController.updateControl(requireActivity, true);
        } else if (webSocketUiEvent instanceof FavouriteListModified) {
            PlayerActivityViewModel loadingController2 = getViewModel();
            Context requireContext2 = requireContext();
            loadingController2.updateFavourites(requireContext2);
        }
    }

    public final SeasonRowsController getSeriesRowsHandler() {
        return seriesRowsHandler;
    }

    public PlayerActivityViewModel getViewModel() {
        return (PlayerActivityViewModel) this._viewModel.getValue();
    }

    @Override
    public PlayerActivityViewModel getLoadingController() {
        return getViewModel();
    }
}
