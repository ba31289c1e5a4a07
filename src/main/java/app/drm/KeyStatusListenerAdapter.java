package app.drm;

import android.annotation.TargetApi;
import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.util.ArrayList;
import java.util.List;

import app.player.drm.FrameworkMediaDrm;

/**
 * Hands the platform MediaDrm's key status changes (API 23) of one DRM session manager to its
 * ExoPlayer-style listener, as ExoPlayer's KeyStatus values. The listener gets null for the
 * ExoMediaDrm, which the manager does not have.
 */
@TargetApi(23)
public class KeyStatusListenerAdapter implements MediaDrm.OnKeyStatusChangeListener {
    public final FrameworkMediaDrm mediaDrm;
    public final ExoMediaDrm.OnKeyStatusChangeListener listener;

    public KeyStatusListenerAdapter(FrameworkMediaDrm mediaDrm, ExoMediaDrm.OnKeyStatusChangeListener listener) {
        this.mediaDrm = mediaDrm;
        this.listener = listener;
    }

    @Override
    public void onKeyStatusChange(MediaDrm md, byte[] sessionId, List<MediaDrm.KeyStatus> keyInfo, boolean hasNewUsableKey) {
        List<ExoMediaDrm.KeyStatus> exoKeyInfo = new ArrayList<>();
        for (MediaDrm.KeyStatus keyStatus : keyInfo) {
            exoKeyInfo.add(new ExoMediaDrm.KeyStatus(keyStatus.getStatusCode(), keyStatus.getKeyId()));
        }
        listener.onKeyStatusChange(null, sessionId, exoKeyInfo, hasNewUsableKey);
    }
}
