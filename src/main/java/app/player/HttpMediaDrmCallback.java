/*
 * Performs the HTTP exchanges the ExoPlayer DRM layer needs: device provisioning and licence key
 * requests, and it records the server clock from licence responses. Each request is shaped by the
 * DRM scheme from drmInfo, passed through every request modifier in list order, and sent with the
 * shared timeouts, retry count and socket factory; licence responses also pass through each
 * response interceptor. The public execute methods only wrap I/O failures, while fetchKeyResponse
 * updates serverTimeMs, which getTimestamp exposes.
 */
package app.player;

import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.util.Collections;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;
import okhttp3.internal.http.DatesKt;
import timber.log.Timber;
import drm.DrmConfiguration;
import drm.DrmScheme;
import drm.DrmUtils;
import drm.TimeProvider;
import player.datasource.RequestInterceptor;
import player.datasource.RequestModifier;
import player.datasource.RequestParameters;
import player.datasource.ResponseInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(18)
public class HttpMediaDrmCallback implements MediaDrmCallback, TimeProvider {
    public DrmConfiguration drmInfo;
    public final List<RequestModifier> requestInterceptors;
    public final List<RequestInterceptor> responseInterceptors;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int retryCount;
    public final SSLSocketFactory socketFactory;

    /**
     * Server time in epoch milliseconds; -1 until a licence response brings a Date header that
     * parses.
     */
    public long serverTimeMs;

    public HttpMediaDrmCallback(DrmConfiguration drmInfo,
                                List<RequestModifier> requestInterceptors,
                                List<RequestInterceptor> responseInterceptors,
                                int connectTimeoutMs,
                                int readTimeoutMs,
                                int retryCount, SSLSocketFactory sslSocketFactory) {
        this.drmInfo = drmInfo;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.retryCount = retryCount;
        this.serverTimeMs = -1;
        this.socketFactory = sslSocketFactory;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ProvisionRequest request) throws MediaDrmCallbackException {
        try {
            return fetchProvisionResponse(uuid, request);
        } catch (MediaDrmCallbackException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped with a DataSpec on the request's default URL, an
            // empty URI, empty headers and zero bytes loaded.
            throw new MediaDrmCallbackException(new DataSpec(Uri.parse(request.getDefaultUrl())), Uri.EMPTY, Collections.emptyMap(), 0, e);
        }
    }

    /** The provisioning request as sent; its I/O failures are wrapped by executeProvisionRequest. */
    public byte[] fetchProvisionResponse(UUID uuid, ProvisionRequest request) throws IOException {
        String url = request.getDefaultUrl();
        // For Widevine the signed request travels in the URL query and no body is posted; other
        // schemes post the request data as the body.
        if (this.drmInfo.resolveDrmScheme() == DrmScheme.Widevine) {
            url = url + "&signedRequest=" + new String(request.getData());
        }

        Map<String, String> headers = null;
        byte[] postBody = this.drmInfo.resolveDrmScheme() == DrmScheme.Widevine
                ? null : request.getData();

        if (this.requestInterceptors != null) {
            // Each modifier receives the previous one's output, and the final parameters replace
            // body, headers and URL, so headers start null and can stay null.
            RequestParameters parameters = new RequestParameters(3, Uri.parse(url), null, postBody);
            for (RequestModifier interceptor : this.requestInterceptors) {
                parameters = interceptor.modify(parameters);
            }
            postBody = (byte[]) parameters.data;
            headers = (Map) parameters.headers;
            url = ((Uri) parameters.uri).toString();
        }

        // The trailing 3 is the same request type value the modifiers were given.
        return DrmUtils.fetchLicense(
                url,
                postBody,
                headers,
                null,
                connectTimeoutMs,
                readTimeoutMs,
                retryCount,
                socketFactory,
                responseInterceptors,
                3
        );

    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws MediaDrmCallbackException {
        try {
            return fetchKeyResponse(uuid, request);
        } catch (MediaDrmCallbackException e) {
            throw e;
        } catch (IOException e) {
            throw new MediaDrmCallbackException(new DataSpec(Uri.EMPTY), Uri.EMPTY, Collections.emptyMap(), 0, e);
        }
    }

    /** The licence request as sent; its I/O failures are wrapped by executeKeyRequest. */
    public byte[] fetchKeyResponse(UUID uuid, KeyRequest request) throws IOException {
        String str = request.getLicenseServerUrl();
        // An empty or null URL from the request falls back to the configured drmInfo.url.
        if (TextUtils.isEmpty(str)) {
            str = this.drmInfo.url;
        }
        Timber.tag("DrmCallback").d("Executing DRM request to : %s", str);
        Map<String, String> headers = new HashMap<>();
        if (this.drmInfo.resolveDrmScheme() == DrmScheme.Playready) {
            headers.put("Content-Type", "text/xml");
            headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
        } else if (this.drmInfo.resolveDrmScheme() == DrmScheme.Widevine) {
            headers.put("Content-Type", "application/octet-stream");
        }

        // Optional parameters are added after the scheme headers, so a key such as Content-Type
        // here replaces the default; entries with null values are skipped.
        Bundle bundle = this.drmInfo.optionalParameters;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object obj = this.drmInfo.optionalParameters.get(key);
                if (obj != null) {
                    headers.put(key, obj.toString());
                }
            }
        }
        Uri uri = Uri.parse(str);
        byte[] postBody = request.getData();

