/*
 * Determines the security level of each supported DRM scheme by opening a temporary session,
 * reading its securityLevel property and mapping it to a SecurityLevel. populateSecurityLevels
 * asks DrmUtils.getSupportedSchemes which schemes to try and opens each through
 * DrmUtils.openSessionForScheme. Each session is released in a finally block whether or not the
 * read succeeds. DrmUtils.getSecurityLevel calls it once, under its lock, to fill its cached map.
 */
package drm;

import android.annotation.TargetApi;
import android.media.UnsupportedSchemeException;

import androidx.collection.ArrayMap;
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException;
import drm.DrmSchemes;

import java.util.List;

@TargetApi(18)
public class DrmCapabilityChecker {

    /**
     * Only Playready, Widevine and Wiseplay are tried, and only when they appear in the supported
     * list and their session opens. A scheme that fails gets no key, which
     * DrmUtils.getSecurityLevel reports as null.
     */
    public static void populateSecurityLevels(ArrayMap<DrmScheme, SecurityLevel> securityLevels) {
        List<DrmScheme> supportedSchemes = DrmUtils.getSupportedSchemes();
        if (supportedSchemes.contains(DrmScheme.Playready)) {
            MediaDrmSession playready = null;
            try {
                playready = DrmUtils.openSessionForScheme(DrmSchemes.PLAYREADY, false);
                securityLevels.put(DrmScheme.Playready, mapSecurityLevel(playready));
            } catch (UnsupportedSchemeException | DrmSessionException e) {
                // The level stays unknown if no session can be opened
            } finally {
                if (playready != null) {
                    playready.releaseSession();
                }
            }
        }
        if (supportedSchemes.contains(DrmScheme.Widevine)) {
            MediaDrmSession widevine = null;
            try {
                widevine = DrmUtils.openSessionForScheme(DrmSchemes.WIDEVINE, false);
                securityLevels.put(DrmScheme.Widevine, mapSecurityLevel(widevine));
            } catch (UnsupportedSchemeException | DrmSessionException e) {
                // The level stays unknown if no session can be opened
            } finally {
                if (widevine != null) {
                    widevine.releaseSession();
                }
            }
        }
        if (supportedSchemes.contains(DrmScheme.Wiseplay)) {
            MediaDrmSession wiseplay = null;
            try {
                wiseplay = DrmUtils.openSessionForScheme(DrmSchemes.WISEPLAY, false);
                securityLevels.put(DrmScheme.Wiseplay, mapSecurityLevel(wiseplay));
            } catch (UnsupportedSchemeException | DrmSessionException e) {
                // The level stays unknown if no session can be opened
            } finally {
                if (wiseplay != null) {
                    wiseplay.releaseSession();
                }
            }
        }
    }

    /**
     * Any failure while reading the property falls through to SOFTWARE, including a null string
     * reaching the switch, so this never returns null.
     */
    public static SecurityLevel mapSecurityLevel(MediaDrmSession session) {
        try {
            String level = session.mediaDrm.getPropertyString("securityLevel");
            // For example "L2" yields ROOT_OF_TRUST, and any unlisted value such as "L3" yields
            // SOFTWARE.
            switch (level) {
                case "L1":
                case "EH":
                case "H1":
                    return SecurityLevel.SECURE_MEDIA_PATH;
                case "L2":
                case "HW":
                    return SecurityLevel.ROOT_OF_TRUST;
                default:
                    return SecurityLevel.SOFTWARE;
            }
        } catch (Exception ex) {
        } 
        return SecurityLevel.SOFTWARE;
    }
}
