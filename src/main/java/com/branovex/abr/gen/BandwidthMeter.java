/*
 * Base handle for a native bandwidth meter: the raw pointer and whether this wrapper frees it.
 */
package com.branovex.abr.gen;

public class BandwidthMeter {
  public transient long nativePtr;
  public transient boolean ownsNative;

  public BandwidthMeter(long nativePtr, boolean ownsNative) {
    this.ownsNative = ownsNative;
    this.nativePtr = nativePtr;
  }
}
