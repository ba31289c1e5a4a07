/*
 * Immutable catch-up settings that CatchupManager reads on each tick: a CatchupMode, an int time
 * reference that picks the stream edge to measure against, lower, upper and fallback distances in
 * milliseconds, and a speed coefficient. writeToParcel and the Parcel constructor must use the
 * same field order. The mode is stored by its ordinal. The time reference is stored as the index
 * from TrickplayModeMapper.toOrdinal and restored by indexing
 * FragmentViewModelUtils.getSpeedTestModes(). equals and hashCode cover all six fields, so
 * configurations compare by value.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui.FragmentViewModelUtils;
import player.datasource.LongHashUtils;
import enums.TrickplayModeMapper;

public final class CatchupConfiguration implements Parcelable {
   /**
    * Android rebuilds instances from a Parcel through CREATOR, which delegates to the Parcel
    * constructor.
    */
   public static final Creator<CatchupConfiguration> CREATOR = new Creator<CatchupConfiguration>() {
      public CatchupConfiguration createFromParcel(Parcel parcel) {
         return new CatchupConfiguration(parcel);
      }

      public CatchupConfiguration[] newArray(int size) {
         return new CatchupConfiguration[size];
      }
   };
   public static CatchupConfiguration DEFAULT_CONFIGURATION;

   static {
      // Mode NONE makes CatchupManager remove any speed-up and stop rescheduling its check, so the
      // other values are never used for catching up.
      DEFAULT_CONFIGURATION = new CatchupConfiguration(CatchupConfiguration.CatchupMode.NONE, 2, 0L, 0L, 0L, 0.0F);
   }

   /** DEFAULT_CONFIGURATION, as the streaming setup names it. */
   public static final CatchupConfiguration DEFAULT = DEFAULT_CONFIGURATION;

   /**
    * In SPEED mode a nonzero value makes CatchupManager seek to this far behind the seekable end
    * when playback lags further; 0 turns that off.
    */
   public final long fallbackTimeThresholdMs;
   public final CatchupConfiguration.CatchupMode mode;
   /**
    * A distance to the edge at or below this many milliseconds, times 1000 in microseconds, ends
    * an active speed-up.
    */
   public final long lowerTimeThresholdMs;
   public final float speedCoefficient;
   /**
    * CatchupManager measures against the live edge when this is 1 and the seekable end when it is
    * 2; any other value uses an edge of 0.
    */
   public final int timeReference;
   /**
    * A distance to the edge above this many milliseconds starts catching up.
    */
   public final long upperTimeThresholdMs;

   public CatchupConfiguration(CatchupConfiguration.CatchupMode mode, int timeReference, long lowerTimeThresholdMs, long upperTimeThresholdMs, long fallbackTimeThresholdMs, float speedCoefficient) {
      this.mode = mode;
      this.timeReference = timeReference;
      this.lowerTimeThresholdMs = lowerTimeThresholdMs;
      this.upperTimeThresholdMs = upperTimeThresholdMs;
      this.fallbackTimeThresholdMs = fallbackTimeThresholdMs;
      this.speedCoefficient = speedCoefficient;
   }

   public CatchupConfiguration(Parcel parcel) {
      // Restored by ordinal, so reordering the CatchupMode constants changes the meaning of
      // parcels already written; an out-of-range value throws ArrayIndexOutOfBoundsException.
      this.mode = CatchupConfiguration.CatchupMode.values()[parcel.readInt()];
      int[] timeReferences = FragmentViewModelUtils.getSpeedTestModes();
      // Reads the index written by writeToParcel, so this array must hold each value at the
      // position TrickplayModeMapper.toOrdinal returns for it.
      this.timeReference = timeReferences[parcel.readInt()];
      this.lowerTimeThresholdMs = parcel.readLong();
      this.upperTimeThresholdMs = parcel.readLong();
      this.fallbackTimeThresholdMs = parcel.readLong();
      this.speedCoefficient = parcel.readFloat();
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null && CatchupConfiguration.class == other.getClass()) {
         CatchupConfiguration config = (CatchupConfiguration)other;
         return this.mode == config.mode
               && this.timeReference == config.timeReference
               && this.lowerTimeThresholdMs == config.lowerTimeThresholdMs
               && this.upperTimeThresholdMs == config.upperTimeThresholdMs
               && this.fallbackTimeThresholdMs == config.fallbackTimeThresholdMs
               && this.speedCoefficient == config.speedCoefficient;
      }
      return false;
   }

   public int hashCode() {
      // Chains the fields with a multiplier of 31 and hashes the time reference through the same
      // ordinal used for parcelling, so equal configurations hash equally.
      int result = Integer.valueOf(this.mode.ordinal()).hashCode() * 31;
      result = (Integer.valueOf(TrickplayModeMapper.toOrdinal(this.timeReference)).hashCode() + result) * 31;
      result = LongHashUtils.combine(this.lowerTimeThresholdMs, result, 31);
      result = LongHashUtils.combine(this.upperTimeThresholdMs, result, 31);
      result = LongHashUtils.combine(this.fallbackTimeThresholdMs, result, 31);
      return Float.valueOf(this.speedCoefficient).hashCode() + result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("CatchupConfiguration type=");
      builder.append(this.mode);
      builder.append("timeReference=");
      builder.append(FragmentViewModelUtils.getPlaybackEventName(this.timeReference));
      builder.append(", lowerTimeThresholdMs=");
      builder.append(this.lowerTimeThresholdMs);
      builder.append(", upperTimeThresholdMs=");
      builder.append(this.upperTimeThresholdMs);
      builder.append(", fallbackTimeThresholdMs=");
      builder.append(this.fallbackTimeThresholdMs);
      builder.append(", speedCoefficient=");
      builder.append(this.speedCoefficient);
      return builder.toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // The order of these writes must match the reads in the Parcel constructor exactly.
      parcel.writeInt(this.mode.ordinal());
      parcel.writeInt(TrickplayModeMapper.toOrdinal(this.timeReference));
      parcel.writeLong(this.lowerTimeThresholdMs);
      parcel.writeLong(this.upperTimeThresholdMs);
      parcel.writeLong(this.fallbackTimeThresholdMs);
      parcel.writeFloat(this.speedCoefficient);
   }

   /**
    * NONE turns catch-up off, SEEK jumps to the chosen edge, and SPEED raises playback speed until
    * the gap shrinks.
    */
   public static enum CatchupMode {
      NONE,
      SPEED,
      SEEK
   }
}
