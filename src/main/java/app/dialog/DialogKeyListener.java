/*
 * Dialog key listener for ChannelTitleEditDialog that reports a released BACK key to
 * ChannelPanelViewModel as a one-shot true event.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import lv.lmt.straume.viewmodel.ChannelPanelViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.util2.OneShot;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final ChannelTitleEditDialog fragment;

    public DialogKeyListener(ChannelTitleEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        ChannelTitleEditDialog fragment = this.fragment;
        int defaultValue = ChannelTitleEditDialog.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the key-up of BACK counts, so one press posts one event rather than two.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ChannelPanelViewModel viewModel = (ChannelPanelViewModel) fragment.channelPanelViewModel.getValue();
            viewModel.backPressedEvent.setValue(new OneShot<>(Boolean.TRUE));
        }
        // Returning false leaves the key unconsumed, so the dialog still handles BACK itself.
        return false;
    }
}
