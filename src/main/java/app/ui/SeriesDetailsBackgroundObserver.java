/*
 * Sets the app background from one-shot URL events on the series details screen. Consumed content
 * is cast to String, wrapped in StraumeBackground.UrlBackground and passed to the MainViewModel
 * the fragment holds.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.util2.OneShot;
import lv.lmt.straume.fragment.SeriesDetailsFragment;
import lv.lmt.straume.model.StraumeBackground;
import lv.lmt.straume.viewmodel.MainViewModel;

public final class SeriesDetailsBackgroundObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    @Override
    public void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object data = event.consume();
            // A null event or null content leaves the current background unchanged.
            if (data != null) {
                SeriesDetailsFragment fragment = this.fragment;
                String url = (String) data;
                ((MainViewModel) fragment.mainViewModel.getValue()).setStraumeBackground(new StraumeBackground.UrlBackground(url));
            }
        }
    }

    public SeriesDetailsBackgroundObserver(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
