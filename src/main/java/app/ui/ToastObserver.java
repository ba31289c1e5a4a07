/*
 * Observer that shows a toast on the series details fragment for each one-shot VtvToast event,
 * using the toast's message and color.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.util2.OneShot;
import lv.lmt.straume.fragment.SeriesDetailsFragment;
import lv.lmt.straume.model.VtvToast;

public final class ToastObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public ToastObserver(SeriesDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object obj2 = event.getContentIfNotHandled();
            // Only non-null content is shown, and content of any other type throws
            // ClassCastException.
            if (obj2 != null) {
                VtvToast vtvToast = (VtvToast) obj2;
                this.fragment.showToast(vtvToast.getMessage(), vtvToast.getColor());
            }
        }
    }
}
