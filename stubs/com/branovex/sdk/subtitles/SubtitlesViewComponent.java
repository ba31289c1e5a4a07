package com.branovex.sdk.subtitles;

import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.player.PlayerView;

import lv.lmt.straume.R;
import views.BaseViewComponent;

/**
 * Stand-in for the subtitles plugin's view component, which the tree lacks: a
 * SubtitlesView over the whole player view, under the id the plugin's renderer looks it up by.
 */
public class SubtitlesViewComponent extends BaseViewComponent {
    public final SubtitlesPlugin plugin;

    public SubtitlesViewComponent(SubtitlesPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public View createView(PlayerView playerView) {
        return new SubtitlesView(playerView.getContext());
    }

    @Override
    public void attachView(PlayerView playerView, View view) {
        playerView.getRootView().addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getViewId() {
        return R.id.presto_branovex_subtitles_view;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
