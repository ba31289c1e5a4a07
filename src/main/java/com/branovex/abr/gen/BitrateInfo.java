/*
 * Read-only wrapper around a native bitrate record, such as the one
 * DefaultBandwidthMeter.getEstimateBitrateInfo returns. Its getters send nativePtr to abrJNI, and
 * finalize frees the record once.
 */
package com.branovex.abr.gen;

public class BitrateInfo {
  public transient long nativePtr;
  public transient boolean ownsNative;

  public BitrateInfo(long nativePtr, boolean ownsNative) {
    this.ownsNative = ownsNative;
    this.nativePtr = nativePtr;
  }

  @Override
  public void finalize() {
    synchronized(this) {
      // ownsNative is cleared before the delete and nativePtr is zeroed after it, under the lock,
      // so a second finalize frees nothing; a record this wrapper does not own is only forgotten.
      if (nativePtr != 0) {
        if (ownsNative) {
          ownsNative = false;
          abrJNI.delete_BitrateInfo(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  public long getBitrate() {
    return abrJNI.BitrateInfo_bitrate_get(nativePtr, this);
  }

  public boolean isDefault() {
    return abrJNI.BitrateInfo_isDefault_get(nativePtr, this);
  }

  // The names the player SDK's callers use for the getters above (VideoTrackSelection).

  public long a() {
    return getBitrate();
  }

  public boolean b() {
    return isDefault();
  }

}
