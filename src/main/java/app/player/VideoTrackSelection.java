/*
 * Chooses which video track ExoPlayer plays and hands the choice to a pluggable strategy, picked
 * by the ABR configuration's switch mode: bandwidth estimates, the CommonAbr engine, or the Flip
 * and Iterating cyclers, optionally wrapped by a trickplay strategy. The Factory makes at most one
 * adaptive selection per call and builds a SelectionContext that either reads settings from a
 * PlayerController session or carries its own defaults. ExoPlayer drives updateSelectedTrack and
 * evaluateQueueSize, and both store the chosen TrackDecision in current. A decision made while
 * evaluating the queue sets reselectPending, so the next update keeps it rather than asking the
 * strategy again. Track indices follow ExoPlayer's order of descending bitrate, so index 0 is the
 * highest-bitrate track. Each update logs the decision and, when a session exists, reports it to
 * the session's listeners.
 */
package app.player;

import android.os.SystemClock;

import com.branovex.abr.gen.BitrateInfo;
import com.branovex.abr.gen.CommonAbr;
import com.branovex.abr.gen.Configuration;
import com.branovex.abr.gen.State;
import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import timber.log.Timber;
import drm.DrmSchemes;
import app.media.manifest.Segment;
import utils.FormatUtils;
import utils.TimeUtils;
import app.ui.dispatch.z_2;
import com.google.android.exoplayer2.Player;
import app.epg3.j0_2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * getSelectedIndex and getSelectionReason report the index and type of current. Because
 * getSelectionReason returns the type, type values follow ExoPlayer's selection reason codes: 1
 * initial, 2 manual, 3 adaptive, 4 trick play. Values of 10000 and above are custom codes.
 */
public class VideoTrackSelection extends BaseTrackSelection {
   /**
    * Shared with every strategy, which reads the configuration, playback speed and session from it
    * on each call instead of caching them.
    */
   public final SelectionContext context;
   public final VideoTrackSelection.Strategy strategy;
   /**
    * Set when evaluateQueueSize has already made a fresh decision, so that updateSelectedTrack
    * keeps current instead of calling the strategy again. It is cleared whenever evaluateQueueSize
    * makes no selection.
    */
   public boolean reselectPending;
   /**
    * Starts at the track count. evaluateQueueSize treats any other nonzero value as a changed set
    * of tracks and then re-evaluates even when the buffer is short.
    */
   public int enabledCount;
   /**
    * One flag per track, read by isBlacklisted(int). All flags start false.
    */
   public final boolean[] blacklist;
   /**
    * The decision reported to ExoPlayer. Its durationMs carries a bitrate estimate, and a negative
    * value means the configured initial bitrate applies.
    */
   public VideoTrackSelection.TrackDecision current;

   /**
    * The base strategy follows config.switchMode: 2 gives Iterating, 3 gives Flip, 4 gives
    * CommonAbr, and any other value gives the bandwidth strategy. The initial decision is then
    * taken from, in order: trickplay, the manual format, the strategy, and finally the keepInitial
    * override.
    */
   private VideoTrackSelection(TrackGroup group, int[] tracks, SelectionContext context, BandwidthMeter evaluator) {
      super(group, tracks);
      this.reselectPending = false;
      // Index -1 marks "no pick yet", so the check further down asks the strategy unless a manual
      // format matched.
      this.current = new VideoTrackSelection.TrackDecision(-1, 0, "", -1L);
      this.context = context;
      this.blacklist = new boolean[tracks.length];
      this.enabledCount = tracks.length;
      AbrConfiguration config = context.getConfiguration();
      VideoTrackSelection.Strategy base;
      switch(config.switchMode) {
         case 2:
            base = new VideoTrackSelection.IteratingStrategy(this);
            break;
         case 3:
            base = new VideoTrackSelection.FlipStrategy(this);
            break;
         case 4:
            base = new VideoTrackSelection.CommonAbrStrategy(this, evaluator);
            break;
         default:
            base = new VideoTrackSelection.BandwidthStrategy(this, evaluator);
      }

      // Trickplay applies only when a session exists, reports trickplay as active and returns a
      // configuration. In that case the strategy is wrapped and the manual format and keepInitial
      // settings are not consulted.
      TrickplayConfiguration params = null;
      PlayerController session = context.session;
      if (session != null && session.trickplayActive) {
         params = session.getTrickplayConfiguration();
      }

      if (params != null) {
         VideoTrackSelection.TrickplayStrategy strategy = new VideoTrackSelection.TrickplayStrategy(this, params, base);
         this.current = strategy.createTrickplayDecision();
         this.strategy = strategy;
      } else {
         this.strategy = base;
         // Takes the first track whose format equals the manual one under isSameFormat.
         if (config.manualFormat != null) {
            int bestFormat = -1;

            for(int i = 0; i < this.length; ++i) {
               Format format = this.getFormat(i);
               if (isSameFormat(config.manualFormat, format)) {
                  bestFormat = i;
                  break;
               }
            }

            if (bestFormat < 0) {
               Timber.tag("VideoTrackSelection").w("No format matches manual format selection: " + formatToString(config.manualFormat));
            }

            // With no match, bestFormat stays -1, so this decision is replaced by the strategy's
            // pick just below and the manual request has no effect beyond the warning.
            this.current = new VideoTrackSelection.TrackDecision(bestFormat, 2, "", -1L);
         }

         if (this.current.index < 0) {
            // The first pick uses zero position, zero buffer, Long.MIN_VALUE as nowMs and no chunk
            // iterators.
            this.current = base.selectIndex(0L, 0L, -9223372036854775808L, null);
         }

         // Re-labels the pick as type 2 (manual). updateSelectedTrack and evaluateQueueSize then
         // leave it unchanged for good.
         if (config.keepInitial) {
            this.current = new VideoTrackSelection.TrackDecision(this.current.index, 2, "Keep-Initial", this.current.durationMs);
         }
      }

   }

   /**
    * Formats match only when width, height, bitrate and frame rate are exactly equal and the
    * codecs strings are equal or both null. Frame rates are compared as floats with no tolerance.
    */
   public static boolean isSameFormat(Format f1, Format f2) {
      return f1.width == f2.width && f1.height == f2.height && f1.bitrate == f2.bitrate && Util.areEqual(f1.codecs, f2.codecs) && f1.frameRate == f2.frameRate;
   }

