/*
 * Extends PlayerEventDispatcher, whose handler and listener lists it uses, with one method per
 * event kind; each skips delivery when the list it serves is empty. Most methods deliver on the
 * handler's looper thread, calling listeners directly when already there and posting otherwise.
 * dispatchPosition and dispatchKeyEvent always post, and dispatchError calls listeners on the
 * caller's thread. dispatchError also logs by severity and may forward to analytics, while the
 * connectivity methods use noInternet so that only a change of state produces an error event.
 */
package app.player;

import android.os.Handler;

import com.branovex.android.PlayerSDK;

import analytics.AnalyticsLogger;
import analytics.AnalyticsReporter;
import com.google.android.exoplayer2.drm.DrmSession;
import player.PlayerError;
import com.google.android.exoplayer2.upstream.TransferListener;
import app.media.manifest.Segment;
import app.media.manifest.Timeline;
import timber.log.Timber;
import drm.DrmEventListener;
import player.datasource.UrlChangeListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerListeners extends PlayerEventDispatcher {
    public PlayerListeners(Handler handler) {
        super(handler);
    }

    /**
     * Starts false, so a gained event before any loss produces nothing. It is read and written
     * only on the handler thread, because both connectivity methods re-post themselves first.
     */
    public boolean noInternet;

    /** The player's event listeners (errorListeners) under the name the display check reads them by. */
    public final List<PlayerEventListener2> listeners = errorListeners;

    public void dispatchError(final PlayerError error) {
        if (error != null) {
            // Severity 0 logs at debug, 1 logs at warn, and anything else logs at error with the
            // cause attached.
            switch (error.severity) {
                case 0:
                    Timber.tag("BranovexPlayerException").d(error.toString());
                    break;
                case 1:
                    Timber.tag("BranovexPlayerException").w(error.toString());
                    break;
                default:
                    Timber.tag("BranovexPlayerException").e(error.getCause(), error.toString());
                    break;
            }
            // A negative decoderMode turns analytics off; otherwise errors up to that severity are
            // logged. For example, decoderMode 1 sends severities 0 and 1 but not 2.
            if (PlayerSDK.decoderMode >= 0 && PlayerSDK.decoderMode >= error.severity) {
                AnalyticsLogger.logError(error);
            }
        }

        // Logging happens even with no listeners. A null error is neither logged nor delivered,
        // and is only warned about when listeners exist.
        if (errorListeners.isEmpty()) {
            return;
        }

        if (error != null) {
            for (PlayerEventListener2 listener : errorListeners) {
                listener.onError(error);
            }
        } else {
            Timber.tag("PlayerListeners").w("Unable to delegate NULL error");
        }
    }
    /** dispatchError, as the error classifier (PlayerErrorListener) signals an error. */
    public void dispatch(final PlayerError error) {
        dispatchError(error);
    }

    public void dispatchPosition(final long positionMicros) {
        double position = positionMicros;
        // Reporters get every position, as a double, before the listener check, so analytics
        // receives positions even with no listeners attached.
        for (AnalyticsReporter reporter : AnalyticsLogger.loggers) {
            reporter.report("CL-Playback-PositionMS", position);
        }
        if (errorListeners.isEmpty()) {
            return;
        }

        // Always posted, even from the handler thread, so onPosition runs in a later message.
        handler.post(new Runnable() {
            @Override public void run() {
                for (PlayerEventListener2 listener : errorListeners) {
                    listener.onPosition(positionMicros);
                }
            }
        });
    }

    public void dispatchQualityChange(final PlayerController player, final int index, final int quality, final String info, final long positionMS, final long durationMS) {
        // Nothing is dispatched until the player's view reports ready.
        if (qualityChangeListeners.isEmpty() || !player.viewReadyCheck.isReady()) {
            return;
        }

        // Without a video track override the segment list is empty, so any index fails the range
        // check and only a verbose log follows.
        List<Segment> segments = player.videoTrackOverride == null ? Collections.emptyList() : player.videoTrackOverride.getSegments();

        if (index >= 0 && index < segments.size()) {
            final Segment segment = segments.get(index);

            if (handler.getLooper().getThread() != Thread.currentThread()) {
                handler.post(new Runnable() {
                    @Override public void run() {
                        for (QualityChangeListener listener : qualityChangeListeners) {
                            listener.onQualityChanged(segment, quality, info, positionMS, durationMS);
                        }
                    }
                });
            } else {
                for (QualityChangeListener listener : qualityChangeListeners) {
                    listener.onQualityChanged(segment, quality, info, positionMS, durationMS);
                }
            }
            return;
        }
        Timber.tag("PlayerListeners").v("Unable to find the quality by index");
    }

    /**
     * Dispatches a key event to the listener
     */
    public void dispatchKeyEvent() {
        if (drmKeyListeners.isEmpty()) {
            return;
        }
        // Every DRM key listener gets onSessionClosed, always in a later handler message.
        handler.post(new Runnable() {
            @Override public void run() {
                for (DrmEventListener listener : drmKeyListeners) {
                    listener.onSessionClosed();
                }
            }
        });
    }

    public void dispatchLoadStarted(final PlayerController player) {
        if (downloadListeners.isEmpty()) {
            return;
        }

        // Load start maps to onPrepared here, and load completion maps to onReleased below.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override public void run() {
                    for (PlaybackStateListener listener : downloadListeners) {
                        listener.onPrepared(player);
                    }
                }
            });
        } else {
            for (PlaybackStateListener listener : downloadListeners) {
                listener.onPrepared(player);
            }
        }
    }

    public void dispatchLoadCompleted(final PlayerController player) {
        if (downloadListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override public void run() {
                    for (PlaybackStateListener listener : downloadListeners) {
                        listener.onReleased(player);
                    }
                }
            });
        } else {
            for (PlaybackStateListener listener : downloadListeners) {
                listener.onReleased(player);
            }
        }
    }

    public void dispatchStateChange(final Timeline.Window2 window) {
        if (eventListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override public void run() {
                for (PlayerEventListener listener : eventListeners) {
                    listener.onEvent(window);
                }
            }
        };
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(r);
        } else {
            r.run();
        }
    }

    public void dispatchDataEvent(final DrmSession.DrmSessionException payload) {
        if (mediaEventListeners.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override public void run() {
                for (CryptoListener listener : mediaEventListeners) {
                    listener.onCryptoError(payload);
                }
            }
        };
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Returns the media event listeners that are attached to the player instance
     * @return a list of media event listeners
     */
    public List<CryptoListener> getMediaEventListeners() {
        // An unmodifiable view: callers cannot change the list, but later additions or removals on
        // the underlying list show through.
        return Collections.unmodifiableList(mediaEventListeners);
    }

    public void dispatchConnectivityGained() {
        if (this.errorListeners.isEmpty()) {
            return;
        }
        // Re-posting the whole method moves the flag check and update onto the handler thread; the
        // empty check runs again when the posted call executes.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override public void run() {
                    dispatchConnectivityGained();
                }
            });
            return;
        }

        if (!noInternet) {
            return;
        }
        // The flag flips before dispatch, so repeated gained calls report once until a loss is
        // recorded again.
        noInternet = false;
        dispatchError(new PlayerError(0, 21, "Connectivity gained", null));
    }

    public void dispatchConnectivityLost() {
        if (this.errorListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override public void run() {
                    dispatchConnectivityLost();
                }
            });
            return;
        }

        if (noInternet) {
            return;
        }
        noInternet = true;
        dispatchError(new PlayerError(1, 20, "No Internet connectivity available", null));
    }

    /** Told when a track selection starts and when the track model changes (PlaybackTracksHandler). */
    public final List<TrackSelectionEventListener> trackSelectionListeners = new CopyOnWriteArrayList<>();
}
