/*
 * Lets the user type a name for a new channel list. onCreateView inflates the prompt layout and
 * stores the binding, which onViewCreated and onStop then require. onViewCreated routes the
 * prompt's confirmation dialog state to the activity view model and registers an accept callback.
 * A blank title shows a red toast; any other title is posted to ChannelPanelViewModel as a OneShot
 * in listTitleEvent, and the panel mode is switched to CREATE_LIST. onStop empties the prompt so
 * it starts blank the next time it is shown.
 */
package channelpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;

import app.databinding.ChannelPanelTitlePromptBindingBase;
import app.ui.BaseFragment;
import app.util2.OneShot;

import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;
import lv.lmt.straume.view.ChannelPanelTitlePromptView;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.BaseViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChannelTitlePromptFragment extends BaseFragment {

    /**
     * Set in onCreateView; onViewCreated and onStop throw UninitializedPropertyAccessException if
     * it is still unset when they read it.
     */
    public ChannelPanelTitlePromptBindingBase binding;

    /**
     * Resolved through PromptStoreSupplier and PromptFactorySupplier; getLoadingController and the
     * accept callback both read this same Lazy.
     */
    public final Lazy viewModel;

    public ChannelTitlePromptFragment() {
        // Obtained through store and factory suppliers of the same kind that EditChannelListFragment
        // uses.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChannelPanelViewModel.class), new PromptStoreSupplier(this), new PromptFactorySupplier(this));
    }

    @Override
    public BaseViewModel getLoadingController() {
        return (ChannelPanelViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        ChannelPanelTitlePromptBindingBase channelPanelTitlePromptBindingBase = (ChannelPanelTitlePromptBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.prompt_channel_list_title_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(channelPanelTitlePromptBindingBase, "this");
        this.binding = channelPanelTitlePromptBindingBase;

        View view = channelPanelTitlePromptBindingBase.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "inflate<PromptChannelLis\u2026s }\n                .root");
        return view;
    }

    @Override
    public void onStop() {
        ChannelPanelTitlePromptBindingBase channelPanelTitlePromptBindingBase = this.binding;
        if (channelPanelTitlePromptBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The text is cleared before super.onStop, so a stopped and restarted prompt shows none of
        // the earlier input.
        channelPanelTitlePromptBindingBase.titlePrompt.clearText();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ChannelPanelTitlePromptBindingBase channelPanelTitlePromptBindingBase = this.binding;
        if (channelPanelTitlePromptBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ChannelPanelTitlePromptView channelPanelTitlePromptView = channelPanelTitlePromptBindingBase.titlePrompt;
        // Dialog state changes raised by the prompt go straight to
        // BaseActivityViewModel.setConfirmationDialogFragmentState.
        channelPanelTitlePromptView.setSetConfirmationDialogState(new ConfirmationStateForwarder(getBaseActivityViewModel()));
        final class AcceptTitleFunction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                String str = (String) o;
                Intrinsics.checkNotNullParameter(str, "it");

                // isBlank is true for empty or whitespace-only input such as "   ". Such input is
                // rejected with a toast and leaves the view model untouched.
                if (kotlin.text.StringsKt.isBlank(str)) {
                    ChannelTitlePromptFragment channelTitlePromptFragment = ChannelTitlePromptFragment.this;
                    String string = channelTitlePromptFragment.getString(R.string.channel_list_title_is_empty_toast);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chann\u2026ist_title_is_empty_toast)");
                    channelTitlePromptFragment.showToast(string, R.color.red);
                } else {
                    ChannelPanelViewModel channelPanelViewModel = (ChannelPanelViewModel) ChannelTitlePromptFragment.this.viewModel.getValue();
                    Objects.requireNonNull(channelPanelViewModel);
                    // The title is posted before the mode changes, so code reacting to CREATE_LIST
                    // can already find the new title event.
                    channelPanelViewModel.listTitleEvent.setValue(new OneShot<>(str));
                    channelPanelViewModel.panelMode.setValue(ChannelPanelFragment.ChannelPanelMode.CREATE_LIST);
                }
                return Unit.INSTANCE;
            }

            public AcceptTitleFunction() {
                super(1);
            }
        }
        // The callback receives the entered text as its only argument and returns Unit.
        channelPanelTitlePromptView.onAccept(new AcceptTitleFunction());
    }
}
