/*
 * A Runnable that asks a player control fragment's series rows handler to play a given item.
 */
package app.ui;

import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.Playable;
import lv.lmt.straume.fragment.PlayerControlFragment;

public final class PlayEpisodeTask implements Runnable {
    public final Playable playable;

    public PlayEpisodeTask(Playable playable, PlayerControlFragment playerControlFragment) {
        this.playable = playable;
        this.fragment = playerControlFragment;
    }

    @Override
    public final void run() {
        Playable playable2 = this.playable;
        // The playable is cast to Episode without a check, so only episodes may be passed.
        // RecommendedContentObserver checks instanceof Episode before posting this task.
        fragment.getSeriesRowsHandler().play((Episode) playable2);
    }

    public final PlayerControlFragment fragment;
}