   /**
    * The first branch freezes a type-2 decision while a manual format or keepInitial is configured
    * and only reports it. Otherwise the strategy picks again, unless reselectPending holds a fresh
    * pick. An unusable pick is moved to the nearest usable index, and the result is then logged
    * and dispatched.
    */
   public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
      AbrConfiguration config = this.context.getConfiguration();
      if (this.current.type == 2 && (config.manualFormat != null || config.keepInitial)) {
         this.logTrackSelection(bufferedDurationUs);
         PlayerController session = this.context.session;
         if (session != null) {
            // The manual branch reports the progress tracker's live estimate, whereas the adaptive
            // branch reports the decision's own value.
            long throughputEstimate = session.progressTracker.getBitrateEstimate();
            session.listeners.dispatchQualityChange(session, this.current.index, 2, "Manual Selection", bufferedDurationUs, throughputEstimate);
         }

      } else {
         long nowMs = SystemClock.elapsedRealtime();
         // Skipping here keeps the decision that evaluateQueueSize made with the real queue,
         // rather than overwriting it with a second strategy call.
         if (!this.reselectPending) {
            this.current = this.strategy.selectIndex(playbackPositionUs, bufferedDurationUs, nowMs, mediaChunkIterators);
         }

         // A track is unusable when BaseTrackSelection excludes it for now or it is blacklisted. Indices outside the
         // array always count as blacklisted.
         if (this.isBlacklisted(this.current.index, nowMs) || this.isBlacklisted(this.current.index)) {
            // Example with four tracks, current 2, and tracks 2, 1 and 0 unusable: the downward
            // scan reaches -1, the upward scan restarts at 2 and stops at 3, so 3 is chosen. If
            // every track is unusable, the scan ends at tracks.length and current is kept.
            int newIndex = this.current.index;

            // Look for a usable track with lower quality first, then with higher quality
            while(newIndex >= 0 && (this.isBlacklisted(newIndex, nowMs) || this.isBlacklisted(newIndex))) {
               --newIndex;
            }

            if (newIndex < 0) {
               newIndex = this.current.index;

               while(newIndex < this.tracks.length && (this.isBlacklisted(newIndex, nowMs) || this.isBlacklisted(newIndex))) {
                  ++newIndex;
               }
            }

            if (newIndex >= 0 && newIndex < this.tracks.length) {
               // The new decision keeps the type and durationMs of the one it replaces; only the
               // index and reason change.
               String reason = "Current selection blacklisted switch from " + this.current.index + " to " + newIndex;
               int type = this.current.type;
               long durationMs = this.current.durationMs;
               this.current = new VideoTrackSelection.TrackDecision(newIndex, type, reason, durationMs);
            }
         }

         this.logTrackSelection(bufferedDurationUs);
         PlayerController session = this.context.session;
         if (session != null) {
            PlayerListeners listeners = session.listeners;
            int index = this.current.index;
            int type = this.current.type;
            String reason = this.current.reason;
            // A negative value, such as -1 for an initial decision, is reported as
            // config.initialBitrate.
            long bitrate = this.current.durationMs;
            if (bitrate < 0L) {
               bitrate = config.initialBitrate;
            }

            listeners.dispatchQualityChange(session, index, type, reason, bufferedDurationUs, bitrate);
         }

      }
   }

   /**
    * ExoPlayer calls disable and enable around a selection's active period. The strategy uses them
    * to unhook or register its bandwidth meter with the session's progress tracker.
    */
   public void disable() {
      this.strategy.detach();
   }

   public void enable() {
      this.strategy.attach();
   }

   // Drops queued chunks of disabled tracks and SD chunks below the newly selected quality
   public synchronized int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
      // Returns how many queued chunks to keep; ExoPlayer discards the chunks from the returned
      // index onward. An empty queue or a type-2 decision keeps everything and clears
      // reselectPending without asking the strategy.
      if (queue.isEmpty()) {
         this.reselectPending = false;
         return queue.size();
      } else if (this.current.type == 2) {
         this.reselectPending = false;
         return queue.size();
      } else {
         AbrConfiguration config = this.context.getConfiguration();
         float speed = this.context.getPlaybackSpeed();
         int chunkCount = queue.size();
         MediaChunk lastChunk = queue.get(chunkCount - 1);
         // Buffer ahead is the span from the position to the end of the last queued chunk, passed
         // through Util.getMediaDurationForPlayoutDuration with the playback speed. It is then compared with minBufferThreshold.
         long bufferDurationUs = Util.getMediaDurationForPlayoutDuration(lastChunk.endTimeUs - playbackPositionUs, speed);
         boolean enoughBuffer = bufferDurationUs >= config.minBufferThreshold;
         // An enabledCount of zero is not treated as a change.
         boolean trackCountAltered = this.enabledCount != 0 && this.enabledCount != this.tracks.length;
         if (enoughBuffer || trackCountAltered) {
            // This decision becomes current immediately, and reselectPending makes the next
            // updateSelectedTrack keep it.
            TrackDecision decision = strategy.selectIndex(playbackPositionUs, bufferDurationUs, SystemClock.elapsedRealtime(), null);
            current = decision;
            reselectPending = true;
            int targetIndex = decision.index;
            Format targetFormat = getFormat(targetIndex);
            // Chunks are trimmed only for non-manual decisions.
            if (decision.type != 2) {
               for(int index = 0; index < chunkCount; ++index) {
                  Chunk future = queue.get(index);
                  Format futureFormat = future.trackFormat;
                  // Chunks that have already started playing are never dropped. The first chunk
                  // that meets either rule sets the returned size, so every chunk after it is
                  // dropped too.
                  if (playbackPositionUs < future.startTimeUs) {
                     if (trackCountAltered) {
                        // A queued chunk from a blacklisted track is dropped only if at least one
                        // track remains that is neither blacklisted nor excluded for now.
                        int blacklistCandidate = indexOf(futureFormat);
                        // indexOf returns -1 for a format outside this group, and such chunks are
                        // left to the SD rule below.
                        if (blacklistCandidate != -1 && this.isBlacklisted(blacklistCandidate)) {
                           long nowMs = SystemClock.elapsedRealtime();

                           for(int alternativeIndex = 0; alternativeIndex < this.blacklist.length; ++alternativeIndex) {
                              if (!this.blacklist[alternativeIndex] && !this.isBlacklisted(alternativeIndex, nowMs)) {
                                 Timber.tag("VideoTrackSelection").d("Disabled track: reduced queue size from " + chunkCount + " to " + index);
                                 return index;
                              }
                           }
                        }
                     }

                     // A chunk is dropped only if it starts at least minBufferThreshold ahead and
                     // is an SD chunk: known size below 1280x720, and lower in both bitrate and
                     // height than the target. For example, a 960x540 chunk at 1.5 Mbit/s before a
                     // 1920x1080 target at 5 Mbit/s is dropped; a 1280x720 chunk is kept.
                     if (enoughBuffer
                     && this.enabledCount > 1
                     && Util.getMediaDurationForPlayoutDuration(future.startTimeUs - playbackPositionUs, speed) >= config.minBufferThreshold
                     && futureFormat.bitrate < targetFormat.bitrate
                     && futureFormat.height != -1
                     && futureFormat.height < 720
                     && futureFormat.width != -1
                     && futureFormat.width < 1280
                     && futureFormat.height < targetFormat.height) {
                        Timber.tag("VideoTrackSelection").d("SD track: reduced queue size from " + chunkCount + " to " + index);
                        return index;
                     }
                  }
               }
            }

            // No chunk qualified, so the whole queue stays.
            return chunkCount;
         } else {
            // A short buffer with an unchanged track count means no new decision, so the next
            // update asks the strategy again.
            this.reselectPending = false;
            return chunkCount;
         }
      }
   }

   /**
    * Nothing is reset on a discontinuity; the strategies keep their own state.
    */
   public void onDiscontinuity() {
   }

   public int getSelectionReason() {
      return this.current.type;
   }

   public int getSelectedIndex() {
      return this.current.index;
   }

   public Object getSelectionData() {
      return null;
   }

   /**
    * Indices outside the array count as blacklisted, so -1 from an unset decision is never usable.
    */
   public boolean isBlacklisted(int index) {
      return index < 0 || index >= this.blacklist.length || this.blacklist[index];
   }

   /**
    * The parameter receives whatever duration the caller passes; both callers in this class pass
    * bufferedDurationUs. The line shows the type and reason, buffer figures, allocator fill, the
    * predicted bitrate, the quality switch thresholds, the index out of the track count, and the
    * selected format.
    */
   public final void logTrackSelection(long playbackPositionUs) {
      AbrConfiguration conf = this.context.getConfiguration();
      // Buffer limits come from the session's load control or, without a session, from the default
      // BufferLoadControl in the context.
      BufferLoadControl loadControl = this.context.session != null ? this.context.session.getLoadControl() : this.context.bandwidthMeter;
      Locale locale = Locale.ENGLISH;
      Object[] args = new Object[10];
      args[0] = DrmSchemes.describe(this.current.type);
      args[1] = this.current.reason;
      String bufferInfo;
      if (loadControl != null) {
         bufferInfo = String.format("C:%s|Min:%s|Max:%s", FormatUtils.formatDuration(playbackPositionUs, TimeUnit.MICROSECONDS), FormatUtils.formatDuration(loadControl.minBufferUs, TimeUnit.MICROSECONDS), FormatUtils.formatDuration(loadControl.maxBufferUs, TimeUnit.MICROSECONDS));
      } else {
         bufferInfo = String.format("C:%s", FormatUtils.formatDuration(playbackPositionUs, TimeUnit.MICROSECONDS));
      }

      args[2] = bufferInfo;
      String allocationInfo = null;
      if (loadControl != null && loadControl.allocator != null) {
         // Fill percentage is allocated bytes over targetBufferBytes in double arithmetic; for
         // example, 8,388,608 of 16,777,216 bytes prints 50.00%.
         int targetBufferSize = loadControl.targetBufferBytes;
         allocationInfo = FormatUtils.format(locale, "%.2f%% C:%s|T:%s", (double)loadControl.allocator.getTotalBytesAllocated() / targetBufferSize * 100.0D, FormatUtils.formatBytes(loadControl.allocator.getTotalBytesAllocated()), FormatUtils.formatBytes(targetBufferSize));
      }

      args[3] = allocationInfo == null ? "" : allocationInfo;
      String predictedBitrate;
      // A negative durationMs prints the initial bitrate. Otherwise the first figure is (2 -
      // fraction) times durationMs; for example, fraction 0.75 and 3,000,000 give 3,750,000.
      if (this.current.durationMs < 0L) {
         predictedBitrate = FormatUtils.formatBitrate(conf.initialBitrate) + " (Initial)";
      } else {
         predictedBitrate = FormatUtils.format(locale, "%s (Effective: %s Fraction: %.2f)", FormatUtils.formatBitrate((long)((1.0D - conf.fraction + 1.0D) * this.current.durationMs)), FormatUtils.formatBitrate(this.current.durationMs), conf.fraction);
         if (predictedBitrate == null) {
            predictedBitrate = "UNKNOWN";
         }
      }

      args[4] = predictedBitrate;
      args[5] = FormatUtils.formatDuration(conf.minDurationForQualityIncreaseMs, TimeUnit.MICROSECONDS);
      args[6] = FormatUtils.formatDuration(conf.maxDurationForQualityDecreaseMs, TimeUnit.MICROSECONDS);
      args[7] = this.current.index;
      args[8] = this.tracks.length;
      args[9] = formatToString(this.getSelectedFormat());
      Timber.tag("VideoTrackSelection").i(FormatUtils.format(locale, "Track selection [T: %s (%s)] [BT: %s] [BM: %s] [BE: %s] [SB: %s/%s] [I: %d/%d] [F: %s]", args));
   }

   /**
    * Prints width x height, the formatted bitrate, codecs and frame rate. A null format prints
    * "Format{null}", and a null result from FormatUtils.format becomes an empty string.
    */
   public static String formatToString(Format format) {
      if (format == null) {
         return "Format{null}";
      } else {
         String dimension = FormatUtils.formatBitrate(format.bitrate);
         String res = FormatUtils.format(Locale.ENGLISH, "%dx%d @ %s %s %.2f fps", format.width, format.height, dimension, format.codecs, format.frameRate);
         return res == null ? "" : res;
      }
   }

   /**
    * Carries either a session, from which configuration and speed are read live, or, when the
    * session is null, its own fixed default configuration, load control and buffer settings.
    */
   public static class SelectionContext {
      public final PlayerController session;
      public final BufferLoadControl bandwidthMeter;
      public final AbrConfiguration config;
      public final BufferConfiguration bufferConfig;
      public final j0_2 player;

      private SelectionContext(PlayerController session, j0_2 player) {
         this.session = session;
         this.player = player;
         // Without a session, every default is built here and the getters below return them.
         if (this.session == null) {
            this.bandwidthMeter = new BufferLoadControl(new BufferConfiguration());
            this.config = new AbrConfiguration(800000L, 10000000L, 25000000L, 25000000L, 1000000L, 1.25F, 0.75F, null, -1, false, 1, 2000, 0.5F, 3145728, 1500, 262144L, 0.2F, 0.025F, 8);
            this.bufferConfig = new BufferConfiguration(16777216, 15000L, 60000L);
            this.bufferConfig.minPlaybackStartMs = 2500L;
            this.bufferConfig.minRebufferStartMs = 5000L;
            this.bufferConfig.bufferSegmentSize = 65536;
            this.bufferConfig.prioritizeTimeOverSizeThresholds = true;
            this.bufferConfig.drainWhileCharging = false;
            this.bufferConfig.backBufferDuration = 0L;
            this.bufferConfig.audioFeedAlignedWithVideo = true;
            this.bufferConfig.videoFeedAlignedWithAudio = true;
         } else {
            this.bandwidthMeter = null;
            this.config = null;
            this.bufferConfig = null;
         }

      }

      /**
       * Falls back to normal speed, 1.0, when there is no session.
       */
      public float getPlaybackSpeed() {
         return this.session != null ? this.session.getPlaybackSpeed() : 1.0F;
      }

      /**
       * May return null when a session exists but has no ABR configuration. The constructor and
       * the strategies dereference the result without checking.
       */
      public AbrConfiguration getConfiguration() {
         return this.session != null ? this.session.getAbrConfiguration() : this.config;
      }
   }

   /**
    * Builds selections for ExoPlayer. The no-argument form has no session, so it relies entirely
    * on the context's defaults.
    */
   public static final class Factory implements ExoTrackSelection.Factory {
      public final SelectionContext context;
      /**
       * Remembers the meter passed in most recently, replaced by the meter that the created
       * strategy ends up using.
       */
      public BandwidthMeter evaluator;

      public Factory() {
         this.context = new SelectionContext(null, null);
      }

      public Factory(PlayerController session, j0_2 player) {
         this.context = new SelectionContext(session, player);
      }

      /**
       * Only the first non-null definition with more than one track becomes a VideoTrackSelection.
       * Every other non-null definition is fixed to its first track, and null definitions leave
       * null entries in the result.
       */
      public ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, BandwidthMeter evaluator) {
         ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
         boolean hasVideoSelection = false;

         for(int i = 0; i < definitions.length; ++i) {
            ExoTrackSelection.Definition definition = definitions[i];
            if (definition != null) {
               if (definition.tracks.length > 1 && !hasVideoSelection) {
                  selections[i] = this.createTrackSelection(definition.group, evaluator, definition.tracks);
                  hasVideoSelection = true;
               } else {
                  selections[i] = new FixedTrackSelection(definition.group, definition.tracks[0], definition.type);
               }
            }
         }

         return selections;
      }

      /**
       * ExoPlayer 2.14's form of the call: the period and timeline are not needed here, so the
       * selections are made as above.
       */
      @Override
      public ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, BandwidthMeter evaluator, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.Timeline timeline) {
         return this.createTrackSelections(definitions, evaluator);
      }

      public final ExoTrackSelection createTrackSelection(TrackGroup group, BandwidthMeter evaluator, int... trackIndices) {
         // A null evaluator reuses the meter kept from the previous selection. A CommonAbrStrategy
         // then finds its AdaptiveBandwidthMeter again rather than building a new one.
         if (evaluator != null) {
            this.evaluator = evaluator;
         }

         VideoTrackSelection selection = new VideoTrackSelection(group, trackIndices, this.context, this.evaluator);
         // Stores the meter the strategy actually uses, which may differ from the one passed in.
         this.evaluator = selection.strategy.getEvaluator();
         return selection;
      }
   }

   /**
    * A fixed decision is used unless the configuration caps bitrate with no dedicated trickplay
    * track; only then does selection stay adaptive through the delegate.
    */
   public class TrickplayStrategy extends VideoTrackSelection.Strategy {
      public final TrickplayConfiguration params;
      public final BandwidthMeter evaluator;
      public VideoTrackSelection.TrackDecision decision;
      public VideoTrackSelection.Strategy delegate;

      public TrickplayStrategy(VideoTrackSelection parent, TrickplayConfiguration params, VideoTrackSelection.Strategy delegate) {
         super(parent);
         this.params = params;
         // The delegate is kept only when maxTrackBitrate is neither 0 nor Integer.MAX_VALUE and
         // there is no trickplay track.
         this.delegate = params.maxTrackBitrate != 0 && params.maxTrackBitrate != Integer.MAX_VALUE && params.trickplayTrack == null ? delegate : null;
         // The evaluator comes from the passed strategy even when the delegate is dropped, so the
         // Factory still receives a meter.
         this.evaluator = delegate.getEvaluator();
      }

      /**
       * A trickplay track with an exactly matching format wins. Otherwise the bitrate cap decides.
       */
      public VideoTrackSelection.TrackDecision createTrickplayDecision() {
         int trickplayIndex = -1;
         int count = VideoTrackSelection.this.tracks.length;
         Segment trickplayTrack = this.params.trickplayTrack;
         if (trickplayTrack != null) {
            Format trickplayFormat = trickplayTrack.getFormat();

            for(int i = 0; i < count; ++i) {
               if (VideoTrackSelection.isSameFormat(trickplayFormat, VideoTrackSelection.this.getFormat(i))) {
                  trickplayIndex = i;
                  break;
               }
            }
         }

         // The fallback index depends on the cap. Integer.MAX_VALUE gives index 0, the highest
         // bitrate. A cap of 0 gives the last index. Any other cap gives the first track at or
         // under it, or the last index if none is. Example: bitrates of 5, 3 and 1 Mbit/s with a
         // 3.5 Mbit/s cap give index 1.
         if (trickplayIndex == -1) {
            trickplayIndex = 0;
            if (this.params.maxTrackBitrate == 0) {
               trickplayIndex = count - 1;
            } else if (this.params.maxTrackBitrate != Integer.MAX_VALUE) {
               trickplayIndex = count - 1;

               for(int i = 0; i < count; ++i) {
                  if (VideoTrackSelection.this.getFormat(i).bitrate <= this.params.maxTrackBitrate) {
                     trickplayIndex = i;
                     break;
                  }
               }
            }
         }

         String detailedReason = "Trickplay selection";
         // Type 4 is ExoPlayer's trick-play reason, and -1 makes reports use the initial bitrate.
         return this.decision = new VideoTrackSelection.TrackDecision(trickplayIndex, 4, detailedReason, -1L);
      }

      /**
       * Without a delegate, the cached trickplay decision is returned every time. It is rebuilt
       * only if it is null.
       */
      public VideoTrackSelection.TrackDecision selectIndex(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
         if (this.delegate == null) {
            if (this.decision == null) {
               this.decision = this.createTrickplayDecision();
            }

            return this.decision;
         } else {
            return this.delegate.selectIndex(playbackPositionUs, bufferedDurationUs, nowMs, mediaChunkIterators);
         }
      }

      /**
       * Aborts are possible only when adaptive selection continues through the delegate.
       */
      public boolean shouldAbort(long bitrate, long remoteDuration, long localDuration) {
         return this.delegate != null ? this.delegate.shouldAbort(bitrate, remoteDuration, localDuration) : false;
      }

      public void detach() {
         if (this.delegate != null) {
            this.delegate.detach();
         }

      }

      public void attach() {
         if (this.delegate != null) {
            this.delegate.attach();
         }

      }

      public BandwidthMeter getEvaluator() {
         return this.evaluator;
      }
   }

   /**
    * Feeds the track list, playback state and a bandwidth meter into the CommonAbr engine, which
    * returns indices in its own order: index 0 is the last track. A sample sink on the meter asks
    * shouldAbort during downloads, and a resulting abort index is consumed by the next
    * selectIndex.
    */
   public class CommonAbrStrategy extends VideoTrackSelection.Strategy {
      /**
       * Length of the most recent chunk, in ms, taken from the chunk iterators; it stays 0 until a
       * chunk with known times is seen.
       */
      public long segmentDurationMs = 0L;
      public final AdaptiveBandwidthMeter evaluator;
      public CommonAbr commonAbr;
      /**
       * -1 means no abort is pending. Otherwise it holds an engine-order index that the next
       * selectIndex applies.
       */
      public long pendingAbortIndex = -1L;
      /**
       * Engine-side state. Reads and updates in shouldAbort and selectIndex happen under this
       * strategy's lock.
       */
      public State state = new State();

      public CommonAbrStrategy(VideoTrackSelection parent, BandwidthMeter evaluator) {
         super(parent);

         // State indices run in reverse order of the track indices
         for(int i = parent.length - 1; i >= 0; --i) {
            // Only bitrate, height and width of each format are passed on.
            Format format = parent.getFormat(i);
            com.branovex.abr.gen.Format f = new com.branovex.abr.gen.Format();
            f.a(format.bitrate);
            f.b(format.height);
            f.c(format.width);
            this.state.a(f);
         }

         // An AdaptiveBandwidthMeter handed in by the Factory is reused. Otherwise a new one is
         // built from the configuration, with a fixed alpha of 0.4.
         if (evaluator instanceof AdaptiveBandwidthMeter) {
            this.evaluator = (AdaptiveBandwidthMeter)evaluator;
         } else {
            long initialBitrate = VideoTrackSelection.this.context.getConfiguration().initialBitrate;
            float fraction = VideoTrackSelection.this.context.getConfiguration().fraction;
            int percentileWeight = VideoTrackSelection.this.context.getConfiguration().percentileWeight;
            float percentile = VideoTrackSelection.this.context.getConfiguration().percentile;
            int minEvents = VideoTrackSelection.this.context.getConfiguration().minEvents;
            int maxEvents = VideoTrackSelection.this.context.getConfiguration().maxEvents;
            long minSampledBytes = VideoTrackSelection.this.context.getConfiguration().minSampledBytes;
            PlayerController session = VideoTrackSelection.this.context.session;
            // Runs for each meter sample. Samples are ignored while a manual format is selected.
            // When shouldAbort returns true, player.r() is fetched and k() is called on it, with
            // both null-checked.
            AdaptiveBandwidthMeter.SampleSink sampleSink = new AdaptiveBandwidthMeter.SampleSink() {
               public void onSample(long bytes, long durationMs, long isRemote) {
                  AbrConfiguration config = VideoTrackSelection.this.context.getConfiguration();
                  if (VideoTrackSelection.this.current.type == 2 && config != null && config.manualFormat != null) {
                     return;
                  }

                  if (VideoTrackSelection.this.strategy.shouldAbort(isRemote, durationMs, bytes)) {
                     j0_2 player = VideoTrackSelection.this.context.player;
                     if (player != null) {
                        z_2 consumer = player.r();
                        if (consumer != null) {
                           consumer.k();
                        }
                     }
                  }
               }
            };
            // Settings are passed to the estimator as string key/value pairs.
            Configuration estimatorConfig = new Configuration();
            estimatorConfig.a("percentileWeight", String.valueOf(percentileWeight));
            estimatorConfig.a("percentile", String.valueOf(percentile));
            estimatorConfig.a("alpha", String.valueOf(0.4F));
            estimatorConfig.a("minSampledBytes", String.valueOf(minSampledBytes));
            estimatorConfig.a("defaultBitrateEstimate", String.valueOf(initialBitrate));
            estimatorConfig.a("estimateFraction", String.valueOf(fraction));
            this.evaluator = new AdaptiveBandwidthMeter(estimatorConfig, minEvents, maxEvents, sampleSink, session, null);
         }

         // Duration thresholds are converted from µs to ms with TimeUtils.usToMs before being
         // passed as strings.
         this.commonAbr = new CommonAbr();
         Configuration config = new Configuration();
         config.a("minDurationQualityIncreaseMs", String.valueOf(TimeUtils.usToMs(VideoTrackSelection.this.context.getConfiguration().minDurationForQualityIncreaseMs)));
         config.a("maxDurationQualityDecreaseMs", String.valueOf(TimeUtils.usToMs(VideoTrackSelection.this.context.getConfiguration().maxDurationForQualityDecreaseMs)));
         config.a("abortedDownloadPenalty", "0.2");
         config.a("abortedDownloadRecovery", "0.05");
         config.a("bufferDegradationPenalty", String.valueOf(VideoTrackSelection.this.context.getConfiguration().bufferDegradationPenalty));
         config.a("bufferDegradationRecovery", String.valueOf(VideoTrackSelection.this.context.getConfiguration().bufferDegradationRecovery));
         config.a("bufferDegradationSampleSize", String.valueOf(VideoTrackSelection.this.context.getConfiguration().bufferDegradationSampleSize));
         config.a("bufferDegregationSlope", "-0.05");
         config.a("bandwidthFractionWhenBelowMinDuration", "1.0");
         config.a("permitMultipleAborts", "false");
         // If the engine rejects this configuration, commonAbr becomes null: selectIndex then
         // always returns index 0, and shouldAbort never aborts.
         if (!this.commonAbr.b("NBA", config)) {
            Timber.tag("VideoTrackSelection").e("Can't create common NBA algorithm, the ABR will not work");
            this.commonAbr = null;
         }

      }

      /**
       * Called from the sample sink to decide whether the running download is aborted. Nothing is
       * aborted when the buffered position (ms) scaled by 1000 lies behind getPositionUs(). State is refreshed
       * under the same lock as selectIndex, so the two never interleave their updates.
       */
      public boolean shouldAbort(long bitrate, long remoteDuration, long localDuration) {
         // The buffer ahead is computed before taking the lock so that an early return needs no
         // locking.
         long seekDuration;
         PlayerController session = VideoTrackSelection.this.context.session;
         if (session != null) {
            Player playerRef = session.player;
            if (playerRef == null) {
               seekDuration = 0L;
            } else {
               // getBufferedPosition is in ms, so it is scaled to µs. Example: 12,000 ms buffered
               // at position 10,000,000 µs gives 2,000,000 µs ahead, passed on as 2000 ms.
               seekDuration = playerRef.getBufferedPosition() * 1000L - session.getPositionUs();
            }

            if (seekDuration < 0L) {
               return false;
            }
         } else {
            seekDuration = 0L;
         }

         // The same lock guards selectIndex, so the state written here cannot be mixed with a
         // selection in progress.
         synchronized(this) {
            long seekLocation = 0L;
            boolean seek = false;
            if (session != null) {
               seek = session.seekPending;
               seekLocation = session.getSeekPositionUs() / 1000L;
            }

            this.state.m(seek);
            this.state.r(VideoTrackSelection.this.context.getPlaybackSpeed());
            this.state.p((VideoTrackSelection.this.context.session != null ? VideoTrackSelection.this.context.session.bufferConfiguration : VideoTrackSelection.this.context.bufferConfig).highMediaTimeMs);
            this.state.w(seekLocation);
            this.state.v(TimeUtils.usToMs(VideoTrackSelection.this.context.getConfiguration().safeBufferSizeMs));
            this.state.g(this.segmentDurationMs);
            this.state.j(VideoTrackSelection.this.context.getConfiguration().downloadTimeFactor);
            long nowMs = SystemClock.elapsedRealtime();
            this.state.q(nowMs);
            this.state.n(this.state.c());
            if (session != null) {
               this.state.s(TimeUtils.usToMs(session.getPositionUs()));
               this.state.i(TimeUtils.usToMs(seekDuration));
            }

            this.state.o(this.evaluator.bytesEstimate);
            int currentIndex = this.state.b();
            // Without an engine, the current index is returned unchanged, so no abort follows.
            long newIndex = this.commonAbr != null ? this.commonAbr.a(this.state, this.evaluator, bitrate, remoteDuration, localDuration) : currentIndex;
            String abortTrigger = this.state.e();
            // An abort needs both a different index and a trigger reason from the state. The index
            // is parked in pendingAbortIndex for the next selectIndex.
            if (newIndex != currentIndex && abortTrigger != null) {
               Timber.tag("VideoTrackSelection").w("Abort download with trigger " + abortTrigger + " buffer " + this.state.c() + " local " + seekDuration + " Estimate: " + FormatUtils.formatBitrate(this.evaluator.getEstimate()));
               this.pendingAbortIndex = newIndex;
               return true;
            }

            if (newIndex != currentIndex && abortTrigger == null) {
               Timber.tag("VideoTrackSelection").w("Ignoring abort request without a trigger reason. The abort wanted to switch from " + currentIndex + " to " + newIndex);
            }
         }

         // Reached on every non-abort path, clearing any earlier pending abort.
         this.pendingAbortIndex = -1L;
         return false;
      }

      /**
       * detach and attach remove and register the meter with the session's progress tracker, so
       * samples reach it only while the selection is enabled.
       */
      public void detach() {
         if (VideoTrackSelection.this.context.session != null) {
            VideoTrackSelection.this.context.session.progressTracker.setDelegate(null);
         }

      }

      public void attach() {
         if (VideoTrackSelection.this.context.session != null) {
            VideoTrackSelection.this.context.session.progressTracker.setDelegate(this.evaluator);
         }

      }

      /**
       * Order of checks: no engine, then the manual initial index while the bitrate info's b() is
       * true or keepInitial is set, then a pending abort, then a normal engine selection. The
       * engine's state index is kept as the reverse of the track index each time.
       */
      public VideoTrackSelection.TrackDecision selectIndex(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
         if (this.commonAbr == null) {
            return new VideoTrackSelection.TrackDecision(0, 0, "No C-ABR library loaded", -1L);
         } else {
            BitrateInfo info = this.evaluator.getBitrateInfo();
            if (info.b() || VideoTrackSelection.this.context.getConfiguration().keepInitial) {
               synchronized(this) {
                  // -1000 forces the lowest-bitrate track, -2000 the highest, and a value of 0 or
                  // more a specific index. Any other negative value falls through to the engine.
                  int initialSelection = VideoTrackSelection.this.context.getConfiguration().manualInitialIndex;
                  if (initialSelection == -1000) {
                     this.state.h(0);
                     return new VideoTrackSelection.TrackDecision(VideoTrackSelection.this.tracks.length - 1, 1, "Manual initial Lowest Quality", -1L);
                  }

                  if (initialSelection == -2000) {
                     this.state.h(VideoTrackSelection.this.tracks.length - 1);
                     return new VideoTrackSelection.TrackDecision(0, 1, "Manual initial Highest Quality", -1L);
                  }

                  // Example with four tracks: initial index 1 puts engine index 2 into state. An
                  // index of 4 or more is replaced by the last track and engine index 0.
                  if (initialSelection >= 0) {
                     if (initialSelection < VideoTrackSelection.this.tracks.length) {
                        this.state.h(VideoTrackSelection.this.tracks.length - 1 - initialSelection);
                     } else {
                        Timber.tag("VideoTrackSelection").w("Can not translate initial track selection " + initialSelection + " to valid format. Using index 0 for internal selection");
                        this.state.h(0);
                        initialSelection = VideoTrackSelection.this.tracks.length - 1;
                     }

                     return new VideoTrackSelection.TrackDecision(initialSelection, 1, "Manual initial Index " + initialSelection, -1L);
                  }
               }
            }

            long recommendedDuration = info.a();
            // A pending abort is applied without consulting the engine again. Type 10100 is a
            // custom reason above ExoPlayer's 10000 base, and the engine's bitrate recommendation
            // is reported.
            if (this.pendingAbortIndex >= 0L) {
               synchronized(this) {
                  long desiredIndex = this.pendingAbortIndex;
                  // When the index changes, the value read through d() is advanced via u() before
                  // the previous and new indices are recorded. The normal path below does the
                  // same.
                  if (desiredIndex != (long)this.state.b()) {
                     this.state.u(this.state.d() + 1);
                  }

                  this.state.t(this.state.b());
                  this.state.h((int)desiredIndex);
                  this.pendingAbortIndex = -1L;
                  return new VideoTrackSelection.TrackDecision(this.toTrackIndex(desiredIndex), 10100, "C-ABR " + this.state.e(), recommendedDuration);
               }
            } else {
               // next() moves each iterator forward. The first chunk with non-negative times sets
               // the segment length; for example, 10,000,000 to 14,000,000 µs gives 4000 ms.
               if (mediaChunkIterators != null) {
                  for(MediaChunkIterator iterator : mediaChunkIterators) {
                     if (iterator != null && iterator.next()) {
                        long startTimeUs = iterator.getChunkStartTimeUs();
                        long endTimeUs = iterator.getChunkEndTimeUs();
                        if (startTimeUs >= 0L && endTimeUs >= 0L) {
                           this.segmentDurationMs = (endTimeUs - startTimeUs) / 1000L;
                           break;
                        }
                     }
                  }
               }

               synchronized(this) {
                  PlayerController session = VideoTrackSelection.this.context.session;
                  boolean seek = false;
                  long seekLocation = 0L;
                  boolean fillBuffer = false;
                  // Without a session, the defaults are no seek, not buffering and playing.
                  boolean playing = true;
                  if (session != null) {
                     seek = session.seekPending;
                     seekLocation = session.getSeekPositionUs() / 1000L;
                     PlayerController.PlayerState playerState = session.playbackState;
                     fillBuffer = playerState == PlayerController.PlayerState.Buffering;
                     // Pausing counts as playing here as well as Playing.
                     playing = playerState == PlayerController.PlayerState.Pausing || playerState == PlayerController.PlayerState.Playing;
                  }

                  this.state.m(seek);
                  this.state.r(VideoTrackSelection.this.context.getPlaybackSpeed());
                  this.state.p((VideoTrackSelection.this.context.session != null ? VideoTrackSelection.this.context.session.bufferConfiguration : VideoTrackSelection.this.context.bufferConfig).highMediaTimeMs);
                  this.state.w(seekLocation);
                  this.state.v(TimeUtils.usToMs(VideoTrackSelection.this.context.getConfiguration().safeBufferSizeMs));
                  this.state.g(this.segmentDurationMs);
                  this.state.j(VideoTrackSelection.this.context.getConfiguration().downloadTimeFactor);
                  this.state.q(nowMs);
                  this.state.s(TimeUtils.usToMs(playbackPositionUs));
                  this.state.n(this.state.c());
                  this.state.l(playing);
                  // While buffering, a buffer of zero is reported to the engine instead of the
                  // real duration.
                  if (fillBuffer) {
                     this.state.i(0L);
                  } else {
                     this.state.i(TimeUtils.usToMs(bufferedDurationUs));
                  }

                  this.state.o(this.evaluator.bytesEstimate);
                  // The engine's answer is in its own order and is converted with toTrackIndex for
                  // the decision.
                  long s = this.commonAbr.c(this.state, this.evaluator);
                  if (mediaChunkIterators == null) {
                     this.state.k(0L);
                  }

                  this.state.f(0);
                  if (s != (long)this.state.b()) {
                     this.state.u(this.state.d() + 1);
                  }

                  this.state.t(this.state.b());
                  this.state.h((int)s);
                  // When the bitrate info's b() is true, the result is typed initial (1) with -1
                  // so reports show the configured initial bitrate. Otherwise it is adaptive (3)
                  // with the engine's recommendation.
                  return new VideoTrackSelection.TrackDecision(this.toTrackIndex(s), info.b() ? 1 : 3, "C-ABR " + this.state.e(), info.b() ? -1L : recommendedDuration);
               }
            }
         }
      }

      /**
       * Reverses the engine's order: with four tracks, engine index 0 is track 3 and engine index
       * 3 is track 0. A negative index maps to the last track, and an index of length or more maps
       * to track 0.
       */
      public final int toTrackIndex(long index) {
         if (index < 0L) {
            Timber.tag("VideoTrackSelection").w("Can not translate index " + index + " to format. Using highest quality index " + (VideoTrackSelection.this.length - 1));
            return VideoTrackSelection.this.length - 1;
         } else if (index >= (long)VideoTrackSelection.this.length) {
            Timber.tag("VideoTrackSelection").w("Can not translate index " + index + " to format. Using lowest quality index 0");
            return 0;
         } else {
            return VideoTrackSelection.this.length - 1 - (int)index;
         }
      }

      public BandwidthMeter getEvaluator() {
         return this.evaluator;
      }
   }

   /**
    * Alternates between the last and the first track on every call, for exercising switches.
    */
   public class FlipStrategy extends VideoTrackSelection.Strategy {
      public int currentIndex = -1;

      public FlipStrategy(VideoTrackSelection parent) {
         super(parent);
      }

      public boolean shouldAbort(long bitrate, long remoteDuration, long localDuration) {
         return false;
      }

      public VideoTrackSelection.TrackDecision selectIndex(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
         // From the starting value -1 it yields the last index, then 0, then the last again. With
         // a single track it always yields 0.
         this.currentIndex = this.currentIndex != -1 && this.currentIndex != 0 ? 0 : VideoTrackSelection.this.length - 1;
         return new VideoTrackSelection.TrackDecision(this.currentIndex, 3, "Flip", 0L);
      }
   }

   /**
    * Steps one index lower per call and wraps to the last track after 0.
    */
   public class IteratingStrategy extends VideoTrackSelection.Strategy {
      public int currentIndex = -1;

      public IteratingStrategy(VideoTrackSelection parent) {
         super(parent);
      }

      public boolean shouldAbort(long bitrate, long remoteDuration, long localDuration) {
         return false;
      }

      /**
       * With three tracks, successive calls yield 2, 1, 0, 2 and so on.
       */
      public VideoTrackSelection.TrackDecision selectIndex(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
         --this.currentIndex;
         if (this.currentIndex < 0) {
            this.currentIndex = VideoTrackSelection.this.tracks.length - 1;
         }

         return new VideoTrackSelection.TrackDecision(this.currentIndex, 3, "Iterating", 0L);
      }
   }

   /**
    * Picks the first track whose speed-scaled bitrate fits a fraction of the measured bandwidth,
    * with buffer-based hysteresis against switching.
    */
   public class BandwidthStrategy extends VideoTrackSelection.Strategy {
      public final BandwidthMeter bandwidthMeter;

      public BandwidthStrategy(VideoTrackSelection parent, BandwidthMeter evaluator) {
         super(parent);
         PlayerController session = VideoTrackSelection.this.context.session;
         // The meter is chosen in this order: the progress tracker's existing delegate, a
         // DefaultBandwidthMeter passed in, or a new DefaultBandwidthMeter built from the
         // configured weight and initial bitrate.
         BandwidthMeter delegate = session != null ? session.progressTracker.delegate : null;
         if (delegate != null) {
            this.bandwidthMeter = delegate;
         } else if (evaluator instanceof DefaultBandwidthMeter) {
            this.bandwidthMeter = evaluator;
         } else {
            DefaultBandwidthMeter.Builder b = (new DefaultBandwidthMeter.Builder(PlayerSDK.getContext())).setSlidingWindowMaxWeight(VideoTrackSelection.this.context.getConfiguration().percentileWeight).setInitialBitrateEstimate(VideoTrackSelection.this.context.getConfiguration().initialBitrate);
            this.bandwidthMeter = b.build();
         }

      }

      public VideoTrackSelection.TrackDecision selectIndex(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
         int currentIndex = VideoTrackSelection.this.current.index;
         AbrConfiguration config = this.parent.context.getConfiguration();
         long bitrateEstimate = this.bandwidthMeter.getBitrateEstimate();
         // An estimate exactly equal to initialBitrate is taken to mean no measurement yet. It is
         // then used unscaled and the manual initial index is honoured.
         boolean useInitialEstimate = bitrateEstimate == config.initialBitrate;
         long effectiveBitrateEstimate = useInitialEstimate ? config.initialBitrate : (long)(bitrateEstimate * config.fraction);
         if (useInitialEstimate || config.keepInitial) {
            if (config.manualInitialIndex == -1000) {
               return new VideoTrackSelection.TrackDecision(this.parent.tracks.length - 1, 1, "Manual initial Lowest Quality", -1L);
            }

            if (config.manualInitialIndex == -2000) {
               return new VideoTrackSelection.TrackDecision(0, 1, "Manual initial Highest Quality", -1L);
            }

            // The requested index is clamped to the last track.
            if (config.manualInitialIndex >= 0) {
               return new VideoTrackSelection.TrackDecision(Math.min(config.manualInitialIndex, this.parent.tracks.length - 1), 1, "Manual initial Index " + config.manualInitialIndex, -1L);
            }
         }

         float speed = VideoTrackSelection.this.context.getPlaybackSpeed();
         int selectedIndex = 0;

         // First track that fits the estimate, else the last one
         for(int i = 0; i < this.parent.length; ++i) {
            // Example: bitrates of 4, 2 and 1 Mbit/s with an estimate of 3 Mbit/s and fraction
            // 0.75 give 2.25 Mbit/s, so index 1 at speed 1.0. At speed 2.0 the scaled rates are 8,
            // 4 and 2 Mbit/s, so the loop ends on index 2.
            selectedIndex = i;
            if (Math.round(this.parent.getFormat(i).bitrate * speed) <= effectiveBitrateEstimate) {
               break;
            }
         }

         // The hysteresis compares bitrates, not indices, and is skipped while no track has been
         // selected yet.
         if (currentIndex >= 0) {
            long currentEstimatedBitrate = (long)VideoTrackSelection.this.getFormat(currentIndex).bitrate;
            long selectedEstimatedBitrate = (long)VideoTrackSelection.this.getFormat(selectedIndex).bitrate;
            // A move to a higher bitrate waits until the buffer reaches
            // minDurationForQualityIncreaseMs.
            if (selectedEstimatedBitrate > currentEstimatedBitrate && bufferedDurationUs < config.minDurationForQualityIncreaseMs) {
               return new VideoTrackSelection.TrackDecision(currentIndex, 3, "Unchanged because Buffer < Min-Duration-For-Quality-Increase", effectiveBitrateEstimate);
            }

            // A move to a lower bitrate is held while the buffer is at or above
            // maxDurationForQualityDecreaseMs.
            if (selectedEstimatedBitrate < currentEstimatedBitrate && bufferedDurationUs >= config.maxDurationForQualityDecreaseMs) {
               return new VideoTrackSelection.TrackDecision(currentIndex, 3, "Unchanged because Buffer >= Max-Duration-For-Quality-Decrease", effectiveBitrateEstimate);
            }
         }

         return new VideoTrackSelection.TrackDecision(selectedIndex, useInitialEstimate ? 1 : 3, "Bandwidth Based", useInitialEstimate ? -1L : effectiveBitrateEstimate);
      }

      public boolean shouldAbort(long segmentFirstBytePosition, long segmentBytesLoaded, long timeToSecondByte) {
         return false;
      }

      /**
       * A DelegatingBandwidthMeter is never registered or unregistered with the progress tracker
       * here.
       */
      public void detach() {
         if (!(this.bandwidthMeter instanceof DelegatingBandwidthMeter) && VideoTrackSelection.this.context.session != null) {
            VideoTrackSelection.this.context.session.progressTracker.setDelegate(null);
         }

      }

      public void attach() {
         if (!(this.bandwidthMeter instanceof DelegatingBandwidthMeter) && VideoTrackSelection.this.context.session != null) {
            VideoTrackSelection.this.context.session.progressTracker.setDelegate(this.bandwidthMeter);
         }

      }

      public BandwidthMeter getEvaluator() {
         return this.bandwidthMeter;
      }
   }

   /**
    * The base for every strategy. selectIndex returns a new decision, and shouldAbort is asked by
    * the sample sink during downloads. attach, detach and getEvaluator default to doing nothing
    * and returning null.
    */
   public abstract class Strategy {
      public VideoTrackSelection parent;

      public Strategy(VideoTrackSelection parent) {
         this.parent = parent;
      }

      public abstract VideoTrackSelection.TrackDecision selectIndex(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators);

      /**
       * The sample sink passes its own values into these three parameters in its own order.
       */
      public abstract boolean shouldAbort(long bitrate, long remoteDuration, long localDuration);

      public void detach() {
      }

      public void attach() {
      }

      public BandwidthMeter getEvaluator() {
         return null;
      }
   }

   /**
    * An immutable result of one selection. Strategies build new instances rather than changing
    * current.
    */
   public static class TrackDecision {
      public final int index;
      public final int type;
      public final String reason;
      /**
       * Holds a bitrate figure despite its name. Negative means the initial bitrate, and 0 comes
       * from the Flip and Iterating strategies.
       */
      public final long durationMs;

      private TrackDecision(int index, int type, String reason, long durationMs) {
         this.index = index;
         this.type = type;
         this.reason = reason;
         this.durationMs = durationMs;
      }
   }
}
