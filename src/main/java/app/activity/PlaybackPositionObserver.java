/*
 * Observer that stores each non-null number it receives as the activity's autoplay window in
 * seconds, truncated to an int, so 12.9 becomes 12.
 */
package app.activity;

import androidx.lifecycle.Observer;

import lv.lmt.straume.activity.PlayerActivity;

public final class PlaybackPositionObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public PlaybackPositionObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            this.activity.autoplayWindowSeconds = ((Number) t).intValue();
        }
    }
}
