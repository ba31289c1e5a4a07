/*
 * Hooks into the player's request pipeline rather than handling DRM sessions. When given a
 * DrmTodayConfiguration, it registers itself in player.requestModifiers, and modify then adds that
 * configuration's request properties to the headers of any request whose host is drmtoday.com or
 * one of its subdomains. release removes the registration. Every session and crypto query answers
 * null or false, so no DrmSession is acquired through it.
 */
package app.player;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import timber.log.Timber;
import drm.DrmConfiguration;
import drm.DrmTodayConfiguration;
import drm.DrmTodayUriFactory;
import player.datasource.RequestModifier;
import player.datasource.RequestParameters;

import java.util.Locale;

public class ClearKeySessionManager implements DrmSessionManager, RequestModifier {
    public final PlayerController player;
    public final DrmTodayConfiguration drmConfiguration;

    public ClearKeySessionManager(PlayerController player, DrmConfiguration drmConfiguration) {
        this.player = player;
        // Only this branch adds the object to player.requestModifiers; with any other
        // configuration drmConfiguration stays null and the object is not registered with the
        // player.
        if (drmConfiguration instanceof DrmTodayConfiguration) {
            this.drmConfiguration = (DrmTodayConfiguration)drmConfiguration;
            player.requestModifiers.add(this);
        } else {
            Timber.tag("ClearkeySessionManager").w("Initializing ClearkeySessionManager with non-DrmTodayConfiguration: " + drmConfiguration);
            this.drmConfiguration = null;
        }
    }

    @Override
    public void release() {
        player.requestModifiers.remove(this);
    }

    @Override
    public RequestParameters modify(RequestParameters parameters) {
        String host = ((android.net.Uri) parameters.uri).getHost();
        if (isDrmTodayHost(host)) {
            Timber.tag("ClearkeySessionManager").d("Adding DRMToday properties to request");
            // The headers map is changed in place and the same parameters object is returned, so
            // the caller's request carries the added properties.
            DrmTodayUriFactory.addRequestProperties(drmConfiguration, (java.util.Map<String, String>) parameters.headers);
        }
        return parameters;
    }

    private static boolean isDrmTodayHost(String host) {
        if (host == null) {
            return false;
        }
        // Lowercasing with Locale.US keeps the match independent of the device locale. For
        // example, License.DRMtoday.com matches, while notdrmtoday.com does not, because the
        // suffix match needs the leading dot.
        String lower = host.toLowerCase(Locale.US);
        return lower.equals("drmtoday.com") || lower.endsWith(".drmtoday.com");
    }

    public DrmSession acquireSession(Looper playbackLooper, int trackType) {
        return null;
    }

    public DrmSession acquireSessionForDrm(Looper playbackLooper, DrmInitData format) {
        return null;
    }

    @Override
    public void prepare() {
        // Noop
    }
    public boolean isPersistent() {
        return false;
    }
    public boolean canAcquireSession(DrmInitData format) {
        return false;
    }
    public Class<? extends ExoMediaCrypto> getExceptionType(DrmInitData format) {
        return null;
    }

    /** ExoPlayer 2.14.2's calls: no session and no crypto for any format, as above. */
    @Override
    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return null;
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return null;
    }
}
