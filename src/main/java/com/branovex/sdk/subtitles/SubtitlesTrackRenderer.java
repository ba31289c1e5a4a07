/*
 * A player renderer that feeds subtitle samples to a parser on its own thread and asks the
 * subtitles view to redraw when the parsed model changes. onEnabled starts the parser thread and
 * helper and hands the helper and its image pool to the bound view; release, run on disable,
 * unhooks the view, asks the helper to dispose and quits the thread. Each render call first
 * updates the view's render model for the current position, then reads at most one sample into a
 * buffer from the helper and queues it with a key taken from the text track override.
 * bindSubtitlesView moves the helper to the player's current subtitles view and onViewDetached
 * unhooks it.
 */
package com.branovex.sdk.subtitles;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import g7.CoroutineLauncher;

import java.util.Collection;

import lv.lmt.straume.R;

import app.player.PlayerController;
import app.player.PresenterFactory;
import app.media.manifest.LanguageTrack;
import q3.SubtitleStyle;
import q3.SubtitleStyleListener;
import u.FormatSupportDelegate;
import v3.Logger2;
import com.google.android.exoplayer2.BaseRenderer;
import app.epg3.DefaultSampleRenderer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;

public class SubtitlesTrackRenderer extends BaseRenderer implements Handler.Callback, SubtitleStyleListener, PresenterFactory.ViewHooks {
    public static DefaultSampleRenderer formatSupport = new FormatSupportDelegate(5);
    public final Handler handler;
    public final FormatHolder formatHolder;
    public final PlayerController playerController;
    public HandlerThread parserThread;
    public SubtitleParserHelper parserHelper;
    /**
     * True between onEnabled and release; bindSubtitlesView hands the helper to a new view only
     * while it is set.
     */
    public boolean parserReady;
    public SubtitleInputBuffer inputBuffer;
    public boolean inputEnded;
    public SubtitlesView subtitlesView;

    public void bindSubtitlesView(PlayerController player) {
        SubtitlesView pluginView = (SubtitlesView) player.findViewById(R.id.presto_branovex_subtitles_view);
        // The same view needs nothing; otherwise the old view is unhooked and redrawn empty before
        // the new one gets the helper and its pool.
        if (subtitlesView != pluginView) {
            if (parserReady) {
                if (subtitlesView != null) {
                    subtitlesView.setJNIHelper(null);
                    subtitlesView.setImagePool(null);
                    subtitlesView.postInvalidate();
                }
                subtitlesView = pluginView;
                if (subtitlesView != null) {
                    subtitlesView.setJNIHelper(parserHelper);
                    subtitlesView.setImagePool(parserHelper.imagePool());
                }
            } else {
                subtitlesView = pluginView;
            }
        }
    }

    public SubtitlesTrackRenderer(SubtitlesView subtitlesView, Looper eventHandlerLooper, PlayerController player) {
        super(3);
        this.subtitlesView = subtitlesView;
        this.handler = new Handler(eventHandlerLooper, this);
        this.playerController = player;
        this.formatHolder = new FormatHolder();
        parserReady = false;
    }

    @Override
    public void applyStyle(SubtitleStyle style) {
        if (subtitlesView != null) {
            subtitlesView.applyStyle(style);
        }
    }

    public void release() {
        SubtitlesView view = subtitlesView;
        if (view != null) {
            view.setJNIHelper(null);
            view.setImagePool(null);
            view.postInvalidate();
        }
        // Cleared before disposal so a later bindSubtitlesView does not hand out the helper being
        // disposed.
        parserReady = false;
        // Disposal is requested before the thread quits; quitSafely still runs messages that are
        // already due.
        parserHelper.disposeWhenReady();
        parserHelper = null;
        inputBuffer = null;
        parserThread.quitSafely();
        parserThread = null;
    }

