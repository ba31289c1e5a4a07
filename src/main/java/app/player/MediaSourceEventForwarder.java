/*
 * Receives ExoPlayer media source events and turns them into notifications for the player's
 * listener groups. Load start, completion, cancellation, error and upstream-discard events are
 * copied into task objects for sessionListeners, with track types translated by TrackTypeMapper.
 * These tasks are only built when sessionListeners is non-empty. Each one runs inline on the
 * listeners' handler thread and is posted to that thread otherwise. Downstream format changes are
 * split by raw track type: video formats go to PlayerController.onVideoFormatChanged, while audio
 * and text changes are logged and posted to sourceListeners.
 */
package app.player;

import analytics.AnalyticsLogger;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import drm.DrmSchemes;
import errors.HttpErrorInfo;
import java.io.IOException;
import com.google.android.exoplayer2.upstream.DataSpec;
import timber.log.Timber;
import com.google.android.exoplayer2.util.MimeTypes;
import player.datasource.IgnoredLoadException;
import tracks.TrackTypeMapper;

public class MediaSourceEventForwarder implements MediaSourceEventListener {
   /**
    * Supplies the listener groups and receives video format changes.
    */
   public final PlayerController player;

   public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoad) {
      PlayerListeners listeners = this.player.listeners;
      DataSpec dataSpec = loadInfo.dataSpec;
      // Load events use TrackTypeMapper's translation of ExoPlayer's track type, but
      // onDownstreamFormatChanged switches on the raw value.
      int trackType = TrackTypeMapper.fromTrackType(mediaLoad.trackType);
      int dataType = mediaLoad.dataType;
      int selectionReason = mediaLoad.trackSelectionReason;
      Format format = mediaLoad.trackFormat;
      long startTimeMs = mediaLoad.mediaStartTimeMs;
      long endTimeMs = mediaLoad.mediaEndTimeMs;
      int loadCount = 0; // ExoPlayer 2.14's LoadEventInfo has no load count
      int retryCount = 0; // nor a retry count
      // No task is created when there are no session listeners.
      if (!listeners.sessionListeners.isEmpty()) {
         ChunkLoadNotifyTask task = new ChunkLoadNotifyTask(listeners, dataSpec, dataType, trackType, selectionReason, format, startTimeMs, endTimeMs, loadCount, retryCount);
         // Either branch delivers the event on the handler's thread: inline when already there,
         // and by posting from any other thread.
         if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
            listeners.handler.post(task);
         } else {
            task.run();
         }
      }

   }

   /**
    * Reports a finished load through MediaChunkNotifyTask, with byte count and load duration.
    */
   public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoad) {
      PlayerListeners listeners = this.player.listeners;
      DataSpec dataSpec = loadInfo.dataSpec;
      int trackType = TrackTypeMapper.fromTrackType(mediaLoad.trackType);
      int dataType = mediaLoad.dataType;
      long loadDurationMs = loadInfo.loadDurationMs;
      int selectionReason = mediaLoad.trackSelectionReason;
      Format format = mediaLoad.trackFormat;
      long startTimeMs = mediaLoad.mediaStartTimeMs;
      long endTimeMs = mediaLoad.mediaEndTimeMs;
      long bytesLoaded = loadInfo.bytesLoaded;
      // Filled from bytesLoaded, so listeners receive the same number in both fields.
      long bytesTransferred = loadInfo.bytesLoaded;
      int loadCount = 0; // ExoPlayer 2.14's LoadEventInfo has no load count
      int retryCount = 0; // nor a retry count
      if (!listeners.sessionListeners.isEmpty()) {
         MediaChunkNotifyTask task = new MediaChunkNotifyTask(listeners, dataSpec, dataType, trackType, selectionReason, format, startTimeMs, endTimeMs, bytesLoaded, loadDurationMs, bytesTransferred, loadCount, retryCount);
         if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
            listeners.handler.post(task);
         } else {
            task.run();
         }
      }

   }

   /**
    * Track types follow ExoPlayer's C constants: 0 default (muxed), 1 audio, 2 video, 3 text.
    * Other types are ignored.
    */
   public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoad) {
      int trackType = mediaLoad.trackType;
      if (trackType != 0) {
         if (trackType != 1) {
            if (trackType != 2) {
               if (trackType == 3) {
                  PlayerController controller = this.player;
                  Format format = mediaLoad.trackFormat;
                  int selectionReason = mediaLoad.trackSelectionReason;
                  long startTimeMs = mediaLoad.mediaStartTimeMs;
                  StringBuilder message = new StringBuilder();
                  message.append("Subtitle format changed triggered: ");
                  message.append(DrmSchemes.describe(selectionReason));
                  message.append(" Language: ");
                  message.append(format.language);
                  Timber.tag("PlayerController").d("%s", message.toString());

                  PlayerListeners listeners = controller.listeners;
                  if (!listeners.sourceListeners.isEmpty()) {
                     // Posted even when already on the handler thread, unlike the load events.
                     listeners.handler.post(new SeekEventNotifyTask(listeners, format, selectionReason, startTimeMs));
                  }
               }
            } else {
               // Video formats are passed on unchanged.
               this.player.onVideoFormatChanged(mediaLoad.trackFormat, mediaLoad.trackSelectionReason, mediaLoad.mediaStartTimeMs);
            }
         } else {
            PlayerController controller = this.player;
            Format format = mediaLoad.trackFormat;
            int selectionReason = mediaLoad.trackSelectionReason;
            long startTimeMs = mediaLoad.mediaStartTimeMs;
            StringBuilder message = new StringBuilder();
            message.append("Audio format changed triggered: ");
            message.append(DrmSchemes.describe(selectionReason));
            message.append(" New format:");
            message.append(format.codecs);
            message.append(" Language: ");
            message.append(format.language);
            message.append(" Bitrate:");
            message.append(format.bitrate);
            Timber.tag("PlayerController").d("%s", message.toString());

            PlayerListeners listeners = controller.listeners;
            // The bitrate is logged before the listener check, so it is recorded even with no
            // source listeners.
            AnalyticsLogger.logValue("CL-Playback-Audio-Bitrate", format.bitrate);

            if (!listeners.sourceListeners.isEmpty()) {
               listeners.handler.post(new AudioFormatChangedNotifier(listeners, format, selectionReason, startTimeMs));
            }
         }
      } else {
         Format format = mediaLoad.trackFormat;
         // A default-type event without a format is dropped.
         if (format != null) {
            PlayerController controller = this.player;
            String videoCodecs = format.codecs;
            if (videoCodecs != null) {
               // Keep only the codecs that belong to video tracks
               String[] codecs = videoCodecs.split("(\\s*,\\s*)|(\\s*$)");
               StringBuilder builder = new StringBuilder();
               int count = codecs.length;

               for(int index = 0; index < count; ++index) {
                  String codec = codecs[index];
                  if (MimeTypes.getTrackType(MimeTypes.getMediaMimeType(codec)) == 2) {
                     if (builder.length() > 0) {
                        builder.append(",");
                     }

                     builder.append(codec);
                  }
               }

               // When no codec is video this is empty, and the format is left as is.
               videoCodecs = builder.toString();
            } else {
               videoCodecs = null;
            }

            if (videoCodecs != null && !videoCodecs.isEmpty()) {
               // Rebuilds the format so its sample MIME type and codecs describe only the kept
               // video codecs.
               format = format.buildUpon().setSampleMimeType(MimeTypes.getMediaMimeType(videoCodecs)).setCodecs(videoCodecs).build();
            }

            // Called for every non-null default-type format, whether or not it was filtered.
            controller.onVideoFormatChanged(format, mediaLoad.trackSelectionReason, mediaLoad.mediaStartTimeMs);
         }
      }

   }

   /**
    * Reports a canceled load through LoadStartedNotifyTask, with the same fields a completion
    * carries.
    */
   public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoad) {
      PlayerListeners listeners = this.player.listeners;
      DataSpec dataSpec = loadInfo.dataSpec;
      int trackType = TrackTypeMapper.fromTrackType(mediaLoad.trackType);
      int dataType = mediaLoad.dataType;
      long loadDurationMs = loadInfo.loadDurationMs;
      int selectionReason = mediaLoad.trackSelectionReason;
      Format format = mediaLoad.trackFormat;
      long startTimeMs = mediaLoad.mediaStartTimeMs;
      long endTimeMs = mediaLoad.mediaEndTimeMs;
      long bytesLoaded = loadInfo.bytesLoaded;
      long bytesTransferred = loadInfo.bytesLoaded;
      int loadCount = 0; // ExoPlayer 2.14's LoadEventInfo has no load count
      int retryCount = 0; // nor a retry count
      if (!listeners.sessionListeners.isEmpty()) {
         LoadStartedNotifyTask task = new LoadStartedNotifyTask(listeners, dataSpec, dataType, trackType, selectionReason, format, startTimeMs, endTimeMs, bytesLoaded, loadDurationMs, bytesTransferred, loadCount, retryCount);
         if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
            listeners.handler.post(task);
         } else {
            task.run();
         }
      }

   }

   /**
    * Period lifecycle and reading-start events are not forwarded.
    */
   public void onPeriodCreated(int windowIndex, MediaSource.MediaPeriodId periodId) {
   }

   public void onPeriodReleased(int windowIndex, MediaSource.MediaPeriodId periodId) {
   }

   /**
    * A discarded media range goes to each session listener's onBandwidthSample through
    * LoadCompletedNotifier.
    */
   public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoad) {
      PlayerListeners listeners = this.player.listeners;
      int trackType = TrackTypeMapper.fromTrackType(mediaLoad.trackType);
      long startTimeMs = mediaLoad.mediaStartTimeMs;
      long endTimeMs = mediaLoad.mediaEndTimeMs;
      if (!listeners.sessionListeners.isEmpty()) {
         LoadCompletedNotifier task = new LoadCompletedNotifier(listeners, trackType, startTimeMs, endTimeMs);
         if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
            listeners.handler.post(task);
         } else {
            task.run();
         }
      }

   }

   public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId periodId) {
   }

   public void onLoadError(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoad, IOException error, boolean canceled) {
      // Loads that fail with IgnoredLoadException are not reported, and the canceled flag is never
      // forwarded.
      if (!(error instanceof IgnoredLoadException)) {
         int trackType = TrackTypeMapper.fromTrackType(mediaLoad.trackType);
         PlayerListeners listeners = this.player.listeners;
         DataSpec dataSpec = loadInfo.dataSpec;
         int dataType = mediaLoad.dataType;
         long loadDurationMs = loadInfo.loadDurationMs;
         int selectionReason = mediaLoad.trackSelectionReason;
         Format format = mediaLoad.trackFormat;
         long startTimeMs = mediaLoad.mediaStartTimeMs;
         long endTimeMs = mediaLoad.mediaEndTimeMs;
         long bytesLoaded = loadInfo.bytesLoaded;
         long bytesTransferred = loadInfo.bytesLoaded;
         int loadCount = 0; // ExoPlayer 2.14's LoadEventInfo has no load count
         int retryCount = 0; // nor a retry count
         // The error details are derived from the exception and track type before the listener
         // check.
         HttpErrorInfo errorInfo = HttpErrorInfo.fromException(trackType, error);
         if (!listeners.sessionListeners.isEmpty()) {
            LoadErrorNotifier task = new LoadErrorNotifier(listeners, dataSpec, dataType, trackType, selectionReason, format, startTimeMs, endTimeMs, bytesLoaded, loadDurationMs, bytesTransferred, loadCount, retryCount, errorInfo);
            if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
               listeners.handler.post(task);
            } else {
               task.run();
            }
         }
      }

   }

   public MediaSourceEventForwarder(PlayerController player) {
      this.player = player;
   }
}
