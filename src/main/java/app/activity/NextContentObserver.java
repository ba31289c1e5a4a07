/*
 * Consumes a Boolean event, dismisses the up-next dialog, and plays whatever NextContent the
 * loading host currently holds.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.content.NextContent;

public final class NextContentObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public NextContentObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                ((Boolean) content).booleanValue();
                PlayerActivity.dismissUpNextDialog(this.activity);
                // The next content is read from nextContentLiveData when the event arrives. If it
                // has no value, the dialog is still dismissed but nothing is played.
                NextContent nextContent = this.activity.getLoadingHost().nextContentLiveData.getValue();
                if (nextContent != null) {
                    this.activity.playNextContent(nextContent);
                }
            }
        }
    }
}
