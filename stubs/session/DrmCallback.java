package session;

import com.google.android.exoplayer2.drm.MediaDrmCallback;

/**
 * Stand-in for the player SDK's DrmCallback, which the tree lacks: ExoPlayer's MediaDrmCallback
 * (provisioning and licence requests) that also keeps the state of the last licence response.
 */
public interface DrmCallback extends MediaDrmCallback {

    /** Forgets the state kept from earlier responses (tokens, key ids). */
    void reset();

    /** The server time of the last licence response, -1 before one arrived. */
    long getLastLicenseDate();
}
