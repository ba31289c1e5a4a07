package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

/**
 * Stand-in for the player SDK's DrmConfig, which the tree lacks: the UTC timing element a live
 * configuration uses instead of the manifest's (LiveConfiguration.utcTiming): a DASH UTCTiming
 * scheme and value, and whether it overrides the manifest's own timing.
 */
public class DrmConfig implements Parcelable {
    public final String scheme;
    public final String value;
    public final boolean overrideTiming;

    public DrmConfig(String scheme, String value, boolean overrideTiming) {
        this.scheme = scheme;
        this.value = value;
        this.overrideTiming = overrideTiming;
    }

    public DrmConfig(Parcel in) {
        this.scheme = in.readString();
        this.value = in.readString();
        this.overrideTiming = in.readByte() != 0;
    }

    public static final Creator<DrmConfig> CREATOR = new Creator<DrmConfig>() {
        @Override
        public DrmConfig createFromParcel(Parcel in) {
            return new DrmConfig(in);
        }

        @Override
        public DrmConfig[] newArray(int size) {
            return new DrmConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheme);
        dest.writeString(value);
        dest.writeByte((byte) (overrideTiming ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DrmConfig that = (DrmConfig) o;
        return overrideTiming == that.overrideTiming && Util.areEqual(scheme, that.scheme) && Util.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        int result = scheme != null ? scheme.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return 31 * result + (overrideTiming ? 1 : 0);
    }

    @Override
    public String toString() {
        return "UtcTiming{" + scheme + ", " + value + ", override=" + overrideTiming + '}';
    }
}
