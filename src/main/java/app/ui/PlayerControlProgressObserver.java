/*
 * Copies each non-null ProgressInfo update into the player control fragment's own progressInfo
 * holder. A null update is dropped, so the last progress value stays.
 */
package app.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.model.ProgressInfo;

public final class PlayerControlProgressObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            ProgressInfo progressInfo = (ProgressInfo) obj;
            this.fragment.progressInfo.setValue(progressInfo);
        }
    }

    public PlayerControlProgressObserver(PlayerControlFragment fragment) {
        this.fragment = fragment;
    }
}
