/*
 * Observer that writes each non-null string it receives into the player's title text; a null value
 * leaves the current title in place.
 */
package app.activity;

import androidx.lifecycle.Observer;

import lv.lmt.straume.activity.PlayerActivity;

public final class TitleTextObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public TitleTextObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            this.activity.getBinding().titleText.setText((String) t);
        }
    }
}
