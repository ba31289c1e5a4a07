/*
 * Shared DRM helpers cover device capability probing, scheme selection, key-ID and
 * protection-header byte conversions, and license HTTP requests. Capability data flows one way:
 * getSupportedSchemes probes the platform once and caches the list, getSecurityLevel builds its
 * level map from that list through DrmCapabilityChecker, and selectBestScheme and resolveScheme
 * read both to pick a scheme. Both caches are static and guarded by lock. License requests go
 * through fetchLicense, which calls postLicenseRequest and then passes the response through any
 * interceptors. TimeoutHandler can disconnect a request on the main looper once the whole
 * acquisition exceeds its budget.
 */
package drm;

import android.annotation.TargetApi;
import android.media.MediaCrypto;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.TrackRendererFactory;

import com.branovex.android.PlayerSDK;

import androidx.collection.ArrayMap;
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException;
import timber.log.Timber;
import drm.DrmSchemes;
import player.datasource.RequestInterceptor;
import player.datasource.ResponseInfo;
import player.datasource.UserAgent;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class DrmUtils {

    /**
     * Guards securityLevels and supportedSchemes. getSecurityLevel calls getSupportedSchemes while
     * already holding it, which works because Java monitors are reentrant.
     */
    public static final Object lock = new Object();

    /**
     * Null until the first getSecurityLevel call. After that it holds one entry per scheme whose
     * level could be determined.
     */
    public static @Nullable ArrayMap<DrmScheme, SecurityLevel> securityLevels;
    /**
     * Null until the first getSupportedSchemes call fills it through probeScheme. The order is
     * Widevine, Playready, Wiseplay, Oma, Clearkey, keeping only supported ones.
     */
    public static @Nullable List<DrmScheme> supportedSchemes;

    /**
     * Returns the security level that the underlying DRM client reports for the given scheme.
     * The levels of all supported schemes are computed once and cached.
     *
     * This method may take some significant time to compute.
     *
     * @return The security level of the scheme, or null if it is unknown or the scheme is null.
     */
    public static SecurityLevel getSecurityLevel(@Nullable DrmScheme scheme) {
        synchronized (lock) {
            // The map is filled only once, so a scheme whose level could not be read stays absent
            // and is not retried on later calls.
            if (securityLevels == null) {
                securityLevels = new ArrayMap<>(3);
                if (isSupported(DrmScheme.Oma)) {
                    // Oma is registered with the software security level
                    securityLevels.put(DrmScheme.Oma, SecurityLevel.SOFTWARE);
                }
                DrmCapabilityChecker.populateSecurityLevels(securityLevels);
                // This check runs after DrmCapabilityChecker, so its value overwrites any level
                // read for Playready. It adds the entry even when Playready is not in the
                // supported list.
                if (Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
                    // On Amazon devices with an AFT model prefix Playready gets the secure media path level
                    securityLevels.put(DrmScheme.Playready, SecurityLevel.SECURE_MEDIA_PATH);
                }
            }
            if (scheme != null) {
                // Returns null for any scheme without an entry, such as Clearkey, which is never
                // given a level.
                return securityLevels.getOrDefault(scheme, null);
            }
            return null;
        }
    }

    /**
     * Returns the DRM schemes that are supported on this device. The list is computed once
     * and cached.
     *
     * @return An unmodifiable list of supported DRM schemes.
     */
    public static List<DrmScheme> getSupportedSchemes() {
        synchronized (lock) {
            // The probe runs once; later calls return a read-only view of the same list.
            if (supportedSchemes == null) {
                supportedSchemes = new ArrayList<>();
                // Only Widevine passes true, so its support is confirmed by actually opening a
                // session rather than by trusting MediaCrypto.
                probeScheme(DrmSchemes.WIDEVINE, DrmScheme.Widevine, true);
                probeScheme(DrmSchemes.PLAYREADY, DrmScheme.Playready, false);
                probeScheme(DrmSchemes.WISEPLAY, DrmScheme.Wiseplay, false);
                // Oma is listed only when configured in PlayerSDK.drmSchemes, without any platform
                // check.
                if (PlayerSDK.drmSchemes.contains(DrmScheme.Oma)) {
                    supportedSchemes.add(DrmScheme.Oma);
                }
                // Clearkey is always appended, so the list is never empty and selectBestScheme can
                // fall back to it unless it is excluded.
                supportedSchemes.add(DrmScheme.Clearkey);
            }
            return Collections.unmodifiableList(supportedSchemes);
        }
    }

    public static boolean isSupported(@NonNull DrmScheme scheme) {
        return DrmUtils.getSupportedSchemes().contains(scheme);
    }

    /**
     * Unknown, Waiting and Usable give false, so a key still waiting for its license is not
     * treated as unusable.
     */
    public static boolean isUnusable(@NonNull KeyStatus status) {
        return status == KeyStatus.Invalid ||
                status == KeyStatus.NotFound ||
                status == KeyStatus.OutputNotAllowed;
    }

    /**
     * A null or empty set returns the cached read-only list. Otherwise a new list keeps the
     * supported order minus the excluded schemes; for example, excluding {Widevine} from
     * [Widevine, Playready, Clearkey] gives [Playready, Clearkey].
     */
    public static List<DrmScheme> excludeSchemes(@Nullable Set<DrmScheme> schemes) {
        if (schemes == null || schemes.isEmpty()) {
            return DrmUtils.getSupportedSchemes();
        }
        ArrayList<DrmScheme> usable = new ArrayList<>();
        for (DrmScheme drm : DrmUtils.getSupportedSchemes()) {
            if (!schemes.contains(drm)) {
                usable.add(drm);
            }
        }
        return usable;
    }

    /**
     * Selects the preferred DRM scheme from the given list. Widevine with a secure media path wins;
     * otherwise Widevine and Playready are compared by their security levels. Oma, Wiseplay and
     * Clearkey follow in this order.
     *
     * @return The selected scheme, or null if none of the known schemes is in the list.
     */
    @Nullable
    public static DrmScheme selectBestScheme(@NonNull List<DrmScheme> supportedSchemes) {
        // Calling getSecurityLevel here can trigger the one-time session probing, which may be
        // slow.
        if (supportedSchemes.contains(DrmScheme.Widevine)) {
            SecurityLevel widevine = DrmUtils.getSecurityLevel(DrmScheme.Widevine);
            if (widevine == SecurityLevel.SECURE_MEDIA_PATH) {
                // The highest level always wins
                return DrmScheme.Widevine;
            }
            if (supportedSchemes.contains(DrmScheme.Playready)) {
                SecurityLevel playready = DrmUtils.getSecurityLevel(DrmScheme.Playready);
                // If either level is unknown the comparison is skipped and Widevine is returned.
                if (playready != null && widevine != null) {
                    // In every tie, use Widevine
                    return playready.value >= widevine.value ? DrmScheme.Widevine : DrmScheme.Playready;
                }
            }
            return DrmScheme.Widevine;
        } else if (supportedSchemes.contains(DrmScheme.Playready)) {
            return DrmScheme.Playready;
        } else if (supportedSchemes.contains(DrmScheme.Oma)) {
            return DrmScheme.Oma;
        } else if (supportedSchemes.contains(DrmScheme.Wiseplay)) {
            return DrmScheme.Wiseplay;
        } else if (supportedSchemes.contains(DrmScheme.Clearkey)) {
            return DrmScheme.Clearkey;
        }
        return null;
    }

    public static DrmScheme resolveScheme(@Nullable DrmScheme schemeType, @Nullable DrmScheme baseScheme, @Nullable Set<DrmScheme> excludedSchemes) {
        // An explicit baseScheme overrides schemeType. Only BestAvailable triggers automatic
        // selection; any other value, including null, passes through.
        DrmScheme drmScheme = baseScheme != null ? baseScheme : schemeType;
        if (drmScheme == DrmScheme.BestAvailable) {
            drmScheme = selectBestScheme(excludeSchemes(excludedSchemes));
        }
        // This test looks at schemeType, not the resolved scheme, so it can replace a baseScheme
        // or a best-available result. If neither Widevine nor Oma remains after exclusion, the
        // scheme from the earlier steps is kept.
        if (schemeType == DrmScheme.Playready && Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
            // On Amazon devices we prefer Widevine over the DRM scheme set by default
            List<DrmScheme> schemes = excludeSchemes(excludedSchemes);
            if (schemes.contains(DrmScheme.Widevine)) {
                drmScheme = DrmScheme.Widevine;
            } else if (schemes.contains(DrmScheme.Oma)){
                drmScheme = DrmScheme.Oma;
            }
        }
        return drmScheme;
    }

    /**
     * Parses a protection header laid out as a 4-byte little-endian total length, a 2-byte record
     * count, then records of 2-byte type, 2-byte length and data. The first type 1 record is read
     * as UTF-16LE XML, its KID element is Base64-decoded to 16 bytes, and those bytes are
     * reordered into a UUID. Returns null when no type 1 record exists.
     */
    public static UUID extractUuid(byte[] scheme) {
        byte[] psshData = scheme;
        ByteBuffer buffer = ByteBuffer.wrap(psshData);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.getInt();
        // Rejects input whose declared size differs from the array size, for example a header that
        // says 600 on a 610-byte array.
        if (length != psshData.length) {
            throw new IllegalArgumentException("Data length and expected length do not match: " + psshData.length + " != " + length);
        } else {
            // count is tested before it is decremented, so a count of 2 visits exactly two
            // records.
            for (short count = buffer.getShort(); count-- > 0; ) {
                char record = buffer.getChar();
                if (record == 1) {
                    StringBuilder builder = new StringBuilder();
                    // getChar reads the 16-bit length as unsigned, and the loop consumes it two
                    // bytes per character.
                    length = buffer.getChar();

                    for (int i = 0; i < length; i += 2) {
                        builder.append((char) buffer.get());
                        buffer.get(); // Skip the high byte as we only support ASCII values
                    }
                    String s = builder.toString();
                    s = s.substring(s.indexOf("<KID>") + 5, s.indexOf("</KID>"));
                    byte[] array = Base64.decode(s, Base64.DEFAULT);
                    if (array.length != 16) {
                        throw new IllegalArgumentException("Expected a byte array of length 16 after decoding KID!. Got " + array.length + " bytes!");
                    }
                    // This swap undoes the one applied in createPlayReadyHeader, so a header built
                    // from a KeyRecord yields the same UUID that getWidevineKeyId returns for that
                    // record.
                    return DrmUtils.bytesToUuid(DrmUtils.toBigEndianUuid(array));
                } else {
                    // Skip the data of records that are not of the rights-management type.
                    int recordLength = buffer.getChar();
                    buffer.position(buffer.position() + recordLength);
                }
            }
        }
        return null;
    }

    /**
     * Builds a protection header holding one rights-management record whose XML carries the first
     * key ID of wvRecord and the license URL. Returns null when the record has no key IDs.
     */
    public static byte[] createPlayReadyHeader(@NonNull KeyRecord wvRecord, @NonNull String licenseServer) {
        if (wvRecord.chunks == null || wvRecord.chunks.length == 0) {
            Timber.e("No KeyID found in Widevine header! Can not create Playready Header");
            return null;
        }
        if (wvRecord.chunks.length > 1) {
            // Only the first KeyID is used
            Timber.w("More than one KeyID found in Widevine Header! Using only the first one!");
        }
        // The key ID is byte-swapped before Base64 encoding; extractUuid applies the same swap
        // when reading it back.
        byte[] keyId = toBigEndianUuid(wvRecord.chunks[0]);
        String xml = "<WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\">" +
                "<DATA><PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO>" +
                "<KID>" + Base64.encodeToString(keyId, Base64.NO_WRAP) + "</KID>" +
                "<LA_URL>" + licenseServer + "</LA_URL></DATA></WRMHEADER>";

        // Each byte is later followed by a zero byte, which forms UTF-16LE text only for
        // characters that encode to one byte, such as ASCII.
        byte[] utf16Data = xml.getBytes();
        // The 10 bytes cover the 4-byte length, 2-byte count, 2-byte type and 2-byte record
        // length. For example, 300 XML bytes give a 610-byte buffer with a record length of 600.
        int size = 10 + (2 * utf16Data.length);
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(size); // Length
        buffer.putShort((short)1); // Record count. We have always one record, namely the UTF-16 encoded XML
        buffer.putShort((short) 1); // First record type. 1 is for Rights Management
        buffer.putShort((short) (2 * utf16Data.length)); // Length of the UTF-16 string
        for (int i = 0; i < utf16Data.length; ++i) {
            // UTF-16 is expected here.
            buffer.put(utf16Data[i]);
            buffer.put((byte) 0);
        }
        return buffer.array();
    }

    /**
     * Returns the first key ID of a serialized KeyRecord as a UUID read most significant byte
     * first. Returns null when parsing fails or no key ID is present.
     */
    public static UUID getWidevineKeyId(byte[] widevineData) {
        try {
            KeyRecord wvRec = KeyRecord.parseFrom(widevineData);
            if (wvRec.chunks != null && wvRec.chunks.length > 0) {
                return bytesToUuid(wvRec.chunks[0]);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Timber.e("Unable to parse Widevine header from given data!");
        }
        return null;
    }

    /**
     * Reverses the byte order of the first three fields (4, 2 and 2 bytes) and copies the last 8
     * bytes unchanged; for example, 00 01 02 03 04 05 06 07 becomes 03 02 01 00 05 04 07 06.
     * Applying it twice gives back the input, and input shorter than 16 bytes makes arraycopy
     * throw.
     */
    public static byte[] toBigEndianUuid(byte[] array) {
        byte[] swapped = new byte[16];
        System.arraycopy(array, 0, swapped, 0, 16);
        swapped[0] = array[3];
        swapped[1] = array[2];
        swapped[2] = array[1];
        swapped[3] = array[0];
        swapped[4] = array[5];
        swapped[5] = array[4];
        swapped[6] = array[7];
        swapped[7] = array[6];
        return swapped;
    }

    public static byte[] uuidToBytes(UUID uuid) {
        long mostSigBits = uuid.getMostSignificantBits();
        long leastSigBits = uuid.getLeastSignificantBits();
        byte[] bytes = new byte[16];

        // Takes the most significant byte first: i = 0 shifts by 56 and i = 7 by 0.
        for(int i = 0; i < 8; ++i) {
            bytes[i] = (byte)((int)(mostSigBits >>> 8 * (7 - i)));
        }

        // For i >= 8 the shift count is negative, and Java uses only its low six bits. So i = 8
        // shifts by 56 (from -8) and i = 15 by 0 (from -64), making this half big-endian as well.
        for(int i = 8; i < 16; ++i) {
            bytes[i] = (byte)((int)(leastSigBits >>> 8 * (7 - i)));
        }

        return bytes;
    }

    public static UUID bytesToUuid(byte[] bytes) {
        // ByteBuffer defaults to big-endian, so this reverses uuidToBytes. It reads the first 16
        // bytes and throws if fewer exist.
        ByteBuffer data = ByteBuffer.wrap(bytes);
        long mostSigBits = data.getLong();
        long leastSigBits = data.getLong();
        return new UUID(mostSigBits, leastSigBits);
    }

    /**
     * Wraps data, the license server URL and the placeholder into a KeyRecord with kind 1 and the
     * UUID as its single key ID, then serializes it. The caller's data array is not modified; the
     * parameter is only reassigned.
     */
    public static byte[] createPsshData(UUID uuid, byte[] data, String licenseServer, String placeholder) {
        byte[] uuidData = DrmUtils.uuidToBytes(uuid);
        KeyRecord rec = new KeyRecord();
        rec.kind = 1;
        rec.origin = placeholder;
        rec.blob = data;
        rec.tag = licenseServer;
        rec.chunks = new byte[][]{uuidData};
        try {
            // The buffer is sized exactly from getSerializedSize, so any space left after writeTo
            // means the two disagree, and an IllegalStateException follows.
            int len = rec.getSerializedSize();
            byte[] dst = new byte[len];
            CodedOutputByteBufferNano wr = CodedOutputByteBufferNano.newInstance(dst, 0, len);
            rec.writeTo(wr);
            if (wr.spaceLeft() != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                data = dst;
                return data;
            }
        } catch (java.io.IOException ex) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", ex);
        }
    }

    /**
     * Opens a session for the scheme UUID. Only for Widevine with forceL3Widevine set does it
     * request level L3; if that property cannot be set, the session is replaced by a new one at
     * its default level. The caller gets an open session or an exception, and callers in this code
     * release it in a finally block.
     */
    @TargetApi(18)
    public static MediaDrmSession openSessionForScheme(UUID scheme, boolean forceL3Widevine)
            throws UnsupportedSchemeException, DrmSessionException {
        MediaDrmSession drmSession = MediaDrmSession.getInstance(scheme);
        if (DrmSchemes.WIDEVINE.equals(scheme)) {
            List<TrackRendererFactory> renderers = PlayerSDK.renderers;
            if (forceL3Widevine) {
                try {
                    drmSession.mediaDrm.setPropertyString("securityLevel", "L3");
                } catch (Exception e) {
                    Timber.e("Unable to force Widevine L3: " + e.getMessage());
                    // Fall back to a fresh session
                    drmSession.releaseSession();
                    drmSession = MediaDrmSession.getInstance(scheme);
                }
            }
        }
        return drmSession;
    }

    public static void probeScheme(UUID scheme, DrmScheme drm, boolean checkLevel) {
        // Schemes that are not level-checked rely on this platform answer alone.
        boolean supported = MediaCrypto.isCryptoSchemeSupported(scheme);
        Timber.d("DRM scheme " + drm + " is reported as " + (supported ? "" : "not ") + "supported");
        if (!checkLevel) {
            if (supported) {
                // Writes directly into supportedSchemes, so this must run after
                // getSupportedSchemes has created the list and while that method holds lock.
                supportedSchemes.add(drm);
            }
            return;
        }
        // Support is verified by opening a DRM session, whatever the platform reports
        MediaDrmSession session = null;
        try {
            Timber.d("Forced checking DRM scheme " + drm);
            // Any exception, including an unsupported scheme, leaves the scheme out. The session
            // is opened only as a test and is released right away.
            session = openSessionForScheme(scheme, false);
            supportedSchemes.add(drm);
        } catch (Exception ex) {
            Timber.d("DRM scheme is not supported: " + ex.getMessage());
        } finally {
            if (session != null) {
                session.releaseSession();
            }
        }
    }

    /**
     * A 16-byte key id as a UUID (most significant byte first).
     */
    public static UUID toUuid(byte[] keyId) {
        // Uses the same big-endian reading as bytesToUuid, with no byte swap.
        ByteBuffer buffer = ByteBuffer.wrap(keyId);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    /**
     * Each byte becomes two uppercase hex digits, for example {0x0A, 0xFF} gives 0AFF; a null
     * array gives the text null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    /**
     * Null drmData returns null before the scheme is checked, so a null scheme only throws when
     * data is present.
     */
    public static byte[] findSchemeData(UUID scheme, byte[] drmData) {
        if (drmData == null) {
            return null;
        }
        Objects.requireNonNull(scheme, "DRM scheme can not be null!");
        // Extracts the payload of a protection header box for the given UUID.
        byte[] schemeData = PsshAtomUtil.parseSchemeSpecificData(drmData, scheme);
        // We just use the given data if we can not parse it
        if (schemeData != null) {
            return schemeData;
        }
        return drmData;
    }

    /**
     * The nested holder delays creating the handler until first use, and JVM class initialization
     * runs that creation only once.
     */
    public static final class TimeoutHandlerHolder {
        public static final TimeoutHandler handler = new TimeoutHandler();
    }

    /**
     * To schedule a timeout for the given connection we can just send a delayed message to pick
     * up when the timeout is exceeded.
     */
    public static final class TimeoutHandler extends Handler {

        private static final int MSG_TIMEOUT_EXCEEDED = 1;

        /**
         * Bound to the main looper, so timeout messages run on the main thread whichever thread
         * sends the request.
         */
        public TimeoutHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Posts one delayed message carrying a weak connection reference and a flag, then returns
         * the flag. The request code checks the flag after a failure to tell a timeout disconnect
         * from other errors.
         */
        public static AtomicBoolean scheduleTimeout(TimeoutHandler handler, HttpURLConnection conn, long acquisitionTimeout) {
            Objects.requireNonNull(handler);
            AtomicBoolean timeoutExceeded = new AtomicBoolean();
            timeoutExceeded.set(false);
            // The weak reference keeps the queued message from holding the connection alive after
            // the request finishes.
            WeakReference<HttpURLConnection> connRef = new WeakReference<>(conn);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT_EXCEEDED, new Pair<>(connRef, timeoutExceeded)), acquisitionTimeout);
            return timeoutExceeded;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT_EXCEEDED) {
                // When the message is polled, we know that the connection has exceeded its timeout
                // and we just disconnect
                @SuppressWarnings("unchecked")
                Pair<WeakReference<HttpURLConnection>, AtomicBoolean> pair = (Pair<WeakReference<HttpURLConnection>, AtomicBoolean>) msg.obj;
                WeakReference<HttpURLConnection> connRef = pair.first;
                HttpURLConnection conn = connRef.get();
                // If the connection has been collected, the flag stays false and nothing is
                // disconnected.
                if (conn != null) {
                    AtomicBoolean timeoutExceeded = pair.second;
                    // The flag is set before disconnecting, so the request thread, which fails
                    // because of the disconnect, already sees it as true.
                    timeoutExceeded.set(true);
                    conn.disconnect();
                }
            }
        }
    }

    public static byte[] fetchLicense(String uri,
                                      byte[] body,
                                      Map<String, String> headers,
                                      HashMap<String, List<String>> headerFields,
                                      int connectTimeoutMs,
                                      int readTimeoutMs,
                                      int acquisitionTimeoutMs,
                                      SSLSocketFactory socketFactory,
                                      List<RequestInterceptor> interceptors,
                                      int schemeEnum) throws IOException {

        // Without a caller map, response headers are still collected for the interceptors but are
        // not returned to the caller.
        if (headerFields == null) {
            headerFields = new HashMap<>();
        }

        Pair<byte[], Integer> data = postLicenseRequest(uri, body,
                headers, headerFields,
                connectTimeoutMs, readTimeoutMs,
                acquisitionTimeoutMs, socketFactory);

        byte[] result = data.first;
        if (interceptors != null) {
            // Interceptors may inspect and alter the license response
            ResponseInfo response = new ResponseInfo(schemeEnum,
                    Uri.parse(uri), headerFields, data.second, data.first);
            for (RequestInterceptor interceptor : interceptors) {
                // Interceptors run in list order, each receiving the previous one's result, so the
                // last one decides the returned body.
                response = interceptor.intercept(response);
            }
            result = response.body;
        }
        return result;
    }

    public static Pair<byte[], Integer> postLicenseRequest(String uri,
                                                           byte[] body,
                                                           Map<String, String> userDrmHeaders,
                                                           Map<String, List<String>> responseHeaders,
                                                           int connectTimeoutMs,
                                                           int readTimeoutMs,
                                                           int acquisitionTimeoutMs,
                                                           SSLSocketFactory socketFactory) throws IOException {
        URL url = new URL(uri);
        HttpURLConnection urlConnection = null;
        AtomicBoolean timeOutExceeded = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection instanceof HttpsURLConnection && socketFactory != null) {
                // Apply custom SSL settings such as client certificates
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(socketFactory);
            }

            // A value of -1 disables the acquisition timeout, as it does connectTimeoutMs and
            // readTimeoutMs below. The timeout is scheduled before the request is set up, so it
            // bounds the whole exchange rather than a single connect or read.
            if (acquisitionTimeoutMs != -1) {
                timeOutExceeded = TimeoutHandler.scheduleTimeout(TimeoutHandlerHolder.handler, urlConnection, acquisitionTimeoutMs);
            } else {
                timeOutExceeded = null;
            }
            urlConnection.setRequestMethod("POST");
            // Output is enabled only when there is a body to send.
            urlConnection.setDoOutput(body != null);
            urlConnection.setDoInput(true);
            if (connectTimeoutMs != -1) {
                urlConnection.setConnectTimeout(connectTimeoutMs);
            }
            if (readTimeoutMs != -1) {
                urlConnection.setReadTimeout(readTimeoutMs);
            }
            UserAgent userAgent = new UserAgent();
            urlConnection.setRequestProperty("User-Agent", userAgent.toString());
            if (userDrmHeaders != null) {
                for (Map.Entry<String, String> header : userDrmHeaders.entrySet()) {
                    urlConnection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Write the request body, if there is one.
            if (body != null) {
                OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                out.write(body);
                out.close();
            }
            // Read and return the response body.
            try {
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                // Response headers are copied only on success; on the error path they go into the
                // exception instead.
                responseHeaders.putAll(urlConnection.getHeaderFields());
                return new Pair<>(Util.toByteArray(inputStream), getResponseCode(urlConnection));
            } catch (IOException ioException) {
                if (timeOutExceeded != null && timeOutExceeded.get()) {
                    // We have exceeded the specified timeout and the stream was disconnected
                    // in the meantime
                    throw new IOException("License fetch exceeded acquisition timeout");
                }
                // The error body and status code are gathered for DrmTodayException. A failure
                // reading the body leaves msg null, and an unreadable status gives -1 through
                // getResponseCode.
                String msg = null;
                try {
                    msg = Util.fromUtf8Bytes(Util.toByteArray(new BufferedInputStream(urlConnection.getErrorStream())));
                } catch (IOException e) {
                    Timber.e("Error parsing Drm response body: " + e.getMessage());
                }
                int code = getResponseCode(urlConnection);
                Timber.e("Drm error: " + (code != -1 ? code : "undefined") + ", message: " + msg);
                DrmTodayException ex = DrmTodayException.fromResponse(code, msg, urlConnection.getHeaderFields(), ioException);
                // The wrapped exception also passes through the outer catch, which rethrows it
                // unchanged unless the timeout flag is set.
                throw new IOException(ex);
            }
        } catch (Exception e) {
            // Once the flag is set, any failure, including errors during setup, is reported as the
            // acquisition timeout.
            if (timeOutExceeded != null && timeOutExceeded.get()) {
                // We have exceeded the specified timeout and the stream was disconnected
                // in the meantime
                throw new IOException("License fetch exceeded acquisition timeout");
            } else {
                throw e;
            }
        } finally {
            // The connection is disconnected on every path, including success.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns -1 instead of throwing when the status line cannot be read.
     */
    public static int getResponseCode(HttpURLConnection connection) {
        int responseCode = -1;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            Timber.e("Error parsing Drm response code: " + e.getMessage());
        }
        return responseCode;
    }
}
