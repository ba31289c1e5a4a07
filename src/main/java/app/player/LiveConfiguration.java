/*
 * Holds live-stream playback settings and carries them across Android parcels. Values come from
 * the all-defaults constructor, the full constructor or a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order and encodings. equals and hashCode cover the same
 * eleven fields, and toString prints them under its own labels.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.exoplayer2.util.Util;
import player.datasource.IntHashUtils;
import player.datasource.LongHashUtils;

public class LiveConfiguration implements Parcelable {
    /**
     * The Parcelable creator used when the object is read back; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<LiveConfiguration> CREATOR = new Creator<LiveConfiguration>() {
        @Override
        public LiveConfiguration createFromParcel(Parcel parcel) {
            return new LiveConfiguration(parcel);
        }

        @Override
        public LiveConfiguration[] newArray(int size) {
            return new LiveConfiguration[size];
        }
    };

    public long availabilityOffsetMs;

    public CatchupConfiguration catchUpConfig;

    public boolean forcePlaylistUpdate;

    public int liveEdgeLatencyMs;

    public long minManifestUpdateMs;

    public int notifyManifestIntervalMs;

    public float playlistUpdateCoefficient;

    public boolean snapToSegmentStart;

    public int tailSegmentIndex;

    public long timesyncSafetyMs;

    public DrmConfig utcTiming;

    public LiveConfiguration() {
        // The defaults are: latency -1, tail index 2, coefficient 0.5, no forced update, the
        // default catch-up config, snapping on, zero timesync safety and a notify interval of -1.
        // The long literal equals Long.MIN_VALUE + 1, the same value the field initialisers give
        // both time offsets.
        this(null, -1, 2, 0.5f, false, CatchupConfiguration.DEFAULT_CONFIGURATION, -9223372036854775807L, true, -9223372036854775807L, 0, -1);
    }

    /**
     * The field initialisers run first and each is then overwritten by a read, so every value ends
     * up coming from the parcel.
     */
    public LiveConfiguration(Parcel parcel) {
        this.forcePlaylistUpdate = false;
        this.utcTiming = null;
        this.playlistUpdateCoefficient = 0.5f;
        this.catchUpConfig = CatchupConfiguration.DEFAULT_CONFIGURATION;
        this.minManifestUpdateMs = Long.MIN_VALUE + 1;
        this.snapToSegmentStart = true;
        this.availabilityOffsetMs = Long.MIN_VALUE + 1;
        this.timesyncSafetyMs = 0;
        this.notifyManifestIntervalMs = -1;
        // Reads must follow writeToParcel's order exactly: a nested parcelable, two ints, a float,
        // a boolean as int, a nested parcelable, a long, a boolean as int, two longs and an int.
        // Any change on one side must be made on the other.
        this.utcTiming = (DrmConfig) parcel.readParcelable(DrmConfig.class.getClassLoader());
        this.liveEdgeLatencyMs = parcel.readInt();
        this.tailSegmentIndex = parcel.readInt();
        this.playlistUpdateCoefficient = parcel.readFloat();
        // Booleans travel as ints, and any non-zero value reads as true.
        this.forcePlaylistUpdate = parcel.readInt() != 0;
        this.catchUpConfig = (CatchupConfiguration) parcel.readParcelable(CatchupConfiguration.class.getClassLoader());
        this.minManifestUpdateMs = parcel.readLong();
        this.snapToSegmentStart = parcel.readInt() != 0;
        this.availabilityOffsetMs = parcel.readLong();
        this.timesyncSafetyMs = parcel.readLong();
        this.notifyManifestIntervalMs = parcel.readInt();
    }

    /**
     * Every field first gets its default and is then overwritten by the matching argument, so no
     * default survives, and a null catchUpConfig is stored as null.
     */
    public LiveConfiguration(DrmConfig utcTiming, int liveEdgeLatencyMs, int tailSegmentIndex, float playlistUpdateCoefficient, boolean forcePlaylistUpdate, CatchupConfiguration catchUpConfig, long minManifestUpdateMs, boolean snapToSegmentStart, long availabilityOffsetMs, long timesyncSafetyMs, int notifyManifestIntervalMs) {
        this.forcePlaylistUpdate = false;
        // The UTC timing element is taken from the arguments.
        this.utcTiming = utcTiming;
        this.playlistUpdateCoefficient = 0.5f;
        this.catchUpConfig = CatchupConfiguration.DEFAULT_CONFIGURATION;
        this.minManifestUpdateMs = Long.MIN_VALUE + 1;
        this.snapToSegmentStart = true;
        this.availabilityOffsetMs = Long.MIN_VALUE + 1;
        this.timesyncSafetyMs = 0;
        this.notifyManifestIntervalMs = -1;
        this.liveEdgeLatencyMs = liveEdgeLatencyMs;
        this.tailSegmentIndex = tailSegmentIndex;
        this.playlistUpdateCoefficient = playlistUpdateCoefficient;
        this.forcePlaylistUpdate = forcePlaylistUpdate;
        this.catchUpConfig = catchUpConfig;
        this.minManifestUpdateMs = minManifestUpdateMs;
        this.snapToSegmentStart = snapToSegmentStart;
        this.availabilityOffsetMs = availabilityOffsetMs;
        this.timesyncSafetyMs = timesyncSafetyMs;
        this.notifyManifestIntervalMs = notifyManifestIntervalMs;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a LiveConfiguration.
     * The two nested objects are compared with Util.areEqual, which treats two nulls as equal and
     * otherwise uses equals, and all other fields are compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && LiveConfiguration.class == obj.getClass()) {
            LiveConfiguration liveConfiguration = (LiveConfiguration) obj;
            if (!Util.areEqual(this.utcTiming, liveConfiguration.utcTiming) || this.liveEdgeLatencyMs != liveConfiguration.liveEdgeLatencyMs || this.tailSegmentIndex != liveConfiguration.tailSegmentIndex || this.playlistUpdateCoefficient != liveConfiguration.playlistUpdateCoefficient || this.forcePlaylistUpdate != liveConfiguration.forcePlaylistUpdate || !Util.areEqual(this.catchUpConfig, liveConfiguration.catchUpConfig) || this.minManifestUpdateMs != liveConfiguration.minManifestUpdateMs || this.snapToSegmentStart != liveConfiguration.snapToSegmentStart || this.availabilityOffsetMs != liveConfiguration.availabilityOffsetMs || this.timesyncSafetyMs != liveConfiguration.timesyncSafetyMs || this.notifyManifestIntervalMs != liveConfiguration.notifyManifestIntervalMs) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    /**
     * Combines the same eleven fields that equals compares, using a factor of 31, with a null
     * nested object contributing 0. Equal objects therefore hash alike as long as the nested
     * types' hash codes agree with their equals. The final int is added without a further
     * multiply.
     */
    @Override
    public int hashCode() {
        int result = (this.utcTiming != null ? this.utcTiming.hashCode() : 0) * 31;
        result = IntHashUtils.combine(this.liveEdgeLatencyMs, result, 31);
        result = IntHashUtils.combine(this.tailSegmentIndex, result, 31);
        result = (Float.valueOf(this.playlistUpdateCoefficient).hashCode() + result) * 31;
        result = 31 * result + (this.forcePlaylistUpdate ? 1 : 0);
        result = (result + (this.catchUpConfig != null ? this.catchUpConfig.hashCode() : 0)) * 31;
        result = LongHashUtils.combine(this.minManifestUpdateMs, result, 31);
        result = 31 * result + (this.snapToSegmentStart ? 1 : 0);
        result = LongHashUtils.combine(this.availabilityOffsetMs, result, 31);
        result = LongHashUtils.combine(this.timesyncSafetyMs, result, 31);
        return Integer.valueOf(this.notifyManifestIntervalMs).hashCode() + result;
    }

    /**
     * The labels are fixed text and differ from several field names; for example, tailSegmentIndex
     * prints as hlsLiveTailSegmentIndex, and the catch-up configuration is printed near the end.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LiveConfiguration customUtcTimingElement=").append(this.utcTiming);
        sb.append(", liveEdgeLatencyMs=").append(this.liveEdgeLatencyMs);
        sb.append(", hlsLiveTailSegmentIndex=").append(this.tailSegmentIndex);
        sb.append(", hlsPlaylistUpdateTargetDurationCoefficient=").append(this.playlistUpdateCoefficient);
        sb.append(", hlsForcePlaylistUpdateTargetDuration=").append(this.forcePlaylistUpdate);
        sb.append(", minManifestUpdatePeriodMs=").append(this.minManifestUpdateMs);
        sb.append(", snapToSegmentStart=").append(this.snapToSegmentStart);
        sb.append(", availabilityStartTimeOffsetOverwriteMs=").append(this.availabilityOffsetMs);
        sb.append(", timesyncSafetyMs=").append(this.timesyncSafetyMs);
        sb.append(", catchup configuration=").append(this.catchUpConfig);
        sb.append(", notifyManifestIntervalMs=").append(this.notifyManifestIntervalMs);
        return sb.toString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them and passes flags on to the
     * two nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.utcTiming, flags);
        parcel.writeInt(this.liveEdgeLatencyMs);
        parcel.writeInt(this.tailSegmentIndex);
        parcel.writeFloat(this.playlistUpdateCoefficient);
        parcel.writeInt(this.forcePlaylistUpdate ? 1 : 0);
        parcel.writeParcelable(this.catchUpConfig, flags);
        parcel.writeLong(this.minManifestUpdateMs);
        parcel.writeInt(this.snapToSegmentStart ? 1 : 0);
        parcel.writeLong(this.availabilityOffsetMs);
        parcel.writeLong(this.timesyncSafetyMs);
        parcel.writeInt(this.notifyManifestIntervalMs);
    }
}