        if (this.requestInterceptors != null) {
            RequestParameters parameters = new RequestParameters(4, uri, headers, postBody);
            for (RequestModifier interceptor : this.requestInterceptors) {
                parameters = interceptor.modify(parameters);
            }
            postBody = (byte[]) parameters.data;
            headers = (Map) parameters.headers;
            uri = (Uri) parameters.uri;
        }

        // Passed to postLicenseRequest and read afterwards, both by the response interceptors and
        // for the Date header.
        HashMap<String, List<String>> responseHeaders = new HashMap<>();
        Pair<byte[], Integer> response = DrmUtils.postLicenseRequest(
                uri.toString(),
                postBody,
                headers,
                responseHeaders,
                connectTimeoutMs,
                readTimeoutMs,
                retryCount,
                this.socketFactory
        );

        byte[] licenseData = (byte[]) response.first;

        if (this.responseInterceptors != null) {
            // The response interceptors see the URL as it was before any request modifier changed
            // it, together with the status code and raw body.
            ResponseInfo info = new ResponseInfo(4, Uri.parse(str),
                    responseHeaders, (Integer) response.second, (byte[]) response.first);

            for (RequestInterceptor interceptor : this.responseInterceptors) {
                info = interceptor.intercept(info);
            }

            licenseData = info.body;
        }

        List<String> responseDates = responseHeaders.get("Date");
        if (responseDates != null && responseDates.size() > 0) {
            // Example: a Date header holding a valid HTTP date sets serverTimeMs to its epoch
            // milliseconds; an unparseable one leaves the previous value in place.
            serverTimeMs = DatesKt.toHttpDateOrNull(responseDates.get(0)) != null ? DatesKt.toHttpDateOrNull(responseDates.get(0)).getTime() : serverTimeMs;
        }

        if (this.drmInfo.resolveDrmScheme() == DrmScheme.Widevine) {
            // The reference comparison lets JSON unwrapping happen only when no interceptor
            // swapped the body for another array. If so, the Base64 text in the license field is
            // decoded and returned; a body that is not JSON or lacks that field is returned as
            // received.
            if (licenseData != null && licenseData == response.first) {
                String json = new String(licenseData);
                try {
                    return Base64.decode(new JSONObject(json).getString("license"), Base64.DEFAULT);
                } catch (JSONException ignored) {
                    Timber.tag("DrmCallback").w("DRM response is not in JSON format!");
                }
            }
        }

        return licenseData;

    }


    @Override
    public long getTimestamp() {
        return serverTimeMs;
    }
}
