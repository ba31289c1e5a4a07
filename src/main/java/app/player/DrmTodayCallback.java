/*
 * Fetches DRM provisioning and license responses over HTTP for a DRMToday configuration and keeps
 * per-session state taken from license responses. executeKeyRequest builds the license URI and
 * attaches the tracking token from the previous response. It runs the request through
 * requestInterceptors and fetches with DrmUtils.fetchLicense. It then records the Date header, the
 * supported key IDs and a new tracking token, and returns the Base64-decoded license field.
 * Provisioning follows the same interceptor and fetch path with request kind 3 instead of 4. reset
 * clears the token and key IDs, but lastLicenseDate survives it.
 */
package app.player;

import android.annotation.TargetApi;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import drm.DrmTodayConfiguration;
import drm.DrmTodayException;
import drm.DrmTodayUriFactory;
import drm.DrmUtils;
import player.datasource.RequestInterceptor;
import player.datasource.RequestModifier;
import player.datasource.RequestParameters;
import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;
import v3.Logger2;
import okhttp3.internal.http.DatesKt;

/**
 * Dedicated implementation of {@link DrmInfoProvider} for DRMToday
 */
@TargetApi(18)
public class DrmTodayCallback implements DrmInfoProvider
{
    public DrmTodayConfiguration drmConfig;
    public final List<RequestModifier> requestInterceptors;
    public final List<RequestInterceptor> responseInterceptors;
    /**
     * Epoch milliseconds parsed from a license response's Date header, or -1 until one parses.
     * reset leaves it unchanged.
     */
    public long lastLicenseDate;
    /**
     * Sent as x-dt-csl-tracking-token on the next key request and replaced by the first token of
     * each successful response that carries one.
     */
    public String trackingToken;
    /**
     * Null until a response's JSON is parsed. After a parse failure it is empty, or stays null if
     * it was never set.
     */
    public List<UUID> supportedKeyIds;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    /**
     * The timeouts, retries and socket factory are passed unchanged to every fetchLicense call.
     */
    public final int maxRetries;
    public final SSLSocketFactory socketFactory;

    public DrmTodayCallback(DrmTodayConfiguration drmConfig, List<RequestModifier> requestInterceptors,
                     List<RequestInterceptor> responseInterceptors, int connectTimeoutMs, int readTimeoutMs, int maxRetries,
                     SSLSocketFactory socketFactory) {
        this.drmConfig = drmConfig;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.lastLicenseDate = -1;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.maxRetries = maxRetries;
        this.socketFactory = socketFactory;
    }

    @Override
    public void reset() {
        trackingToken = null;
        if (supportedKeyIds != null) {
            // Clearing, rather than nulling, makes getSupportedDrmUuids return an empty list after
            // a reset once a list has existed.
            supportedKeyIds.clear();
        }
    }

    @Override
    public long getLastLicenseDate() {
        return lastLicenseDate;
    }

    /** The server time of the last licence (its Date header), -1 before one arrived. */
    @Override
    public long getTimestamp() {
        return lastLicenseDate;
    }

    /** Holds no connection or session between requests: nothing to release. */
    @Override
    public void release() {
    }

    @Override
    public List<UUID> getSupportedDrmUuids() {
        // Returns a copy, so callers cannot change the stored list, and later responses do not
        // change copies already handed out.
        return supportedKeyIds == null ? null : new ArrayList<>(supportedKeyIds);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ProvisionRequest request) throws DrmTodayException {
        // The data is appended after '&', so the default URL is expected to carry a query string
        // already.
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());

