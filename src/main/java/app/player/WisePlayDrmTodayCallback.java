/*
 * Performs the network calls for DRM provisioning and license acquisition, with license requests
 * aimed at a wiseplay proxy path under the URI built from drmConfig. Provisioning and the
 * request-modifier chain work exactly as in the Playready callback. The license reply is not
 * returned raw. It is parsed as a JSON object, and its contentLicense string is Base64-decoded
 * into the license bytes. Transport failures and parse failures map to different DrmTodayException
 * codes.
 */
package app.player;

import android.annotation.TargetApi;
import android.net.Uri;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;
import drm.DrmTodayConfiguration;
import drm.DrmTodayException;
import drm.DrmTodayUriFactory;
import drm.DrmUtils;
import player.datasource.RequestInterceptor;
import player.datasource.RequestModifier;
import player.datasource.RequestParameters;
import timber.log.Timber;

@TargetApi(18)
public class WisePlayDrmTodayCallback implements MediaDrmCallback {
    public DrmTodayConfiguration drmConfig;
    public final SSLSocketFactory sslSocketFactory;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int maxRetries;
    public final List<RequestModifier> requestInterceptors;
    public final List<RequestInterceptor> responseInterceptors;

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ProvisionRequest request) throws DrmTodayException {
        try {
            byte[] data = request.getData();
            String url = request.getDefaultUrl();

            Map<String, String> headers = null;
            // Without modifiers provisioning is sent with no headers; with them, each modifier
            // works on the previous one's output in list order.
            if (requestInterceptors != null) {
                // request type 3: provisioning
                RequestParameters requestParameters = new RequestParameters(3, Uri.parse(url), null, data);
                for (RequestModifier interceptor : requestInterceptors) {
                    requestParameters = interceptor.modify(requestParameters);
                }
                // The chain's final body, URI and headers replace the request values before the
                // fetch.
                data = (byte[]) requestParameters.data;
                url = requestParameters.uri.toString();
                headers = (Map<String, String>) requestParameters.headers;
            }

            return DrmUtils.fetchLicense(url, data, headers, null, connectTimeoutMs, readTimeoutMs, maxRetries, sslSocketFactory, responseInterceptors, 3);
        } catch (IOException ex) {
            // Any IOException from the fetch becomes code 5, with the cause attached.
            throw new DrmTodayException("Provisioning failed", 5, ex);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest keyRequest) throws DrmTodayException {
        // Base URI and auth headers are read from drmConfig on each call, so a replaced
        // configuration applies to the next key request.
        Uri.Builder builder = DrmTodayUriFactory.buildLicenseUri(drmConfig);
        builder.appendEncodedPath("license-proxy-wiseplay/");
        Uri licenseUri = builder.build();
        Map<String, String> requestProperties = new HashMap<>();
        DrmTodayUriFactory.addRequestProperties(drmConfig, requestProperties);

        byte[] licenseChallenge = keyRequest.getData();
        if (requestInterceptors != null) {
            // request type 4: license
            RequestParameters requestParameters = new RequestParameters(4, licenseUri, requestProperties, licenseChallenge);
            for (RequestModifier interceptor : requestInterceptors) {
                requestParameters = interceptor.modify(requestParameters);
            }
            licenseChallenge = (byte[]) requestParameters.data;
            licenseUri = (Uri) requestParameters.uri;
            requestProperties = (Map<String, String>) requestParameters.headers;
        }

        Timber.tag("WP-DRMTodayCallback").i("Executing DRMToday request to : " + licenseUri);
        try {
            byte[] response = DrmUtils.fetchLicense(licenseUri.toString(), licenseChallenge, requestProperties, null, connectTimeoutMs, readTimeoutMs, maxRetries, sslSocketFactory, responseInterceptors, 4);
            try {
                // The body is decoded as text in the platform default charset; non-JSON text, a
                // missing contentLicense field or invalid Base64 all throw into the catch below.
                JSONObject object = new JSONObject(new String(response));
                return Base64.decode(object.getString("contentLicense"), Base64.DEFAULT);
            } catch (Exception e) {
                // Parse failures log the whole response body and become code 0, which keeps them
                // apart from the transport codes 3 and 4.
                Timber.tag("WP-DRMTodayCallback").e(e, "Error while parsing DRMToday response: %s", new String(response));
                throw new DrmTodayException("Error while parsing response", 0, e);
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException has to be caught before its superclass IOException; it maps to
            // code 3 without a cause, while other I/O failures map to code 4 with one.
            throw new DrmTodayException("License Key not found", 3);
        } catch (IOException e) {
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }
    }

    public WisePlayDrmTodayCallback(DrmTodayConfiguration drmConfig, List<RequestModifier> requestInterceptors, List<RequestInterceptor> responseInterceptors, int connectTimeoutMs, int readTimeoutMs, int maxRetries, SSLSocketFactory sslSocketFactory) {
        this.drmConfig = drmConfig;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.maxRetries = maxRetries;
        this.sslSocketFactory = sslSocketFactory;
    }
}
