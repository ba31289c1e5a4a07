/*
 * Shows a toast for each one-shot string resource id. The consumed number is resolved to text with
 * the fragment's required context and shown in the accent colour through showToast.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.util2.OneShot;
import lv.lmt.straume.R;
import lv.lmt.straume.fragment.SearchFragment;

public final class SearchMessageObserver<T> implements Observer {
    public final SearchFragment fragment;

    @Override
    public void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object data = event.consume();
            if (data != null) {
                SearchFragment fragment = this.fragment;
                // requireContext throws if the fragment is detached when the event arrives.
                String text = fragment.requireContext().getString(((Number) data).intValue());
                fragment.showToast(text, R.color.accent);
            }
        }
    }

    public SearchMessageObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
