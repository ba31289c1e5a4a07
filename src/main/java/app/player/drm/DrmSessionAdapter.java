package app.player.drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

import java.util.Map;
import java.util.UUID;

import app.drm.LicenseSession;

/**
 * One of app.player.DrmSessionManager's sessions as ExoPlayer 2.14.2 uses it. Its decoders take
 * only a FrameworkMediaCrypto, so the session's LicenseSession is handed out as one (made once per
 * LicenseSession; a renewed licence brings a new one).
 */
public final class DrmSessionAdapter implements DrmSession {
    public final DefaultDrmSession<?> session;
    @Nullable
    private LicenseSession licenseSession;
    @Nullable
    private FrameworkMediaCrypto frameworkMediaCrypto;

    public DrmSessionAdapter(DefaultDrmSession<?> session) {
        this.session = session;
    }

    @Override
    public int getState() {
        return session.getState();
    }

    @Override
    public boolean playClearSamplesWithoutKeys() {
        return session.isPlaceholder();
    }

    @Nullable
    @Override
    public DrmSessionException getError() {
        return session.getError();
    }

    @Override
    public UUID getSchemeUuid() {
        ExoMediaCrypto mediaCrypto = session.getMediaCrypto();
        return mediaCrypto instanceof LicenseSession ? ((LicenseSession) mediaCrypto).uuid : C.UUID_NIL;
    }

    @Nullable
    @Override
    public synchronized ExoMediaCrypto getMediaCrypto() {
        ExoMediaCrypto mediaCrypto = session.getMediaCrypto();
        if (!(mediaCrypto instanceof LicenseSession)) {
            return mediaCrypto;
        }
        if (mediaCrypto != licenseSession) {
            licenseSession = (LicenseSession) mediaCrypto;
            // ExoPlayer forces insecure decoders only for Widevine L3 below API 21, which this app
            // does not run on.
            frameworkMediaCrypto = new FrameworkMediaCrypto(licenseSession.uuid, licenseSession.sessionId, false);
        }
        return frameworkMediaCrypto;
    }

    @Nullable
    @Override
    public Map<String, String> queryKeyStatus() {
        return null;
    }

    @Nullable
    @Override
    public byte[] getOfflineLicenseKeySetId() {
        return null;
    }

    @Override
    public void acquire(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        session.acquire();
    }

    @Override
    public void release(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        session.release();
    }
}
