/*
 * Registers the default setup with PlayerSDK: several renderer plugins including a subtitles
 * feature, a view plugin that adds a subtitle overlay to each PlayerView, and four source
 * builders. The view plugin's component builds a SubtitleView, and PlayerView attaches it while it
 * is being constructed.
 */
package com.branovex.android.player;

import android.view.View;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

import lv.lmt.straume.R;

import app.player.ClearkeyRendererFactory;
import app.player.DashSourceFactory;
import app.player.DefaultRendererFactory;
import app.player.HlsMediaSourceFactory;
import app.player.PlayReadyTrackBuilderFactory;
import app.player.ProgressiveMediaSourceFactory;
import app.player.SmoothStreamingSourceBuilder;
import app.player.SubtitlesFeature;
import app.player.WidevineTrackBuilderFactory;
import app.player.WiseplayTrackBuilderFactory;

import plugin.PlayerPlugin;

import views.BaseViewComponent;

public final class DefaultPlayerPlugin extends PlayerPlugin {

    /**
     * Returns a new SubtitlesViewComponent on each create() call, so each PlayerView built gets
     * its own subtitle view.
     */
    public static class SubtitlesViewPlugin implements PlayerViewPlugin {
        @Override
        public String toString() {
            // PlayerView writes this text into its plugin log messages.
            return "DefaultSubtitlesViewComponent";
        }

        @Override
        public PlayerViewPlugin.PlayerViewComponent create() {
            return new DefaultPlayerPlugin.SubtitlesViewComponent();

        }

    }
    public static class SubtitlesViewComponent extends BaseViewComponent {
        @Override
        public int getViewId() {
            return R.id.presto_exo_subtitle_view;
        }

        @Override
        public View createView(PlayerView v) {
            // Passes null attributes, so the SubtitleView starts with its default styling.
            return new SubtitleView(v.getContext(), null);
        }

        @Override
        public void attachView(PlayerView v, View view) {
            SubtitleView subtitleView = (SubtitleView) view;
            // getRootView returns the PlayerView itself, so the subtitles are added after the
            // video container at index 0 and draw above the video.
            v.getRootView().addView(subtitleView);
        }

        @Override
        public int getPriority() {
            // Priority 0 sorts ahead of any component with a positive priority.
            return 0;
        }

        @Override
        public Class id() {
            // Returns BaseViewComponent.class instead of its own class, so PlayerView skips any
            // component from a later plugin that reports the same id.
            return BaseViewComponent.class;
        }
    }

    @Override
    public String getName() {
        return "default";
    }

    /**
     * Must run before any PlayerView is constructed, because a PlayerView reads
     * PlayerSDK.viewPlugins only in its constructor.
     */
    @Override
    public void registerComponents() {
        // Register renderers
        PlayerSDK.registerRendererPlugin(new DefaultRendererFactory());
        PlayerSDK.registerRendererPlugin(new WidevineTrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new PlayReadyTrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new ClearkeyRendererFactory());
        PlayerSDK.registerRendererPlugin(new WiseplayTrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new SubtitlesFeature());

        // PlayerView plugins
        PlayerSDK.registerPlayerViewPlugin(new SubtitlesViewPlugin());

        // Register source builders
        final List<app.player.TrackRendererFactory> renderers = PlayerSDK.renderers;
        PlayerSDK.registerPlayerPlugin(new DashSourceFactory());
        PlayerSDK.registerPlayerPlugin(new HlsMediaSourceFactory());
        PlayerSDK.registerPlayerPlugin(new SmoothStreamingSourceBuilder());
        PlayerSDK.registerPlayerPlugin(new ProgressiveMediaSourceFactory());
    }

}
