/*
 * Native record of playback and buffer conditions that CommonAbr.evaluate and abortDownload
 * receive. The caller fills it through the setters (times in ms, speed and download factor as
 * doubles, play and seek flags) and through addFormat, once per rendition. Getters read back what
 * the native side holds, such as the current bitrate index, the quality switch count and the
 * trigger reason. Every accessor sends nativePtr with this to abrJNI, and the one-letter methods a
 * to w forward to the accessors in the order they are declared.
 */
package com.branovex.abr.gen;

public class State {
  public transient long nativePtr;
  public transient boolean ownsNative;

  public State() {
    long ptr = abrJNI.new_State();
    ownsNative = true;
    nativePtr = ptr;
  }

  public void addFormat(Format format) {
    // format.nativePtr is read directly, so a null Format throws NullPointerException here instead
    // of being sent as 0.
    abrJNI.State_addFormat(nativePtr, this, format.nativePtr, format);
  }

  @Override
  public void finalize() {
    synchronized(this) {
      // ownsNative is cleared before the delete and nativePtr zeroed after it, so a second
      // finalize frees nothing.
      if (nativePtr != 0) {
        if (ownsNative) {
          ownsNative = false;
          abrJNI.delete_State(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }

  public int getCurrentBitrateIdx() {
    // Nothing is cached in Java: each getter crosses into native code and returns the value held
    // there at that moment.
    return abrJNI.State_currentBitrateIdx_get(nativePtr, this);
  }

  public long getCurrentBufferSizeMs() {
    return abrJNI.State_currentBufferSizeMs_get(nativePtr, this);
  }

  public int getQualitySwitchCount() {
    return abrJNI.State_qualitySwitchCount_get(nativePtr, this);
  }

  public String getTriggerReason() {
    return abrJNI.State_triggerReason_get(nativePtr, this);
  }

  public void setAbortedDownloadCount(int value) {
    // Each setter writes one native field at once, with no validation or ordering on this side, so
    // a value only reaches evaluate or abortDownload calls made after it is set.
    abrJNI.State_abortedDownloadCount_set(nativePtr, this, value);
  }

  public void setChunkLengthMs(long value) {
    abrJNI.State_chunkLengthMs_set(nativePtr, this, value);
  }

  public void setCurrentBitrateIdx(int value) {
    abrJNI.State_currentBitrateIdx_set(nativePtr, this, value);
  }

  public void setCurrentBufferSizeMs(long value) {
    // Current and last buffer sizes are separate fields; State never copies one into the other, so
    // the caller sets each itself.
    abrJNI.State_currentBufferSizeMs_set(nativePtr, this, value);
  }

  public void setDownloadTimeFactor(double value) {
    abrJNI.State_downloadTimeFactor_set(nativePtr, this, value);
  }

  public void setEvaluationCounter(long value) {
    abrJNI.State_evaluationCounter_set(nativePtr, this, value);
  }

  public void setPlaying(boolean value) {
    abrJNI.State_isPlaying_set(nativePtr, this, value);
  }

  public void setSeeking(boolean value) {
    abrJNI.State_isSeeking_set(nativePtr, this, value);
  }

  public void setLastBufferSizeMs(long value) {
    abrJNI.State_lastBufferSizeMs_set(nativePtr, this, value);
  }

  public void setLastSegmentDownloadMs(long value) {
    abrJNI.State_lastSegmentDownloadMs_set(nativePtr, this, value);
  }

  public void setMaxBufferSizeMs(long value) {
    abrJNI.State_maxBufferSizeMs_set(nativePtr, this, value);
  }

  public void setNowMs(long value) {
    abrJNI.State_nowMs_set(nativePtr, this, value);
  }

  public void setPlaybackSpeed(double value) {
    abrJNI.State_playbackSpeed_set(nativePtr, this, value);
  }

  public void setPlayheadMs(long value) {
    abrJNI.State_playheadMs_set(nativePtr, this, value);
  }

  public void setPreviousBitrateIdx(int value) {
    abrJNI.State_previousBitrateIdx_set(nativePtr, this, value);
  }

  public void setQualitySwitchCount(int value) {
    abrJNI.State_qualitySwitchCount_set(nativePtr, this, value);
  }

  public void setSafeBufferSizeMs(long value) {
    abrJNI.State_safeBufferSizeMs_set(nativePtr, this, value);
  }

  public void setSeekRangeEndMs(long value) {
    abrJNI.State_seekRangeEndMs_set(nativePtr, this, value);
  }

  // The names the player SDK's callers use for the accessors above (VideoTrackSelection's
  // CommonAbrStrategy): one letter each, in the order of the accessors.

  public void a(Format format) {
    // Same as addFormat, so a null Format throws here as well.
    addFormat(format);
  }

  public int b() {
    return getCurrentBitrateIdx();
  }

  public long c() {
    return getCurrentBufferSizeMs();
  }

  public int d() {
    return getQualitySwitchCount();
  }

  public String e() {
    return getTriggerReason();
  }

  public void f(int value) {
    setAbortedDownloadCount(value);
  }

  public void g(long value) {
    setChunkLengthMs(value);
  }

  public void h(int value) {
    setCurrentBitrateIdx(value);
  }

  public void i(long value) {
    setCurrentBufferSizeMs(value);
  }

  public void j(double value) {
    setDownloadTimeFactor(value);
  }

  public void k(long value) {
    setEvaluationCounter(value);
  }

  public void l(boolean value) {
    setPlaying(value);
  }

  public void m(boolean value) {
    setSeeking(value);
  }

  public void n(long value) {
    setLastBufferSizeMs(value);
  }

  public void o(long value) {
    setLastSegmentDownloadMs(value);
  }

  public void p(long value) {
    setMaxBufferSizeMs(value);
  }

  public void q(long value) {
    setNowMs(value);
  }

  public void r(double value) {
    setPlaybackSpeed(value);
  }

  public void s(long value) {
    setPlayheadMs(value);
  }

  public void t(int value) {
    setPreviousBitrateIdx(value);
  }

  public void u(int value) {
    setQualitySwitchCount(value);
  }

  public void v(long value) {
    setSafeBufferSizeMs(value);
  }

  public void w(long value) {
    setSeekRangeEndMs(value);
  }

}
