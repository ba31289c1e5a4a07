/*
 * Routes a View click to one of six actions chosen by the integer given at construction, casting
 * the stored owner to the class that branch expects. Each branch reads the owner's fields or view
 * model, then invokes a callback, navigates, posts an event or dismisses a dialog. A mismatched
 * owner and type is not caught at construction; it fails with ClassCastException when the click
 * arrives, so callers must pair them correctly.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Objects;

import app.databinding.TextInputBinding;
import app.dialog.ChannelTitleEditDialog;
import app.dialog.TveBannerDialog;
import app.dialog.UpNextDialog;
import io.reactivex.functions.Action;
import kotlin.text.StringsKt;
import app.util2.OneShot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.ManageProfilesFragment;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.view.ChannelPanelCardView;
import lv.lmt.straume.view.PlayableListDetailsView;
import lv.lmt.straume.view.PlayerControlView;
import lv.lmt.straume.viewmodel.BaseActivityViewModel;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import lv.lmt.straume.viewmodel.UpNextDialogViewModel;

/**
 * Shared click listener. The type selects the branch, and owner must be of that branch's class.
 * Any type not listed does nothing.
 */
public final class ButtonClickListener implements View.OnClickListener  {

    /**
     * Fixed at construction; values 0 to 5 have branches in onClick.
     */
    public final int type;
    /**
     * Held as Object so one listener class can serve several unrelated owners; its runtime class
     * must match the branch that type selects.
     */
    public final Object owner;

    public ButtonClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
         switch (type) {
            // Forwards the adapter's current channel list to its edit callback; a click while no
            // list is bound is ignored.
            case 0: {
                VerticalChannelListAdapter channelListPanelAdapter = (VerticalChannelListAdapter) this.owner;
                ChannelList channelList = channelListPanelAdapter.channelList;
                if (channelList != null) {
                    channelListPanelAdapter.onChannelListEditAction.invoke(channelList);
                    return;
                }
                return;
            }
            case 1: {
                ManageProfilesFragment fragment = (ManageProfilesFragment) this.owner;
                int defaultIndex = ManageProfilesFragment.defaultIndex;
                // Opens profile editing with a null argument rather than an existing profile.
                fragment.navigateToEditProfile(null);
                return;
            }
            case 2: {
                ChannelTitleEditDialog dialog = (ChannelTitleEditDialog) this.owner;
                TextInputBinding binding = dialog.binding;
                String title = binding.inputText.getText().toString();
                // isBlank treats an empty title and one made only of whitespace alike, so "   " is
                // rejected here.
                if (StringsKt.isBlank(title)) {
                    // Posts the empty-title message in red and leaves the dialog open so the text
                    // can be corrected.
                    dialog.getBaseActivityViewModel().postTitleAndCode(
                            dialog.getString(R.string.channel_list_title_is_empty_toast), R.color.red);
                } else {
                    ChannelPanelViewModel channelPanelViewModel = dialog.getChannelPanelViewModel();
                    // Throws NullPointerException if the dialog has no channel panel view model,
                    // before any event is posted.
                    Objects.requireNonNull(channelPanelViewModel);
                    // The title is posted exactly as typed, leading or trailing spaces included,
                    // and the dialog is dismissed only after the event is set.
                    channelPanelViewModel.createChannelListEvent.setValue(new OneShot<>(title));
                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                TveBannerDialog dialog2 = (TveBannerDialog) this.owner;
                int defaultFlag = TveBannerDialog.DEFAULT_FLAG;
                // The view model is told about the confirmation before the dialog is dismissed.
                dialog2.getViewModel().onConfirmClick();
                dialog2.dismiss();
                return;
            }
            case 4: {
                UpNextDialog dialog3 = (UpNextDialog) this.owner;
                int defaultValue2 = UpNextDialog.DEFAULT_VALUE;
                UpNextDialogViewModel upNextDialogViewModel = dialog3.getViewModel();
                // The countdown is stopped before autoplay is triggered by hand; a null timer is
                // skipped and the event is still posted.
                CountDownTimer countDownTimer = upNextDialogViewModel.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                upNextDialogViewModel.autoPlayEvent.setValue(new OneShot<>(Boolean.TRUE));
                return;
            }
            case 5: {
                EPGCategoryFragment epgCategoryFragment = (EPGCategoryFragment) this.owner;
                epgCategoryFragment.scrollToNow();
                return;
            }
         }
    }
}
