/*
 * Performs the network calls for DRM device provisioning and license acquisition. Provisioning
 * goes to the URL supplied with the request, and license requests go to a URI and header set built
 * from drmConfig. Both paths first pass the request through each RequestModifier in list order.
 * They then hand the possibly rewritten URL, body and headers to DrmUtils.fetchLicense together
 * with the stored timeouts, retry count, socket factory and response interceptors. I/O failures
 * become DrmTodayException with a separate code for each path.
 */
package app.player;

import android.annotation.TargetApi;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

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
public class PlayReadyDrmTodayCallback implements MediaDrmCallback {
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
            // Without modifiers the request is sent with no headers; with them, each modifier
            // receives the previous one's output, so list order decides which change wins.
            if (requestInterceptors != null) {
                // request type 3: provisioning
                RequestParameters requestParameters = new RequestParameters(3, Uri.parse(url), null, data);
                for (RequestModifier interceptor : requestInterceptors) {
                    requestParameters = interceptor.modify(requestParameters);
                }
                // The chain's final data, URI and headers replace the originals, and the URI is
                // turned back into the String form that fetchLicense takes.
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
        // Both the base URI and the auth headers are read from drmConfig on every call, so a
        // replaced configuration takes effect on the next key request.
        Uri.Builder builder = DrmTodayUriFactory.buildLicenseUri(drmConfig);
        builder.appendEncodedPath("license-proxy-headerauth/drmtoday/RightsManager.asmx");
        Uri licenseUri = builder.build();
        Map<String, String> requestProperties = new HashMap<>();
        // A fresh header map is built for each request, so values never carry over from one
        // request to the next.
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

        Timber.tag("PR-DRMTodayCallback").i("Executing DRMToday request to : " + licenseUri);
        try {
            return DrmUtils.fetchLicense(licenseUri.toString(), licenseChallenge, requestProperties, null, connectTimeoutMs, readTimeoutMs, maxRetries, sslSocketFactory, responseInterceptors, 4);
        } catch (FileNotFoundException e) {
            throw new DrmTodayException("License Key not found", 3);
        } catch (IOException e) {
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }
    }

    public PlayReadyDrmTodayCallback(DrmTodayConfiguration drmConfig, List<RequestModifier> requestInterceptors, List<RequestInterceptor> responseInterceptors, int connectTimeoutMs, int readTimeoutMs, int maxRetries, SSLSocketFactory sslSocketFactory) {
        this.drmConfig = drmConfig;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.maxRetries = maxRetries;
        this.sslSocketFactory = sslSocketFactory;
    }
}
