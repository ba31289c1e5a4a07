/*
 * Java handle to a native adaptive-bitrate engine, allocated by the constructor and freed by
 * finalize. create sets the engine up from a name and a Configuration and reports success.
 * evaluate and abortDownload hand it a State and a BandwidthMeter, abortDownload also segment
 * size, download time and downloaded bytes, and return the engine's long result unchanged. The
 * one-letter methods only forward to these three.
 */
package com.branovex.abr.gen;

public class CommonAbr {
  public transient long nativePtr;
  public transient boolean ownsNative;

  public CommonAbr() {
    long ptr = abrJNI.new_CommonAbr();
    ownsNative = true;
    nativePtr = ptr;
  }

  public long abortDownload(State state, BandwidthMeter bwMeter, long segmentSize, long segmentDownloadMs, long downloadedBytes) {
    return abrJNI.CommonAbr_abortDownload(nativePtr, this, (state!=null)?state.nativePtr:0, state, (bwMeter!=null)?bwMeter.nativePtr:0, bwMeter, segmentSize, segmentDownloadMs, downloadedBytes);
  }

  public boolean create(String name, Configuration config) {
    // Unlike evaluate and abortDownload, which send a null State or BandwidthMeter as pointer 0,
    // this reads config.nativePtr directly, so a null config throws NullPointerException before
    // any native call.
    return abrJNI.CommonAbr_create(nativePtr, this, name, config.nativePtr, config);
  }

  public long evaluate(State state, BandwidthMeter bwMeter) {
    return abrJNI.CommonAbr_evaluate(nativePtr, this, (state!=null)?state.nativePtr:0, state, (bwMeter!=null)?bwMeter.nativePtr:0, bwMeter);
  }

  @Override
  public void finalize() {
    synchronized(this) {
      if (nativePtr != 0) {
        if (ownsNative) {
          ownsNative = false;
          abrJNI.delete_CommonAbr(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  // The names the player SDK's callers use for the methods above (VideoTrackSelection), in their
  // order.

  public long a(State state, BandwidthMeter bwMeter, long segmentSize, long segmentDownloadMs, long downloadedBytes) {
    return abortDownload(state, bwMeter, segmentSize, segmentDownloadMs, downloadedBytes);
  }

  public boolean b(String name, Configuration config) {
    return create(name, config);
  }

  public long c(State state, BandwidthMeter bwMeter) {
    return evaluate(state, bwMeter);
  }

}
