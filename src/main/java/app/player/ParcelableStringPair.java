/*
 * Parcelable holder for two nullable session id strings, written and read in the same order with
 * the logging id first. Its value equality and matching hash let instances be compared after they
 * cross a parcel.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

public class ParcelableStringPair implements Parcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new Parcelable.Creator<ParcelableStringPair>() {
        public ParcelableStringPair createFromParcel(Parcel parcel) {
            return new ParcelableStringPair(parcel);
        }

        public ParcelableStringPair[] newArray(int size) {
            return new ParcelableStringPair[size];
        }
    };
    public final String loggingSessionId;
    public final String metricsSessionId;

    public ParcelableStringPair(Parcel parcel) {
        this.loggingSessionId = parcel.readString();
        this.metricsSessionId = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ParcelableStringPair.class == other.getClass()) {
            ParcelableStringPair pair = (ParcelableStringPair) other;
            // Util.areEqual treats two nulls as equal, so pairs with missing ids can still match.
            return Util.areEqual(this.loggingSessionId, pair.loggingSessionId) && Util.areEqual(this.metricsSessionId, pair.metricsSessionId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int base = 0;
        // With base 0 this reduces to 31 * h(logging) + h(metrics), where a null counts as 0. Two
        // null ids therefore hash to 0.
        return 31 * (31 * base + (this.loggingSessionId != null ? this.loggingSessionId.hashCode() : 0)) + (this.metricsSessionId != null ? this.metricsSessionId.hashCode() : 0);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.loggingSessionId);
        parcel.writeString(this.metricsSessionId);
    }
}
