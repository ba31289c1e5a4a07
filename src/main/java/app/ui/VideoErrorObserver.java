/*
 * Observer that, on a one-shot numeric error event, replaces the video details fragment's content
 * with a PageNotFoundFragment carrying that number.
 */
package app.ui;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.util2.OneShot;
import lv.lmt.straume.fragment.VideoDetailsFragment;

public final class VideoErrorObserver<T> implements Observer {
    public final VideoDetailsFragment fragment;

    public VideoErrorObserver(VideoDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int id;
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object obj2 = event.getContentIfNotHandled();
            if (obj2 != null) {
                VideoDetailsFragment videoDetailsFragment = this.fragment;
                int intValue = ((Number) obj2).intValue();
                PageNotFoundFragment pageNotFoundFragment = new PageNotFoundFragment();
                // The number is stored as an Integer under the "error_code" argument key; for
                // example, 7 gives a bundle holding error_code=7.
                kotlin.Pair[] pairArr = {new kotlin.Pair<>("error_code", Integer.valueOf(intValue))};
                pageNotFoundFragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairArr));
                FragmentManager childFragmentManager = videoDetailsFragment.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Unlike the playlist and series observers, this one leaves the root's layout
                // params unchanged. The replace targets the binding root's id and is committed
                // asynchronously.
                id = videoDetailsFragment.binding.getRoot().getId();
                transaction.replace(id, pageNotFoundFragment, null);
                transaction.commit();
            }
        }
    }
}
