/*
 * Watches for one-shot events that carry a background image URL. When an event yields content, the
 * content is cast to String, wrapped in StraumeBackground.UrlBackground and passed to the
 * countdown fragment's MainViewModel, which sets the screen background.
 */
package app.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.CountdownFragment;
import lv.lmt.straume.model.StraumeBackground;
import lv.lmt.straume.viewmodel.MainViewModel;
import app.util2.OneShot;

public final class CountdownBackgroundObserver<T> implements Observer {
    public final CountdownFragment fragment;

    public CountdownBackgroundObserver(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        // A null event, or null content from consume(), changes nothing.
        if (oneShot != null) {
            Object content = oneShot.consume();
            if (content != null) {
                String url = (String) content;
                ((MainViewModel) this.fragment.mainViewModelLazy.getValue()).setStraumeBackground(new StraumeBackground.UrlBackground(url));
            }
        }
    }
}
