/*
 * Gathers the SDK's DRM constants: scheme UUIDs taken from ExoPlayer's C, one shared instance of
 * each default configuration, and static helpers. The scheme queries hand their arguments to
 * DrmUtils and return its answer unchanged, while describe and getErrorMessage build their text
 * here.
 */
package drm;

import android.graphics.Point;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.player.BufferConfiguration;
import app.player.LiveConfiguration;
import app.player.TrackSelectionLimits;
import app.player.TrickplayConfiguration;
import player.datasource.NetworkConfiguration;

/**
 * The player SDK's DRM system ids and defaults: the scheme UUIDs, the scheme selection (handing
 * on to DrmUtils), and the default configurations a new PlayerConfig starts from.
 */
public final class DrmSchemes {
    /**
     * These are ExoPlayer's own UUID constants, so they equal the UUIDs the library uses for the
     * same systems.
     */
    public static final UUID WIDEVINE = C.WIDEVINE_UUID;
    public static final UUID PLAYREADY = C.PLAYREADY_UUID;
    public static final UUID CLEARKEY = C.CLEARKEY_UUID;
    public static final UUID COMMON_ENCRYPTION = C.COMMON_PSSH_UUID;
    /** The system id WisePlay (ChinaDRM) content carries. */
    public static final UUID WISEPLAY = new UUID(0x3D5E6D359B9A41E8L, 0xB843DD3C6E72C42CL);

    /**
     * Each default is one instance, built when the class loads and handed to every caller that
     * reads the field.
     */
    public static final Point defaultScreenSize = new Point(1920, 1080);
    public static final TrackSelectionLimits defaultSelectionLimits = new TrackSelectionLimits.Builder().build();
    public static final BufferConfiguration defaultBufferConfiguration = new BufferConfiguration();
    public static final LiveConfiguration defaultLiveConfiguration = new LiveConfiguration();
    public static final NetworkConfiguration defaultNetworkConfiguration = new NetworkConfiguration();
    public static final TrickplayConfiguration defaultTrickplayConfiguration = new TrickplayConfiguration();
    public static final AudioAttributes defaultAudioAttributes = AudioAttributes.DEFAULT;

    /**
     * The class has only static members, and the private constructor prevents instances.
     */
    private DrmSchemes() {
    }

    /**
     * This and the next two methods forward to DrmUtils with no checks of their own.
     */
    public static List<DrmScheme> getSupportedSchemes() {
        return DrmUtils.getSupportedSchemes();
    }

    public static DrmScheme selectBestScheme(List<DrmScheme> schemes) {
        return DrmUtils.selectBestScheme(schemes);
    }

    public static DrmScheme resolveScheme(DrmScheme scheme, DrmScheme baseScheme, Set<DrmScheme> excluded) {
        return DrmUtils.resolveScheme(scheme, baseScheme, excluded);
    }

    /**
     * Names a track selection reason (C.SELECTION_REASON_*) for the logs.
     */
    public static String describe(int reason) {
        // Each ExoPlayer reason constant maps to a fixed word, and any other value falls to the
        // default branch.
        switch (reason) {
            case C.SELECTION_REASON_UNKNOWN:
                return "unknown";
            case C.SELECTION_REASON_INITIAL:
                return "initial";
            case C.SELECTION_REASON_MANUAL:
                return "manual";
            case C.SELECTION_REASON_ADAPTIVE:
                return "adaptive";
            case C.SELECTION_REASON_TRICK_PLAY:
                return "trick play";
            default:
                // Values at or above SELECTION_REASON_CUSTOM_BASE are app-defined and print as
                // "custom (n)"; any other unmatched value prints as "reason n", so -1 gives
                // "reason -1".
                return reason >= C.SELECTION_REASON_CUSTOM_BASE ? "custom (" + reason + ")" : "reason " + reason;
        }
    }

    /**
     * The message for a key error code the DRM session reports.
     */
    public static String getErrorMessage(int code) {
        // The code goes into a fixed sentence, so 3 gives "DRM key error (code 3)".
        return "DRM key error (code " + code + ")";
    }
}
