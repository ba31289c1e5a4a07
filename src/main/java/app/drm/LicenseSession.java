package app.drm;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

import java.util.UUID;

/**
 * The media crypto of one MediaDrm session opened by app.player.DrmSessionManager: the scheme
 * and the session id the decoder is bound to.
 */
public class LicenseSession implements ExoMediaCrypto {
    /** Set on devices whose decoders need keys before any sample; placeholders are then not used. */
    public static final boolean needsKeysWorkaround = FrameworkMediaCrypto.WORKAROUND_DEVICE_NEEDS_KEYS_TO_CONFIGURE_CODEC;

    public final UUID uuid;
    public final byte[] sessionId;

    public LicenseSession(UUID uuid, byte[] sessionId) {
        this.uuid = uuid;
        this.sessionId = sessionId;
    }
}
