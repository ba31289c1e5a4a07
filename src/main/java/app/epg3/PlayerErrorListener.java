/*
 * Turns a playback failure into one reported PlayerError by looking for known exception types in
 * the failure's cause, checked in a fixed priority order. The starting cause is the last error
 * recorded by a DrmSessionManager in the controller's drmSessions, or else the cause of
 * owner.error.exception. Most matches report category 2 with a type-specific code through
 * reportError. A MediaDrmSession.DrmException under a license response can instead rebuild the
 * configuration with another DRM scheme and reopen playback. A MediaCodec.CryptoException can
 * start HDCP recovery when enabled. Anything unmatched is reported as code 11.
 */
package app.epg3;

import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.support.BundleUtil;
import drm.DrmScheme;
import drm.DrmSchemes;
import drm.DrmTodayConfiguration;
import drm.KeyRequestDispatcher;
import drm.DrmTodayException;
import app.player.DrmSessionManager;
import drm.MediaDrmSession;
import errors.HttpErrorInfo;
import player.PlayerError;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import app.player.drm.DefaultDrmSession;
import license.LicenseExpiredException;
import app.player.PlayerConfig;
import timber.log.Timber;
import app.player.ConnectionStateNames;
import app.player.PlayerController;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.Util;

/**
 * Chooses its behaviour by kind; only kind 0 analyses the error, and every other value reports
 * nothing.
 */
public final class PlayerErrorListener implements PlayerEvents.ErrorListener {
    /**
     * Selects the switch branch in onPlayerError; 0 is the only value with a dedicated case.
     */
    public final int kind;

    public PlayerErrorListener ( ErrorSource.ErrorHolder owner, int kind ) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Supplies the error whose exception (kind 0) or code (other kinds) is read on each call.
     */
    public final ErrorSource.ErrorHolder owner;

