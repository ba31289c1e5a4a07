/*
 * Implements ExoPlayer's LoadControl with hysteresis between a low and a high mark of buffered
 * time, plus a byte target checked on the allocator. shouldContinueLoading sorts the buffered
 * duration into three bands, may force filling while the device charges, and keeps the previous
 * fill or drain decision inside the middle band. Each flip of the shared loading flag adds or
 * removes priority 0 on priorityTaskManager, is logged, and may be posted to a listener.
 * shouldStartPlayback applies the start or rebuffer threshold, and resetState, run from
 * onPrepared, onStopped and onReleased, clears loading while keeping the priority task balanced.
 */
package app.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.branovex.android.PlayerSDK;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import util.TimeFormat;

public class BufferLoadControl implements com.google.android.exoplayer2.LoadControl {

    /**
     * Low and high marks of buffered media time in microseconds, filled by applyConfig; below
     * minBufferUs the buffer is in band 2, above maxBufferUs in band 0.
     */
    public long minBufferUs;
    public long maxBufferUs;
    /**
     * Buffered time needed to start playback and to resume after a rebuffer; shouldStartPlayback
     * treats zero or less as no wait, and playbackBufferUs also caps filling once the byte target
     * is reached without time priority.
     */
    public long playbackBufferUs;
    public long rebufferUs;
    /**
     * When true, the time bands decide filling and the byte target only stops it in the middle
     * band; when false, reaching the byte target lets filling go on only below playbackBufferUs.
     */
    public boolean prioritizeTime;
    /**
     * Compared with the allocator's total allocated bytes, handed to the allocator in
     * onTracksSelected, and used as the divisor of the reported fill level.
     */
    public int targetBufferBytes;
    public boolean disableBatteryCheck;
    public long backBufferUs;
    public final com.google.android.exoplayer2.upstream.DefaultAllocator allocator;
    public final com.google.android.exoplayer2.util.PriorityTaskManager priorityTaskManager;
    /**
     * Current decision, true to fill and false to drain; it must match whether priority 0 is held
     * on priorityTaskManager, which both shouldContinueLoading and resetState rely on.
     */
    public boolean loading;
    public IntentFilter batteryFilter;
    public final OnLoadingChangedListener listener;
    public final Handler handler;

    // Decides whether to keep loading: fills below the low mark, drains above the high mark.
    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        boolean isEnough;
        boolean isRebuffering = false;
        int bufferState;
        // Bands: 0 above the high mark, 2 below the low mark, 1 in between, where the previous
        // decision is kept. With marks of 15 s and 30 s, 10 s buffered is band 2 and 20 s is band
        // 1.
        if (bufferedDurationUs > this.maxBufferUs) {
            bufferState = 0;
        } else if (bufferedDurationUs < this.minBufferUs) {
            bufferState = 2;
        } else {
            bufferState = 1;
        }
        // With a target of 0 this is always true, since the allocated total cannot be negative.
        if (this.allocator.getTotalBytesAllocated() >= this.targetBufferBytes) {
            isEnough = true;
        } else {
            isEnough = false;
        }

        boolean oldState = this.loading;
        // Only in the middle band: a charging device sets loading before the band logic, so the
        // branches below then keep filling unless the byte limit stops it.
        if (bufferState == 1 && !this.disableBatteryCheck) {
            if (this.batteryFilter == null) {
                this.batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            }
            // Registering a null receiver returns the current sticky battery broadcast without
            // subscribing; a null result leaves charging false.
            Intent intent = PlayerSDK.getContext().registerReceiver(null, this.batteryFilter);
            boolean charging = false;
            if (intent != null) {
                // Status 2 is charging and 5 is full; a device without battery counts as charging.
                if (intent.getBooleanExtra("present", true)) {
                    int status = intent.getIntExtra("status", -1);
                    if (status == 2 || status == 5) {
                        charging = true;
                    } else {
                        charging = false;
                    }
                } else {
                    charging = true;
                }
            }
            if (charging) {
                this.loading = true;
            }
        }
        if (!this.prioritizeTime) {
            // Without time priority: band 2, or band 1 while already filling, keeps filling unless
            // the byte limit is reached; otherwise filling continues only below playbackBufferUs.
            // E.g. 10 s buffered, byte target reached and playbackBufferUs 2.5 s gives 10 s < 2.5
            // s, false, so it drains even below the low mark.
            if (isEnough || bufferState != 2 && (bufferState != 1 || !this.loading)) {
                this.loading = bufferedDurationUs < this.playbackBufferUs;
            } else {
                this.loading = true;
            }
        } else if (bufferState == 2 || bufferState == 1 && this.loading && !isEnough) {
            this.loading = true;
        } else {
            this.loading = false;
        }

        // Adding priority 0 on a switch to fill and removing it on a switch to drain keeps adds
        // and removes paired.
        if (this.loading != oldState) {
            if (!this.loading) {
                this.priorityTaskManager.remove(0);
            } else {
                com.google.android.exoplayer2.util.PriorityTaskManager taskManager = this.priorityTaskManager;
                taskManager.add(0);
            }
        }

