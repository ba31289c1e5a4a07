/*
 * Plugs subtitle rendering into the player SDK. register installs three factories: one for the
 * overlay component a player controller holds, one for the subtitles track renderer, and one for
 * the subtitles view component. createRenderer ties them together by finding the subtitles view
 * and the overlay component in the player, building a renderer on the player handler's looper and
 * setting it as the component's listener, so the component must already be present on that player.
 */
package com.branovex.sdk.subtitles;

import com.branovex.android.PlayerSDK;

import java.util.List;

import g3.SdkPlugin;
import drm.DrmConfiguration;
import lv.lmt.straume.R;
import app.player.NativeLibraryLoader;
import app.player.OverlayBinder;
import app.player.PlayerController;
import app.player.PresenterFactory;
import app.player.TrackRendererFactory;

public class SubtitlesPlugin extends SdkPlugin {

    public class SubtitlesComponentFactory implements TrackRendererFactory {

        @Override
        public RendererProvider create() {
            return new SubtitlesComponentBuilder();
        }


        public class SubtitlesComponentBuilder implements RendererProvider {

            @Override
            public boolean isSupported(TrackType trackType, DrmConfiguration drmConfiguration) {
                return trackType == TrackType.Subtitle;
            }

            @Override
            public RendererResult createRenderer(final TrackType trackType, final PlayerController player, DrmConfiguration drmConfiguration) {
                // Only subtitle tracks get a renderer; other track types return null. A missing
                // overlay component is an error, while a missing view is passed on as null and can
                // be bound later through the renderer's bindSubtitlesView.
                final boolean isTextTrackType = trackType == TrackType.Subtitle;
                if (isTextTrackType) {
                    SubtitlesView subtitleView = (SubtitlesView) player.findViewById(R.id.presto_branovex_subtitles_view);
                    SubtitlesPluginComponent comp = (SubtitlesPluginComponent) player.getComponent(SubtitlesPluginComponent.class);
                    if (comp == null) {
                        throw new IllegalStateException("SubtitlesPluginComponent not found in PlayerController");
                    }
                    SubtitlesTrackRenderer renderer = new SubtitlesTrackRenderer(subtitleView, player.handler.getLooper(), player);
                    // The renderer becomes the overlay component's listener; it implements the
                    // view hooks used for view lookup and detach.
                    comp.setListener(renderer);
                    return new RendererResult(renderer, null);
                }
                return null;
            }

            @Override
            public boolean isPrimary() {
                return true;
            }
        }
    }

    public static class SubtitlesPluginFactory implements PresenterFactory {


        @Override
        public PresenterCallbacks createPresenter(PlayerController player) {
            return new SubtitlesPluginComponent();
        }
    }

    public static class SubtitlesPluginComponent extends OverlayBinder{

        public SubtitlesPluginComponent() {}

        @Override
        public Class id() {
            return SubtitlesPluginComponent.class;
        }

    }

    public static class SubtitleViewComponentFactory implements com.branovex.android.player.PlayerViewPlugin {

        public SubtitlesPlugin plugin;

        public SubtitleViewComponentFactory(SubtitlesPlugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public com.branovex.android.player.PlayerViewPlugin.PlayerViewComponent create() {
            return new SubtitlesViewComponent(this.plugin);
        }

        @Override
        public String toString() {
            return "SubtitleViewComponent";
        }
    }

    @Override
    public void register() {
        PlayerSDK.registerPlayerControllerPlugin(new SubtitlesPluginFactory());
        PlayerSDK.registerRendererPlugin(new SubtitlesComponentFactory());
        PlayerSDK.registerPlayerViewPlugin(new SubtitleViewComponentFactory(this));
        NativeLibraryLoader.register("subtitlesplugin");

        List<TrackRendererFactory> r = PlayerSDK.renderers;
    }

    @Override
    public String getId() {
        return "subtitles-native-cl";
    }
}
