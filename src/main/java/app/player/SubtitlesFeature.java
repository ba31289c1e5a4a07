/*
 * Supplies the subtitle renderer: a TextRenderer whose decoders come from a MIME-type table and
 * whose cues are drawn on the layout's SubtitleView. Constructing the feature registers a
 * presenter factory that creates ExoSubtitleComponent, plus a plugin named subtitles-native. At
 * render time the creator looks up that component on the PlayerController, links it to a
 * SubtitleViewListener, and hands the same listener to the TextRenderer as its output.
 */
package app.player;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.text.cea.Cea608Decoder;
import plugin.PlayerPlugin;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.Format;
import timber.log.Timber;
import com.google.android.exoplayer2.text.subrip.SubripDecoder;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.text.ttml.TtmlDecoder;
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.ui.SubtitleView;

import drm.DrmConfiguration;

import java.util.Collection;
import java.util.List;

import lv.lmt.straume.R;

public class SubtitlesFeature implements TrackRendererFactory {
    /**
     * Decoders are built by reflection from the class that getDecoderClass picks, so each class
     * must offer the public constructor its branch asks for.
     */
    public SubtitleDecoderFactory decoderFactory = new SubtitleDecoderFactory() {
        @Override
        public SubtitleDecoder createDecoder(Format format) {
            try {
                Class<?> clazz = getDecoderClass(format.sampleMimeType);
                // A MIME type with no class, such as application/dvbttx, throws here; the catch
                // below wraps this into an IllegalStateException.
                if (clazz == null) {
                    throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
                }

                // CEA-608 decoders get the MIME type and the format's accessibility channel; DVB
                // subtitle decoders get the initialization data; every other type uses the
                // no-argument constructor.
                if (format.sampleMimeType.equals("application/cea-608") || format.sampleMimeType.equals("application/x-mp4-cea-608")) {
                    return (SubtitleDecoder) clazz.asSubclass(SubtitleDecoder.class).getConstructor(String.class,
                            int.class).newInstance(format.sampleMimeType, format.accessibilityChannel);
                } else if (format.sampleMimeType.equals("application/dvbsubs")) {
                    return (SubtitleDecoder) clazz.asSubclass(SubtitleDecoder.class).getConstructor(List.class)
                            .newInstance(format.initializationData);
                } else if (format.sampleMimeType.equals("application/dvbttx")) {
                    return (SubtitleDecoder) clazz.asSubclass(SubtitleDecoder.class).getConstructor(List.class)
                            .newInstance(format.initializationData);
                } else {
                    return (SubtitleDecoder) clazz.asSubclass(SubtitleDecoder.class).getConstructor()
                            .newInstance();
                }
            } catch (Exception e) {
                // Reflection failures and the exception above all surface as
                // IllegalStateException, with the original as cause.
                throw new IllegalStateException("Unexpected error instantiating decoder", e);
            }
        }


        @Override
        public boolean supportsFormat(Format format) {
            // Uses the same table as createDecoder, so a supported format always has a class to
            // instantiate.
            return getDecoderClass(format.sampleMimeType) != null;
        }

        public final Class<?> getDecoderClass(String mimeType) {
            // A format without a sample MIME type is unsupported.
            if (mimeType == null) {
                return null;
            }

            switch (mimeType) {
                case "text/vtt":
                    return WebvttDecoder.class;
                case "application/ttml+xml":
                    return TtmlDecoder.class;
                case "application/x-subrip":
                    return SubripDecoder.class;
                case "application/x-quicktime-tx3g":
                    return Tx3gDecoder.class;
                case "application/x-mp4-cea-608":
                    return Cea608Decoder.class;
                case "application/cea-608":
                    return Cea608Decoder.class;
                case "application/dvbsubs":
                    return DvbDecoder.class;
                case "application/x-mp4-vtt":
                    return Mp4WebvttDecoder.class;
                case "application/dvbttx":
                    return null; // ExoPlayer 2.14 has no DVB teletext decoder
                default:
                    return null;
            }
        }
    };
    public static class ExoSubtitleComponent extends OverlayBinder {
        @Override
        public Class id() {
            // Returns the same class object that createRenderer passes to player.getComponent.
            return ExoSubtitleComponent.class;
        }
    }

