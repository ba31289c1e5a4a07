/*
 * Native description of one selectable rendition (bitrate, height, width), filled through the
 * setters and handed to State.addFormat; finalize frees it once, and the one-letter methods
 * forward to the setters.
 */
package com.branovex.abr.gen;

public class Format {
  public transient long nativePtr;
  public transient boolean ownsNative;

  public Format() {
    long ptr = abrJNI.new_Format();
    ownsNative = true;
    nativePtr = ptr;
  }

  @Override
  public void finalize() {
    synchronized(this) {
      if (nativePtr != 0) {
        if (ownsNative) {
          ownsNative = false;
          abrJNI.delete_Format(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  public void setBitrate(long value) {
    // Values are stored as given; nothing on the Java side checks their range.
    abrJNI.Format_bitrate_set(nativePtr, this, value);
  }

  public void setHeight(long value) {
    abrJNI.Format_height_set(nativePtr, this, value);
  }

  public void setWidth(long value) {
    abrJNI.Format_width_set(nativePtr, this, value);
  }

  // The names the player SDK's callers use for the setters above (VideoTrackSelection).

  public void a(long value) {
    setBitrate(value);
  }

  public void b(long value) {
    setHeight(value);
  }

  public void c(long value) {
    setWidth(value);
  }

}
