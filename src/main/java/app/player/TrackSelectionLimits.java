/*
 * Immutable minimum and maximum bounds on width, height, duration, bitrate and frame rate, plus an
 * enabled flag, built through its Builder and carried across processes as a Parcelable. The
 * Builder starts with the widest range, from zero up to each type's maximum. Its copy constructor
 * lets a caller start from existing limits, change a few fields and build again. equals, hashCode
 * and both parcel methods all cover the same eleven fields.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackSelectionLimits implements Parcelable {
    public static final Creator<TrackSelectionLimits> CREATOR = new Creator<TrackSelectionLimits>() {
        public TrackSelectionLimits createFromParcel(Parcel parcel) {
            return new TrackSelectionLimits(parcel);
        }

        public TrackSelectionLimits[] newArray(int size) {
            return new TrackSelectionLimits[size];
        }
    };
    public final int maxWidth;
    public final int minWidth;
    public final int maxHeight;
    public final int minHeight;
    public final long maxDuration;
    public final long minDuration;
    public final long maxBitrate;
    public final long minBitrate;
    public final boolean enabled;
    public final float maxFrameRate;
    public final float minFrameRate;

    /**
     * Copies every builder field. All of them are primitives, so later changes to the builder do
     * not reach the built object.
     */
    public TrackSelectionLimits(TrackSelectionLimits.Builder builder) {
        this.maxWidth = builder.maxWidth;
        this.minWidth = builder.minWidth;
        this.maxHeight = builder.maxHeight;
        this.minHeight = builder.minHeight;
        this.maxDuration = builder.maxDuration;
        this.minDuration = builder.minDuration;
        this.maxBitrate = builder.maxBitrate;
        this.minBitrate = builder.minBitrate;
        this.enabled = builder.enabled;
        this.maxFrameRate = builder.maxFrameRate;
        this.minFrameRate = builder.minFrameRate;
    }

    /**
     * Reads the fields in exactly writeToParcel's order. enabled travels as an int, and any
     * nonzero value is read as true.
     */
    public TrackSelectionLimits(Parcel parcel) {
        this.maxWidth = parcel.readInt();
        this.minWidth = parcel.readInt();
        this.maxHeight = parcel.readInt();
        this.minHeight = parcel.readInt();
        this.maxDuration = parcel.readLong();
        this.minDuration = parcel.readLong();
        this.maxBitrate = parcel.readLong();
        this.minBitrate = parcel.readLong();
        this.enabled = parcel.readInt() != 0;
        this.maxFrameRate = parcel.readFloat();
        this.minFrameRate = parcel.readFloat();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Floats are
     * compared with ==, so 0.0 and -0.0 frame rates count as equal.
     */
    public boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        } else if (other != null && TrackSelectionLimits.class == other.getClass()) {
            TrackSelectionLimits limits = (TrackSelectionLimits)other;
            if (this.maxWidth == limits.maxWidth) {
                if (this.minWidth == limits.minWidth) {
                    if (this.maxHeight == limits.maxHeight) {
                        if (this.minHeight == limits.minHeight) {
                            if (this.maxDuration == limits.maxDuration) {
                                if (this.minDuration == limits.minDuration) {
                                    if (this.maxBitrate == limits.maxBitrate) {
                                        if (this.minBitrate == limits.minBitrate) {
                                            if (this.enabled == limits.enabled) {
                                                if (this.maxFrameRate == limits.maxFrameRate && this.minFrameRate == limits.minFrameRate) {
                                                    return equal;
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
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the usual 31-multiplier hash over the same fields that equals checks. Each long is
     * folded into an int by XORing its high and low halves. For example, Long.MAX_VALUE, the
     * builder default, gives 0x7FFFFFFF80000000 before the cast and -2147483648 after it.
     */
    public int hashCode() {
        int result = this.maxWidth;
        result = 31 * result + this.minWidth;
        result = 31 * result + this.maxHeight;
        result = 31 * result + this.minHeight;
        result = 31 * result + (int)(this.maxDuration ^ (this.maxDuration >>> 32));
        result = 31 * result + (int)(this.minDuration ^ (this.minDuration >>> 32));
        result = 31 * result + (int)(this.maxBitrate ^ (this.maxBitrate >>> 32));
        result = 31 * result + (int)(this.minBitrate ^ (this.minBitrate >>> 32));
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + frameRateHash(this.maxFrameRate);
        result = 31 * result + frameRateHash(this.minFrameRate);
        return result;
    }

    /**
     * 0.0 and -0.0 compare equal in equals, so both hash to 0.
     */
    private static int frameRateHash(float value) {
        return value == 0.0F ? 0 : Float.floatToIntBits(value);
    }

    /**
     * This field order is the wire format, and the Parcel constructor must read in the same order.
     * Adding a field means updating both places.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.maxWidth);
        parcel.writeInt(this.minWidth);
        parcel.writeInt(this.maxHeight);
        parcel.writeInt(this.minHeight);
        parcel.writeLong(this.maxDuration);
        parcel.writeLong(this.minDuration);
        parcel.writeLong(this.maxBitrate);
        parcel.writeLong(this.minBitrate);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeFloat(this.maxFrameRate);
        parcel.writeFloat(this.minFrameRate);
    }

    /**
     * The defaults describe no restriction: minimums at zero, maximums at Integer.MAX_VALUE,
     * Long.MAX_VALUE or Float.MAX_VALUE, and enabled set to true.
     */
    public static final class Builder {
        public int maxWidth = 2147483647;
        public int minWidth = 0;
        public int maxHeight = 2147483647;
        public int minHeight = 0;
        public long maxDuration = 9223372036854775807L;
        public long minDuration = 0L;
        public long maxBitrate = 9223372036854775807L;
        public long minBitrate = 0L;
        public boolean enabled = true;
        public float maxFrameRate = Float.MAX_VALUE;
        public float minFrameRate = 0.0F;

        public Builder() {
        }

        /**
         * Copy constructor for editing existing limits: copy them, change the wanted fields, then
         * call build.
         */
        public Builder(TrackSelectionLimits trackSelectionLimits) {
            this.maxWidth = trackSelectionLimits.maxWidth;
            this.minWidth = trackSelectionLimits.minWidth;
            this.maxHeight = trackSelectionLimits.maxHeight;
            this.minHeight = trackSelectionLimits.minHeight;
            this.maxDuration = trackSelectionLimits.maxDuration;
            this.minDuration = trackSelectionLimits.minDuration;
            this.maxBitrate = trackSelectionLimits.maxBitrate;
            this.minBitrate = trackSelectionLimits.minBitrate;
            this.enabled = trackSelectionLimits.enabled;
            this.maxFrameRate = trackSelectionLimits.maxFrameRate;
            this.minFrameRate = trackSelectionLimits.minFrameRate;
        }

        public TrackSelectionLimits build() {
            return new TrackSelectionLimits(this);
        }
    }
}
