package app.flow;

import android.view.View;

import androidx.leanback.app.RowsSupportFragment;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.MimeTypes;
import app.repository.ChannelNavigator;
import kotlin.jvm.internal.Intrinsics;
import app.stream.StreamPeriod;
import app.stream.StreamWrapper;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import app.ui.helpers.ViewBindingsKt;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.Collections;
import java.util.Objects;

import lv.lmt.straume.fragment.PlayerControlFragment;

/**
 * One Runnable that runs one of several small tasks, picked by $flags. $state must have the type
 * named on that case, or the cast throws ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int $flags;
    public final Object $state;

    public MultiTaskRunnable(Object state, int flags) {
        $flags = flags;
        $state = state;
    }

    @Override
    public final void run() {

        // Any $flags value outside 0 to 6 goes to the default branch, so an unknown value is
        // treated as a ChannelNavigator task.
        switch ($flags) {

            // ($state: QueryCallbackHolder)
            case 0: {

                ((QueryCallbackHolder) $state).delegate.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());

                return;
            }

            // ($state: ProgramSettingsHolder)
            case 1: {

                var period = (ProgressiveMediaPeriod) $state;
                var timeline = period.seekMap;

                // This runs at most once, because once prepared is set it returns at once. It also
                // waits for a seek map and built sample queues, and never runs after release.
                if (period.released || period.prepared || !period.sampleQueuesBuilt || timeline == null) {
                    return;
                }

                // Wait until every sample queue knows its format.
                for (var queue : period.sampleQueues) {
                    // This task does not reschedule itself. A later run has to try again.
                    if (queue.getUpstreamFormat() == null) {
                        return;
                    }
                }

                period.loadCondition.close();

                var count = period.sampleQueues.length;
                var trackGroups = new TrackGroup[count];
                var trackIsAudioVideoFlags = new boolean[count];
                period.durationUs = timeline.getDurationUs();
                for (var i = 0; i < count; i++) {
                    var format = period.sampleQueues[i].getUpstreamFormat();
                    var mimeType = format.sampleMimeType;
                    var isAudio = MimeTypes.isAudio(mimeType);
                    var isAudioVideo = isAudio || MimeTypes.isVideo(mimeType);
                    trackIsAudioVideoFlags[i] = isAudioVideo;
                    // The OR keeps the flag sticky: once any track is audio or video, it stays
                    // true.
                    period.haveAudioVideoTracks = isAudioVideo | period.haveAudioVideoTracks;

                    var icyHeaders = period.icyHeaders;
                    if (icyHeaders != null) {
                        // Stream-header metadata goes on audio tracks and on tracks marked as icy
                        // tracks. Existing metadata keeps its entries and gets the headers
                        // appended.
                        if (isAudio || period.trackIds[i].isIcyTrack) {
                            var metadata = format.metadata;
                            Metadata newMetadata;
                            if (metadata == null) {
                                newMetadata = new Metadata(new Metadata.Entry[] {icyHeaders});
                            } else {
                                newMetadata = metadata.copyWithAppendedEntries(icyHeaders);
                            }
                            format = format.copyWith(format.colorInfo, newMetadata);
                        }

                        // Take the bitrate from the stream headers when the format has none (-1).
                        if (isAudio && format.bitrate == -1) {
                            var bitrate = icyHeaders.bitrate;
                            if (bitrate != -1) {
                                // Every field except bitrate is copied by hand. A field added to
                                // Format2 must also be added here, or these tracks lose it.
                                format = new Format(format.id, format.label, format.selectionFlags, format.roleFlags,
                                        bitrate, format.codecs, format.metadata, format.containerMimeType,
                                        format.sampleMimeType, format.maxInputSize, format.initializationData,
                                        format.colorInfo, format.extraData, format.subsampleOffsetUs, format.width,
                                        format.height, format.frameRate, format.extraRate, format.rotationDegrees,
                                        format.pixelWidthHeightRatio, format.extraRatio, format.projectionData,
                                        format.stereoMode, format.videoColorInfo, format.channelCount,
                                        format.sampleRate, format.pcmEncoding, format.encoderDelay,
                                        format.encoderPadding, format.language, format.extraLabel,
                                        format.accessibilityChannel, format.extraFlag, format.cryptoType);
                            }
                        }
                    }

                    var colorInfo = format.colorInfo;
                    if (colorInfo != null) {
                        // Only formats with colorInfo get a crypto type from the DRM session
                        // manager. Other formats keep the one they have.
                        format = format.copyWithCryptoType(period.drmSessionManager.getCryptoType(colorInfo));
                    }

                    // Each sample queue becomes its own one-format group. So group i matches queue
                    // i and trackIsAudioVideoFlags[i].
                    trackGroups[i] = new TrackGroup(new Format[] {format});
                }

                // Unknown length (-1) and unknown duration mean a live stream.
                var isLive = period.length == -1L && timeline.getDurationUs() == -9223372036854775807L;
                period.isLive = isLive;
                period.dataType = isLive ? 7 : 1;
                period.trackState = new ProgressiveMediaPeriod.TrackState(timeline, new TrackGroupArray(trackGroups),
                        trackIsAudioVideoFlags);
                // This is the same live test as above, but an existing override keeps its handler.
                if (period.errorHandlerOverride == null && period.length == -1L
                        && timeline.getDurationUs() == -9223372036854775807L) {
                    period.loadErrorHandler = LoadErrorHandlingPolicy.LIVE;
                }
                // This is set before the listener and callback run, so a nested run of this task
                // returns early.
                period.prepared = true;

                ((ProgressiveMediaPeriod.Listener) period.listener)
                        .onSourceInfoRefreshed(period.durationUs, timeline.isSeekable(), period.isLive);

                var callback = period.callback;
                // A missing callback throws NullPointerException here. By then prepared is true
                // and the listener was told, so the task will not run again.
                Objects.requireNonNull(callback);
                callback.onPrepared(period);

                return;
            }

            // ($state: DashMediaSource)
            case 2: {

                ((DashMediaSource) $state).y(false);

                return;
            }

            // ($state: StreamWrapper.Callback)
            case 3: {

                ((StreamPeriod) (StreamWrapper.Callback) $state).onPrepared();

                return;
            }

            // ($state: SsMediaSource)
            case 4: {

                ((SsMediaSource) $state).t();

                return;
            }

            // ($state: View)
            case 5: {

                ((View) $state).requestFocus();

                return;
            }

            // ($state: PlayerControlFragment)
            case 6: {

                var $this = (PlayerControlFragment) $state;

                var mainRowsFragment = $this.mainRowsFragment;

                // A null fragment throws instead of reaching the rows. throw null ends the branch
                // even if the call returns.
                if (mainRowsFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRowsFragment");
                    throw null;
                }

                RowsSupportFragment $receiver = mainRowsFragment;

                ViewBindingsKt.setRowsPosition($receiver, 0, 0);

                return;
            }

            // ($state: ChannelNavigator)
            default: {

                ((ChannelNavigator) $state).commitChannelNumber();

                return;
            }
        }
    }
}
