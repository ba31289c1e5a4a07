/*
 * Manages platform DRM sessions for one scheme. It finds or creates a session for each init data,
 * opens primary or additional MediaDrm sessions, and gets licenses either from offline storage or
 * over the network. acquireSession leads to openDrmSession and requestLicense, which posts key
 * requests to RequestHandler on its own thread. Results come back to ResponseHandler on the
 * playback looper, which provides the keys, stores offline licenses and moves sessions to state 4.
 * Provisioning runs through the shared KeyRequestDispatcher and ends in renewOpenSessions.
 * TimerHandler turns MediaDrm events into provisioning, renewal or expiry, and RenewableSession
 * swaps in a fresh session before its license ends.
 */
package app.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.branovex.android.PlayerSDK;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.ExoMediaDrm.OnEventListener;
import app.player.drm.DefaultDrmSession;
import app.player.drm.DrmSessionException;
import app.drm.EventListenerAdapter;
import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm.OnKeyStatusChangeListener;
import app.drm.KeyStatusListenerAdapter;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import app.drm.LicenseSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import app.player.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import timber.log.Timber;
import com.google.android.exoplayer2.C;
import errors.HttpErrorInfo;
import player.datasource.NetworkConfiguration;
import player.datasource.RequestInterceptor;
import player.datasource.RequestModifier;
import player.datasource.RetryConfiguration;
import app.player.drm.CloseSessionTask;
import drm.DrmConfiguration;
import app.player.drm.DrmSessionPlugin;
import app.player.drm.DrmTimeProvider;
import drm.DrmTodayConfiguration;
import drm.DrmTodayException;
import drm.DrmUtils;
import drm.KeyRecord;
import drm.KeyRequestDispatcher;
import drm.KeyStatus;
import drm.MediaDrmSession;
import app.player.drm.ReleaseMediaDrmTask;
import drm.DrmSchemes;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import app.retry.LoadErrorHandler;
import drm.OfflineKeyStore;
import app.support.BundleUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All sessions share one MediaDrm (mediaDrmHolder), one key cache and one lastError. An error set
 * for any session is therefore reported by getError of every ManagedSession.
 */
@TargetApi(18)
public class DrmSessionManager implements app.player.drm.RenewableDrmSessionManager<LicenseSession> {
    public final PlayerController player;
    public final UUID schemeUuid;
    public final KeyMetadataStore keyCache;
    public final MediaDrmCallback licenseBackend;
    public final RetryConfiguration retryPolicy;
    public final LoadErrorHandler loadErrorHandler;
    /**
     * Extra key request attributes. The constructor sets this to null, and every requestLicense
     * call passes it on unchanged.
     */
    public final HashMap<String, String> requestProperties;
    /**
     * MediaDrm sessions opened minus sessions closed. openSession raises it and closeSession
     * lowers it, and it appears only in log messages.
     */
    public int openSessions = 0;

    public DrmConfiguration drmConfig;
    public DrmTodayConfiguration renewalConfig;
    public MediaDrmSession mediaDrmHolder;
    
    /**
     * When this is on, KeyStatusListener fills the key cache from platform callbacks. When it is
     * off, ResponseHandler updates the cache after each key response. The constructor turns it off
     * for the WISEPLAY backend and for the backend used by the remaining schemes.
     */
    public boolean keyStatusListenerEnabled = PlayerSDK.keyStatusEvents;
    public final TrackRendererFactory.TrackType trackType;
    
    /**
     * Sum of outstanding ManagedSession.acquire calls. TimerHandler drops events while it is 0,
     * and acquireSession uses 0 to decide whether to set up handlers and run a pending teardown.
     */
    public int openCount;
    /**
     * Set when the last acquired session is released. The teardown itself waits for the next
     * acquireSession at openCount 0, or for close. Reusing a session clears the flag.
     */
    public boolean pendingRelease;
    
    /**
     * Keyed by the DrmInitData each session was acquired for. releaseResources empties it.
     */
    public final ConcurrentHashMap<DrmInitData, ManagedSession> sessions;
    /**
     * Single error shared by all sessions. ManagedSession.getError returns it, and writes go
     * through the manager's monitor.
     */
    public DefaultDrmSession.LicenseResponseException lastError;
    
    /**
     * Cached by acquirePlaceholderSession. closeSession drops it when the placeholder's MediaDrm
     * session id is closed.
     */
    public DefaultDrmSession<LicenseSession> placeholderSession;
    public boolean renewable = true;
    /**
     * licenseUri of the offline license already restored into a session. It lets
     * restoreOfflineKeys skip a second restore of the same license.
     */
    public String restoredOfflineId;
    /**
     * Session whose key status queryKeyStatus reads. It points at the primary session, or at the
     * newest non-prefetched additional session that has received keys.
     */
    public byte[] activeSessionId;
    /**
     * Latest additional session that received keys. It is closed and replaced when a newer
     * non-prefetched additional session gets its keys.
     */
    public byte[] secondarySessionId;
    /**
     * MediaDrm session opened first by openDrmSession. Additional sessions open beside it when
     * renewal or prefetching is in play; otherwise it is replaced.
     */
    public byte[] primarySessionId;
    
    /**
     * The timer and response handlers run on the playback looper and are created once. The request
     * handler runs on requestThread; releaseResources drops it and the next acquireSession creates
     * it again.
     */
    public TimerHandler timerHandler;
    public ResponseHandler responseHandler;
    public Looper looper;
    public Handler requestHandler;
    public HandlerThread requestThread;
    
