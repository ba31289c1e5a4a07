/*
 * Drives the screen for editing a channel list. onCreateView inflates the layout and keeps its
 * binding. onViewCreated sets the initial view visibility, connects the list view's move-mode and
 * title-edit callbacks and the two buttons, and observes several ChannelPanelViewModel live data
 * streams. It also observes the ConfirmationDialogViewModel flag, which ChannelListObserver turns
 * into a delete. updateChannelList takes a chosen list, rebuilds the adapter and shows that list
 * extended with every other known channel. Both view models come from lazies built with store and
 * factory suppliers.
 */
package channelpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;

import app.databinding.ChannelListScreenBinding;
import app.dialog.ChannelTitleEditDialog;
import app.extension.ViewVisibilityKt;
import app.ui.BaseFragment;
import app.ui2.ActionClickListener;
import app.ui2.CustomChannelListAdapter;
import app.ui2.MultiActionClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.view.VerticalCustomChannelListView;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import lv.lmt.straume.viewmodel.ConfirmationDialogViewModel;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditChannelListFragment extends BaseFragment {

    /**
     * Null until onCreateView. updateChannelList, onViewCreated and ChannelListObserver all read
     * it and throw UninitializedPropertyAccessException if it is unset.
     */
    public ChannelListScreenBinding binding;

    /**
     * ChannelPanelViewModel lazy, read through getLoadingController.
     */
    public final Lazy channelPanelViewModel;

    /**
     * ConfirmationDialogViewModel lazy whose booleanLiveData feeds ChannelListObserver.
     */
    public final Lazy confirmationViewModel;
    public static final int DEFAULT_VALUE = 0;

    public EditChannelListFragment() {
        this.channelPanelViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChannelPanelViewModel.class), new ChannelPanelStoreSupplier(this), new ChannelPanelFactorySupplier(this));
        this.confirmationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConfirmationDialogViewModel.class), new ConfirmationStoreSupplier(this), new ConfirmationFactorySupplier(this));
    }

    /**
     * Takes the fragment explicitly and requires its binding. While channelsLiveData holds no
     * value, only the adapter is replaced, and the list is neither set nor focused.
     */
    public static final void updateChannelList(EditChannelListFragment channelListFragment, ChannelList channelList) {
        ChannelListScreenBinding channelListScreenBinding = channelListFragment.binding;
        if (channelListScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VerticalCustomChannelListView verticalCustomChannelListView = channelListScreenBinding.channelListView;

        // A fresh adapter is built on every call. Its cancel and save-request callbacks are bound
        // to this binding, and its dialog-state callback to the activity view model.
        CustomChannelListAdapter channelListAdapter3 = new CustomChannelListAdapter();
        channelListAdapter3.onCancel = new FocusEditTitleFn(channelListScreenBinding);
        channelListAdapter3.onDialogState = new ConfirmationDialogStateRef(channelListFragment.getBaseActivityViewModel());
        channelListAdapter3.onSaveRequested = new RequestFocusFn(channelListScreenBinding);
        verticalCustomChannelListView.setAdapter(channelListAdapter3);

        List<TvChannelUiModel> list = (List) channelListFragment.getLoadingController().channelsLiveData.getValue();
        if (list != null) {
            // The merge starts from a mutable copy of the list's own channels, keeping their
            // order, and appends each known channel whose id is not already present. For example,
            // list [1, 2] and known channels [2, 3, 1, 4] give [1, 2, 3, 4]. A repeated id among
            // the known channels is added only once, since later checks see the earlier append.
            List list2 = kotlin.collections.CollectionsKt.toMutableList(channelList.getList());
            // Append every channel that the list does not contain yet
            for (TvChannelUiModel tvChannelUiModel : list) {
                boolean z = true;
                // An empty copy skips the scan, so every known channel is appended.
                if (!((ArrayList) list2).isEmpty()) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        if (((TvChannelUiModel) it.next()).getId() == tvChannelUiModel.getId()) {
                            z = false;
                            break;
                        }
                    }
                }
                if (z) {
                    list2.add(tvChannelUiModel);
                }
            }
            VerticalCustomChannelListView verticalCustomChannelListView2 = channelListScreenBinding.channelListView;
            // The view shows a new ChannelList with the same id and name and the merged channels.
            // The selection set below is the unmerged list passed in.
            verticalCustomChannelListView2.setChannelList(new ChannelList(channelList.getId(), channelList.getName(), true, list2));
            verticalCustomChannelListView2.setSelectedChannelList(channelList);
            // Focus is requested only after the content and selection are set.
            verticalCustomChannelListView2.focusChannelList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false since the fragment manager attaches the returned root.
        ChannelListScreenBinding channelListScreenBinding = (ChannelListScreenBinding) DataBindingUtil.inflate(layoutInflater, R.layout.create_channel_list_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(channelListScreenBinding, "this");
        this.binding = channelListScreenBinding;

        View view = channelListScreenBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "inflate<CreateChannelLis\u2026s }\n                .root");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ChannelListScreenBinding channelListScreenBinding = this.binding;
        if (channelListScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Move-mode changes toggle subtitleText, rootLayout and titleText through
        // MoveModeCallback.
        channelListScreenBinding.channelListView.setOnMoveModeEnabled(new MoveModeCallback(channelListScreenBinding));
        TextView textView = channelListScreenBinding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(textView, "infoTextTv");
        // The initial state shows the subtitle, list view and rootLayout and hides titleText and
        // the cancel button. This matches MoveModeCallback's false state, plus the list and cancel
        // button settings.
        ViewVisibilityKt.show(textView);
        VerticalCustomChannelListView verticalCustomChannelListView = channelListScreenBinding.channelListView;
        Intrinsics.checkNotNullExpressionValue(verticalCustomChannelListView, "verticalCustomChannelListView");
        ViewVisibilityKt.show(verticalCustomChannelListView);
        ConstraintLayout constraintLayout = channelListScreenBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "buttonContainerCl");
        ViewVisibilityKt.show(constraintLayout);
        TextView textView2 = channelListScreenBinding.titleText;
        Intrinsics.checkNotNullExpressionValue(textView2, "infoMoveTextTv");
        ViewVisibilityKt.hide(textView2);
        Button button = channelListScreenBinding.cancelButton;
        Intrinsics.checkNotNullExpressionValue(button, "channelListDeleteBtn");
        ViewVisibilityKt.hide(button);
        final class EditTitleFunction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                Integer num = (Integer) o;
                String str = (String) o1;

                // A null id becomes 0 and a null name an empty string before they go into the
                // dialog's arguments under "channelListId" and "channelListName".
                int id = num != null ? num.intValue() : 0;
                if (str == null) str = "";
                ChannelTitleEditDialog channelTitleEditDialog = new ChannelTitleEditDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("channelListId", id);
                bundle.putString("channelListName", str);
                channelTitleEditDialog.setArguments(bundle);
                // The dialog is shown through the child fragment manager, so it belongs to this
                // fragment, and it uses an empty tag.
                channelTitleEditDialog.show(EditChannelListFragment.this.getChildFragmentManager(), "");
                return kotlin.Unit.INSTANCE;
            }

            public EditTitleFunction() {
                super(2);
            }
        }
        channelListScreenBinding.channelListView.setOnEditMyChannelListTitleDialog(new EditTitleFunction());
        channelListScreenBinding.confirmButton.setOnClickListener(new MultiActionClickListener(channelListScreenBinding, this, 3));
        channelListScreenBinding.cancelButton.setOnClickListener(new ActionClickListener(channelListScreenBinding, this, 4));
        // The observers use the view lifecycle owner, so they stop when the view is destroyed, and
        // a recreated view registers fresh ones without stacking duplicates.
        getLoadingController().channelListLoadLiveData.observe(getViewLifecycleOwner(), new ChannelListLoadObserver<>(this));
        getLoadingController().showViewLiveData.observe(getViewLifecycleOwner(), new ShowViewObserver<>(this));
        getLoadingController().newListNameLiveData.observe(getViewLifecycleOwner(), new NewListNameObserver<>(this));
        getLoadingController().channelListSavedLiveData.observe(getViewLifecycleOwner(), new ChannelListSavedObserver<>(this));
        getLoadingController().channelListTitleLiveData.observe(getViewLifecycleOwner(), new ChannelListTitleObserver<>(this));
        ((ConfirmationDialogViewModel) this.confirmationViewModel.getValue()).booleanLiveData.observe(getViewLifecycleOwner(), new ChannelListObserver<>(this));
    }

    /**
     * Narrows the BaseFragment return type to ChannelPanelViewModel, which updateChannelList and
     * ChannelListObserver rely on.
     */
    @Override
    public ChannelPanelViewModel getLoadingController() {
        return (ChannelPanelViewModel) this.channelPanelViewModel.getValue();
    }
}