    /**
     * Runs the whole classification synchronously on each call; each matched path reports at most
     * once and returns early, so only one PlayerError is produced per call.
     */
    @Override
    public final void onPlayerError (final EventSource.Event event ) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a kind-0 listener receives any other event
                // type.
                PlayerController.PlaybackEventListener listener = (PlayerController.PlaybackEventListener) event;
                Objects.requireNonNull(listener);
                Exception ex = owner.error.exception;
                // May be null when the exception has no cause; the session loop below can still
                // replace it.
                Throwable sessionError = ex.getCause();
                // Prefer the last error recorded by a DRM session, if there is one
                for (com.google.android.exoplayer2.drm.DrmSessionManager session : listener.controller.drmSessions) {
                    if (session instanceof DrmSessionManager) {
                        DrmSessionManager drmSession = (DrmSessionManager) session;
                        Throwable error;
                        // Reads lastError while holding the session's own monitor rather than
                        // reading the field directly.
                        synchronized (drmSession) {
                            error = drmSession.lastError;
                        }
                        if (error != null) {
                            sessionError = error;
                            // The first session in drmSessions' iteration order with a non-null
                            // error wins; later sessions are not consulted.
                            break;
                        }
                    }
                }
                // With no cause at all, every type test is skipped and the generic code 11 report
                // at the end is used.
                if (sessionError != null) {
                    // Each test asks BundleUtil.findCause for one type in sessionError, and the
                    // first test that finds one decides the code. For example, a cause holding
                    // both a ManifestParseException and a DrmTodayException is reported as code
                    // 30, not 15.
                    ManifestParseException parseException = (ManifestParseException) BundleUtil.findCause(sessionError, ManifestParseException.class);
                    if (parseException != null) {
                        listener.controller.reportError(new PlayerError(2, 30, "An error occurred while parsing the Manifest", sessionError, null));
                        return;
                    }
                    if ((DrmTodayException) BundleUtil.findCause(sessionError, DrmTodayException.class) != null) {
                        listener.controller.reportError(new PlayerError(2, 15, "An error occurred during license acquisition", sessionError, null));
                        return;
                    }
                    else if ((DefaultDrmSession.LicenseResponseException) BundleUtil.findCause(sessionError, DefaultDrmSession.LicenseResponseException.class) != null) {
                        PlayerController playerController = listener.controller;
                        Objects.requireNonNull(playerController);
                        DefaultDrmSession.LicenseResponseException licenseResponseException = (DefaultDrmSession.LicenseResponseException) BundleUtil.findCause(sessionError,  DefaultDrmSession.LicenseResponseException.class);
                        if (licenseResponseException != null) {
                            // This and the two tests below search from the license response
                            // exception's own cause, not from sessionError.
                            LicenseExpiredException licenseExpiredException = (LicenseExpiredException) BundleUtil.findCause(licenseResponseException.getCause(), LicenseExpiredException.class);
                            if (licenseExpiredException != null) {
                                // Expiry is reported with the nested LicenseExpiredException as
                                // the cause, not sessionError.
                                playerController.reportError(new PlayerError(2, 18, "The current license key expired", licenseExpiredException, null));
                            }
                            else {
                                KeyRequestDispatcher.DispatchException dispatchException = (KeyRequestDispatcher.DispatchException) BundleUtil.findCause(licenseResponseException.getCause(), KeyRequestDispatcher.DispatchException.class);
                                if (dispatchException != null) {
                                    // The dispatcher's message is appended to the text so the
                                    // report carries the provisioning detail.
                                    playerController.reportError(new PlayerError(2, 32, "Error during provisioning: " + dispatchException.getMessage(), dispatchException, null));
                                } else if ((MediaDrmSession.DrmException) BundleUtil.findCause(licenseResponseException.getCause(), MediaDrmSession.DrmException.class) != null) {
                                    // Retry with the best DRM scheme that has not failed yet
                                    DrmScheme fallbackDrmScheme = DrmScheme.BestAvailable;
                                    Boolean fallbackResult = false;
                                    // When PlayerSDK.drmSchemeFallback is false, no scheme switch is tried and the
                                    // error is reported as code 25.
                                    if (!(PlayerSDK.drmSchemeFallback)) {
                                        Timber.tag("PlayerController").d("DRM fallback is disabled");
                                    }
                                    else {
                                        // A null config, or the condition on the next branch,
                                        // leaves fallbackResult false, so code 25 is reported
                                        // below.
                                        PlayerConfig playerConfig = playerController.buildPlayerConfig();
                                        // Fallback is skipped when the DRM configuration is not a
                                        // DrmTodayConfiguration. Because && binds tighter than ||,
                                        // it is also skipped when its scheme is not BestAvailable
                                        // and supportedDrmTypes is still empty.
                                        if (playerConfig == null) {

                                        } else if (!(playerConfig.drmConfiguration instanceof DrmTodayConfiguration) || playerConfig.drmConfiguration.drmScheme != fallbackDrmScheme && playerController.supportedDrmTypes.isEmpty()) {

                                        } else {
                                            DrmScheme videoScheme = playerConfig.drmConfiguration.resolveDrmScheme();
                                            // The audio scheme is only used in the log line below;
                                            // the replacement audio scheme is computed separately.
                                            DrmScheme audioScheme = playerConfig.drmConfiguration.resolveDrmSchemeWithFallback();
                                            if (videoScheme == null) {
                                                Timber.tag("PlayerController").d("DRM can not be resolved");
                                            } else {
                                                Set<DrmScheme> implScheme = playerController.supportedDrmTypes;
                                                // Adds the failing video scheme to the controller's
                                                // set, which the next lines treat as schemes to
                                                // exclude. Because the set lives on the controller,
                                                // repeated failures keep excluding every scheme
                                                // already tried.
                                                implScheme.add(videoScheme);
                                                Set<DrmScheme> scheme = playerController.supportedDrmTypes;
                                                List<DrmScheme> list = new ArrayList<>();
                                                // Builds the candidates as supported schemes not yet
                                                // in the set. For example, supported {A, B, C} with
                                                // {A} recorded gives [B, C] to selectBestScheme.
                                                for (DrmScheme value : DrmSchemes.getSupportedSchemes()) {
                                                    if (!scheme.contains(value)) {
                                                        list.add(value);
                                                    }
                                                }
                                                DrmScheme fallback = DrmSchemes.selectBestScheme(list);
                                                // A null result means no candidate was chosen, so no
                                                // reopen happens and code 25 is reported.
                                                if (fallback != null) {
                                                    // The audio fallback is resolved from the chosen
                                                    // video scheme, BestAvailable and the same excluded
                                                    // set.
                                                    DrmScheme audioFallback = DrmSchemes.resolveScheme(fallback, fallbackDrmScheme, playerController.supportedDrmTypes);
                                                    Timber.tag("PlayerController").d(new StringBuilder().append("DRM fallback video: ").append(videoScheme).append(" to ").append(fallback).append(", audio: ").append(audioScheme).append(" to ").append(audioFallback).toString());

                                                    // Copies the current config and DRM configuration
                                                    // through their builders so only the two scheme
                                                    // fields change.
                                                    PlayerConfig.Builder playerConfig2 = new PlayerConfig.Builder(playerConfig);
                                                    DrmTodayConfiguration.Builder drmConfiguration = new DrmTodayConfiguration.Builder((DrmTodayConfiguration) playerConfig.drmConfiguration);
                                                    drmConfiguration.drmScheme = fallback;
                                                    drmConfiguration.fallbackDrmScheme = audioFallback;
                                                    playerConfig2.drmConfiguration = drmConfiguration.build();
                                                    playerConfig =  playerConfig2.build();

                                                    // Resets the controller before opening the rebuilt
                                                    // configuration. Setting fallbackResult makes the
                                                    // method return without reporting the DRM error.
                                                    playerController.reset();
                                                    playerController.openConfiguration( playerConfig, null);
                                                    fallbackResult = true;
                                                } else {
                                                    Timber.tag("PlayerController").d("DRM fallback not available");
                                                }
                                            }
                                        }
                                    }
                                    if (fallbackResult)
                                        return;

                                    // Reached when fallback is disabled, the config is null or not
                                    // eligible, the video scheme cannot be resolved, or no
                                    // candidate scheme exists.
                                    playerController.reportError(new PlayerError(2, 25, "An error occurred during license acquisition", sessionError, null));
                                }
                                else {
                                    // Any other license response failure falls back to code 25
                                    // with sessionError as the cause.
                                    playerController.reportError(new PlayerError(2, 25, "An error occurred during license acquisition", sessionError, null));
                                }
                            }
                        }
                        // Returns even when no report was made inside the block, so the later type
                        // tests never run for a license response failure.
                        return;
                    }
                    else if ((LicenseExpiredException) BundleUtil.findCause(sessionError, LicenseExpiredException.class) != null) {
                        listener.controller.reportError(new PlayerError(2, 18, "The current license key expired", sessionError, null));
                        return;
                    }
                    else {
                        ParserException manifestException = (ParserException) BundleUtil.findCause(sessionError, ParserException.class);
                        if (manifestException != null) {
                            // The parser message is passed both as the text and as the extra
                            // detail argument.
                            listener.controller.reportError(new PlayerError(2, 7, manifestException.getMessage(), manifestException, manifestException.getMessage()));
                            return;
                        }
                        else {
                            BehindLiveWindowException liveWindowException = (BehindLiveWindowException) BundleUtil.findCause(sessionError, BehindLiveWindowException.class);
                            if (liveWindowException != null) {
                                // Reports the live-window exception's cause rather than the
                                // exception itself.
                                listener.controller.reportError(new PlayerError(2, 22, "Playback position behind live window", liveWindowException.getCause(), null));
                                return;
                            }
                            else {
                                HttpDataSource.InvalidResponseCodeException httpException = (HttpDataSource.InvalidResponseCodeException) BundleUtil.findCause(sessionError, HttpDataSource.InvalidResponseCodeException.class);
                                if (httpException != null) {
                                    // Error details come from HttpErrorInfo.from(sessionError),
                                    // not from the matched exception. The bundle stores httpCode,
                                    // url (null when the uri is null) and trackType.
                                    HttpErrorInfo errorInfo = HttpErrorInfo.from(sessionError);
                                    Bundle bundle = new Bundle();
                                    Uri uri = errorInfo.uri;
                                    bundle.putInt("httpCode", errorInfo.responseCode);
                                    bundle.putString("url", uri != null ? uri.toString() : null);
                                    bundle.putInt("trackType", errorInfo.trackType);
                                    listener.controller.reportError(new PlayerError(2, 16,  "Download error", errorInfo, null, bundle));
                                    return;
                                }
                                else {
                                    MediaCodec.CryptoException cryptoException = (MediaCodec.CryptoException) BundleUtil.findCause(sessionError, MediaCodec.CryptoException.class);
                                    if (cryptoException != null) {
                                        PlayerController controller = listener.controller;
                                        // HDCP fields on the controller are read and updated only
                                        // inside this synchronized block on the controller.
                                        synchronized (controller) {
                                            if (PlayerController.hdcpRecoveryEnabled) {
                                                Timber.tag("PlayerController").d("Crypto exception error code = " + cryptoException.getErrorCode());
                                                String hdcpLevel = null;
                                                // Takes the level from the first DrmSessionManager
                                                // in the list; hdcpLevel stays null when there is
                                                // none.
                                                if (controller.drmSessions.size() > 0) {
                                                    for (com.google.android.exoplayer2.drm.DrmSessionManager session : controller.drmSessions) {
                                                        if (session instanceof DrmSessionManager) {
                                                            hdcpLevel = ((DrmSessionManager) session).getHdcpLevel();
                                                            break;
                                                        }
                                                    }
                                                }
                                                Timber.tag("PlayerController").d(
                                                        "HDCP level was " + controller.hdcpLevel + " now " + hdcpLevel + ", HDMI state = " + ConnectionStateNames.nameOf(controller.hdmiState)
                                                        + ", recovering = " + controller.hdcpRecovering);
                                                // Try to recover when the HDCP level changed or a recovery is already running
                                                if (!Util.areEqual(hdcpLevel, controller.hdcpLevel) || controller.hdcpRecovering) {
                                                    // A fresh Bundle is stored in recoveryState before
                                                    // saving into it. On success, both HDCP flags are
                                                    // set, code 35 in category 1 goes out through
                                                    // errorDispatcher instead of reportError, and
                                                    // playback stops for recovery.
                                                    if (controller.saveRecoveryState(controller.recoveryState = new Bundle())) {
                                                        controller.hdcpErrorPending = true;
                                                        controller.hdcpRecovering = true;
                                                        controller.errorDispatcher.dispatch(new PlayerError(1, 35, "HDCP Connection Error", cryptoException));
                                                        controller.stopForRecovery();
                                                        return;
                                                    }
                                                    // If saving failed, the empty bundle is dropped and
                                                    // the new level is stored, so the same level will
                                                    // not count as a change on the next crypto error.
                                                    controller.recoveryState = null;
                                                    controller.setHdcpLevel(hdcpLevel);
                                                }
                                            }
                                            // Reached when recovery is disabled, the level is
                                            // unchanged with no recovery running, or saving
                                            // failed. The detail joins the message and error code
                                            // with a space.
                                            controller.reportError(new PlayerError(2, 6, "Error decrypting video data", cryptoException,
                                                    cryptoException.getMessage() + " " + cryptoException.getErrorCode()));
                                            return;
                                        }
                                    }
                                    else {
                                        // Calling equals on the constant avoids a
                                        // NullPointerException when the cause has no message.
                                        if ("License Expired".equals(sessionError.getMessage())) {
                                            listener.controller.reportError(new PlayerError(2, 18, "The current license key expired", sessionError));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The generic report passes the outer exception ex, not the DRM session error used
                // for matching.
                listener.controller.reportError(new PlayerError(2, 11, "An error occurred during playback", ex));

                return;
            // Any kind other than 0 reports nothing. requireNonNull throws NullPointerException
            // when event is null.
            default:
                final int code = owner.error.code;
                Objects.requireNonNull(event);
                return;
        }


    }
}
