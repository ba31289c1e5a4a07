/*
 * Observer that turns a one-shot play event into a PlayerActivity launch, copying the event's
 * content type, content id and page id into intent extras.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.util2.OneShot;
import app.viewmodel.coroutines.PlayEvent;
import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.fragment.VideoDetailsFragment;

public final class PlayerLaunchObserver<T> implements Observer {
    public final VideoDetailsFragment fragment;

    public PlayerLaunchObserver(VideoDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        OneShot event = (OneShot) obj;
        if (event != null) {
            Object obj2 = event.getContentIfNotHandled();
            if (obj2 != null) {
                PlayEvent playEvent = (PlayEvent) obj2;
                VideoDetailsFragment videoDetailsFragment = this.fragment;
                Intent intent = new Intent(videoDetailsFragment.getContext(), PlayerActivity.class);
                // The playlist id is added only when selectedPosition is above 0. At 0,
                // PlayerActivity gets no PLAYLIST_ID_EXTRA; at 2, it gets playEvent.playlistId.
                if (videoDetailsFragment.selectedPosition > 0) {
                    intent.putExtra(PlayerActivity.PLAYLIST_ID_EXTRA, playEvent.playlistId);
                }
                intent.putExtra(PlayerActivity.CONTENT_TYPE_EXTRA, playEvent.contentType);
                intent.putExtra(PlayerActivity.CONTENT_ID_EXTRA, playEvent.contentId);
                intent.putExtra(PlayerActivity.PAGE_ID_EXTRA, playEvent.pageId);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the event arrives.
                videoDetailsFragment.requireActivity().startActivity(intent);
            }
        }
    }
}
