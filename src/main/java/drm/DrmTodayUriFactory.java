package drm;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The DRMtoday request parts: the license URI base (the environment URL, to which each scheme's
 * callback appends its proxy path) and the "x-dt-custom-data" header (Base64 of the user, session
 * and merchant as JSON).
 */
public final class DrmTodayUriFactory {
    private DrmTodayUriFactory() {
    }

    public static Uri.Builder buildLicenseUri(DrmTodayConfiguration config) {
        return Uri.parse(config.environment).buildUpon();
    }

    public static void addRequestProperties(DrmTodayConfiguration config, Map<String, String> headers) {
        JSONObject customData = new JSONObject();
        try {
            customData.put("userId", config.userId);
            customData.put("sessionId", config.sessionId);
            customData.put("merchant", config.merchant);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        headers.put("x-dt-custom-data", Base64.encodeToString(customData.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
