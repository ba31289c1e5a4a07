/*
 * Observer that hands each non-null StraumeBackground it receives to the MainViewModel reached
 * through getValue() on the playlist fragment's mainViewModel.
 */
package app.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.PlaylistFragment;
import lv.lmt.straume.model.StraumeBackground;
import lv.lmt.straume.viewmodel.MainViewModel;

public final class BackgroundObserver<T> implements Observer {
    public final PlaylistFragment fragment;

    public BackgroundObserver(PlaylistFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission is ignored, so the view model keeps the background it already had.
        if (obj != null) {
            StraumeBackground straumeBackground = (StraumeBackground) obj;
            ((MainViewModel) this.fragment.mainViewModel.getValue()).setStraumeBackground(straumeBackground);
        }
    }
}
