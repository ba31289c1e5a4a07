/*
 * Wraps one of two deferred actions as a Runnable so it can be posted and run later. With kind 0
 * it hands a PlayerMessage payload to the ExoPlayerImplInternal held as owner. With any other kind
 * it tells the listener of a VideoRendererEventListener.EventDispatcher owner that the first frame
 * was rendered to a Surface payload. The constructor fixes all three fields, and each run call
 * reads them afresh.
 */
package app.epg3;

import android.view.Surface;

import java.util.Objects;

import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImplInternal;

// Runnable whose kind selects which deferred action runs.
public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 delivers a message, and every other value reports a first
     * rendered frame.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DeferredRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ExoPlayerImplInternal playerInternal = (ExoPlayerImplInternal) this.owner;
                PlayerMessage message = (PlayerMessage) this.payload;
                Objects.requireNonNull(playerInternal);
                // Delivery failures are logged and then rethrown unchecked, because run cannot
                // declare the checked ExoPlaybackException.
                try {
                    playerInternal.deliverMessage(message);
                    return;
                } catch (ExoPlaybackException e) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            default:
                // Owner and payload are cast without checks, so a pair that does not fit the kind
                // fails here with ClassCastException.
                com.google.android.exoplayer2.video.VideoRendererEventListener target = ((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) this.owner).listener;
                Surface surface = (Surface) this.payload;
                int i = com.google.android.exoplayer2.util.Util.SDK_INT;
                target.onRenderedFirstFrame(surface);
                return;
        }
    }
}
