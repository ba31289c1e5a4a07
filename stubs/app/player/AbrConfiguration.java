package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the player SDK's AbrConfiguration, which the tree lacks: the adaptive-bitrate settings of a configuration (PlayerConfig INTENT_ABR_CONFIGURATION). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class AbrConfiguration implements Parcelable {

    public static final Creator<AbrConfiguration> CREATOR = new Creator<AbrConfiguration>() {
        @Override
        public AbrConfiguration createFromParcel(Parcel in) {
            return new AbrConfiguration();
        }

        @Override
        public AbrConfiguration[] newArray(int size) {
            return new AbrConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return AbrConfiguration.class.hashCode();
    }
}
