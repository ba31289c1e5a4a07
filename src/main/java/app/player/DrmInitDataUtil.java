package app.player;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the modified ExoPlayer's DrmInitData and SchemeData answered themselves, computed from
 * ExoPlayer 2.14.2's public members: the scheme data of one DRM scheme and init data that match
 * (a scheme data's default key ids: SchemeKeyIds).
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

    /** Both hold the same scheme data, whatever their scheme types (DrmInitData.equals compares those too). */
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
}
