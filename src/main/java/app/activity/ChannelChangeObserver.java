/*
 * Observer that turns a one-shot channel-change event into a confirmation dialog showing the next
 * channel's first image and its title. The dialog's button handler, ChannelChangeDialogHandler,
 * accepts the event on yes and dismisses the dialog, so the channel only changes after the user
 * confirms.
 */
package app.activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.model.ChannelChangeEvent;

import app.dialog.MessageDialogFragment;

import app.util2.OneShot;

public final class ChannelChangeObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public ChannelChangeObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onChanged(T t) {
        OneShot<ChannelChangeEvent> oneShot = (OneShot<ChannelChangeEvent>) t;
        if (oneShot != null) {
            ChannelChangeEvent consumed = oneShot.consume();
            if (consumed != null) {
                ChannelChangeEvent channelChangeEvent = consumed;
                List<ApiImage> images = channelChangeEvent.getNextChannel().getImages();
                // A null or empty image list gives a null image path, which is passed to the
                // dialog as is.
                ApiImage image = images != null ? kotlin.collections.CollectionsKt.firstOrNull(images) : null;
                String fullPath = image != null ? image.getFullPath() : null;
                String title = channelChangeEvent.getNextChannel().getTitle();
                // A missing title becomes an empty string, so the dialog always gets non-null
                // text.
                MessageDialogFragment newInstance = MessageDialogFragment.newInstance(fullPath, title == null ? "" : title, R.string.prompt_switch_to_live);
                newInstance.setOnButtonClick(new ChannelChangeDialogHandler(channelChangeEvent, newInstance));
                FragmentManager manager = this.activity.getSupportFragmentManager();
                // Throws if the activity returns no fragment manager, before the dialog is shown.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manager, "this@PlayerActivity.supportFragmentManager");
                newInstance.show(manager, null);
            }
        }
    }
}