        try {
            Logger2.info("DRMTodayCallback", "Executing DRMToday Provisioning request to : " + url);
            // Without interceptors the request goes out with no body and no headers. Interceptors
            // may supply both.
            byte[] postData = null;
            Map<String, String> headers = null;
            if (requestInterceptors != null) {
                // Kind 3 marks a provisioning request, both to the interceptors and to
                // fetchLicense.
                RequestParameters params = new RequestParameters(3, Uri.parse(url), headers, postData);
                for (RequestModifier i : requestInterceptors) {
                    // Each modifier receives the previous one's output, so the list order decides
                    // which change wins.
                    params = i.modify(params);
                }
                // The casts require interceptors to keep the data as byte[] and the headers as
                // Map<String, String>. Anything else throws ClassCastException.
                postData = (byte[]) params.data;
                headers = (Map<String, String>) params.headers;
                url = params.uri.toString();
            }

            return DrmUtils.fetchLicense(url, postData, headers, null, connectTimeoutMs, readTimeoutMs, maxRetries, socketFactory, responseInterceptors, 3);
        } catch (IOException e) {
            // Every IOException becomes DrmTodayException code 5, with the cause kept.
            throw new DrmTodayException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws DrmTodayException {
        Uri uri;
        Map<String, String> headers = null;
        // A null or empty server URL in the request selects the configured DRMToday URI. Only this
        // branch adds the configuration's request properties as headers.
        if (TextUtils.isEmpty(request.getLicenseServerUrl())) {
            Uri.Builder b = DrmTodayUriFactory.buildLicenseUri(drmConfig);
            // The Widevine proxy path is appended only when onboard mode is off.
            if (!drmConfig.onboardEnabled) {
                b.appendEncodedPath("license-proxy-widevine/cenc/");
            }
            uri = b.build();
            headers = new HashMap<>();
            DrmTodayUriFactory.addRequestProperties(drmConfig, headers);
        } else {
            uri = Uri.parse(request.getLicenseServerUrl());
        }

        Logger2.info("DRMTodayCallback", "Executing DRMToday request to : " + uri);

        // fetchLicense fills this map, and the Date, x-dt-li and tracking-token headers are read
        // from it afterwards.
        HashMap<String, List<String>> responseHeaders = new HashMap<>();
        if (trackingToken != null) {
            Logger2.debug("DRMTodayCallback", "Attaching CSL Tracking token");
            // Headers are still null here when the request named its own server URL.
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put("x-dt-csl-tracking-token", trackingToken);
        }
        byte[] postData2 = request.getData();
        if (requestInterceptors != null) {
            RequestParameters params = new RequestParameters(4, uri, headers, postData2);
            for (RequestModifier i : requestInterceptors) {
                params = i.modify(params);
            }
            postData2 = (byte[]) params.data;
            headers = (Map<String, String>) params.headers;
            uri = (Uri) params.uri;
        }

        byte[] response;
        try {
            response = DrmUtils.fetchLicense(uri.toString(), postData2, headers, responseHeaders, connectTimeoutMs, readTimeoutMs, maxRetries, socketFactory, responseInterceptors, 4);
        } catch (FileNotFoundException e) {
            throw new DrmTodayException("License Key not found", 3);
        } catch (IOException e) {
            Throwable cause = e.getCause();
            // A DrmTodayException wrapped inside the IOException is rethrown as is, so its own
            // code survives. Other I/O failures become code 4.
            if (cause != null && cause instanceof DrmTodayException) {
                DrmTodayException newEx = (DrmTodayException) cause;
                throw newEx;
            }
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }

        List<String> dateHeaders = responseHeaders.get("Date");
        if (dateHeaders != null && dateHeaders.size() > 0) {
            String licenseDate = dateHeaders.get(0);
            // Only the first Date header is used. An unparseable value keeps the previous date.
            lastLicenseDate = DatesKt.toHttpDateOrNull(licenseDate) != null ? DatesKt.toHttpDateOrNull(licenseDate).getTime() : lastLicenseDate;
        }

        // These values are only logged and are not stored.
        List<String> analytics = responseHeaders.get("x-dt-li");
        if (analytics != null) {
            for (String a : analytics) {
                Logger2.info("DRMTodayCallback", "License info: " + a);
            }
        }

        String encodedLicense = null;
        try {
            JSONObject jsonObject = new JSONObject(new String(response));
            // Key IDs are parsed before the license field is read, so they update even when the
            // license field is missing and code 0 follows.
            parseSupportedTracks(jsonObject);

            encodedLicense = jsonObject.getString("license");
        } catch (JSONException e) {
            Logger2.error("DRMTodayCallback", "Error while parsing DRMToday response: " + new String(response), e);
            throw new DrmTodayException("Error while parsing response", 0, e);
        }

        // Reached only after the JSON parsed, so a failed parse keeps the old token. When several
        // tokens arrive, the first one wins.
        List<String> trackingTokens = responseHeaders.get("x-dt-csl-tracking-token");
        if (trackingTokens != null) {
            if (trackingTokens.size() > 1) {
                Logger2.warn("DRMTodayCallback", "Found more than one tracking token in response header");
            }
            if (trackingTokens.size() >= 1) {
                trackingToken = trackingTokens.get(0);
                Logger2.debug("DRMTodayCallback", "Extracted CSL Tracking token " + trackingToken);
            }
        }

        return Base64.decode(encodedLicense, Base64.DEFAULT);
    }

    /**
     * Never throws. Any failure, such as a missing array, key_id or type, invalid Base64 or a
     * failed toUuid, empties the list, dropping the IDs already collected, and logs a warning. The
     * type field is read only for the log, yet its absence discards the whole list.
     */
    public final void parseSupportedTracks(JSONObject jsonObject) {
        try {
            JSONArray tracks = jsonObject.getJSONArray("supported_tracks");
            // Each response gets a new list object, so earlier IDs never mix with new ones.
            supportedKeyIds = new ArrayList<>();
            for (int i = 0; i < tracks.length(); i++) {
                JSONObject origTrack = tracks.getJSONObject(i);
                String base64Kid = origTrack.getString("key_id");
                byte[] kidBytes = Base64.decode(base64Kid, Base64.DEFAULT);
                UUID kid = DrmUtils.toUuid(kidBytes);
                Logger2.info("DRMTodayCallback",
                        "Found license support for KID: " + kid + " [" + origTrack.getString("type") + "]");
                supportedKeyIds.add(kid);
            }
        } catch (Exception ex) {
            if (supportedKeyIds != null) {
                supportedKeyIds.clear();
            }
            Logger2.warn("DRMTodayCallback", "Unable to extract supported track KID(s) from response. Skipping.");
        }
    }
}
