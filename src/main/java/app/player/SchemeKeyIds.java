package app.player;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The key ids (KIDs) a DRM scheme data names. ExoPlayer 2.14's SchemeData keeps no key ids of its
 * own; a version 1 PSSH box lists them (MpdManifestParser builds one from a ContentProtection's
 * default_KID).
 */
public final class SchemeKeyIds {
    private SchemeKeyIds() {
    }

    /**
     * The key ids of the scheme data's PSSH box, null when its data is not a version 1 PSSH box.
     */
    public static UUID[] of(DrmInitData.SchemeData schemeData) {
        byte[] atom = schemeData.data;
        if (atom == null || !PsshAtomUtil.isPsshAtom(atom) || PsshAtomUtil.parseVersion(atom) < 1) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(atom);
        if (buffer.getInt(0) == 1) {
            return null; // 64-bit box size: not written by the manifest parsers
        }
        // size, type, version and flags, system id
        buffer.position(4 + 4 + 4 + 16);
        int count = buffer.getInt();
        if (count < 0 || count > buffer.remaining() / 16) {
            return null;
        }
        UUID[] keyIds = new UUID[count];
        for (int i = 0; i < count; i++) {
            keyIds[i] = new UUID(buffer.getLong(), buffer.getLong());
        }
        return keyIds;
    }
}
