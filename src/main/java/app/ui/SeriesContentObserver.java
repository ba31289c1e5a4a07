/*
 * Observer that, on a one-shot numeric event, swaps the series details fragment's content for a
 * PageNotFoundFragment built from that number, using the fragment's child fragment manager.
 */
package app.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.util2.OneShot;
import lv.lmt.straume.fragment.SeriesDetailsFragment;

public final class SeriesContentObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public SeriesContentObserver(SeriesDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int id;
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object obj2 = event.getContentIfNotHandled();
            if (obj2 != null) {
                int intValue = ((Number) obj2).intValue();
                PageNotFoundFragment pageNotFoundFragment = PageNotFoundFragment.newInstance(intValue);
                // MATCH_PARENT in both directions makes the root fill its parent before the error
                // page replaces its contents.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                this.fragment.binding.getRoot().setLayoutParams(layoutParams);
                FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                id = this.fragment.binding.getRoot().getId();
                // The replace targets the id of the fragment's binding root, so that root must
                // carry an id. The commit is asynchronous and fails with IllegalStateException
                // once state has been saved.
                transaction.replace(id, pageNotFoundFragment, null);
                transaction.commit();
            }
        }
    }
}
