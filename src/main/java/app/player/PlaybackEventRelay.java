/*
 * Relays audio renderer callbacks to the stream listeners held by a PlayerListeners instance. Each
 * method does nothing when no listener is registered. When called from a thread other than the
 * dispatcher handler's looper thread, it posts a task built from the dispatcher and the arguments
 * to that handler; on the handler's own thread it calls every listener directly. Each callback
 * maps to one TrackEventListener method, whose name may differ from the callback's.
 */
package app.player;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public class PlaybackEventRelay implements AudioRendererEventListener {
    public final PlayerListeners dispatcher;

    @Override
    public void onAudioEnabled(DecoderCounters trackFormat) {
        PlayerListeners dispatcher = this.dispatcher;
        if (!dispatcher.streamListeners.isEmpty()) {
            // Comparing the looper's thread with the current one decides between posting and
            // calling in place, so direct calls happen only on the handler's thread.
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new ListenerNotifyTask(dispatcher, trackFormat));
            } else {
                for (TrackEventListener trackEventListener : dispatcher.streamListeners) {
                    trackEventListener.onTrackSelected(trackFormat);
                }
            }
        }
    }

    /**
     * Not part of the ExoPlayer interface; relays a player state int to each listener's
     * onStateChanged.
     */
    public void onStateChanged(int state) {
        PlayerListeners dispatcher = this.dispatcher;

        if (!dispatcher.streamListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new IntEventNotifyTask(dispatcher, state));
                return;
            }
            for (TrackEventListener trackEventListener : dispatcher.streamListeners) {
                trackEventListener.onStateChanged(state);
            }
        }
    }

    @Override
    public void onAudioUnderrun(int i, long position, long bufferedPosition) {
        PlayerListeners dispatcher = this.dispatcher;

        if (!dispatcher.streamListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new BytesLoadedNotifyTask(dispatcher, i, position, bufferedPosition));
                return;
            }
            for (TrackEventListener trackEventListener : dispatcher.streamListeners) {
                trackEventListener.onProgress(i, position, bufferedPosition);
            }
        }
    }

    @Override
    public void onAudioInputFormatChanged(Format format2) {
        PlayerListeners dispatcher = this.dispatcher;

        if (!dispatcher.streamListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new ReadStartNotifyTask(dispatcher, format2));
                return;
            }
            for (TrackEventListener trackEventListener : dispatcher.streamListeners) {
                trackEventListener.onError(format2);
            }
        }

    }

    @Override
    public void onAudioDecoderInitialized(String name, long timestampMs, long durationMs) {

        PlayerListeners dispatcher = this.dispatcher;

        if (!dispatcher.streamListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new ProgressNotifier(dispatcher, name, timestampMs, durationMs));
                return;
            }
            for (TrackEventListener trackEventListener : dispatcher.streamListeners) {
                trackEventListener.onDownloadProgress(name, timestampMs, durationMs);
            }
        }
    }

    @Override
    public void onAudioDisabled(DecoderCounters trackFormat) {
        PlayerListeners dispatcher = this.dispatcher;
        if (!dispatcher.streamListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new DrmEventNotifyTask(dispatcher, trackFormat));
                return;
            }
            for (TrackEventListener trackEventListener : dispatcher.streamListeners) {
                trackEventListener.onTrackDeselected(trackFormat);
            }
        }
    }

    public PlaybackEventRelay(PlayerListeners dispatcher) {
        this.dispatcher = dispatcher;
    }
}
