/*
 * Native store of string name/value settings, filled through put and then read by CommonAbr.create
 * and the DefaultBandwidthMeter constructor; finalize frees it once.
 */
package com.branovex.abr.gen;

public class Configuration {
  public transient long nativePtr;
  public transient boolean ownsNative;

  public Configuration() {
    long ptr = abrJNI.new_Configuration();
    ownsNative = true;
    nativePtr = ptr;
  }

  @Override
  public void finalize() {
    synchronized(this) {
      // Clearing ownsNative before the delete and zeroing the pointer after make any repeated
      // finalize call a no-op.
      if (nativePtr != 0) {
        if (ownsNative) {
          ownsNative = false;
          abrJNI.delete_Configuration(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  public void put(String name, String value) {
    abrJNI.Configuration_put(nativePtr, this, name, value);
  }

  /**
   * Same as put, under the name the player SDK's callers use (VideoTrackSelection).
   */
  public void a(String name, String value) {
    put(name, value);
  }

}
