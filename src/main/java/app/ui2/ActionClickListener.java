/*
 * Routes one View.OnClickListener class to one of several screen actions, chosen by the int type
 * fixed at construction. Each branch casts first and second to the types it needs and null-checks
 * them. A mismatched or null pair therefore fails with an exception only when the view is clicked,
 * not when the listener is built. Branches forward to adapter callbacks, view-model saves,
 * fragment methods or a confirmation dialog, and none of them read the clicked view argument.
 */
package app.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.databinding.CountdownBinding2;
import app.databinding.CheckableGridBaseBinding;
import app.databinding.ChannelListScreenBinding;
import app.dialog.ConfirmationDialogFragment;

import channelpanel.EditChannelListFragment;

import java.util.Iterator;

import lv.lmt.straume.R;
import lv.lmt.straume.fragment.InterestsFragment;
import lv.lmt.straume.fragment.SpeedTestFragment;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ConfirmationDialogType;
import lv.lmt.straume.model.ui.InterestUiModel;
import lv.lmt.straume.model.ui.InterestsListUiModel;
import lv.lmt.straume.view.RecordTabView;
import lv.lmt.straume.viewmodel.InterestsViewModel;

import app.viewmodel.coroutines.InterestsErrorHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.collections.ArraysKt;

/**
 * Click listener whose type picks the handler: 0 program card, 1 interest, 2 notifications toggle,
 * 3 speed test results, 4 delete list dialog; any other value does nothing. first and
 * second are cast per type, so callers must pass matching objects in that order.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int type;
    public final Object first;
    public final Object second;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    EpgCardAdapter adapter = (EpgCardAdapter) this.first;
                    EpgCardAdapter.EpgCardViewHolder holder = (EpgCardAdapter.EpgCardViewHolder) this.second;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // The card's item is read from the holder at click time, so a recycled holder
                    // sends whatever card it shows now. Any exception from the consumer is
                    // rethrown through RxJava's Exceptions.propagate, which passes unchecked
                    // exceptions through and wraps checked ones in a RuntimeException.
                    try {
                        adapter.programClickConsumer.accept(holder.cardView.getEpgCardItem());
                    } catch (Exception e) {
                        throw io.reactivex.exceptions.Exceptions.propagate(e);
                    }
                    return;
                }
            case 1:
                {
                    InterestsAdapter adapter = (InterestsAdapter) this.first;
                    InterestUiModel interestUiModel = (InterestUiModel) this.second;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(interestUiModel, "$interestUiModelUI");
                    // Only the interest's id reaches the adapter callback, not the model itself.
                    adapter.onInterestClick.invoke(interestUiModel.getId());
                    return;
                }
            case 2:
                {
                    CheckableGridBaseBinding binding = (CheckableGridBaseBinding) this.first;
                    InterestsFragment fragment = (InterestsFragment) this.second;
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CheckBox box = binding.checkBox;
                    // The checkbox is flipped by hand and its state read back afterwards, so the
                    // saved flag is the state after the click.
                    box.setChecked(!box.isChecked());
                    InterestsViewModel viewModel = fragment.getLoadingController();
                    boolean checked = box.isChecked();
                    InterestsListUiModel current = viewModel.interests.getValue();
                    // With no interests value loaded yet, the box still flips but nothing is
                    // cleared or saved.
                    if (current != null) {
                        // previous is built before any selection is cleared, and it goes to
                        // saveInterests together with the error handler.
                        InterestsListUiModel previous = viewModel.buildUiModel();
                        Iterator<InterestUiModel> iterator = current.getInterestUiModelUiModelList().iterator();
                        // Changing the notifications setting clears every interest's selection, in
                        // place, in the current model.
                        while (iterator.hasNext()) {
                            iterator.next().setSelected(false);
                        }
                        current.setNotificationsEnabled(checked);
                        // Posts the same, now changed, object to interestsListData so its
                        // observers see the cleared selections and the new flag.
                        viewModel.interestsListData.setValue(viewModel.interests.getValue());
                        viewModel.saveInterests(checked, current.getInterestUiModelUiModelList(), new InterestsErrorHandler(viewModel, previous));
                    }
                    return;
                }
            case 3:
                {
                    SpeedTestFragment fragment = (SpeedTestFragment) this.first;
                    CountdownBinding2 binding = (CountdownBinding2) this.second;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    LinearLayout layout = binding.actionLayout;
                    Intrinsics.checkNotNullExpressionValue(layout, "speedtestResults");
                    fragment.showResults(layout);
                    return;
                }
            case 4:
                {
                    ChannelListScreenBinding binding = (ChannelListScreenBinding) this.first;
                    Fragment fragment = (EditChannelListFragment) this.second;
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ConfirmationDialogFragment.Companion companion = ConfirmationDialogFragment.Companion;
                    ConfirmationDialogType dialogType = ConfirmationDialogType.DELETE_CONFIRMATION_DIALOG;
                    String[] names = new String[1];
                    ChannelList channelList = binding.channelListView.getChannelList();
                    String name;
                    // Falls back to the title_new_list string when the view has no channel list or
                    // the list has no name. The chosen name is the only format argument passed to
                    // the delete prompt.
                    if (channelList == null || (name = channelList.getName()) == null) {
                        name = fragment.getString(R.string.title_new_list);
                        Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.title_new_list)");
                    }
                    names[0] = name;
                    // The dialog is shown on the fragment's child fragment manager without a tag.
                    ConfirmationDialogFragment.Companion.newInstance$default(companion, dialogType, R.string.text_delete_list_confirm_dialog, new java.util.ArrayList<>(ArraysKt.asList(names)),
                            R.string.label_delete_list, null, 16).show(fragment.getChildFragmentManager(), null);
                    return;
                }
        }
    }

    /**
     * Arguments come in the order first, second, then type, unlike the field order.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }
}
