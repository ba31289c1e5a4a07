/*
 * Observer that starts playback on the series details fragment for each one-shot numeric event,
 * passing the label "Trailer".
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.util2.OneShot;
import lv.lmt.straume.fragment.SeriesDetailsFragment;

public final class TrailerObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public TrailerObserver(SeriesDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object obj2 = event.getContentIfNotHandled();
            // Nothing plays unless getContentIfNotHandled gives non-null content, and that content
            // must be a Number.
            if (obj2 != null) {
                int intValue = ((Number) obj2).intValue();
                SeriesDetailsFragment.startPlayback(this.fragment, intValue, "Trailer");
            }
        }
    }
}