        if (this.loading != oldState) {
            String state;
            if (this.loading) {
                state = "fill";
            } else {
                state = "drain";
            }

            TimeUnit timeUnit = TimeUnit.MICROSECONDS;
            Timber.tag("LoadControl").d(String.format("Loading state changed to '%s'. C:%s Low:%s High:%s",
                    new Object[]{state, TimeFormat.format(bufferedDurationUs, timeUnit), TimeFormat.format(this.minBufferUs, timeUnit), TimeFormat.format(this.maxBufferUs, timeUnit)}));
            boolean newState = this.loading;
            // A flip that happens below the low mark is reported as rebuffering.
            if (bufferState == 2) {
                isRebuffering = true;
            }

            if (this.handler != null && this.listener != null) {
                int allocatedBytes = this.allocator.getTotalBytesAllocated();
                // The playbackSpeed parameter is reused as the fill level, allocated bytes over
                // the byte target: 6 MiB of a 12 MiB target gives 0.5; a zero target gives 0
                // instead of a division by zero.
                if (this.targetBufferBytes != 0) {
                    playbackSpeed = (float) allocatedBytes / this.targetBufferBytes;
                } else {
                    playbackSpeed = 0.0F;
                }

                // The listener is called later on the handler's thread through
                // LoadingChangedNotifyTask; posting happens only when handler and listener are
                // both non-null.
                this.handler.post(new LoadingChangedNotifyTask(this, newState, isRebuffering, playbackSpeed));
            }
        }

        return this.loading;
    }

    /**
     * Removes priority 0 only if it is held, so the add/remove pairing survives repeated calls;
     * onPrepared keeps the allocator, while onStopped and onReleased reset it.
     */
    public final void resetState(boolean resetAllocator) {
        if (this.loading) {
            this.priorityTaskManager.remove(0);
        }

        this.loading = false;
        if (resetAllocator) {
            com.google.android.exoplayer2.upstream.DefaultAllocator defaultAllocator = this.allocator;
            defaultAllocator.reset();
        }
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // Rebuffering uses rebufferUs, a first start uses playbackBufferUs. E.g. rebuffering with
        // rebufferUs 5 s and 3 s buffered gives false, unless time priority is off and the
        // allocator already holds the byte target.
        long playbackBuffer;
        if (rebuffering) {
            playbackBuffer = this.rebufferUs;
        } else {
            playbackBuffer = this.playbackBufferUs;
        }

        boolean isEnough;
        if (playbackBuffer <= 0 || bufferedDurationUs >= playbackBuffer) {
            isEnough = true;
        } else {
            isEnough = false;
        }

        if (!this.prioritizeTime && this.allocator.getTotalBytesAllocated() >= this.targetBufferBytes) {
            isEnough = true;
        }

        return isEnough;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    @Override
    public void onTracksSelected(com.google.android.exoplayer2.Renderer[] renderers, com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.ExoTrackSelection[] trackSelections) {
        // The byte limit is applied to the allocator again on every track selection.
        this.allocator.setTargetBufferSize(this.targetBufferBytes);
    }

    @Override
    public void onStopped() {
        this.resetState(true);
    }

    @Override
    public com.google.android.exoplayer2.upstream.Allocator getAllocator() {
        return this.allocator;
    }

    @Override
    public void onReleased() {
        this.resetState(true);
    }

    @Override
    public long getBackBufferDurationUs() {
        return this.backBufferUs;
    }

    @Override
    public void onPrepared() {
        this.resetState(false);
    }

    /**
     * Each millisecond value is multiplied by 1000L, which widens it to long first: lowMediaTimeMs
     * 15000 gives minBufferUs 15,000,000. Only thresholds change here; loading and the allocator's
     * target keep their values until the next decision or track selection.
     */
    public void applyConfig(BufferConfiguration bufferConfiguration) {
        this.targetBufferBytes = bufferConfiguration.bufferSizeBytes;
        this.minBufferUs = bufferConfiguration.lowMediaTimeMs * 1000L;
        this.maxBufferUs = bufferConfiguration.highMediaTimeMs * 1000L;
        this.playbackBufferUs = bufferConfiguration.minPlaybackStartMs * 1000L;
        this.rebufferUs = bufferConfiguration.minRebufferStartMs * 1000L;
        this.prioritizeTime = bufferConfiguration.prioritizeTimeOverSizeThresholds;
        this.disableBatteryCheck = bufferConfiguration.drainWhileCharging;
        this.backBufferUs = bufferConfiguration.backBufferDuration * 1000L;
    }

    public interface OnLoadingChangedListener {
        void onLoadingChanged(boolean isLoading, boolean isRebuffering, float fillLevel);
    }

    public BufferLoadControl(BufferConfiguration bufferConfiguration) {
        // The allocator is built with bufferSegmentSize as its individual allocation size, before
        // applyConfig, which does not touch it.
        this.allocator = new com.google.android.exoplayer2.upstream.DefaultAllocator(true, bufferConfiguration.bufferSegmentSize);
        this.handler = null;
        this.listener = null;
        this.priorityTaskManager = new com.google.android.exoplayer2.util.PriorityTaskManager();
        this.applyConfig(bufferConfiguration);
    }
}
