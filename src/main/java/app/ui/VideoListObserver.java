/*
 * Observer that, for each non-null list, cancels the job held in the fragment's contentAdapter
 * field and launches a new one that runs VideoSectionsObserver with that list.
 */
package app.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import lv.lmt.straume.fragment.VideoDetailsFragment;

public final class VideoListObserver<T> implements Observer {
    public final VideoDetailsFragment fragment;

    public VideoListObserver(VideoDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            kotlinx.coroutines.Job job = this.fragment.contentAdapter;
            if (job != null) {
                // The old job is cancelled before the field is overwritten, so contentAdapter
                // always holds the latest job. launchWhenStarted keeps the new block suspended
                // while the fragment is below STARTED.
                job.cancel(null);
            }
            VideoDetailsFragment videoDetailsFragment = this.fragment;
            videoDetailsFragment.contentAdapter = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoDetailsFragment).launchWhenStarted(new VideoSectionsObserver(this.fragment, list, null));
        }
    }
}
