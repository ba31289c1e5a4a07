/*
 * Captures one failed media load as built by MediaSourceEventForwarder.onLoadError. On run() it
 * hands every field unchanged to onStreamError of each RendererEventListener in sessionListeners.
 */
package app.player;

import com.google.android.exoplayer2.Format;
import errors.HttpErrorInfo;
import java.util.Iterator;
import com.google.android.exoplayer2.upstream.DataSpec;

public class LoadErrorNotifier implements Runnable {
   /**
    * MediaSourceEventForwarder passes 0 here and for retryCount.
    */
   public final int loadCount;
   public final long bytesLoaded;
   public final int dataType;
   public final long mediaStartTimeMs;
   public final int trackSelectionReason;
   public final long loadDurationMs;
   public final DataSpec dataSpec;
   public final int retryCount;
   public final Format format;
   public final PlayerListeners dispatcher;
   /**
    * MediaSourceEventForwarder fills this with the same value as bytesLoaded.
    */
   public final long bytesTransferred;
   /**
    * Derived by HttpErrorInfo.fromException from the track type and the IOException.
    */
   public final HttpErrorInfo errorInfo;
   public final int trackType;
   public final long mediaEndTimeMs;

   /**
    * The listener set is read when the task runs, so listeners added or removed between posting
    * and running are reflected.
    */
   public void run() {
      Iterator iterator = this.dispatcher.sessionListeners.iterator();

      while(iterator.hasNext()) {
         ((RendererEventListener)iterator.next()).onStreamError(this.dataSpec, this.dataType, this.trackType, this.trackSelectionReason, this.format, this.mediaStartTimeMs, this.mediaEndTimeMs, this.bytesLoaded, this.loadDurationMs, this.bytesTransferred, this.loadCount, this.retryCount, this.errorInfo);
      }

   }

   public LoadErrorNotifier(PlayerListeners dispatcher, DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long bytesLoaded, long loadDurationMs, long bytesTransferred, int loadCount, int retryCount, HttpErrorInfo errorInfo) {
      this.dispatcher = dispatcher;
      this.dataSpec = dataSpec;
      this.dataType = dataType;
      this.trackType = trackType;
      this.trackSelectionReason = trackSelectionReason;
      this.format = format;
      this.mediaStartTimeMs = mediaStartTimeMs;
      this.mediaEndTimeMs = mediaEndTimeMs;
      this.bytesLoaded = bytesLoaded;
      this.loadDurationMs = loadDurationMs;
      this.bytesTransferred = bytesTransferred;
      this.loadCount = loadCount;
      this.retryCount = retryCount;
      this.errorInfo = errorInfo;
   }
}
