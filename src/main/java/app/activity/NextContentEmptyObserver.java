/*
 * Consumes a NextContent event and acts only when it holds no content. In that case it resets the
 * controls hide timer and posts a TRUE event to the loading host's autoplayEvents.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.content.NextContent;

import app.launch.HideTimer;

public final class NextContentEmptyObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public NextContentEmptyObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                if (((NextContent) content).getContent() == null) {
                    HideTimer hideTimer = this.activity.controlsHideTimer;
                    // The timer may not exist yet. In that case only the autoplay event is posted.
                    if (hideTimer != null) {
                        hideTimer.reset();
                    }
                    // A new OneShot wraps TRUE each time, so every empty result produces its own
                    // event.
                    this.activity.getLoadingHost().autoplayEvents.postValue(new OneShot<>(Boolean.TRUE));
                }
            }
        }
    }
}