    public class SubtitleComponentProvider implements PresenterFactory {
        public SubtitleComponentProvider() {}

        @Override
        public PresenterFactory.PresenterCallbacks createPresenter(PlayerController player) {
            return new ExoSubtitleComponent();
        }
    }

    public SubtitlesFeature() {
        // Registration happens in the constructor, so each new SubtitlesFeature registers another
        // provider and another plugin.
        PlayerSDK.registerPlayerControllerPlugin(new SubtitleComponentProvider());

        PlayerSDK.registerPlugin(new PlayerPlugin() {
            @Override
            public String getName() {
                return "subtitles-native";
            }

            @Override
            public void registerComponents() {

            }
        });

    }

    @Override
    public RendererProvider create() {
        // Each call returns a fresh creator; all creators share this feature's decoderFactory.
        return new SubtitlesComponentCreator();
    }

    public class SubtitlesComponentCreator implements RendererProvider {
        @Override
        public boolean isSupported(TrackType type, DrmConfiguration drmConfiguration) {
            return type == TrackType.Subtitle;
        }

        @Override
        public RendererResult createRenderer(TrackType type, final PlayerController player, DrmConfiguration drmConfiguration) {
            // Any other track type gets null, matching isSupported.
            if(type == TrackType.Subtitle) {
                SubtitleView view = (SubtitleView) player.findViewById(R.id.presto_exo_subtitle_view);
                ExoSubtitleComponent component = (ExoSubtitleComponent) player.getComponent(ExoSubtitleComponent.class);
                if(component == null) {
                    // A missing component is fatal, while a missing view only logs, since the
                    // listener can pick the view up later in onViewDetached.
                    throw new IllegalStateException("ExoSubtitleComponent not found in PlayerController");
                }

                if(view == null) {
                    Timber.tag("DefaultSubtitles").w("SubtitleView component View not found.");
                } else {
                    // White text on a transparent background and window, with no edge, in the
                    // default typeface.
                    view.setStyle(new CaptionStyleCompat(-1, 0, 0, 0, 0, android.graphics.Typeface.DEFAULT));
                }

                SubtitleViewListener subtitleViewListener = new SubtitleViewListener(view);
                component.setListener(subtitleViewListener);

                // The renderer delivers cues to the listener on the looper of player.handler.
                TextRenderer subtitleRenderer = new TextRenderer(
                        subtitleViewListener,
                        player.handler.getLooper(),
                        SubtitlesFeature.this.decoderFactory);

                return new RendererResult(subtitleRenderer, R.id.presto_exo_subtitle_view);
            }
            return null;
        }

        @Override
        public boolean isPrimary() {
            return false;
        }

        public class SubtitleViewListener implements TextOutput, PresenterFactory.ViewHooks {
            public SubtitleViewListener(SubtitleView subtitleView) {
                this.subtitleView = subtitleView;
            }

            public SubtitleView subtitleView;

            @Override
            public Collection<Pair<Integer, View>> collectViews(ViewGroup manager) {
                // Collects the SubtitleView instances under the subtitle view id from the given
                // group.
                return ViewCollector.collectViews(manager, R.id.presto_exo_subtitle_view, SubtitleView.class);
            }

            @Override
            public void onViewDetached(PlayerController player2) {
                // Re-reads the view from the player, which may set it to null.
                this.subtitleView = (SubtitleView) player2.findViewById(R.id.presto_exo_subtitle_view);
            }

            @Override
            public void onCues(List<Cue> cues) {
                // Cues that arrive while no view is known are dropped after a debug log.
                if(this.subtitleView != null) {
                    subtitleView.setCues(cues);
                } else {
                    Timber.tag("DefaultSubtitles").d("onCues with null SubtitleView");
                }
            }
        }
    }


}
