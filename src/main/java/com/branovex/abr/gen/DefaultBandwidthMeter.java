/*
 * Native bandwidth estimator built from a Configuration: push feeds it download samples, and
 * getEstimateBps and getEstimateBitrateInfo read its estimate. One native object sits behind two
 * pointers: derivedPtr for this class's own calls, and in nativePtr the base pointer from
 * DefaultBandwidthMeter_SWIGUpcast, which CommonAbr reads when this is passed as a BandwidthMeter.
 */
package com.branovex.abr.gen;

public class DefaultBandwidthMeter extends BandwidthMeter {
  public transient long derivedPtr;

  public DefaultBandwidthMeter(Configuration config) {
    this(config, abrJNI.new_DefaultBandwidthMeter((config!=null)?config.nativePtr:0, config));
  }

  // Lets the native pointer be created once and used for both the base and the derived part
  private DefaultBandwidthMeter(Configuration config, long nativePtr) {
    super(abrJNI.DefaultBandwidthMeter_SWIGUpcast(nativePtr), true);
    derivedPtr = nativePtr;
  }

  @Override
  public void finalize() {
    synchronized(this) {
      if (derivedPtr != 0) {
        if (ownsNative) {
          ownsNative = false;
          // Deleting through derivedPtr clears ownsNative first, so the delete_BandwidthMeter call
          // below is skipped and nativePtr is only zeroed; the object is freed exactly once.
          abrJNI.delete_DefaultBandwidthMeter(derivedPtr);
        }
        derivedPtr = 0;
      }
      synchronized(this) {
        if (nativePtr != 0) {
          if (ownsNative) {
            ownsNative = false;
            abrJNI.delete_BandwidthMeter(nativePtr);
          }
          nativePtr = 0;
        }
      }
    }
  }

  public BitrateInfo getEstimateBitrateInfo() {
    // The returned BitrateInfo is marked as owner, so it frees its native record in its own
    // finalize.
    return new BitrateInfo(abrJNI.DefaultBandwidthMeter_getEstimateBitrateInfo(derivedPtr, this), true);
  }

  public long getEstimateBps() {
    return abrJNI.DefaultBandwidthMeter_getEstimateBps(derivedPtr, this);
  }

  public void push(long downloadedBytes, long segmentDuration, boolean upswitch) {
    abrJNI.DefaultBandwidthMeter_push(derivedPtr, this, downloadedBytes, segmentDuration, upswitch);
  }

}
