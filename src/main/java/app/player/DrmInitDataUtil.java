package app.player;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the modified ExoPlayer's DrmInitData and SchemeData answered themselves, computed from
 * ExoPlayer 2.14.2's public members: the scheme data of one DRM scheme, init data that match, and
 * the default key ids of a scheme data (the KIDs its version 1 PSSH box lists; DASH's
 * cenc:default_KID reaches ExoPlayer as such a box).
 */
public final class DrmInitDataUtil {
    private DrmInitDataUtil() {
    }

    /** The first scheme data that applies to the scheme uuid (SchemeData.matches), or null. */
    public static DrmInitData.SchemeData getSchemeData(DrmInitData drmInitData, UUID uuid) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData schemeData = drmInitData.get(i);
            if (schemeData.matches(uuid)) {
                return schemeData;
            }
        }
        return null;
    }

    /** Both hold the same scheme data, in any order (DrmInitData.equals also wants the same order and scheme type). */
    public static boolean matches(DrmInitData drmInitData, DrmInitData other) {
        if (other == null || drmInitData.schemeDataCount != other.schemeDataCount) {
            return false;
        }
        List<DrmInitData.SchemeData> remaining = new ArrayList<>();
        for (int i = 0; i < other.schemeDataCount; i++) {
            remaining.add(other.get(i));
        }
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            if (!remaining.remove(drmInitData.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** The key ids listed in the scheme data's PSSH box (version 1 only), or null when it lists none. */
    public static UUID[] getDefaultKeyIds(DrmInitData.SchemeData schemeData) {
        byte[] data = schemeData.data;
        if (data == null || PsshAtomUtil.parseVersion(data) != 1) {
            return null;
        }
        // Box size, type, version and flags, system id (4 + 4 + 4 + 16 bytes), then the KID count.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.position(28);
        int count = buffer.getInt();
        if (count <= 0 || buffer.remaining() < count * 16L) {
            return null;
        }
        UUID[] keyIds = new UUID[count];
        for (int i = 0; i < count; i++) {
            keyIds[i] = new UUID(buffer.getLong(), buffer.getLong());
        }
        return keyIds;
    }
}
