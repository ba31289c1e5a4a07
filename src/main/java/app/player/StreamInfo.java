/*
 * Metadata entry holding a name and value string pair; it can travel in ExoPlayer Metadata and
 * through Parcels.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public class StreamInfo implements Metadata.Entry {
    public static final Parcelable.Creator<StreamInfo> CREATOR = new Parcelable.Creator<StreamInfo>() {

        public StreamInfo createFromParcel(Parcel parcel) {
            return new StreamInfo(parcel);
        }

        public StreamInfo[] newArray(int size) {
            return new StreamInfo[size];
        }
    };
    public final String name;
    public final String value;

    /**
     * Reads name, then value, the order writeToParcel writes them.
     */
    public StreamInfo(Parcel parcel) {
        name = parcel.readString();
        value = parcel.readString();
    }

    public StreamInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }
}
