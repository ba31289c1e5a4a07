/*
 * Static native entry points behind the wrappers in this package. Functions named new_ return a
 * fresh native pointer, the ones named delete_ free one, and the rest read or write a field or
 * call a method on the object the first pointer names. Instance calls take the pointer together
 * with its wrapper object; holding the wrapper as an argument keeps it reachable for the whole
 * call, so its finalizer cannot free the pointer meanwhile. The class is package-private, so only
 * these wrappers reach it.
 */
package com.branovex.abr.gen;

class abrJNI {
  public final static native void delete_Configuration(long jarg1);
  public final static native void Configuration_put(long jarg1, Configuration jarg1_, String jarg2, String jarg3);
  /**
   * Returns a pointer the caller owns; Configuration stores it with ownsNative true and later
   * frees it with delete_Configuration.
   */
  public final static native long new_Configuration();
  public final static native int State_currentBitrateIdx_get(long jarg1, State jarg1_);
  public final static native void State_currentBitrateIdx_set(long jarg1, State jarg1_, int jarg2);
  public final static native void State_previousBitrateIdx_set(long jarg1, State jarg1_, int jarg2);
  public final static native int State_qualitySwitchCount_get(long jarg1, State jarg1_);
  public final static native void State_qualitySwitchCount_set(long jarg1, State jarg1_, int jarg2);
  public final static native void State_isPlaying_set(long jarg1, State jarg1_, boolean jarg2);
  public final static native long State_currentBufferSizeMs_get(long jarg1, State jarg1_);
  public final static native void State_currentBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_lastBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_safeBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_seekRangeEndMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_maxBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_playheadMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_nowMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_chunkLengthMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_lastSegmentDownloadMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_isSeeking_set(long jarg1, State jarg1_, boolean jarg2);
  public final static native void State_downloadTimeFactor_set(long jarg1, State jarg1_, double jarg2);
  public final static native void State_evaluationCounter_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_playbackSpeed_set(long jarg1, State jarg1_, double jarg2);
  public final static native void State_abortedDownloadCount_set(long jarg1, State jarg1_, int jarg2);
  /**
   * The second pointer and wrapper pair is the Format being added; State passes format.nativePtr
   * without a null check.
   */
  public final static native void State_addFormat(long jarg1, State jarg1_, long jarg2, Format jarg2_);
  public final static native long new_State();
  public final static native void delete_State(long jarg1);
  public final static native void Format_bitrate_set(long jarg1, Format jarg1_, long jarg2);
  public final static native void Format_height_set(long jarg1, Format jarg1_, long jarg2);
  public final static native void Format_width_set(long jarg1, Format jarg1_, long jarg2);
  public final static native long new_Format();
  public final static native void delete_Format(long jarg1);
  public final static native void delete_BandwidthMeter(long jarg1);
  /**
   * Maps a DefaultBandwidthMeter pointer to the BandwidthMeter base pointer of the same native
   * object; DefaultBandwidthMeter keeps both and deletes only through the derived one.
   */
  public final static native long DefaultBandwidthMeter_SWIGUpcast(long jarg1);
  public final static native void delete_DefaultBandwidthMeter(long jarg1);
  public final static native void DefaultBandwidthMeter_push(long jarg1, DefaultBandwidthMeter jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native long DefaultBandwidthMeter_getEstimateBps(long jarg1, DefaultBandwidthMeter jarg1_);
  /**
   * Returns a newly created record; DefaultBandwidthMeter wraps it in a BitrateInfo that owns and
   * frees it.
   */
  public final static native long DefaultBandwidthMeter_getEstimateBitrateInfo(long jarg1, DefaultBandwidthMeter jarg1_);
  /**
   * Receives 0 for the configuration when the Java config is null.
   */
  public final static native long new_DefaultBandwidthMeter(long jarg1, Configuration jarg1_);
  public final static native boolean CommonAbr_create(long jarg1, CommonAbr jarg1_, String jarg2, long jarg3, Configuration jarg3_);
  /**
   * The State and BandwidthMeter pointers may be 0, which is what CommonAbr sends for a null
   * argument; the long result goes back unchanged.
   */
  public final static native long CommonAbr_evaluate(long jarg1, CommonAbr jarg1_, long jarg2, State jarg2_, long jarg3, BandwidthMeter jarg3_);
  public final static native long CommonAbr_abortDownload(long jarg1, CommonAbr jarg1_, long jarg2, State jarg2_, long jarg3, BandwidthMeter jarg3_, long jarg4, long jarg5, long jarg6);
  public final static native long new_CommonAbr();
  public final static native void delete_CommonAbr(long jarg1);
  public final static native String State_triggerReason_get(long jarg1, State jarg1_);
  public final static native boolean BitrateInfo_isDefault_get(long jarg1, BitrateInfo jarg1_);
  public final static native long BitrateInfo_bitrate_get(long jarg1, BitrateInfo jarg1_);
  public final static native void delete_BitrateInfo(long jarg1);
}
