/*
 * Immutable trick-play settings covering speed-up mode, speed, track preferences, audio and event
 * flags, seek rate and frame timeout, passed around as a Parcelable. The Builder sets only four
 * values; the builder and no-arg constructors fix the rest, while the Parcel constructor restores
 * every field as written. TrickplayConfigurationCreator rebuilds instances through the Parcel
 * constructor. The speed-up mode goes through TrickplayModeMapper when written and when hashed.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;
import enums.TrickplayModeMapper;
import app.media.manifest.Segment;
import player.datasource.IntHashUtils;

public final class TrickplayConfiguration implements Parcelable {
    /**
     * The CREATOR is a separate named class whose createFromParcel simply calls the Parcel
     * constructor.
     */
    public static final Creator<TrickplayConfiguration> CREATOR = new TrickplayConfigurationCreator();
    public final int speedupMode;
    public final float speed;
    public final boolean preferTrickPlayTracks;
    public final boolean forceUnreferencedTrickPlayTracks;
    public final Segment trickplayTrack;
    public final int maxTrackBitrate;
    public final boolean keepAudioEnabled;
    public final boolean keepDashEventCallbackEnabled;
    public final double maxSeekFps;
    public final long seekModeFrameRenderedTimeoutMs;

    /**
     * Takes speedupMode, speed, preferTrickPlayTracks and keepAudioEnabled from the builder. Every
     * other field gets the same fixed value as in the no-arg constructor, so those fields differ
     * only in instances read from a parcel.
     */
    public TrickplayConfiguration(TrickplayConfiguration.Builder builder, TrickplayConfigurationCreator creator) {
        this.speedupMode = builder.speedupMode;
        this.speed = builder.speed;
        this.preferTrickPlayTracks = builder.preferTrickPlayTracks;
        this.forceUnreferencedTrickPlayTracks = true;
        this.trickplayTrack = null;
        this.maxTrackBitrate = 0;
        this.keepAudioEnabled = builder.keepAudioEnabled;
        this.keepDashEventCallbackEnabled = true;
        this.maxSeekFps = 10.0D;
        this.seekModeFrameRenderedTimeoutMs = 250L;
    }

    /**
     * These defaults match a fresh Builder: mode 1, speed 2.0, no trick-play track preference and
     * audio off.
     */
    public TrickplayConfiguration() {
        this.speedupMode = 1;
        this.speed = 2.0F;
        this.preferTrickPlayTracks = false;
        this.forceUnreferencedTrickPlayTracks = true;
        this.keepAudioEnabled = false;
        this.keepDashEventCallbackEnabled = true;
        this.maxTrackBitrate = 0;
        this.trickplayTrack = null;
        this.maxSeekFps = 10.0D;
        this.seekModeFrameRenderedTimeoutMs = 250L;
    }

    /**
     * Must read in exactly writeToParcel's order. The mode travels as its ordinal
     * (TrickplayModeMapper.toValue), so its id is the ordinal plus one.
     */
    public TrickplayConfiguration(Parcel parcel) {
        this.speedupMode = parcel.readInt() + 1;
        this.speed = parcel.readFloat();
        this.preferTrickPlayTracks = parcel.readByte() != 0;
        this.forceUnreferencedTrickPlayTracks = parcel.readByte() != 0;
        // Returns null when null was written. Segment's class loader is needed to rebuild a
        // non-null track.
        this.trickplayTrack = parcel.readParcelable(Segment.class.getClassLoader());
        this.maxTrackBitrate = parcel.readInt();
        this.keepAudioEnabled = parcel.readByte() != 0;
        this.keepDashEventCallbackEnabled = parcel.readByte() != 0;
        this.maxSeekFps = parcel.readDouble();
        this.seekModeFrameRenderedTimeoutMs = parcel.readLong();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Checks every field in order and returns false at the first difference. The track is compared
     * with Util.areEqual, so two null tracks match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && TrickplayConfiguration.class == other.getClass()) {
            TrickplayConfiguration config = (TrickplayConfiguration) other;
            if (this.speedupMode == config.speedupMode) {
                if (this.speed == config.speed) {
                    if (this.preferTrickPlayTracks == config.preferTrickPlayTracks) {
                        if (this.forceUnreferencedTrickPlayTracks == config.forceUnreferencedTrickPlayTracks && Util.areEqual(this.trickplayTrack, config.trickplayTrack)) {
                            if (this.maxTrackBitrate == config.maxTrackBitrate) {
                                if (this.keepAudioEnabled == config.keepAudioEnabled) {
                                    if (this.keepDashEventCallbackEnabled == config.keepDashEventCallbackEnabled) {
                                        if (this.maxSeekFps == config.maxSeekFps && this.seekModeFrameRenderedTimeoutMs == config.seekModeFrameRenderedTimeoutMs) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Hashes the mode through TrickplayModeMapper.toValue, the same value written to the parcel,
     * and multiplies by 31 at each step. The final field, the timeout, is added without a trailing
     * multiply.
     */
    public int hashCode() {
        int result = 0;
        result = (Integer.valueOf(TrickplayModeMapper.toValue(this.speedupMode)).hashCode() + result) * 31;
        result = (Float.valueOf(this.speed).hashCode() + result) * 31;
        result = 31 * result + (this.preferTrickPlayTracks ? 1 : 0);
        result = 31 * result + (this.forceUnreferencedTrickPlayTracks ? 1 : 0);
        result = (result + (this.trickplayTrack != null ? this.trickplayTrack.hashCode() : 0)) * 31;
        result = IntHashUtils.combine(this.maxTrackBitrate, result, 31);
        result = 31 * result + (this.keepAudioEnabled ? 1 : 0);
        result = 31 * result + (this.keepDashEventCallbackEnabled ? 1 : 0);
        result = (Double.valueOf(this.maxSeekFps).hashCode() + result) * 31;
        return Long.valueOf(this.seekModeFrameRenderedTimeoutMs).hashCode() + result;
    }

    /**
     * Prints speedupMode as stored, not as the mapped value that writeToParcel sends.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TrickplayConfiguration{speedupMode=");
        builder.append(this.speedupMode);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", preferTrickPlayTracks=");
        builder.append(this.preferTrickPlayTracks);
        builder.append(", forceUnreferencedTrickPlayTracks=");
        builder.append(this.forceUnreferencedTrickPlayTracks);
        builder.append(", trickplayTrack=");
        builder.append(this.trickplayTrack);
        builder.append(", maxTrackBitrate=");
        builder.append(this.maxTrackBitrate);
        builder.append(", keepAudioEnabled=");
        builder.append(this.keepAudioEnabled);
        builder.append(", keepDashEventCallbackEnabled=");
        builder.append(this.keepDashEventCallbackEnabled);
        builder.append(", maxSeekFps=");
        builder.append(this.maxSeekFps);
        builder.append(", seekModeFrameRenderedTimeoutMs=");
        builder.append(this.seekModeFrameRenderedTimeoutMs);
        builder.append('}');
        return builder.toString();
    }

    /**
     * This order is the wire format shared with the Parcel constructor. Booleans go as single
     * bytes, and any nonzero byte is read back as true.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(TrickplayModeMapper.toValue(this.speedupMode));
        parcel.writeFloat(this.speed);
        parcel.writeByte((byte) (this.preferTrickPlayTracks ? 1 : 0));
        parcel.writeByte((byte) (this.forceUnreferencedTrickPlayTracks ? 1 : 0));
        parcel.writeParcelable(this.trickplayTrack, flags);
        parcel.writeInt(this.maxTrackBitrate);
        parcel.writeByte((byte) (this.keepAudioEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.keepDashEventCallbackEnabled ? 1 : 0));
        parcel.writeDouble(this.maxSeekFps);
        parcel.writeLong(this.seekModeFrameRenderedTimeoutMs);
    }

    /**
     * Exposes only four fields. A builder left untouched yields an object equal to one from the
     * no-arg constructor.
     */
    public static final class Builder {
        public int speedupMode = 1;
        public float speed = 2.0F;
        public boolean preferTrickPlayTracks = false;
        public boolean keepAudioEnabled = false;

        public Builder() {
        }
    }
}