    @Override
    public final int supportsFormat(Format format) {
        return ((FormatSupportDelegate) formatSupport).supportsFormat(format);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    public void onEnabled(boolean joining) {
        // Each enable makes a fresh parser thread and helper; the helper is given handler, which
        // runs on the looper passed to the constructor.
        parserThread = new HandlerThread("textParser");
        parserThread.start();
        parserHelper = new SubtitleParserHelper(parserThread.getLooper(), handler);
        parserReady = true;
        if (subtitlesView != null) {
            subtitlesView.setJNIHelper(parserHelper);
            subtitlesView.setImagePool(parserHelper.imagePool());
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Works only in state value 2; any other state skips both the model update and the sample
        // read.
        if (getState() != 2) {
            // Nothing to do.
            return;
        }
        SubtitlesView view = subtitlesView;
        if (view != null) {
            // Uses the view's own helper reference, which is null while the view is unhooked,
            // rather than this renderer's field.
            SubtitleParserHelper p = view.parserHelperRef.get();
            if (p != null) {
                if (p.updateRenderModel(positionUs)) {
                    view.postInvalidate();
                }
            }
        } else {
            Logger2.info("SubtitlesTrackRenderer", "No SubtitlesView set to render");
        }
        if (!inputEnded) {
            // A buffer left from a read that produced no sample is reused, and a new one is taken
            // only after the last was queued; if the helper has none, this call reads nothing.
            if (inputBuffer == null) {
                inputBuffer = parserHelper.dequeueInputBuffer();
            }
            if (inputBuffer != null) {
                inputBuffer.clear();
                // Only the -4 result queues the buffer; any other result keeps it held for the
                // next call, which clears it again.
                switch (readSource(formatHolder, inputBuffer, 0)) {
                    case -4:
                        // The end-of-stream buffer is still queued so the parser sees the end, but
                        // no further samples are read after it.
                        if (inputBuffer.isEndOfStream()) {
                            inputEnded = true;
                        } else {
                            inputBuffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                            inputBuffer.flip();
                        }
                        LanguageTrack textTrack = this.playerController.textTrackOverride;
                        // The key is the group label up to its last "/", so "subs/en/1" gives
                        // "subs/en". It stays empty when no text track override is set or its label
                        // has no "/".
                        String key = "";
                        if (textTrack != null && textTrack.groupLabel != null)  {
                            int slash = textTrack.groupLabel.lastIndexOf("/");
                            if (slash >= 0) {
                                key = textTrack.groupLabel.substring(0, slash);
                            }
                        }
                        parserHelper.enqueueInputBuffer(inputBuffer, key, true);
                        inputBuffer = null;
                        break;
                }
            }
            // The position goes to the parser on every call until input ends.
            parserHelper.updatePlayerPosition(positionUs);
        }
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // A position reset lets input resume and, once the helper is flushed, drops the held
        // buffer.
        inputEnded = false;
        if (parserHelper != null) {
            parserHelper.flush();
            inputBuffer = null;
        }
    }

    public void onStreamChanged(Format[] formats, long offsetUs) {
        if (parserHelper != null) {
            // Only the first format of the new stream is passed on; before onEnabled there is no
            // helper and the change is ignored.
            parserHelper.setFormat(formats[0]);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public Collection<Pair<Integer, View>> collectViews(ViewGroup container) {
        return CoroutineLauncher.findViews(container, R.id.presto_branovex_subtitles_view, SubtitlesView.class);
    }

    // ExoPlayer 2.14's renderer entry points, handed to the ones above (the SDK's fork of
    // ExoPlayer had other signatures).

    @Override
    public String getName() {
        return "SubtitlesTrackRenderer";
    }

    @Override
    protected void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
        onEnabled(joining);
    }

    @Override
    protected void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        onStreamChanged(formats, offsetUs);
    }

    /** A disabled renderer lets its parser go (release). */
    @Override
    protected void onDisabled() {
        release();
    }

    /** The player's views are gone: the subtitles view is let go. */
    @Override
    public void onViewDetached(PlayerController player) {
        if (subtitlesView != null) {
            subtitlesView.setJNIHelper(null);
            subtitlesView.setImagePool(null);
            subtitlesView.postInvalidate();
            subtitlesView = null;
        }
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() {
        return 0;
    }

}
