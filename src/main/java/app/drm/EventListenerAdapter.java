package app.drm;

import android.media.MediaDrm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import app.player.drm.FrameworkMediaDrm;

/**
 * Hands the platform MediaDrm's events of one DRM session manager to its ExoPlayer-style event
 * listener. The manager's MediaDrm is not an ExoMediaDrm, so the listener gets null for it.
 */
public class EventListenerAdapter implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm mediaDrm;
    public final ExoMediaDrm.OnEventListener listener;

    public EventListenerAdapter(FrameworkMediaDrm mediaDrm, ExoMediaDrm.OnEventListener listener) {
        this.mediaDrm = mediaDrm;
        this.listener = listener;
    }

    @Override
    public void onEvent(MediaDrm md, @Nullable byte[] sessionId, int event, int extra, @Nullable byte[] data) {
        listener.onEvent(null, sessionId, event, extra, data);
    }
}
