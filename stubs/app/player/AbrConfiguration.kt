package app.player

import android.os.Parcelable
import com.google.android.exoplayer2.Format
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Stand-in for the player SDK's AbrConfiguration, which the tree lacks: the adaptive-bitrate
 * settings of a playback (PlayerConfig INTENT_ABR_CONFIGURATION, read by VideoTrackSelection).
 * Durations are in microseconds. The parameter names are the ones the app's callers pass; the
 * last eight settings are only passed through, under their position.
 */
@Parcelize
class AbrConfiguration(
    @JvmField val maxInitialEstimatedBitrate: Long,
    @JvmField val minDurationForQualityIncreaseMs: Long,
    @JvmField val maxDurationForQualityDecreaseMs: Long,
    @JvmField val minDurationToRetainAfterDiscardMs: Long,
    @JvmField val minTimeBetweenBufferReevaluationMs: Long,
    @JvmField val bufferedFractionToLiveEdgeForQualityIncrease: Float,
    @JvmField val exponentialDecreaseTargetPlaybackSpeed: Float,
    /** A format to play instead of adapting; null adapts. */
    @JvmField val manualFormat: Format?,
    /** The track to start with: -1 lets the estimate choose. */
    @JvmField val manualInitialIndex: Int,
    /** Whether to stay on the initial track. */
    @JvmField val keepInitial: Boolean,
    @JvmField val switchMode: Int,
    @JvmField val setting11: Int,
    @JvmField val setting12: Float,
    @JvmField val setting13: Int,
    @JvmField val setting14: Int,
    @JvmField val setting15: Long,
    @JvmField val setting16: Float,
    @JvmField val setting17: Float,
    @JvmField val setting18: Int,
) : Parcelable {

    /** The bitrate assumed before a measurement (maxInitialEstimatedBitrate). */
    @IgnoredOnParcel
    @JvmField
    val initialBitrate: Long = maxInitialEstimatedBitrate

    /** The buffer (microseconds) needed before switching up (minTimeBetweenBufferReevaluationMs). */
    @IgnoredOnParcel
    @JvmField
    val minBufferThreshold: Long = minTimeBetweenBufferReevaluationMs

    /** The share of the measured bandwidth used (exponentialDecreaseTargetPlaybackSpeed). */
    @IgnoredOnParcel
    @JvmField
    val fraction: Float = exponentialDecreaseTargetPlaybackSpeed

    // The ABR engine's settings (VideoTrackSelection's CommonAbrStrategy and bandwidth meters),
    // under the names it reads them by. The positional settings line up with the defaults
    // VideoTrackSelection builds: 2000 (the meter's sliding-window weight, as ExoPlayer's), 0.5
    // (the percentile), 3145728 bytes and 1500 ms (the sample thresholds), 262144 bytes, 0.2 and
    // 0.025 (the buffer-degradation penalty and recovery, beside the abort penalty 0.2 and
    // recovery 0.05) and 8 samples.

    /** The buffer (microseconds) the engine counts as safe (minDurationToRetainAfterDiscardMs). */
    @IgnoredOnParcel
    @JvmField
    val safeBufferSizeMs: Long = minDurationToRetainAfterDiscardMs

    /** The engine's download time factor (bufferedFractionToLiveEdgeForQualityIncrease). */
    @IgnoredOnParcel
    @JvmField
    val downloadTimeFactor: Float = bufferedFractionToLiveEdgeForQualityIncrease

    @IgnoredOnParcel
    @JvmField
    val percentileWeight: Int = setting11

    @IgnoredOnParcel
    @JvmField
    val percentile: Float = setting12

    /** The bytes after which the meter takes a sample. */
    @IgnoredOnParcel
    @JvmField
    val minEvents: Int = setting13

    /** The milliseconds after which the meter takes a sample. */
    @IgnoredOnParcel
    @JvmField
    val maxEvents: Int = setting14

    @IgnoredOnParcel
    @JvmField
    val minSampledBytes: Long = setting15

    @IgnoredOnParcel
    @JvmField
    val bufferDegradationPenalty: Float = setting16

    @IgnoredOnParcel
    @JvmField
    val bufferDegradationRecovery: Float = setting17

    @IgnoredOnParcel
    @JvmField
    val bufferDegradationSampleSize: Int = setting18
}
