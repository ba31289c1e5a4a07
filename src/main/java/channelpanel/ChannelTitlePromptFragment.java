package channelpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.m0_2;

import app.databinding.ChannelPanelTitlePromptBindingBase;
import app.ui.BaseFragment;
import app.util2.OneShot;

import java.util.Objects;

import lv.lmt.straume.R;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;
import lv.lmt.straume.view.ChannelPanelTitlePromptView;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;

import od.e_2;
import od.m_2;

import u.f_2;

import viewmodel.BaseViewModel;

import xd.l_2;

import yd.i_2;
import yd.r_2;

/**
 * Asks for the title of a new channel list. An accepted title goes to the channel panel view
 * model, and the panel switches to list creation.
 */
public final class ChannelTitlePromptFragment extends BaseFragment {

    public ChannelPanelTitlePromptBindingBase binding;

    public final e_2 viewModel;

    public ChannelTitlePromptFragment() {
        // Obtained through store and factory suppliers of the same kind that ChannelListFragment2
        // uses.
        this.viewModel = m0_2.b(this, r_2.a(ChannelPanelViewModel.class), new PromptStoreSupplier(this), new PromptFactorySupplier(this));
    }

    @Override
    public BaseViewModel getLoadingController() {
        return (ChannelPanelViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        f_2.o(layoutInflater, "inflater");
        ChannelPanelTitlePromptBindingBase channelPanelTitlePromptBindingBase = (ChannelPanelTitlePromptBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.prompt_channel_list_title_fragment, viewGroup, false);
        f_2.n(channelPanelTitlePromptBindingBase, "this");
        this.binding = channelPanelTitlePromptBindingBase;

        View view = channelPanelTitlePromptBindingBase.m;
        f_2.n(view, "inflate<PromptChannelLis\u2026s }\n                .root");
        return view;
    }

    @Override
    public void onStop() {
        // Clears the typed title on every stop, so the prompt starts empty the next time it is
        // shown.
        ChannelPanelTitlePromptBindingBase channelPanelTitlePromptBindingBase = this.binding;
        if (channelPanelTitlePromptBindingBase == null) {
            f_2.y("binding");
            throw null;
        }
        channelPanelTitlePromptBindingBase.titlePrompt.clearText();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        f_2.o(view, "view");
        super.onViewCreated(view, bundle);
        ChannelPanelTitlePromptBindingBase channelPanelTitlePromptBindingBase = this.binding;
        if (channelPanelTitlePromptBindingBase == null) {
            f_2.y("binding");
            throw null;
        }
        ChannelPanelTitlePromptView channelPanelTitlePromptView = channelPanelTitlePromptBindingBase.titlePrompt;
        // Confirmation dialog state changes from the prompt view are passed on to the activity
        // view model.
        channelPanelTitlePromptView.setSetConfirmationDialogState(new ConfirmationStateForwarder(getBaseActivityViewModel()));
        final class AcceptTitleFunction extends i_2 implements l_2 {
            @Override
            public Object invoke(Object o) {
                String str = (String) o;
                f_2.o(str, "it");

                // A title failing this check only shows a red toast. Nothing is sent to the view
                // model and the panel mode stays as it is.
                if (fe.h_2.Y(str)) {
                    ChannelTitlePromptFragment channelTitlePromptFragment = ChannelTitlePromptFragment.this;
                    String string = channelTitlePromptFragment.getString(R.string.channel_list_title_is_empty_toast);
                    f_2.n(string, "getString(R.string.chann\u2026ist_title_is_empty_toast)");
                    channelTitlePromptFragment.showToast(string, R.color.red);
                } else {
                    ChannelPanelViewModel channelPanelViewModel = (ChannelPanelViewModel) ChannelTitlePromptFragment.this.viewModel.getValue();
                    Objects.requireNonNull(channelPanelViewModel);
                    // The title is set before the mode switches to CREATE_LIST, so it is already
                    // in place when the mode changes. It is wrapped in OneShot like the answer
                    // consumed in ChannelListObserver.
                    channelPanelViewModel.listTitleEvent.m(new OneShot<>(str));
                    channelPanelViewModel.panelMode.m(ChannelPanelFragment.ChannelPanelMode.CREATE_LIST);
                }
                return m_2.a;
            }

            public AcceptTitleFunction() {
                super(1);
            }
        }
        channelPanelTitlePromptView.onAccept(new AcceptTitleFunction());
    }
}