    @SuppressLint("HandlerLeak")
    public class TimerHandler
            extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Events are dropped while no session is acquired.
            if (openCount == 0) {
                return;
            }
            int what = msg.what;
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        // Keys expiring while a session is acquired become the shared error.
                        setError(new KeysExpiredException());
                    }
                } else {
                    // For WISEPLAY, a RenewAllowed key status of "False" suppresses renewal.
                    if (DrmSchemes.WISEPLAY.equals(schemeUuid) && "False".equals(queryKeyStatus().get("RenewAllowed"))) {
                        return;
                    }
                    // Renewal re-requests licenses for sessions in state 2 or 4 and reopens those
                    // without a MediaDrm session id.
                    renewOpenSessions();
                }
            } else {
                startProvisioning();
            }
        }
    }
    
    @SuppressLint("HandlerLeak")
    public class ResponseHandler
            extends Handler {
        public ResponseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 0) {
                if (what != 1) {
                    if (what != 2) {
                        return;
                    }
                    SessionRequest staleRequest = (SessionRequest) msg.obj;
                    // Only additional sessions are closed, and only while the MediaDrm is still
                    // held. The close is synchronous.
                    if (mediaDrmHolder != null && staleRequest.sessionId != null && staleRequest.additional) {
                        Timber.tag("DrmSessionManager").d("Closing stale DRM session");
                        closeSession(staleRequest.sessionId, true);
                    }
                    return;
                }
                KeyRequestMessage obj = (KeyRequestMessage) msg.obj;
                // After close the MediaDrm is gone, so late responses are dropped.
                if (mediaDrmHolder != null) {
                    Object response = obj.response;
                    // A failed request arrives as the exception itself. A NotProvisionedException
                    // starts provisioning; any other exception moves the session to state 1.
                    if (response instanceof Exception) {
                        handleSessionError((Exception) response, obj.session);
                    } else {
                        try {
                            Timber.tag("DrmSessionManager").d("Received Key-Response for session " + DrmUtils.toHexString(obj.session.request.sessionId));
                            // The HDCP level is recorded on the player before the keys are
                            // provided.
                            player.setHdcpLevel(getHdcpLevel());
                            // A failure while providing the keys lands in the catch below and puts
                            // the session into error.
                            byte[] keySetId = mediaDrmHolder.provideKeyResponse(obj.session.request.sessionId, (byte[]) obj.response);
                            if (isOfflineStorageAvailable()) {
                                Timber.tag("DrmSessionManager").i("Offline storage requested. Trying to store license.");
                                // Failing to store the license is only logged; playback goes on
                                // with the provided keys.
                                if (!storeOfflineKey(keySetId)) {
                                    Timber.tag("DrmSessionManager").e("Failed to store license");
                                }
                            }
                            // State 4 marks the keys as loaded. For a RenewableSession this also
                            // recomputes the remaining duration and may swap in the renewed
                            // session.
                            obj.session.setState(4);
                            if (obj.session.request.additional) {
                                // getAndSet clears the prefetch flag exactly once. A prefetched
                                // session leaves activeSessionId and the old secondary untouched.
                                // A non-prefetched session marks the old secondary's
                                // ManagedSession as state 0, closes it asynchronously, and becomes
                                // the active session.
                                boolean requested = obj.session.request.prefetch.getAndSet(false);
                                if (!requested && secondarySessionId != null && !Arrays.equals(secondarySessionId, obj.session.request.sessionId)) {
                                    for (ManagedSession s : sessions.values()) {
                                        if (!Arrays.equals(s.request.sessionId, secondarySessionId)) continue;
                                        s.setState(0);
                                        closeSession(secondarySessionId, false);
                                        break;
                                    }
                                }
                                secondarySessionId = obj.session.request.sessionId;
                                if (!requested) {
                                    activeSessionId = secondarySessionId;
                                }
                            }
                            // queryKeyStatus reads activeSessionId and throws when it is null.
                            // That lands in the catch and puts this session into error.
                            Map<String, String> status = queryKeyStatus();
                            for (Map.Entry<String, String> key : status.entrySet()) {
                                Timber.tag("DrmSessionManager").i("License Key Status: " + key.getKey() + " -> " + key.getValue());
                            }
                            PlayerListeners listeners = player.listeners;
                            if (!listeners.keyListeners.isEmpty()) {
                                // Key listeners are notified on their own handler.
                                listeners.handler.post(new DispatcherReleaseTask(listeners));
                            }
                            // Without platform key status callbacks, the key cache is updated
                            // here. It uses the key ids the license backend reported, or otherwise
                            // marks the whole session usable.
                            if (!keyStatusListenerEnabled) {
                                SessionRequest current = obj.session.request;
                                byte[] sessionId = current.sessionId;
                                if (sessionId != null) {
                                    if (licenseBackend instanceof KeyIdTrackingCallback) {
                                        keyCache.updateSupportedKeys(sessionId, current.supportedKeyIds);
                                    } else {
                                        keyCache.markSessionUsable(sessionId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            handleSessionError(e, obj.session);
                        }
                    }
                }
                return;
            }
            // Provisioning result: null means no provisioning was needed
            Object provisionResult = msg.obj;
            if (provisionResult == null) {
                // Either way, sessions waiting in state 2 send their license requests again.
                renewOpenSessions();
            } else if (provisionResult instanceof Exception) {
                setError((Exception) provisionResult);
            } else {
                try {
                    MediaDrmSession drm = mediaDrmHolder;
                    byte[] response = (byte[]) provisionResult;
                    // The provisioning response goes straight to the framework MediaDrm, and then
                    // every open session retries.
                    drm.mediaDrm.frameworkDrm.provideProvisionResponse(response);
                    renewOpenSessions();
                } catch (DeniedByServerException e) {
                    // A server refusal becomes the shared error; sessions keep their current
                    // states.
                    setError(new KeyRequestDispatcher.DispatchException(e));
                }
            }
        }
    }
    
    @SuppressLint("HandlerLeak")
    public class RequestHandler
            extends Handler {
        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaDrmCallback drmCallback = licenseBackend;
            // Without a DrmConfiguration there is no license backend, and requests are dropped.
            if (drmCallback == null) {
                return;
            }
            KeyRequestMessage obj = (KeyRequestMessage) msg.obj;
            Object result;
            try {
                int n = msg.what;
                // Only kind 1 is a key request; any other kind becomes a failure result.
                if (n != 1) {
                    throw new RuntimeException();
                }
                result = drmCallback.executeKeyRequest(schemeUuid, obj.request);
                // A success resets the retry state, so the next failure starts again from the
                // first delay.
                loadErrorHandler.reset();
            } catch (Exception ex) {
                result = ex;
                PlayerListeners listeners = player.listeners;
                final int attempt = loadErrorHandler.attempt;
                final int maxAttempts = loadErrorHandler.maxAttempts;
                // Listeners get the current attempt, the configured maximum and the HTTP details
                // of the failure.
                final HttpErrorInfo info = HttpErrorInfo.from(ex);
                if (!listeners.keyListeners.isEmpty()) {
                    listeners.handler.post(new LicenseErrorNotifier(listeners, attempt, maxAttempts, info));
                }
                boolean b = false;
                // First retry rule: a DrmTodayException anywhere among the causes whose errorCode
                // is listed in retryPolicy.errorCodes.
                final DrmTodayException drmTodayException = (DrmTodayException) BundleUtil.findCause(ex, DrmTodayException.class);
                if (drmTodayException != null) {
                    boolean codeMatched = false;
                    int[] errorCodes = retryPolicy.errorCodes;
                    if (errorCodes != null) {
                        for (int code : errorCodes) {
                            if (code == drmTodayException.errorCode) {
                                codeMatched = true;
                                break;
                            }
                        }
                    }
                    if (codeMatched) {
                        Timber.tag("DrmSessionManager").d("Retry matched by error code");
                        b = true;
                    }
                }
                if (!b) {
                    // Second retry rule: any exception in the cause chain whose class name, taken
                    // from getClass().getName(), equals an entry in retryPolicy.errorMessages.
                    boolean exceptionMatched = false;
                    if (retryPolicy.errorMessages != null) {
                        causes:
                        for (Throwable cause = ex; cause != null; cause = cause.getCause()) {
                            String[] classNames = retryPolicy.errorMessages;
                            for (String className : classNames) {
                                if (Util.areEqual(className, cause.getClass().getName())) {
                                    exceptionMatched = true;
                                    break causes;
                                }
                            }
                            // Stops on a cause that refers to itself, so the walk cannot loop
                            // forever.
                            if (cause == cause.getCause()) {
                                break;
                            }
                        }
                    }
                    if (exceptionMatched) {
                        Timber.tag("DrmSessionManager").d("Retry matched by Exception");
                        b = true;
                    }
                }
                if (b) {
                    // -1 means the retries are used up, and the failure falls through to be
                    // delivered. Any other value re-posts the same message after that many ms (for
                    // example 2000), and ResponseHandler is not involved.
                    final long nextWaitInterval = loadErrorHandler.nextRetryDelayMs();
                    if (nextWaitInterval != -1L) {
                        Timber.tag("DrmSessionManager").d("Next attempt in " + nextWaitInterval + " ms");
                        this.sendMessageDelayed(this.obtainMessage(1, obj), nextWaitInterval);
                        return;
                    }
                }
            }
            // Results are dropped once the playback looper's thread has ended.
            if (looper.getThread().isAlive()) {
                obj.response = result;
                MediaDrmCallback currentCallback = licenseBackend;
                if (currentCallback instanceof KeyIdTrackingCallback) {
                    // Key ids the backend reports for this response are attached to the request.
                    // ResponseHandler then updates the key cache with them, and
                    // findReusableSession matches sessions against them.
                    obj.session.request.supportedKeyIds = ((KeyIdTrackingCallback) currentCallback).getSupportedKeyIds();
                }
                responseHandler.obtainMessage(msg.what, obj).sendToTarget();
            }
        }
    }
    
    /**
     * Session whose license is renewed in place. When its per-key state is polled close to expiry,
     * it opens a second session. Once that session has keys, it becomes the active one and the
     * previous active session is closed. createDrmSession builds this type only when
     * renewalThresholdMs is set.
     */
    public class RenewableSession
            extends ManagedSession {
        public ManagedSession activeSession;
        public ManagedSession renewalSession;
        public long remainingDurationMs;
        public long renewalTimestamp;

        @Override
        public synchronized int getState() {
            return resolveState();
        }

        @Override
        public synchronized int getStateForKey(byte[] keyId) {
            // Polling the per-key state is what drives renewal; no timer is involved.
            startRenewal();
            return resolveState();
        }

        @Override
        public LicenseSession getMediaCrypto() {
            // Returns the crypto of the renewed session once one exists, while getBaseMediaCrypto
            // keeps returning the first one.
            if (this.activeSession != null) {
                return this.activeSession.getMediaCrypto();
            }
            return this.mediaCrypto;
        }

        /**
         * Called for this session's own state changes and, through RenewalTrigger, for the renewal
         * session's changes. Only state 4 has an effect.
         */
        public final void updateRemainingDuration(int state) {
            if (state == 4) {
                long n;
                if (renewalSession == null) {
                    n = this.getLicenseDurationRemaining();
                } else {
                    n = renewalSession.getLicenseDurationRemaining();
                }
                // Converts seconds to ms and keeps the unset marker. Example:
                // LicenseDurationRemaining 600 gives 600000 ms counted from renewalTimestamp.
                remainingDurationMs = (n != -9223372036854775807L) ? TimeUnit.SECONDS.toMillis(n) : -9223372036854775807L;
                renewalTimestamp = SystemClock.elapsedRealtime();
                Timber.tag("DrmSessionManager").d("Setup initial remaining duration of session with id " + (renewalSession != null ? DrmUtils.toHexString(renewalSession.request.sessionId) : DrmUtils.toHexString(request.sessionId)) + " to : " + remainingDurationMs + " ms");
                // The renewal session's state is already 4 here, because ManagedSession.setState
                // stores the state before invoking the callback.
                if (renewalSession != null && renewalSession.request.state == 4) {
                    if (activeSession != null) {
                        // The old active session is closed synchronously before the swap.
                        DrmSessionManager.this.closeSession(activeSession.request.sessionId, true);
                        activeSession = null;
                    }
                    activeSession = renewalSession;
                    renewalSession = null;
                    try {
                        // A listener can reject the renewal with LicenseResponseException. The
                        // exception becomes the shared error, but the swap stays in place.
                        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                            DefaultDrmSession.Listener listener = (DefaultDrmSession.Listener) iterator.next();
                            listener.onLicenseRenewed();
                        }
                    } catch (DefaultDrmSession.LicenseResponseException ex) {
                        synchronized (DrmSessionManager.this) {
                            lastError = ex;
                        }
                    }
                }
            }
        }

        @Override
        public synchronized void onKeysExpired() {
            // Expiry is not turned into an error here as it is in ManagedSession, because renewal
            // replaces the session.
            Timber.tag("DrmSessionManager").d("Ignoring EVENT_KEY_EXPIRED sessionId = " + DrmUtils.toHexString(request.sessionId));
        }

        @Override
        public synchronized void setState(int newState) {
            super.setState(newState);
            // This session's own state changes also recompute the remaining duration.
            updateRemainingDuration(newState);
        }

        public final void startRenewal() {
            if (renewalSession != null) {
                return;
            }
            // Example: with 600000 ms remaining and renewalThresholdMs 60000, renewal starts once
            // 540000 ms have passed since the keys arrived. Nothing happens while the duration is
            // unset or a renewal is already running.
            boolean shallRenew = remainingDurationMs != -9223372036854775807L && SystemClock.elapsedRealtime() - renewalTimestamp >= remainingDurationMs - drmConfig.renewalThresholdMs;
            if (!shallRenew) {
                return;
            }
            RenewalTrigger trigger = new RenewalTrigger();
            Timber.tag("DrmSessionManager").d("Start session renewal");
            // The new request reuses this session's scheme data and is not a prefetch. It is not
            // added to the sessions map.
            renewalSession = DrmSessionManager.this.new ManagedSession(DrmSessionManager.this.new SessionRequest(this.request.schemeData, false), this.defaultKeyIds, trigger, false);
            // Renewal must fetch fresh keys instead of restoring the stored offline license.
            renewalSession.skipOfflineRestore = true;
            // Provisioning is not allowed here, so a NotProvisionedException moves the renewal
            // session to state 1.
            DrmSessionManager.this.openDrmSession(false, renewalSession);
        }

        public final int resolveState() {
            // From 5 ms before the computed expiry, the renewal session's state is reported. A
            // renewal still without keys therefore shows its own state, such as 3.
            if (renewalSession != null && SystemClock.elapsedRealtime() - renewalTimestamp >= remainingDurationMs - 5L) {
                return renewalSession.getState();
            }
            if (activeSession != null) {
                return activeSession.getState();
            }
            return this.request.state;
        }

        /**
         * Both time fields start unset, so startRenewal does nothing until this session first
         * reaches state 4.
         */
        public RenewableSession(SessionRequest sessionRequest, UUID[] keyIds) {
            super(sessionRequest, keyIds, false);
            this.remainingDurationMs = -9223372036854775807L;
            this.renewalTimestamp = -9223372036854775807L;
        }

        @Override
        public ExoMediaCrypto getBaseMediaCrypto() {
            return this.mediaCrypto;
        }

        // Forwards state changes of the renewal session to this session
        public class RenewalTrigger implements RenewalCallback {
            public void onStateChanged(int state) {
                updateRemainingDuration(state);
            }
        }
    }
    
    /**
     * Mutable per-request state shared by a session and its messages. It holds the MediaDrm
     * session id and a state code: 2 at creation and while provisioning, 3 once opened, 4 with
     * keys, 1 on error, 0 when closed. It also holds the additional flag and the key ids reported
     * by the backend.
     */
    public class SessionRequest {
        public final DrmInitData.SchemeData schemeData;
        public byte[] sessionId;
        public boolean additional;
        public int state;
        public List<UUID> supportedKeyIds;
        /**
         * Atomic because acquireSession and ResponseHandler both clear it. compareAndSet and
         * getAndSet let only one of them see the true value.
         */
        public final AtomicBoolean prefetch;

        public SessionRequest(DrmInitData.SchemeData schemeData, boolean prefetch) {
            this.schemeData = schemeData;
            state = 2;
            this.prefetch = new AtomicBoolean(prefetch);
        }
    }
    
    /**
     * Reference-counted session handed to renderers. Every instance reports the manager's shared
     * error and turns key cache statuses into per-key states.
     */
    public class ManagedSession
            extends DefaultDrmSession<LicenseSession> {
        public final SessionRequest request;
        public RenewalCallback renewalCallback;
        public int refCount;
        public LicenseSession mediaCrypto;
        public boolean skipOfflineRestore;
        public final UUID[] defaultKeyIds;
        public final boolean placeholder;
        /**
         * Time an OutputNotAllowed status was first seen, or 0 when none was seen. It drives the
         * HDCP wait in getStateForKey.
         */
        public long keyStatusTimestamp;

        public ManagedSession(SessionRequest sessionRequest, UUID[] keyIds, boolean placeholder) {
            this.request = sessionRequest;
            this.renewalCallback = null;
            this.defaultKeyIds = keyIds;
            this.placeholder = placeholder;
        }

        public ManagedSession(SessionRequest sessionRequest, UUID[] keyIds, RenewalCallback renewalCallback, boolean placeholder) {
            this.request = sessionRequest;
            this.renewalCallback = renewalCallback;
            this.defaultKeyIds = keyIds;
            this.placeholder = placeholder;
        }

        @Override
        public void acquire() {
            // Each acquire also raises the manager's openCount, which keeps TimerHandler active
            // and holds off teardown.
            ++this.refCount;
            synchronized (DrmSessionManager.this) {
                ++DrmSessionManager.this.openCount;
            }
            Timber.tag("DrmSessionManager").d("Session acquired, ref count is " + this.refCount);
        }

        @Override
        public DefaultDrmSession.LicenseResponseException getError() {
            synchronized (DrmSessionManager.this) {
                return lastError;
            }
        }

        @Override
        public LicenseSession getMediaCrypto() {
            return this.mediaCrypto;
        }

        @Override
        public int getState() {
            return request.state;
        }

        @Override
        public synchronized int getStateForKey(byte[] keyId) {
            KeyStatus status;
            String hdcpLevel;
            int result = this.getState();
            // A per-key state is derived only when a key id is given and the session is not in
            // error; otherwise the session state stands.
            if (keyId != null && result != 1) {
                KeyMetadataStore store = keyCache;
                synchronized (store) {
                    status = store.getStatus(DrmUtils.bytesToUuid(keyId));
                }
                // Switches on the KeyStatus ordinal, so reordering that enum changes these
                // results.
                switch (status.ordinal()) {
                    case 1: {
                        return 3;
                    }
                    case 2: {
                        if (this.keyStatusTimestamp != 0L) {
                            hdcpLevel = DrmSessionManager.this.getHdcpLevel();
                            // A nonzero timestamp here means an OutputNotAllowed status was seen
                            // earlier. State 3 is kept while the HDCP level string lacks "HDCP"
                            // and less than PlayerSDK.hdcpWaitMs ms have passed.
                            if (hdcpLevel != null && !hdcpLevel.toUpperCase().contains("HDCP") && System.currentTimeMillis() - this.keyStatusTimestamp <= PlayerSDK.hdcpWaitMs) {
                                Timber.tag("DrmSessionManager").d("Waiting for HDCP setup, current level: " + hdcpLevel);
                                return 3;
                            }
                            // The wait is over: the timer is cleared and the current HDCP level is
                            // recorded on the player.
                            this.keyStatusTimestamp = 0L;
                            player.setHdcpLevel(hdcpLevel);
                        }
                        return 4;
                    }
                    case 3: {
                        return 6;
                    }
                    case 4: {
                        return 5;
                    }
                    case 5: {
                        // OutputNotAllowed is reported as state 3 for up to PlayerSDK.hdcpWaitMs ms and
                        // then as 7. With PlayerSDK.hdcpWaitMs at 0 or below, it is 7 at once.
                        if (PlayerSDK.hdcpWaitMs > 0L) {
                            if (this.keyStatusTimestamp == 0L) {
                                this.keyStatusTimestamp = System.currentTimeMillis();
                                Timber.tag("DrmSessionManager").d("Key status OutputNotAllowed, starting timeout");
                                return 3;
                            }
                            if (System.currentTimeMillis() - this.keyStatusTimestamp <= PlayerSDK.hdcpWaitMs) {
                                return 3;
                            }
                            Timber.tag("DrmSessionManager").w("Key status OutputNotAllowed not changed within " + PlayerSDK.hdcpWaitMs + " ms");
                            this.keyStatusTimestamp = 0L;
                        }
                        return 7;
                    }
                    default: {
                        return result;
                    }
                }
            }
            return result;
        }

        @Override
        public boolean onCryptoError(MediaCodec.CryptoException cryptoException, byte[] widevineKeyId) {
            // Only Other and Video renderers update the key cache from codec errors. Error code 1
            // (no key) marks the key NotFound and error code 2 (key expired) marks it Invalid. The
            // return value comes from the key cache update.
            TrackRendererFactory.TrackType type = trackType;
            if ((type == TrackRendererFactory.TrackType.Other || type == TrackRendererFactory.TrackType.Video) && this.request.sessionId != null) {
                if (cryptoException.getErrorCode() == 1) {
                    return keyCache.updateStatusForKeyId(this.request.sessionId, widevineKeyId, KeyStatus.NotFound);
                }
                if (cryptoException.getErrorCode() == 2) {
                    return keyCache.updateStatusForKeyId(this.request.sessionId, widevineKeyId, KeyStatus.Invalid);
                }
            }
            return false;
        }

        @Override
        public boolean isPlaceholder() {
            return this.placeholder;
        }

        @Override
        public void release() {
            int count = this.refCount;
            // Extra releases at ref count 0 are logged and ignored, so openCount cannot go
            // negative.
            if (count > 0) {
                this.refCount = count - 1;
                synchronized (DrmSessionManager.this) {
                    int n = DrmSessionManager.this.openCount;
                    if (n > 0) {
                        DrmSessionManager.this.openCount = n - 1;
                        Timber.tag("DrmSessionManager").d("Release session, open count changed from " + (openCount + 1) + " to " + openCount);
                        // Reaching 0 only sets pendingRelease, and resources stay up so an
                        // immediate reacquire can reuse them. Example: two acquires give openCount
                        // 2, and the second release sets pendingRelease.
                        if (openCount == 0) {
                            pendingRelease = true;
                            Timber.tag("DrmSessionManager").d("Session open count is 0, setting pending release");
                        }
                    }
                    // Plugins are told about every counted release, not only the last one.
                    DrmSessionManager.this.notifySessionReleased(this);
                }
            } else {
                Timber.tag("DrmSessionManager").i("Releasing session " + DrmUtils.toHexString(activeSessionId) + " with ref count 0. Ignoring.");
            }
        }

        /**
         * Reads this session's key status in seconds. Example: LicenseDurationRemaining 3600 and
         * PlaybackDurationRemaining 1800 give 1800. If one value is missing or unparsable, the
         * other is used. If both are missing, the unset marker is returned.
         */
        public long getLicenseDurationRemaining() {
            long playbackDuration;
            long licenseDurationRemaining;
            Map<String, String> keyStatus = mediaDrmHolder.queryKeyStatus(this.request.sessionId);
            String s = keyStatus.get("LicenseDurationRemaining");
            long n = -9223372036854775807L;
            if (s != null) {
                try {
                    licenseDurationRemaining = Long.parseLong(s);
                } catch (NumberFormatException ex) {
                    Timber.tag("DrmSessionManager").w("Could not parse LicenseDurationRemaining, " + ex);
                    licenseDurationRemaining = n;
                }
            } else {
                licenseDurationRemaining = n;
            }
            long adjustLicenseDuration = DrmSessionManager.this.adjustLicenseDuration(licenseDurationRemaining, keyStatus);
            String s2 = keyStatus.get("PlaybackDurationRemaining");
            if (s2 != null) {
                try {
                    playbackDuration = Long.parseLong(s2);
                } catch (NumberFormatException ex) {
                    Timber.tag("DrmSessionManager").w("Could not parse PlaybackDurationRemaining, " + ex);
                    playbackDuration = n;
                }
            } else {
                playbackDuration = n;
            }
            n = (adjustLicenseDuration != n && playbackDuration != n) ? Math.min(adjustLicenseDuration, playbackDuration) : ((adjustLicenseDuration != n) ? adjustLicenseDuration : ((playbackDuration != n) ? playbackDuration : n));
            return n;
        }

        public void onKeysExpired() {
            // Expiry of a plain session becomes a shared error that every session reports.
            DrmSessionManager.this.setError(new KeysExpiredException());
        }

        public void setState(int newState) {
            SessionRequest current = request;
            // A repeated state is ignored, so the key cache and the renewal callback see each
            // change only once.
            if (current.state != newState) {
                current.state = newState;
                if (newState == 1) {
                    // Error marks every key of the session NotFound in the key cache; closing
                    // resets them to Unknown.
                    keyCache.setSessionStatus(current.sessionId, KeyStatus.NotFound);
                } else if (newState == 0) {
                    keyCache.setSessionStatus(current.sessionId, KeyStatus.Unknown);
                }
                // The callback is cast to RenewableSession.RenewalTrigger, the only implementation
                // this class assigns.
                RenewalCallback callback = renewalCallback;
                if (callback != null) {
                    ((RenewableSession.RenewalTrigger) callback).onStateChanged(newState);
                }
            }
        }
    }
    
    /**
     * Carries a key request to RequestHandler and carries the response, either bytes or the
     * exception, back to ResponseHandler.
     */
    public static class KeyRequestMessage {
        public final KeyRequest request;
        public Object response;
        public final ManagedSession session;

        /**
         * Builds the platform key request. It picks the scheme data, rewrites PlayReady headers,
         * strips or keeps the PSSH box according to platform level, calls getKeyRequest and
         * chooses the license URL. NotProvisionedException from the platform goes to the caller.
         */
        public static KeyRequestMessage create(MediaDrmSession mediaSession, ManagedSession requestSession, int type, HashMap<String, String> attributes) throws NotProvisionedException {
            ArrayList<DrmInitData.SchemeData> schemeInitDatas = new ArrayList<>();
            schemeInitDatas.add(requestSession.request.schemeData);
            byte[] sessionId = requestSession.request.sessionId;
            FrameworkMediaDrm drmWrapper = mediaSession.mediaDrm;
            UUID drmUuid = drmWrapper.uuid;
            DrmInitData.SchemeData schemeData;
            selection: {
                // Widevine choice: from API 28, several compatible PSSH boxes are merged into one.
                // Otherwise the first box of version 0 (below API 23) or version 1 (API 23 and up)
                // is used, with the first entry as fallback.
                if (C.WIDEVINE_UUID.equals(drmUuid)) {
                    if (Util.SDK_INT >= 28 && schemeInitDatas.size() > 1) {
                        DrmInitData.SchemeData head = schemeInitDatas.get(0);
                        int totalLength = 0;
                        boolean psshBoxHeaders = true;
                        for (int count = 0; count < schemeInitDatas.size(); ++count) {
                            DrmInitData.SchemeData otherData = schemeInitDatas.get(count);
                            byte[] data = otherData.data;
                            // Merging requires the same mime type and license URL as the head
                            // entry and a parseable PSSH header in every entry.
                            if (!Util.areEqual(otherData.mimeType, head.mimeType) || !Util.areEqual(otherData.licenseServerUrl, head.licenseServerUrl) || PsshAtomUtil.parseVersion(data) == -1) {
                                psshBoxHeaders = false;
                                break;
                            }
                            totalLength += data.length;
                        }
                        if (psshBoxHeaders) {
                            byte[] concatenatedData = new byte[totalLength];
                            int offset = 0;
                            for (int count = 0; count < schemeInitDatas.size(); ++count) {
                                byte[] data = schemeInitDatas.get(count).data;
                                int dataLength = data.length;
                                System.arraycopy(data, 0, concatenatedData, offset, dataLength);
                                offset += dataLength;
                            }
                            schemeData = new DrmInitData.SchemeData(head.uuid, head.licenseServerUrl, head.mimeType, concatenatedData);
                            break selection;
                        }
                    }
                    for (int count = 0; count < schemeInitDatas.size(); ++count) {
                        schemeData = schemeInitDatas.get(count);
                        int version = PsshAtomUtil.parseVersion(schemeData.data);
                        int sdkInt = Util.SDK_INT;
                        if (sdkInt < 23 && version == 0 || sdkInt >= 23 && version == 1) {
                            break selection;
                        }
                    }
                }
                schemeData = schemeInitDatas.get(0);
            }
            UUID wrapperUuid = drmWrapper.uuid;
            byte[] initData = schemeData.data;
            Objects.requireNonNull(initData);
            UUID playReadyUuid = C.PLAYREADY_UUID;
            // PlayReady: a header lacking <LA_URL> gets a placeholder element inserted before
            // </DATA>, and the placeholder default URL is blanked again after getKeyRequest.
            if (playReadyUuid.equals(wrapperUuid)) {
                byte[] schemeSpecificData = PsshAtomUtil.parseSchemeSpecificData(initData, wrapperUuid);
                if (schemeSpecificData != null) {
                    initData = schemeSpecificData;
                }
                // PlayReady object header, little-endian
                int objectLength = initData[0] & 0xff | (initData[1] & 0xff) << 8 | (initData[2] & 0xff) << 16 | (initData[3] & 0xff) << 24;
                int lowByte = initData[4] & 0xff;
                short recordCount = (short) ((initData[5] & 0xff) << 8 | lowByte);
                short recordType = (short) (initData[6] & 0xff | (initData[7] & 0xff) << 8);
                // Only a single record of type 1 is rewritten. Bytes 8 and 9 give the record's
                // byte length, and the UTF-16LE XML starts at offset 10.
                if (recordCount == 1 && recordType == 1) {
                    int recordLengthLow = initData[8] & 0xff;
                    short recordLength = (short) ((initData[9] & 0xff) << 8 | recordLengthLow);
                    Charset charset = Charset.forName("UTF-16LE");
                    String xml = new String(initData, 10, recordLength, charset);
                    if (!xml.contains("<LA_URL>")) {
                        int indexOf = xml.indexOf("</DATA>");
                        if (indexOf == -1) {
                            Log.w("FrameworkMediaDrm", "Could not find the </DATA> tag. Skipping LA_URL workaround.");
                        } else {
                            String xmlWithUrl = xml.substring(0, indexOf) + "<LA_URL>https://x</LA_URL>" + xml.substring(indexOf);
                            // The inserted element is 26 characters, which is 52 bytes in
                            // UTF-16LE, so the object length grows by 52. Example: a 700-byte
                            // object becomes 752 bytes.
                            objectLength += 52;
                            ByteBuffer buffer = ByteBuffer.allocate(objectLength);
                            buffer.order(ByteOrder.LITTLE_ENDIAN);
                            buffer.putInt(objectLength);
                            buffer.putShort((short) recordCount);
                            buffer.putShort((short) recordType);
                            // The record length is the new XML length in UTF-16 bytes.
                            buffer.putShort((short) (xmlWithUrl.length() * 2));
                            buffer.put(xmlWithUrl.getBytes(Charset.forName("UTF-16LE")));
                            initData = buffer.array();
                        }
                    }
                } else {
                    Log.i("FrameworkMediaDrm", "Unexpected record count or type. Skipping LA_URL workaround.");
                }
                // The rewritten or original header is wrapped back into a PlayReady PSSH box.
                initData = PsshAtomUtil.buildPsshAtom(playReadyUuid, initData);
            }
            int sdkInt = Util.SDK_INT;
            byte[] requestInitData;
            adjust: {
                // Below API 23 for Widevine, and for PlayReady on certain device models of one
                // manufacturer, only the scheme-specific payload is sent. If the payload cannot be
                // parsed, the full box is sent.
                if (sdkInt >= 23 || !C.WIDEVINE_UUID.equals(wrapperUuid)) {
                    if (!playReadyUuid.equals(wrapperUuid) || !"Amazon".equals(Util.MANUFACTURER)) {
                        requestInitData = initData;
                        break adjust;
                    }
                    String model = Util.MODEL;
                    if (!"AFTB".equals(model) && !"AFTS".equals(model) && !"AFTM".equals(model) && !"AFTT".equals(model)) {
                        requestInitData = initData;
                        break adjust;
                    }
                }
                requestInitData = PsshAtomUtil.parseSchemeSpecificData(initData, wrapperUuid);
                if (requestInitData == null) {
                    requestInitData = initData;
                }
            }
            UUID mimeUuid = drmWrapper.uuid;
            String mimeType = schemeData.mimeType;
            // ClearKey below API 26 uses the init data type "cenc" instead of an mp4 mime type.
            String requestMimeType = sdkInt < 26 && C.CLEARKEY_UUID.equals(mimeUuid) && ("video/mp4".equals(mimeType) || "audio/mp4".equals(mimeType)) ? "cenc" : mimeType;
            MediaDrm.KeyRequest keyRequest = drmWrapper.frameworkDrm.getKeyRequest(sessionId, requestInitData, requestMimeType, type, attributes);
            UUID responseUuid = drmWrapper.uuid;
            byte[] keyRequestData = keyRequest.getData();
            if (C.CLEARKEY_UUID.equals(responseUuid) && sdkInt < 27) {
                // ClearKey below API 27: the base64 characters '+' and '/' in the request become
                // '-' and '_'.
                keyRequestData = Util.getUtf8Bytes(Util.fromUtf8Bytes(keyRequestData).replace('+', '-').replace('/', '_'));
            }
            String defaultUrl = keyRequest.getDefaultUrl();
            // The placeholder URL inserted for PlayReady counts as no URL.
            if ("https://x".equals(defaultUrl)) {
                defaultUrl = "";
            }
            // The platform default URL wins. The scheme data's license URL is used only when the
            // default URL is empty.
            String licenseUrl = TextUtils.isEmpty(defaultUrl) && !TextUtils.isEmpty(schemeData.licenseServerUrl) ? schemeData.licenseServerUrl : defaultUrl;
            KeyRequest request = new KeyRequest(keyRequestData, licenseUrl);
            return new KeyRequestMessage(request, requestSession, attributes, type);
        }

        public KeyRequestMessage(KeyRequest keyRequest, ManagedSession session, HashMap<String, String> hashMap, int type) {
            this.request = keyRequest;
            this.session = session;
        }
    }

    /**
     * Marker type. ManagedSession casts instances to RenewableSession.RenewalTrigger.
     */
    public interface RenewalCallback {
    }
    
    /**
     * Returned instead of a session when no usable scheme data exists. It always reports state 1
     * and its own error, ignores acquire and release, and has no crypto.
     */
    public final class ErrorSession
            extends DefaultDrmSession {
        public final DefaultDrmSession.LicenseResponseException error;

        public ErrorSession(Exception exception) {
            this.error = new DefaultDrmSession.LicenseResponseException(exception);
        }

        @Override
        public void acquire() {
        }

        @Override
        public DefaultDrmSession.LicenseResponseException getError() {
            return this.error;
        }

        @Override
        public ExoMediaCrypto getMediaCrypto() {
            return null;
        }

        @Override
        public int getState() {
            return 1;
        }

        @Override
        public int getStateForKey(byte[] keyId) {
            return 1;
        }

        @Override
        public boolean onCryptoError(MediaCodec.CryptoException cryptoException, byte[] widevineKeyId) {
            return false;
        }

        @Override
        public void release() {
        }
    }
    
    /**
     * Builds the license backend from the configuration type and scheme, opens the MediaDrm and
     * attaches event listeners. Throws DrmSessionException with code 1 for an unsupported scheme
     * and code 2 for other setup failures.
     */
    public DrmSessionManager(UUID schemeUuid, PlayerController player, DrmConfiguration config, HashMap<String, String> attributes, TrackRendererFactory.TrackType trackType) throws DrmSessionException {
        this.schemeUuid = schemeUuid;
        this.player = player;
        drmConfig = config;
        this.trackType = trackType;
        sessions = new ConcurrentHashMap<>();
        List<TrackRendererFactory> renderers = PlayerSDK.renderers;
        keyCache = new KeyMetadataStore(trackType == TrackRendererFactory.TrackType.Other, player.listeners);
        if (!player.drmSessions.contains(this)) {
            player.drmSessions.add(this);
        }
        if (config != null) {
            SSLSocketFactory sslSocketFactory = player.sslSocketFactory.get();
            // Renewal-capable configurations pick a backend per scheme. Every other configuration
            // uses the plain HTTP backend below.
            if (config instanceof DrmTodayConfiguration) {
                renewalConfig = (DrmTodayConfiguration) config;
                if (DrmSchemes.WIDEVINE.equals(schemeUuid)) {
                    NetworkConfiguration networkConfig = player.getNetworkConfig();
                    List<RequestModifier> requestModifiers = player.getRequestModifiers();
                    List<RequestInterceptor> requestInterceptors = player.getResponseListeners();
                    int connectionTimeoutMs = networkConfig.drmConnectionTimeoutMs;
                    int readTimeoutMs = networkConfig.drmReadTimeoutMs;
                    int acquisitionTimeoutMs = networkConfig.drmAcquisitionTimeoutMs;
                    licenseBackend = new DrmTodayCallback(renewalConfig, requestModifiers, requestInterceptors, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory);
                }
                else if (DrmSchemes.WISEPLAY.equals(schemeUuid)) {
                    NetworkConfiguration networkConfig = player.getNetworkConfig();
                    List<RequestModifier> requestModifiers = player.getRequestModifiers();
                    List<RequestInterceptor> requestInterceptors = player.getResponseListeners();
                    int connectionTimeoutMs = networkConfig.drmConnectionTimeoutMs;
                    int readTimeoutMs = networkConfig.drmReadTimeoutMs;
                    int acquisitionTimeoutMs = networkConfig.drmAcquisitionTimeoutMs;
                    licenseBackend = new WisePlayDrmTodayCallback(renewalConfig, requestModifiers, requestInterceptors, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory);
                    keyStatusListenerEnabled = false;
                } else {
                    NetworkConfiguration networkConfig = player.getNetworkConfig();
                    List<RequestModifier> requestModifiers = player.getRequestModifiers();
                    List<RequestInterceptor> requestInterceptors = player.getResponseListeners();
                    int connectionTimeoutMs = networkConfig.drmConnectionTimeoutMs;
                    int readTimeoutMs = networkConfig.drmReadTimeoutMs;
                    int acquisitionTimeoutMs = networkConfig.drmAcquisitionTimeoutMs;
                    licenseBackend = new PlayReadyDrmTodayCallback(renewalConfig, requestModifiers, requestInterceptors, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory);
                    keyStatusListenerEnabled = false;
                }
                if (renewalConfig.renewalThresholdMs != -9223372036854775807L) {
                    if (renewalConfig.authToken != null && !renewalConfig.authToken.isEmpty()) {
                        Exception exception = new Exception("DRM configuration provider is missing and shall be installed via PlayerController.setDrmConfigurationProvider");
                        throw new DrmSessionException(2, exception);
                    }
                    if (renewalConfig.licenseUri == null || renewalConfig.licenseUri.isEmpty()) {
                        Exception exception = new Exception("DRM renewal is configured but offlineId can not be null or empty");
                        throw new DrmSessionException(2, exception);
                    }
                }
            } else {
                NetworkConfiguration networkConfig = player.getNetworkConfig();
                List<RequestModifier> requestModifiers = player.getRequestModifiers();
                List<RequestInterceptor> requestInterceptors = player.getResponseListeners();
                int connectionTimeoutMs = networkConfig.drmConnectionTimeoutMs;
                int readTimeoutMs = networkConfig.drmReadTimeoutMs;
                int acquisitionTimeoutMs = networkConfig.drmAcquisitionTimeoutMs;
                licenseBackend = new HttpMediaDrmCallback(config, requestModifiers, requestInterceptors, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs, sslSocketFactory);
            }
        } else {
            // Without a configuration there is no backend, and RequestHandler drops requests.
            licenseBackend = null;
        }
        requestProperties = null;
        retryPolicy = player.getNetworkConfig().drmRetryConfiguration;
        // Retry delays come from the network configuration's DRM retry policy. One handler serves
        // every request of this manager.
        loadErrorHandler = new LoadErrorHandler(retryPolicy.toPolicy());
        MediaDrmSession drm;
        try {
            // playClearContentWithoutKey is passed on when the MediaDrm is opened.
            drm = mediaDrmHolder = DrmUtils.openSessionForScheme(schemeUuid, config != null && config.playClearContentWithoutKey);
        } catch (UnsupportedSchemeException ex) {
            throw new DrmSessionException(1, ex);
        } catch (Exception ex) {
            throw new DrmSessionException(2, ex);
        }
        
        EventListener2 eventListener = new EventListener2();
        FrameworkMediaDrm eventWrapper = drm.mediaDrm;
        // Events are forwarded to TimerHandler once it exists.
        eventWrapper.frameworkDrm.setOnEventListener(new EventListenerAdapter(eventWrapper, eventListener));
        if (keyStatusListenerEnabled) {
            KeyStatusListener keyStatusListener = new KeyStatusListener();
            FrameworkMediaDrm statusWrapper = this.mediaDrmHolder.mediaDrm;
            // Key status callbacks need API 23. Below it, construction fails with
            // UnsupportedOperationException while the listener is enabled.
            if (Util.SDK_INT < 23) {
                throw new UnsupportedOperationException();
            }
            statusWrapper.frameworkDrm.setOnKeyStatusChangeListener(new KeyStatusListenerAdapter(statusWrapper, keyStatusListener), null);
        }
        // Plugins see the manager only after the MediaDrm is ready.
        for (DrmSessionPlugin plugin : PlayerSDK.drmSessionPlugins()) {
            plugin.onManagerCreated(this, drmConfig, player);
        }
        Timber.tag("DrmSessionManager").i("DRM Session Manager created");
    }
    
    @Override
    public DefaultDrmSession<LicenseSession> acquirePlaceholderSession(Looper playbackLooper, int trackType) {
        // A placeholder is created only when PlayerSDK.placeholderSessions is set and
        // LicenseSession.needsKeysWorkaround is not. It stays cached until its MediaDrm session is
        // closed.
        if (PlayerSDK.placeholderSessions && !LicenseSession.needsKeysWorkaround && placeholderSession == null) {
            // The placeholder gets empty init data. Placeholder sessions receive a MediaDrm
            // session and crypto but never request a license.
            placeholderSession = acquireSession(playbackLooper, new DrmInitData((String) null), false, true);
        }
        return placeholderSession;
    }

    @Override
    public synchronized void close() {
        // Teardown runs only when something is open or pending.
        if (openCount > 0 || pendingRelease) {
            openCount = 0;
            pendingRelease = false;
            releaseResources();
        }

        // The MediaDrm is released on the worker executor and dropped here, which makes
        // ResponseHandler ignore any later key responses.
        MediaDrmSession drm = mediaDrmHolder;
        if (drm != null) {
            MediaDrmSession.Worker.executor.execute(new ReleaseMediaDrmTask(drm));
            mediaDrmHolder = null;
        }
        notifySessionClosed();
    }

    /**
     * Registers key ids under a group. With grouping enabled, the session of the first listed key
     * that is already Usable, Invalid, OutputNotAllowed or NotFound is borrowed, and new keys
     * start as NotFound tied to it. Otherwise new keys start as Unknown with no session. Existing
     * entries only get the new group id. Example: key A Usable in session S plus a new key B gives
     * B as NotFound in S.
     */
    public void updateKeyStatus(String groupId, UUID... keyIds) {
        KeyMetadataStore store = keyCache;
        KeyStatus notFound = KeyStatus.NotFound;
        KeyStatus unknown = KeyStatus.Unknown;
        synchronized (store) {
            byte[] sessionId = null;
            if (store.groupingEnabled) {
                for (UUID keyId : keyIds) {
                    KeyMetadataStore.KeyEntry entry = store.entries.get(keyId);
                    if (entry != null) {
                        KeyStatus status = entry.status;
                        if (status == KeyStatus.Usable || status == KeyStatus.Invalid || status == KeyStatus.OutputNotAllowed || status == notFound) {
                            sessionId = entry.sessionId;
                            break;
                        }
                    }
                }
            }
            boolean changed = false;
            for (UUID keyId : keyIds) {
                KeyMetadataStore.KeyEntry entry = store.entries.get(keyId);
                if (entry == null) {
                    KeyStatus status;
                    if (sessionId != null) {
                        status = notFound;
                    } else {
                        status = unknown;
                    }
                    store.entries.put(keyId, new KeyMetadataStore.KeyEntry(groupId, sessionId, status));
                    if (status != unknown) {
                        changed = true;
                    }
                } else {
                    entry.groupId = groupId;
                }
            }
            // A key event fires only when a new entry starts in a state other than Unknown.
            if (changed) {
                store.player.dispatchKeyEvent();
            }
        }
    }

    @Override
    public synchronized boolean canAcquireSession(DrmInitData colorInfo) {
        DrmInitData.SchemeData schemeInitData = DrmInitDataUtil.getSchemeData(colorInfo, schemeUuid);
        if (schemeInitData == null && resolveSchemeData(colorInfo) == null) {
            if (colorInfo.schemeDataCount == 1 && colorInfo.get(0).matches(C.COMMON_PSSH_UUID)) {
                Timber.tag("DrmSessionManager").w("CENC init data is present only, assume supported");
                return true;
            }
            return false;
        }
        String cValue = colorInfo.schemeType;
        if (cValue == null || "cenc".equals(cValue)) {
            return true;
        }
        if ("cbc1".equals(cValue) || "cbcs".equals(cValue) || "cens".equals(cValue)) {
            return Util.SDK_INT >= 24;
        }
        return true;
    }
    
    /**
     * The latest error wins, and every ManagedSession reports it from getError.
     */
    public final void setError(Exception e) {
        synchronized (this) {
            lastError = new DefaultDrmSession.LicenseResponseException(e);
        }
    }
    
    /**
     * Opens a MediaDrm session. A failure other than NotProvisionedException or MediaDrmException
     * is retried once after waiting up to 5000 ms for the holder's semaphore. If the wait times
     * out or is interrupted, or the retry fails, the error is wrapped in SessionException with
     * code 0. NotProvisionedException is passed through so callers can start provisioning.
     */
    public final byte[] openSession() throws NotProvisionedException, MediaDrmSession.SessionException {
        openSessions++;
        byte[] sessionId;
        try {
            MediaDrmSession drm = this.mediaDrmHolder;
            try {
                sessionId = drm.openSession();
            } catch (Exception ex) {
                if (ex instanceof NotProvisionedException || ex instanceof MediaDrmException) {
                    throw ex;
                }
                try {
                    if (!drm.semaphore.tryAcquire(5000L, TimeUnit.MILLISECONDS)) {
                        throw ex;
                    }
                    sessionId = drm.openSession();
                } catch (InterruptedException interrupted) {
                    throw ex;
                }
            }
        } catch (Exception ex) {
            if (ex instanceof NotProvisionedException) {
                throw (NotProvisionedException) ex;
            }
            throw new MediaDrmSession.SessionException(0, ex);
        }
        Timber.tag("DrmSessionManager").d("Opened DRM session " + DrmUtils.toHexString(sessionId) + " Open sessions: " + openSessions);
        return sessionId;
    }
    
    /**
     * Closes a MediaDrm session either on the calling thread or on the worker executor. Closing
     * the placeholder's session drops the cached placeholder, so the next
     * acquirePlaceholderSession builds a new one. mediaDrmHolder must be non-null.
     */
    public final void closeSession(byte[] sessionId, boolean sync) {
        openSessions--;
        DefaultDrmSession<LicenseSession> placeholder = this.placeholderSession;
        if (placeholder instanceof ManagedSession && Arrays.equals(sessionId, ((ManagedSession) placeholder).request.sessionId)) {
            Timber.tag("DrmSessionManager").d("Release placeholder session");
            this.placeholderSession = null;
        }
        if (sync) {
            this.mediaDrmHolder.closeSession(sessionId);
            Timber.tag("DrmSessionManager").d("Closed (sync) DRM session " + DrmUtils.toHexString(sessionId) + " Open sessions: " + this.openSessions);
        } else {
            MediaDrmSession drm = this.mediaDrmHolder;
            Objects.requireNonNull(drm);
            MediaDrmSession.Worker.executor.execute(new CloseSessionTask(drm, sessionId));
            Timber.tag("DrmSessionManager").d("Closing (Async) DRM session " + DrmUtils.toHexString(sessionId) + " Open sessions: " + this.openSessions);
        }
    }
    
    /**
     * Tears down every session. Pending handler messages are removed first, so no late response
     * touches cleared state. The request thread quits and the next acquireSession recreates it.
     * The key cache is cleared with a single key event, and the secondary and primary sessions are
     * closed asynchronously last.
     */
    public final void releaseResources() {
        Timber.tag("DrmSessionManager").d("Close DRM session manager");
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (responseHandler != null) {
            responseHandler.removeCallbacksAndMessages(null);
        }
        if (requestHandler != null) {
            requestHandler.removeCallbacksAndMessages(null);
            requestHandler = null;
        }
        if (requestThread != null) {
            requestThread.quit();
            requestThread = null;
        }
        Iterator<Map.Entry<DrmInitData, ManagedSession>> iterator = sessions.entrySet().iterator();
        while (iterator.hasNext()) {
            ManagedSession requestSession = iterator.next().getValue();
            SessionRequest sessionRequest = requestSession.request;
            // Identity comparison works because the primary and secondary ids are the same array
            // objects stored in the requests. Those two are closed below. Sessions already closed
            // or in error are skipped.
            if (sessionRequest.sessionId == null || sessionRequest.sessionId == secondarySessionId || sessionRequest.sessionId == primarySessionId || sessionRequest.state == 0 || sessionRequest.state == 1) continue;
            Timber.tag("DrmSessionManager").d("Closing additional session " + DrmUtils.toHexString(sessionRequest.sessionId));
            closeSession(sessionRequest.sessionId, false);
        }
        KeyMetadataStore store = keyCache;
        synchronized (store) {
            // Offline aliases are cleared as well. A key event fires only when entries existed.
            store.aliases.clear();
            if (!store.entries.isEmpty()) {
                store.entries.clear();
                store.player.dispatchKeyEvent();
            }
        }
        sessions.clear();
        // The shared error is cleared, so newly acquired sessions do not report the old failure.
        lastError = null;
        if (secondarySessionId != null) {
            Timber.tag("DrmSessionManager").d("Closing secondary session " + DrmUtils.toHexString(secondarySessionId));
            closeSession(secondarySessionId, false);
            secondarySessionId = null;
        }
        if (primarySessionId != null) {
            Timber.tag("DrmSessionManager").d("Closing Primary session " + DrmUtils.toHexString(primarySessionId));
            closeSession(primarySessionId, false);
            primarySessionId = null;
        }
        // Backends that track key ids forget them.
        if (licenseBackend != null && licenseBackend instanceof KeyIdTrackingCallback) {
            ((KeyIdTrackingCallback) licenseBackend).reset();
        }
        // The next restore reads the offline store again.
        restoredOfflineId = null;
    }
    
    /**
     * Starts the license fetch for a session; placeholders never request one. Unless newKeys is
     * set, a stored offline license is tried first. The offline key type is used whenever offline
     * storage is available, so the response can be saved. The default key ids are marked waiting
     * after the request is posted.
     */
    public final void requestLicense(ManagedSession session, HashMap<String, String> extraProperties, boolean newKeys) {
        if (session.placeholder) {
            return;
        }
        try {
            if (!newKeys && restoreOfflineKeys(session)) {
                return;
            }
            int keyRequestType = isOfflineStorageAvailable() ? MediaDrm.KEY_TYPE_OFFLINE : MediaDrm.KEY_TYPE_STREAMING;
            KeyRequestMessage keyRequest = KeyRequestMessage.create(this.mediaDrmHolder, session, keyRequestType, extraProperties);
            this.requestHandler.obtainMessage(1, keyRequest).sendToTarget();
            if (session.defaultKeyIds != null && session.request.sessionId != null) {
                this.keyCache.markKeysWaiting(session.request.sessionId, session.defaultKeyIds);
            }
        } catch (NotProvisionedException ex) {
            // A NotProvisionedException from getKeyRequest starts provisioning, and
            // renewOpenSessions retries the session afterwards.
            this.handleSessionError(ex, session);
        }
    }

    /**
     * Returns true when the session needs no network request.
     */
    public final boolean restoreOfflineKeys(ManagedSession session) {
        if (!isOfflineStorageAvailable()) {
            return false;
        }
        // If the same license was already restored into another session, this session is only
        // marked as having keys. When it is additional, its own MediaDrm session is closed
        // asynchronously.
        if (restoredOfflineId != null && restoredOfflineId.equals(drmConfig.licenseUri)) {
            session.setState(4);
            if (session.request.additional) {
                closeSession(session.request.sessionId, false);
            }
            return true;
        }
        // The offline store is keyed by licenseUri, and a missing entry means no stored license.
        byte[] storedRecord = PlayerSDK.offlineKeyStore.get(drmConfig.licenseUri);
        OfflineKeyRecord keyRecord;
        if (storedRecord == null) {
            keyRecord = null;
        } else {
            // OfflineKeyRecord decodes the bytes in the layout that storeOfflineKey writes.
            keyRecord = new OfflineKeyRecord(storedRecord);
        }
        if (keyRecord == null) {
            return false;
        }
        byte[] mediaDrmSessionId = session.request.sessionId;
        if (mediaDrmSessionId == null) {
            return false;
        }
        try {
            // As with network keys, the HDCP level is recorded before the keys are restored.
            player.setHdcpLevel(getHdcpLevel());
            mediaDrmHolder.mediaDrm.frameworkDrm.restoreKeys(mediaDrmSessionId, keyRecord.keySetId);
            session.setState(4);
            KeyMetadataStore store = keyCache;
            synchronized (store) {
                // Maps the key set id to the session it was restored into.
                store.aliases.put(ByteBuffer.wrap(keyRecord.keySetId), ByteBuffer.wrap(mediaDrmSessionId));
            }
            restoredOfflineId = drmConfig.licenseUri;
            Timber.tag("DrmSessionManager").d("Restored keys for " + drmConfig.licenseUri);
            Map<String, String> status = queryKeyStatus();
            for (Map.Entry<String, String> key : status.entrySet()) {
                Timber.tag("DrmSessionManager").i("License Key Status for restored Offline License: " + key.getKey() + " -> " + key.getValue());
            }
            PlayerListeners listeners = player.listeners;
            if (!listeners.keyListeners.isEmpty()) {
                listeners.handler.post(new DispatcherReleaseTask(listeners));
            }
            return true;
        }
        catch (Exception e) {
            // Any failure falls back to a fresh key request.
            Timber.tag("DrmSessionManager").e(e, "Error while restoring Keys. Trying to send a new key request!");
            return false;
        }
    }
    
    public final boolean isOfflineStorageAvailable() {
        // Offline storage needs a non-empty licenseUri, which serves as the offline id, and a
        // non-null PlayerSDK.offlineKeyStore.
        return drmConfig != null && drmConfig.licenseUri != null && !drmConfig.licenseUri.isEmpty() && PlayerSDK.offlineKeyStore != null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public DefaultDrmSession<LicenseSession> acquireSession(Looper playbackLooper, DrmInitData colorInfo) {
        return acquireSession(playbackLooper, colorInfo, false, false);
    }

    @Override
    public boolean isRenewable() {
        return this.renewable;
    }

    @Override
    public void release() {
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(DrmInitData colorInfo) {
        // LicenseSession is reported only for init data this manager can handle.
        return this.canAcquireSession(colorInfo) ? LicenseSession.class : null;
    }
    
    /**
     * The first scheme data entry with key ids supplies the default key ids. Returns null when no
     * entry has any.
     */
    public final UUID[] getDefaultKeyIds(DrmInitData colorInfo) {
        for (int i = 0; i < colorInfo.schemeDataCount; ++i) {
            UUID[] defaultKeyIds;
            if ((defaultKeyIds = SchemeKeyIds.of(colorInfo.get(i))) != null) {
                return defaultKeyIds;
            }
        }
        return null;
    }
    
    /**
     * Returns a session for the init data, reusing one where possible. At openCount 0 it first
     * runs any pending teardown, sets up handlers and the request thread, and opens the session
     * with provisioning allowed. With sessions already open it goes through createSession, which
     * does not allow provisioning.
     */
    public final synchronized DefaultDrmSession<LicenseSession> acquireSession(Looper playbackLooper, DrmInitData colorInfo, boolean prefetch, boolean placeholder) {
        int i;
        Timber.tag("DrmSessionManager").d(new StringBuilder().append("Session ").append(prefetch ? "prefetch" : "acquire").append(", placeholder is ").append(placeholder).toString());
        Looper currentLooper = looper;
        // Every session must be acquired on the playback looper used the first time.
        Assertions.checkState(currentLooper == null || currentLooper == playbackLooper);
        ManagedSession session = findReusableSession(colorInfo, prefetch);
        if (session != null) {
            Timber.tag("DrmSessionManager").d("Reusing session ref count is " + session.refCount + ", session id = " + DrmUtils.toHexString(session.request.sessionId));
            // A regular acquire takes over a prefetched request, so its keys become the active
            // ones when they arrive.
            if (!prefetch && session.request.prefetch.compareAndSet(true, false)) {
                Timber.tag("DrmSessionManager").d("Setting prefetch to false for already ongoing request");
            }
            // Reuse cancels a teardown scheduled by the last release.
            if (pendingRelease) {
                Timber.tag("DrmSessionManager").d("Cancel pending release");
                pendingRelease = false;
            }
            return session;
        }
        Timber.tag("DrmSessionManager").d("Adding session, current open count is " + openCount);
        if (openCount != 0) {
            DefaultDrmSession<LicenseSession> sessionBase = this.createSession(colorInfo, prefetch, placeholder);
            if (sessionBase instanceof ErrorSession) {
                Timber.tag("DrmSessionManager").e("Error adding session, open count is " + openCount);
            }
            return sessionBase;
        }
        if (pendingRelease) {
            pendingRelease = false;
            Timber.tag("DrmSessionManager").d("Processing pending release");
            // A placeholder acquire clears the flag without tearing anything down.
            if (!placeholder) {
                releaseResources();
            }
        }
        // Handlers bind to the first playback looper and survive teardown; only the request
        // handler is recreated.
        if (looper == null) {
            looper = playbackLooper;
            timerHandler = new TimerHandler(playbackLooper);
            responseHandler = new ResponseHandler(playbackLooper);
        }
        if (requestHandler == null) {
            requestThread = new HandlerThread("DrmRequestHandler");
            requestThread.start();
            requestHandler = new RequestHandler(requestThread.getLooper());
        }
        DrmInitData.SchemeData schemeInitData = this.resolveSchemeData(colorInfo);
        // Placeholders go ahead without scheme data.
        if (schemeInitData != null || placeholder) {
            UUID[] defaultKeyIds = getDefaultKeyIds(colorInfo);
            session = this.createDrmSession(new SessionRequest(schemeInitData, prefetch), defaultKeyIds, placeholder);
            i = defaultKeyIds == null ? 0 : defaultKeyIds.length;
            Timber.tag("DrmSessionManager").d(new StringBuilder().append("Created session, default key ids count is ").append(i).toString());
            sessions.put(colorInfo, session);
            // Provisioning is allowed on this path.
            openDrmSession(true, session);
            notifySessionAcquired(colorInfo);
            return session;
        }
        // The error is both stored as the shared error and wrapped in the returned ErrorSession.
        IllegalStateException exception = new IllegalStateException("Error finding scheme data for uuid: " + schemeUuid);
        this.setError(exception);
        Timber.tag("DrmSessionManager").e("Error adding session, open count is " + openCount);
        return new ErrorSession(exception);
    }
    
    /**
     * Lookup order is identical init data, then init data that DrmInitDataUtil considers matching,
     * then a session owning any listed key id in the key cache. A hit is reused unless its state
     * is 0. Failing that, any live non-placeholder session whose reported or default key ids
     * contain the key id parsed from this scheme's PSSH is reused.
     */
    public final ManagedSession findReusableSession(DrmInitData colorInfo, boolean prefetch) {
        ManagedSession oldSession;
        ManagedSession session = this.sessions.get(colorInfo);
        if (session != null) {
            Timber.tag("DrmSessionManager").d("Found existing session, equal DRM init data");
            oldSession = session;
        } else {
            oldSession = session;
            for (Map.Entry<DrmInitData, ManagedSession> sessionEntry : sessions.entrySet()) {
                if (!(DrmInitDataUtil.matches(sessionEntry.getKey(), colorInfo))) continue;
                Timber.tag("DrmSessionManager").d("Found existing session, matching DRM init data");
                oldSession = sessionEntry.getValue();
                break;
            }
            if (oldSession == null) {
                ManagedSession candidateSession = null;
                search: for (int i = 0; i < colorInfo.schemeDataCount; ++i) {
                    UUID[] schemeUuidKeys;
                    schemeUuidKeys = SchemeKeyIds.of(colorInfo.get(i));
                    if (schemeUuidKeys == null) continue;
                    for (UUID schemeUuidKey : schemeUuidKeys) {
                        byte[] sessionId;
                        synchronized (keyCache) {
                            KeyMetadataStore.KeyEntry entry = this.keyCache.entries.get(schemeUuidKey);
                            sessionId = entry != null ? entry.sessionId : null;
                        }
                        if (sessionId == null) continue;
                        for (ManagedSession curSession : sessions.values()) {
                            // Closed sessions and placeholders are never matched by key id.
                            if (curSession.request.state == 0 || curSession.placeholder || !Arrays.equals(curSession.request.sessionId, sessionId)) continue;
                            Timber.tag("DrmSessionManager").d("Found existing session, matching group id");
                            candidateSession = curSession;
                            break search;
                        }
                    }
                }
                oldSession = candidateSession;
            }
        }
        // A closed match (state 0) is not reused, and the key id scan below runs instead.
        if (oldSession != null && oldSession.request.state != 0) {
            Timber.tag("DrmSessionManager").d("Reuse existing session with id " + DrmUtils.toHexString(oldSession.request.sessionId) + ", state is " + oldSession.request.state);
            if (prefetch) {
                Timber.tag("DrmSessionManager").d("Ignoring requested prefetch as session exists and is valid");
            }
            return oldSession;
        }
        for (ManagedSession innerSession : sessions.values()) {
            SessionRequest innerRequest = innerSession.request;
            // Only non-placeholder sessions in states 2 to 4 qualify.
            if (innerRequest.state == 0 || innerRequest.state == 1 || innerSession.placeholder) continue;
            DrmInitData.SchemeData schemeData = DrmInitDataUtil.getSchemeData(colorInfo, schemeUuid);
            boolean reuse = false;
            if (schemeData != null && (innerRequest.supportedKeyIds != null || SchemeKeyIds.of(innerRequest.schemeData) != null)) {
                UUID supportedKeyId = null;
                // The key id is read from the Widevine or PlayReady payload only, so other schemes
                // never match here.
                if (this.schemeUuid.equals(DrmSchemes.WIDEVINE)) {
                    byte[] wvData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, DrmSchemes.WIDEVINE);
                    if (wvData != null) {
                        supportedKeyId = DrmUtils.getWidevineKeyId(wvData);
                    }
                } else if (this.schemeUuid.equals(DrmSchemes.PLAYREADY)) {
                    byte[] prData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, DrmSchemes.PLAYREADY);
                    if (prData != null) {
                        supportedKeyId = DrmUtils.extractUuid(prData);
                    }
                }
                if (supportedKeyId != null) {
                    // Key ids reported by the backend are checked before the init data's own key
                    // ids.
                    if (innerRequest.supportedKeyIds != null && innerRequest.supportedKeyIds.contains(supportedKeyId)) {
                        reuse = true;
                    } else if (SchemeKeyIds.of(innerRequest.schemeData) != null && Arrays.asList(SchemeKeyIds.of(innerRequest.schemeData)).contains(supportedKeyId)) {
                        reuse = true;
                    }
                }
            }
            if (!reuse) continue;
            Timber.tag("DrmSessionManager").d("Reuse supported session");
            return innerSession;
        }
        Timber.tag("DrmSessionManager").d("No session to reuse");
        return null;
    }
    
    /**
     * Finds scheme data for this manager's scheme and derives it from another scheme's PSSH when
     * it is missing. The result is then reduced to a bare payload on some platforms. Returns null
     * when nothing usable results.
     */
    public final DrmInitData.SchemeData resolveSchemeData(DrmInitData colorInfo) {
        DrmInitData.SchemeData schemeInitData = DrmInitDataUtil.getSchemeData(colorInfo, schemeUuid);
        // Widevine from PlayReady: the key id from the PlayReady header is wrapped in a new
        // Widevine PSSH. The renewal configuration's merchant is used when one exists.
        if (schemeInitData == null && DrmSchemes.WIDEVINE.equals(this.schemeUuid)) {
            Timber.tag("DrmSessionManager").d("Scheme init data is null");
            DrmInitData.SchemeData prSchemeInitData = DrmInitDataUtil.getSchemeData(colorInfo, DrmSchemes.PLAYREADY);
            if (prSchemeInitData != null && prSchemeInitData.data != null) {
                byte[] data = prSchemeInitData.data;
                byte[] head = PsshAtomUtil.parseSchemeSpecificData(data, DrmSchemes.PLAYREADY);
                UUID keyID = DrmUtils.extractUuid(head != null ? head : data);
                Timber.tag("DrmSessionManager").i("Using PlayReady data to generate Widevine Header for key id: " + keyID);
                if (keyID != null) {
                    byte[] psshData = renewalConfig != null
                            ? DrmUtils.createPsshData(keyID, DrmUtils.uuidToBytes(keyID), renewalConfig.merchant, "default")
                            : DrmUtils.createPsshData(keyID, new byte[0], "", "");
                    schemeInitData = new DrmInitData.SchemeData(this.schemeUuid, prSchemeInitData.mimeType, PsshAtomUtil.buildPsshAtom(DrmSchemes.WIDEVINE, psshData));
                }
            }
        } else if (schemeInitData == null && this.schemeUuid.equals(DrmSchemes.PLAYREADY)) {
            DrmInitData.SchemeData wvInitData = DrmInitDataUtil.getSchemeData(colorInfo, DrmSchemes.WIDEVINE);
            if (wvInitData != null && wvInitData.data != null) {
                Timber.tag("DrmSessionManager").i("Using Widevine data to generate Playready header");
                byte[] wvSchemeInitData = PsshAtomUtil.parseSchemeSpecificData(wvInitData.data, DrmSchemes.WIDEVINE);
                if (wvSchemeInitData == null) {
                    wvSchemeInitData = wvInitData.data;
                }
                String url = drmConfig.url;
                byte[] prSchemeInitData;
                try {
                    prSchemeInitData = DrmUtils.createPlayReadyHeader(KeyRecord.fromBytes(wvSchemeInitData), url);
                } catch (InvalidProtocolBufferNanoException ex) {
                    Timber.tag("l").w("Unable to read Widevine PSSH Header!");
                    prSchemeInitData = null;
                }
                if (prSchemeInitData != null) {
                    schemeInitData = new DrmInitData.SchemeData(this.schemeUuid, wvInitData.mimeType, PsshAtomUtil.buildPsshAtom(DrmSchemes.PLAYREADY, prSchemeInitData));
                } else {
                    Timber.tag("DrmSessionManager").w("Unable to create Playready header from Widevine data!");
                }
            }
        } else if (schemeInitData == null && this.schemeUuid.equals(DrmSchemes.WISEPLAY)) {
            DrmInitData.SchemeData wvInitData = DrmInitDataUtil.getSchemeData(colorInfo, DrmSchemes.WIDEVINE);
            if (wvInitData != null) {
                Timber.tag("DrmSessionManager").i("Using Widevine data to generate Wiseplay header");
                byte[] wvSchemeInitData = PsshAtomUtil.parseSchemeSpecificData(wvInitData.data, DrmSchemes.WIDEVINE);
                if (wvSchemeInitData == null) {
                    wvSchemeInitData = wvInitData.data;
                }
                String url = drmConfig.url;
                byte[] schemeData2;
                try {
                    KeyRecord keyRecord = KeyRecord.fromBytes(wvSchemeInitData);
                    if (keyRecord.chunks != null && keyRecord.chunks.length != 0) {
                        JSONObject params = new JSONObject();
                        JSONArray kid = new JSONArray();
                        for (byte[] data : keyRecord.chunks) {
                            kid.put(Base64.encodeToString(data, 2));
                        }
                        params.put("version", "V1.0");
                        params.put("contentID", Base64.encodeToString(keyRecord.blob, 2));
                        params.put("kids", kid);
                        params.put("enschema", "cenc");
                        schemeData2 = params.toString().getBytes();
                    } else {
                        Timber.tag("l").e("No KeyID found in Widevine header! Can not create Wiseplay Header");
                        schemeData2 = null;
                    }
                } catch (Exception ex) {
                    Timber.tag("l").w("Unable to read Wiseplay PSSH Header!");
                    schemeData2 = null;
                }
                if (schemeData2 != null) {
                    schemeInitData = new DrmInitData.SchemeData(this.schemeUuid, wvInitData.mimeType, PsshAtomUtil.buildPsshAtom(DrmSchemes.WISEPLAY, schemeData2));
                } else {
                    Timber.tag("DrmSessionManager").w("Unable to create Wiseplay header from Widevine data!");
                }
            }
        }
        if (schemeInitData != null) {
            // Entries that have key ids but no data get a Widevine PSSH built from the first key
            // id. If there is still no data, the result is null.
            if (schemeInitData.data == null) {
                if (SchemeKeyIds.of(schemeInitData) != null) {
                    UUID keyId = SchemeKeyIds.of(schemeInitData)[0];
                    Timber.tag("DrmSessionManager").i("Generating Widevine Header for KID: " + keyId);
                    byte[] psshData = renewalConfig != null ? DrmUtils.createPsshData(keyId, DrmUtils.uuidToBytes(keyId), renewalConfig.merchant, "default") : DrmUtils.createPsshData(keyId, new byte[0], "", "");
                    schemeInitData = new DrmInitData.SchemeData(this.schemeUuid, null, "video/mp4", PsshAtomUtil.buildPsshAtom(DrmSchemes.WIDEVINE, psshData));
                }
                if (schemeInitData.data == null) {
                    Timber.tag("DrmSessionManager").d("Unable to prepare scheme init data as its data is null");
                    return null;
                }
            }
            byte[] cencData;
            // Below API 21, Widevine gets the bare payload instead of the PSSH box.
            if (Util.SDK_INT < 21 && DrmSchemes.WIDEVINE.equals(this.schemeUuid) && (cencData = PsshAtomUtil.parseSchemeSpecificData(schemeInitData.data, DrmSchemes.WIDEVINE)) != null) {
                schemeInitData = new DrmInitData.SchemeData(this.schemeUuid, schemeInitData.mimeType, cencData);
            }
            // PlayReady on one manufacturer's AFT models also gets the bare payload.
            if (DrmSchemes.PLAYREADY.equals(this.schemeUuid) && Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT") && ((cencData = PsshAtomUtil.parseSchemeSpecificData(schemeInitData.data, DrmSchemes.PLAYREADY)) != null)) {
                schemeInitData = new DrmInitData.SchemeData(this.schemeUuid, schemeInitData.mimeType, cencData);
            }
            // The Widevine key id is only logged; failing to read it does not change the result.
            if (DrmSchemes.WIDEVINE.equals(this.schemeUuid) && schemeInitData.data != null) {
                byte[] queryKey = PsshAtomUtil.parseSchemeSpecificData(schemeInitData.data, DrmSchemes.WIDEVINE);
                byte[] widevineData = queryKey;
                if (queryKey == null) {
                    widevineData = schemeInitData.data;
                }
                try {
                    UUID keyId = DrmUtils.getWidevineKeyId(widevineData);
                    if (keyId == null) {
                        Timber.tag("DrmSessionManager").w("Unable to extract KID from Widevine header!");
                    } else {
                        Timber.tag("DrmSessionManager").i("Widevine KID: " + keyId.toString());
                    }
                }
                catch (Exception ex) {
                    Timber.tag("DrmSessionManager").w("Unable to read Widevine KID: " + ex.getMessage());
                }
            }
            return schemeInitData;
        }
        Timber.tag("DrmSessionManager").d("Unable to prepare scheme init data as it is null");
        return null;
    }
    
    public final ManagedSession createDrmSession(SessionRequest sessionRequest, UUID[] defaultKeyIds, boolean placeholder) {
        // Builds a RenewableSession only when a configuration with renewalThresholdMs set exists
        // and the session is not a placeholder; otherwise builds a plain ManagedSession.
        return drmConfig == null || drmConfig.renewalThresholdMs == -9223372036854775807L || placeholder ? new ManagedSession(sessionRequest, defaultKeyIds, placeholder) : new RenewableSession(sessionRequest, defaultKeyIds);
    }
    
    /**
     * Used while other sessions are open. It sets up no handlers, notifies no plugins, and opens
     * the session without provisioning.
     */
    public final DefaultDrmSession<LicenseSession> createSession(DrmInitData colorInfo, boolean prefetch, boolean placeholder) {
        DefaultDrmSession<LicenseSession> errorSession;
        DrmInitData.SchemeData schemeInitData = this.resolveSchemeData(colorInfo);
        if (schemeInitData != null || placeholder) {
            UUID[] defaultKeyIds = getDefaultKeyIds(colorInfo);
            ManagedSession session = this.createDrmSession(new SessionRequest(schemeInitData, prefetch), defaultKeyIds, placeholder);
            errorSession = session;
            this.sessions.put(colorInfo, session);
            this.openDrmSession(false, session);
        } else {
            IllegalStateException exception = new IllegalStateException("Media does not support uuid: " + this.schemeUuid);
            this.setError(exception);
            errorSession = new ErrorSession(exception);
        }
        return errorSession;
    }

    /**
     * Saves the key set id under drmConfig.licenseUri, with timing data when the backend supplies
     * a server time. After logging, it returns false when the id is null, storage is unavailable,
     * or a Widevine license's PersistAllowed status is not True.
     */
    public final boolean storeOfflineKey(byte[] keySetId) {
        String logMsg;
        if (keySetId == null) {
            logMsg = "Unable to store offline key: no keySetID";
        } else if (!isOfflineStorageAvailable()) {
            String offlineLicenseId = "<not-specified>";
            if (drmConfig != null && drmConfig.licenseUri != null) {
                offlineLicenseId = drmConfig.licenseUri;
            }
            logMsg = "Unable to store offline key: no offline storage supported! Offline ID: " + offlineLicenseId + " KeyStore: " + (PlayerSDK.offlineKeyStore != null ? "yes" : "no");
        } else {
            boolean offlineAllowed = true;
            if (DrmSchemes.WIDEVINE.equals(schemeUuid)) {
                // PersistAllowed is read from the active session, and a missing entry counts as
                // allowed.
                Map<String, String> keyInfo = mediaDrmHolder.queryKeyStatus(this.activeSessionId);
                if (keyInfo.containsKey("PersistAllowed")) {
                    String allowed = keyInfo.get("PersistAllowed");
                    if (!allowed.equalsIgnoreCase("True")) {
                        offlineAllowed = false;
                    }
                }
            }
            if (offlineAllowed) {
                OfflineKeyRecord record = null;
                // Only backends implementing DrmTimeProvider supply a server time, and a value of
                // 0 or less means there is none.
                if (licenseBackend instanceof DrmTimeProvider) {
                    long serverTime = ((DrmTimeProvider) licenseBackend).getTimestamp();
                    if (serverTime > 0L) {
                        long currentTime = System.currentTimeMillis();
                        long elapsedTime = SystemClock.elapsedRealtime();
                        // Offset between the local and server clocks in ms; it is positive when
                        // the device clock is ahead.
                        long serverToLocalOffset = currentTime - serverTime;
                        Timber.tag("DrmSessionManager").i("serverToLocalOffset: " + serverToLocalOffset);
                        Map<String, String> attributes = queryKeyStatus();
                        String s = attributes.get("LicenseDurationRemaining");
                        if (s != null) {
                            try {
                                long durationRemaining = this.adjustLicenseDuration(Long.parseLong(s), attributes);
                                // Expiry in server time is the remaining seconds times 1000 plus
                                // the server time. Example: 600 s at server time 1000000 ms gives
                                // 1600000. An unlimited duration (Long.MAX_VALUE after adjustment)
                                // fails the comparison and stores Long.MAX_VALUE without
                                // overflowing.
                                long licenseExpiryTime = durationRemaining < serverTime + 9223372036854775L ? durationRemaining * 1000L + serverTime : Long.MAX_VALUE;
                                record = new OfflineKeyRecord(keySetId, serverToLocalOffset, licenseExpiryTime, currentTime, elapsedTime, (byte) 0);
                            }
                            catch (NumberFormatException ex) {
                                Timber.tag("DrmSessionManager").w("Could not parse LicenseDurationRemaining, " + ex);
                            }
                        }
                    } else {
                        Timber.tag("DrmSessionManager").i("Can't save key timing info, server date: " + serverTime);
                    }
                }
                if (record == null) {
                    // Without timing data, the record stores offset 0 and -1 for the expiry and
                    // both timestamps.
                    record = new OfflineKeyRecord(keySetId, 0L, -1L, -1L, -1L, (byte) 0);
                }
                Timber.tag("DrmSessionManager").d("Storing key set ID for " + drmConfig.licenseUri);
                // The buffer size is the key set id length plus 45 bytes: three ints (12), four
                // longs (32) and the flag byte (1).
                OfflineKeyStore keyStore = PlayerSDK.offlineKeyStore;
                String offlineId = drmConfig.licenseUri;
                // Layout: magic, key set ID length, key set ID, version, timing values, flag
                keyStore.put(offlineId, ByteBuffer.allocate(record.keySetId.length + 45).putInt(-900261195).putInt(record.keySetId.length).put(record.keySetId)
                        .putInt(1).putLong(record.serverOffsetMs).putLong(record.expiryTimeMs).putLong(record.storedTimeMs).putLong(record.storedElapsedMs).put(record.flag).array());
                for (Map.Entry<String, String> item : queryKeyStatus().entrySet()) {
                    Timber.tag("DrmSessionManager").i("License Key Status for stored License: " + item.getKey() + " -> " + item.getValue());
                }
                return true;
            }
            logMsg = "Unable to store offline key: Widevine license does not permit storage!";
        }
        Timber.tag("DrmSessionManager").e(logMsg);
        return false;
    }
    
    /**
     * Called after provisioning and on key-required events. Sessions in state 2 or 4 that have a
     * MediaDrm session id get a new license request; those in state 4 first have their reported
     * key ids cleared. Sessions in those states without an id are reopened, and states 0, 1 and 3
     * are skipped.
     */
    public final void renewOpenSessions() {
        for (ManagedSession innerSession : sessions.values()) {
            SessionRequest innerRequest = innerSession.request;
            if (innerRequest.state == 2) {
                if (innerRequest.sessionId != null) {
                    // Passing skipOfflineRestore as newKeys makes renewal sessions fetch fresh
                    // keys, while other sessions may still restore an offline license.
                    requestLicense(innerSession, requestProperties, innerSession.skipOfflineRestore);
                    continue;
                }
            } else {
                if (innerRequest.state != 4) continue;
                Timber.tag("DrmSessionManager").i("Requesting license after license renewal");
                if (innerSession.request.supportedKeyIds != null) {
                    Timber.tag("DrmSessionManager").d("Clear supported KIDs for existing session");
                    innerSession.request.supportedKeyIds.clear();
                }
                if (innerSession.request.sessionId != null) {
                    requestLicense(innerSession, requestProperties, innerSession.skipOfflineRestore);
                    continue;
                }
            }
            openDrmSession(false, innerSession);
        }
    }
    
    /**
     * Returns null when the property cannot be read.
     */
    public String getHdcpLevel() {
        try {
            return this.mediaDrmHolder.mediaDrm.frameworkDrm.getPropertyString("hdcpLevel");
        }
        catch (Exception ex) {
            Timber.tag("DrmSessionManager").w("Unknown HDCP level");
            return null;
        }
    }
    
    /**
     * An offline license reporting 0 seconds with PlayAllowed true is treated as unlimited
     * (Long.MAX_VALUE). Every other value passes through unchanged.
     */
    public final long adjustLicenseDuration(long licenseDuration, Map<String, String> attributes) {
        if (licenseDuration == 0L && "Offline".equals(attributes.get("LicenseType"))) {
            String playAllowed = attributes.get("PlayAllowed");
            if (playAllowed != null && Boolean.parseBoolean(playAllowed)) {
                licenseDuration = Long.MAX_VALUE;
                Timber.tag("DrmSessionManager").w("Updated license duration remaining to 9223372036854775807");
            }
        }
        return licenseDuration;
    }
    
    /**
     * Gives the session a MediaDrm session id and crypto, sets state 3 and requests its license.
     * With no primary yet, the session becomes primary and active. With a primary, an additional
     * MediaDrm session opens when renewable is set, the request is a prefetch or renewal is
     * configured. Otherwise the sessions holding the old primary are marked 0 and the old primary
     * is closed synchronously and replaced.
     */
    public final void openDrmSession(boolean provision, ManagedSession requestSession) {
        int delay;
        Timber.tag("DrmSessionManager").d("Opening session, allow provisioning is " + provision);
        try {
            Timber.tag("DrmSessionManager").d(new StringBuilder().append("Primary session id is ").append(this.primarySessionId != null ? DrmUtils.toHexString(this.primarySessionId) : " not yet created").toString());
            // Example: a second acquire while renewable is true opens an additional session beside
            // the primary and sets its additional flag.
            delay = this.primarySessionId != null ? (this.renewable || requestSession.request.prefetch.get() || this.drmConfig.renewalThresholdMs != -9223372036854775807L ? 1 : 0) : 0;
            if (delay != 0) {
                requestSession.request.sessionId = this.openSession();
                requestSession.request.additional = true;
            } else {
                if (this.primarySessionId != null) {
                    Timber.tag("DrmSessionManager").d("Closing primary session as not using key rotation");
                    Iterator<ManagedSession> iterator = this.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        ManagedSession otherSession = iterator.next();
                        if (!Arrays.equals(otherSession.request.sessionId, this.primarySessionId)) continue;
                        otherSession.setState(0);
                        break;
                    }
                    this.closeSession(this.primarySessionId, true);
                }
                this.primarySessionId = this.openSession();
                // The active session moves to the new primary.
                this.activeSessionId = this.primarySessionId;
                requestSession.request.sessionId = this.activeSessionId;
            }
            // Crypto is created for the chosen id before the license arrives.
            requestSession.mediaCrypto = this.mediaDrmHolder.createMediaCrypto(requestSession.request.sessionId);
            requestSession.setState(3);
            if (requestSession.request.sessionId != null && requestSession.defaultKeyIds != null) {
                // Default key ids are tied to the new session in the key cache.
                this.keyCache.updateStatusForSession(requestSession.request.sessionId, requestSession.defaultKeyIds);
            }
            this.requestLicense(requestSession, this.requestProperties, requestSession.skipOfflineRestore);
        }
        catch (NotProvisionedException ex) {
            // Only callers that allow provisioning recover from NotProvisionedException. State 2
            // lets renewOpenSessions retry the session after provisioning.
            if (provision) {
                requestSession.setState(2);
                this.startProvisioning();
            } else {
                requestSession.setState(1);
                this.setError(ex);
            }
        }
        catch (Exception ex) {
            requestSession.setState(1);
            this.setError(ex);
        }
    }
    
    /**
     * Provisioning is serialised process-wide through KeyRequestDispatcher. While one provisioning
     * runs, later callbacks are queued and this call returns without building a request. The first
     * caller marks the dispatcher busy, creates the shared provisioning thread on first use, and
     * posts the provision request with this manager's backend. Results reach ResponseHandler as
     * kind 0.
     */
    public final void startProvisioning() {
        UUID id = this.schemeUuid;
        MediaDrmSession session = this.mediaDrmHolder;
        MediaDrmCallback drmCallback = this.licenseBackend;
        KeyRequestDispatcher.ResponseCallback responseCallback = new KeyRequestDispatcher.ResponseCallback() {
            
            @Override
            public void onSuccess(Object response) {
                // Dropped when the playback thread has ended.
                if (DrmSessionManager.this.looper.getThread().isAlive()) {
                    DrmSessionManager.this.responseHandler.obtainMessage(0, response).sendToTarget();
                }
            }
            
            @Override
            public void onError(KeyRequestDispatcher.DispatchException e) {
                if (DrmSessionManager.this.looper.getThread().isAlive()) {
                    DrmSessionManager.this.responseHandler.obtainMessage(0, e).sendToTarget();
                }
            }
        };
        Object object = KeyRequestDispatcher.lock;
        synchronized (object) {
            if (KeyRequestDispatcher.busy) {
                KeyRequestDispatcher.pendingCallbacks.add(responseCallback);
                return;
            }
            KeyRequestDispatcher.busy = true;
        }
        if (KeyRequestDispatcher.handler == null) {
            KeyRequestDispatcher.thread = new HandlerThread("DrmProvisioningHandler");
            KeyRequestDispatcher.thread.start();
            KeyRequestDispatcher.handler = new KeyRequestDispatcher.DispatchHandler(KeyRequestDispatcher.thread.getLooper());
        }
        
        Handler handler = KeyRequestDispatcher.handler;
        // The provision request is built on the calling thread; only the exchange with the backend
        // is posted to the shared handler.
        MediaDrm.ProvisionRequest provisionRequest = session.mediaDrm.frameworkDrm.getProvisionRequest();
        byte[] data = provisionRequest.getData();
        String defaultUrl = provisionRequest.getDefaultUrl();
        ProvisionRequest request = new ProvisionRequest(data, defaultUrl);
        handler.obtainMessage(0, new KeyRequestDispatcher.PendingRequest(id, 
                                                            request,
                                                            responseCallback, drmCallback)).sendToTarget();
    }
    
    /**
     * A NotProvisionedException sends the session back to state 2 and starts provisioning.
     * Anything else puts the session into state 1 and sets the shared error.
     */
    public final void handleSessionError(Exception ex, ManagedSession session) {
        if (ex instanceof NotProvisionedException) {
            session.setState(2);
            this.startProvisioning();
        } else {
            session.setState(1);
            this.setError(ex);
        }
    }
    
    /**
     * A plugin failure is logged and does not stop the remaining plugins; the same holds for the
     * closed and released notifications below.
     */
    public final void notifySessionAcquired(DrmInitData colorInfo) {
        for (DrmSessionPlugin pluginCandidate : PlayerSDK.drmSessionPlugins()) {
            try {
                pluginCandidate.onSessionAcquired(colorInfo);
            }
            catch (Exception ex) {
                Timber.tag("DrmSessionManager").w("sessionAcquired exception for " + pluginCandidate.getClass().getName() + ": " + ex);
            }
        }
    }
    
    public final void notifySessionClosed() {
        for (DrmSessionPlugin pluginCandidate : PlayerSDK.drmSessionPlugins()) {
            try {
                pluginCandidate.onSessionClosed();
            }
            catch (Exception ex) {
                Timber.tag("DrmSessionManager").w("sessionClosed exception for " + pluginCandidate.getClass().getName() + ": " + ex);
            }
        }
    }
    
    public final void notifySessionReleased(DefaultDrmSession<LicenseSession> session) {
        for (DrmSessionPlugin pluginCandidate : PlayerSDK.drmSessionPlugins()) {
            try {
                pluginCandidate.onSessionReleased(session);
            }
            catch (Exception ex) {
                Timber.tag("DrmSessionManager").w("sessionReleased exception for " + pluginCandidate.getClass().getName() + ": " + ex);
            }
        }
    }
    
    /**
     * Reads the key status of the active session. Throws IllegalStateException before any session
     * is active.
     */
    public final Map<String, String> queryKeyStatus() {
        byte[] sessionId = this.activeSessionId;
        if (sessionId == null) {
            throw new IllegalStateException();
        }
        return this.mediaDrmHolder.queryKeyStatus(sessionId);
    }
    
    public class EventListener2 implements OnEventListener {
        /**
         * MediaDrm's events go to the timer handler as its message kinds: 1 provisioning
         * required, 2 keys required (renewal), 3 keys expired. Events before the first acquired
         * session (no timer handler yet) are dropped.
         */
        @Override
        public void onEvent(com.google.android.exoplayer2.drm.ExoMediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
            TimerHandler handler = timerHandler;
            if (handler != null) {
                handler.obtainMessage(event, sessionId).sendToTarget();
            }
        }
    }

    public class KeyStatusListener
            implements OnKeyStatusChangeListener {
        /** Puts each key's platform status into the key cache. */
        @Override
        public void onKeyStatusChange(com.google.android.exoplayer2.drm.ExoMediaDrm mediaDrm, byte[] sessionId, List<com.google.android.exoplayer2.drm.ExoMediaDrm.KeyStatus> exoKeyInformation, boolean hasNewUsableKey) {
            for (com.google.android.exoplayer2.drm.ExoMediaDrm.KeyStatus keyStatus : exoKeyInformation) {
                KeyStatus status;
                // Pending keys and keys usable in the future both count as Waiting.
                switch (keyStatus.getStatusCode()) {
                    case MediaDrm.KeyStatus.STATUS_USABLE:
                        status = KeyStatus.Usable;
                        break;
                    case MediaDrm.KeyStatus.STATUS_OUTPUT_NOT_ALLOWED:
                        status = KeyStatus.OutputNotAllowed;
                        break;
                    case MediaDrm.KeyStatus.STATUS_PENDING:
                    case MediaDrm.KeyStatus.STATUS_USABLE_IN_FUTURE:
                        status = KeyStatus.Waiting;
                        break;
                    default:
                        // Expired keys and internal errors.
                        status = KeyStatus.Invalid;
                        break;
                }
                keyCache.updateStatusForKeyId(sessionId, keyStatus.getKeyId(), status);
            }
        }
    }
}
