/*
 * Hosts a panel of channel lists over the player and switches it between browsing, naming a new
 * list, creating a list and editing one. ChannelPanelViewModel and PlayerActivityViewModel are
 * fetched lazily on first use through the supplier lambdas. onCreateView inflates the binding, and
 * onViewCreated installs the list child fragment and observes three view-model streams. panelMode
 * decides which child fragments stay attached and where binding.m slides. setPanelVisible fades
 * and slides binding.m in or out and reports each change through panelOpenedEvent.
 */
package lv.lmt.straume.fragment.channelpanel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import callbacks.UiCallbackRunnable;
import app.ui3.UiTaskRunnable;

import channelpanel.ChannelListFragment;
import channelpanel.ChannelTitlePromptFragment;
import channelpanel.EditChannelListFragment;

import app.databinding.ChannelPanelFragmentBinding;

import app.extension.ViewVisibilityKt;

import app.flow.DelayedAction;
import app.flow.UiActionRunnable;

import java.util.Objects;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.ui.BaseFragment;

import app.util2.OneShot;

import kotlin.jvm.internal.Reflection;

public final class ChannelPanelFragment
extends BaseFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Set in onCreateView; every reader throws an uninitialized-property exception if it runs
     * before that.
     */
    public ChannelPanelFragmentBinding binding;
    /**
     * Neither lazy touches the fragment until its first getValue, so construction does not need an
     * attached activity.
     */
    public final Lazy channelViewModel$delegate;
    public final Lazy playerViewModel$delegate;
    /**
     * The three children are built once per panel instance and reused: each mode switch adds or
     * removes these same objects.
     */
    public final ChannelListFragment channelListFragment;
    public final ChannelTitlePromptFragment promptFragment;
    public final EditChannelListFragment createChannelFragment;
    /**
     * The visibility that the last setPanelVisible call animated toward. It is null after each
     * view creation, and then the current alpha of binding.m stands in for it. Keeping it lets a
     * repeated call return early while the animation is still running.
     */
    private Boolean panelVisibleTarget;

    static {
        DEFAULT_INDEX = 0;
    }

    public ChannelPanelFragment() {
        this.channelViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChannelPanelViewModel.class), new ActivityViewModelStoreSupplier(this), new ActivityViewModelFactorySupplier(this));
        this.playerViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerActivityViewModel.class), new PlayerViewModelStoreSupplier(this), new PlayerViewModelFactorySupplier(this));
        // The children are created in the constructor, not in onCreateView, so they survive
        // recreation of this fragment's view.
        this.channelListFragment = new ChannelListFragment();
        this.promptFragment = new ChannelTitlePromptFragment();
        this.createChannelFragment = new EditChannelListFragment();
    }

    @Override
    public ChannelPanelViewModel getLoadingController() {
        return (ChannelPanelViewModel)this.channelViewModel$delegate.getValue();
    }

    /** The panel's view model, as the player screen's observers name it. */
    public ChannelPanelViewModel getChannelViewModel() {
        return getLoadingController();
    }

    /** What plays the channel picked in the panel. */
    public final PlayerActivityViewModel getChannelSelector() {
        return getPlayerViewModel();
    }

    public final PlayerActivityViewModel getPlayerViewModel() {
        // Every call returns the same lazily created instance.
        return (PlayerActivityViewModel)this.playerViewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the container adds the returned root itself.
        ChannelPanelFragmentBinding inflated = (ChannelPanelFragmentBinding)DataBindingUtil.inflate(layoutInflater, lv.lmt.straume.R.layout.channel_panel_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "this");
        this.binding = inflated;
        // A new view has no pending animation target, so the first setPanelVisible compares
        // against the new view's alpha.
        this.panelVisibleTarget = null;
        View root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate<ChannelPanelFrag\u2026s }\n                .root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ChannelPanelFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Posting defers the action to binding.m's message queue, so it runs after the current
        // pass rather than inside onStart.
        binding.m.post(new UiActionRunnable(this, 5));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // replace, under tag TAG, keeps a single list child in its container even when the view is
        // recreated.
        transaction.replace(lv.lmt.straume.R.id.channel_list_container_fl, this.channelListFragment, "TAG");
        transaction.commit();
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again with the next view.
        this.getLoadingController().channelSelectedEvent.observe(this.getViewLifecycleOwner(), new Observer(){

            @Override
            public void onChanged(Object object) {
                OneShot oneShot = (OneShot)object;
                if (oneShot != null) {
                    // A null from consume leaves nothing to act on, so the pick is ignored.
                    Object value = oneShot.consume();
                    if (value != null) {
                        int channelId = ((Number)value).intValue();
                        ChannelPanelFragment fragment = ChannelPanelFragment.this;
                        int index = ChannelPanelFragment.DEFAULT_INDEX;
                        // The player overlay is hidden for every pick, even one that matches the
                        // playing channel.
                        fragment.getPlayerViewModel().showOverlayEvent.setValue(new OneShot<>(Boolean.FALSE));
                        Content content = ChannelPanelFragment.this.getPlayerViewModel().getCurrentContent();
                        // Picking the channel already playing keeps playback. For example, with
                        // current content id 12, a pick of 12 skips both calls, while a pick of 13
                        // stops playback and selects 13. With no current content, any pick stops
                        // and selects.
                        if (!(content != null && content.getId() == channelId)) {
                            ChannelPanelFragment.this.getPlayerViewModel().stopPlayback();
                            ChannelPanelFragment.this.getChannelSelector().selectChannel(channelId, null);
                        }
                    }
                }
            }
        });
        // Confirmation dialogs raised by the panel go unchanged to BaseActivityViewModel's
        // confirmationDialogEvent; setValue is allowed here because LiveData observers run on the
        // main thread.
        this.getLoadingController().confirmationDialogEvent.observe(this.getViewLifecycleOwner(), new Observer(){

            @Override
            public void onChanged(Object object) {
                if (object != null) {
                    OneShot oneShot = (OneShot)object;
                    BaseFragment baseFragment = ChannelPanelFragment.this;
                    int index = ChannelPanelFragment.DEFAULT_INDEX;
                    BaseActivityViewModel model = baseFragment.getBaseActivityViewModel();
                    Objects.requireNonNull(model);
                    model.confirmationDialogEvent.setValue(oneShot);
                }
            }
        });
        // Each mode removes the child fragments it does not use, sets the player's
        // channelListShown flag, and either slides binding.m or swaps in the editor.
        this.getLoadingController().panelMode.observe(this.getViewLifecycleOwner(), new Observer(){

            @Override
            public void onChanged(Object object) {
                if (object != null) {
                    switch ((ChannelPanelMode)object) {
                        case LIST: {
                            ChannelPanelFragment fragment = ChannelPanelFragment.this;
                            int index = ChannelPanelFragment.DEFAULT_INDEX;
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            transaction.remove(fragment.promptFragment);
                            // The list editor leaves too, so the next EDIT_LIST can add it again.
                            transaction.remove(fragment.createChannelFragment);
                            transaction.commit();
                            // Only LIST marks the channel list as shown; the three editing modes
                            // clear the flag.
                            fragment.getPlayerViewModel().setChannelListShown(true);
                            ChannelPanelFragmentBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Slide target is the width of binding.m minus the panel-with-margin
                            // dimension. For example, width 1920 and a dimension of 600 give
                            // translationX 1320.
                            float translation = binding.m.getWidth() - fragment.getResources().getDimension(lv.lmt.straume.R.dimen.channel_panel_width_with_margin);
                            FrameLayout backgroundLayout = binding.backgroundFl;
                            Context context = fragment.requireContext();
                            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, lv.lmt.straume.R.drawable.channel_side_panel_background));
                            FrameLayout createListLayout = binding.createChannelListContainerFl;
                            Intrinsics.checkNotNullExpressionValue(createListLayout, "createChannelListContainerFl");
                            // The container that CREATE_LIST fills is hidden in list mode.
                            ViewVisibilityKt.hide(createListLayout);
                            // The 700 ms slide matches setPanelVisible's duration, and
                            // DelayedAction runs when it ends.
                            binding.m.animate().translationX(translation).setDuration(700L).withEndAction(new DelayedAction(binding, 10)).start();
                            break;
                        }
                        case PROMPT_NEW_LIST_TITLE: {
                            ChannelPanelFragment fragment = ChannelPanelFragment.this;
                            int index = ChannelPanelFragment.DEFAULT_INDEX;
                            fragment.getPlayerViewModel().setChannelListShown(false);
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // Only the list editor is removed on entering the prompt mode;
                            // promptFragment is left as it was.
                            transaction.remove(fragment.createChannelFragment);
                            transaction.commit();
                            ChannelPanelFragmentBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            FrameLayout listLayout = binding.channelListContainerFl;
                            Intrinsics.checkNotNullExpressionValue(listLayout, "channelListContainerFl");
                            // The list container is hidden before binding.m slides back to
                            // translationX 0; the end action runs after the 700 ms slide.
                            ViewVisibilityKt.hide(listLayout);
                            binding.m.animate().translationX(0.0f).setDuration(700L).withEndAction(new UiCallbackRunnable(binding, fragment, 4)).start();
                            break;
                        }
                        case EDIT_LIST: {
                            ChannelPanelFragment fragment = ChannelPanelFragment.this;
                            int index = ChannelPanelFragment.DEFAULT_INDEX;
                            fragment.getPlayerViewModel().setChannelListShown(false);
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // Only the prompt is removed on entering edit mode; the editor is left
                            // as it was.
                            transaction.remove(fragment.promptFragment);
                            transaction.commit();
                            ChannelPanelFragmentBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            FrameLayout listLayout = binding.channelListContainerFl;
                            Intrinsics.checkNotNullExpressionValue(listLayout, "channelListContainerFl");
                            ViewVisibilityKt.hide(listLayout);
                            // UiTaskRunnable runs once the 700 ms slide to translationX 0
                            // finishes.
                            binding.m.animate().translationX(0.0f).setDuration(700L).withEndAction(new UiTaskRunnable(binding, fragment, 8)).start();
                            break;
                        }
                        // CREATE_LIST neither hides the list container nor moves binding.m; it
                        // only swaps the prompt for the editor.
                        case CREATE_LIST: {
                            ChannelPanelFragment fragment = ChannelPanelFragment.this;
                            int index = ChannelPanelFragment.DEFAULT_INDEX;
                            fragment.getPlayerViewModel().setChannelListShown(false);
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            transaction.remove(fragment.promptFragment);
                            transaction.commit();
                            // A second transaction replaces whatever is in
                            // create_channel_list_container_fl with the editor, so entering
                            // CREATE_LIST again does not stack editors.
                            FragmentManager childFragmentManager1 = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction1 = childFragmentManager1.beginTransaction();
                            transaction1.replace(lv.lmt.straume.R.id.create_channel_list_container_fl, fragment.createChannelFragment, null);
                            transaction1.commit();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Visibility is read from alpha, not from View visibility: any alpha above zero counts, even
     * mid-fade, so alpha 0.3 during a close still returns true.
     */
    public final boolean isPanelVisible() {
        ChannelPanelFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding.m.getAlpha() > 0.0f;
    }

    /**
     * True while panelMode is PROMPT_NEW_LIST_TITLE, CREATE_LIST or EDIT_LIST. False for LIST and
     * while panelMode holds no value yet.
     */
    public final boolean isEditingList() {
        return kotlin.collections.CollectionsKt.contains(kotlin.collections.CollectionsKt.listOf(new ChannelPanelMode[]{ChannelPanelMode.PROMPT_NEW_LIST_TITLE, ChannelPanelMode.CREATE_LIST, ChannelPanelMode.EDIT_LIST}), this.getLoadingController().panelMode.getValue());
    }

    /**
     * A pending target takes precedence over alpha. Opening twice during a fade-in therefore does
     * nothing, while closing during a fade-in reverses it.
     */
    public final void setPanelVisible(boolean bl) {
        Boolean target = this.panelVisibleTarget;
        if ((target != null ? target.booleanValue() : this.isPanelVisible()) == bl) {
            return;
        }
        ChannelPanelFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (bl) {
            // Made VISIBLE before the fade so the animation can be seen; closing fades alpha to 0
            // but leaves the visibility as it is.
            binding.m.setVisibility(View.VISIBLE);
            timber.log.Timber.d("Opening Channel side panel");
        } else {
            // Closing announces false at once, before the fade; opening announces true only after
            // focus is requested.
            this.getLoadingController().panelOpenedEvent.postValue(new OneShot<>(Boolean.FALSE));
            timber.log.Timber.d("Closing Channel side panel");
        }
        // Open slides to the width minus the dimension truncated to int, and closed slides a full
        // width over. For example, width 1920 and dimension 600.5 give 1320 open and 1920 closed.
        float f = bl ? binding.m.getWidth() - (int)this.getResources().getDimension(lv.lmt.straume.R.dimen.channel_panel_width_with_margin) : binding.m.getWidth();
        // Recorded before the animation starts, so calls made during it compare against the new
        // target.
        this.panelVisibleTarget = bl;
        binding.m.animate().alpha(bl ? 1.0f : 0.0f).translationX(f).setDuration(700L).start();
        // binding.m can take focus only while the panel is open.
        binding.m.setFocusable(bl);
        // Children may take focus only while the panel is open
        ((ViewGroup)binding.getRoot()).setDescendantFocusability(bl ? 262144 : 393216);
        if (bl) {
            // Focus is requested only after descendant focusability has been set for the open
            // state.
            binding.m.requestFocus();
            this.getLoadingController().panelOpenedEvent.postValue(new OneShot<>(Boolean.TRUE));
        }
    }

    /**
     * Modes that panelMode carries: LIST is browsing, and the other three count as editing in
     * isEditingList.
     */
    public enum ChannelPanelMode {
        LIST,
        PROMPT_NEW_LIST_TITLE,
        EDIT_LIST,
        CREATE_LIST
    }
}
