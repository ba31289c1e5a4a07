package app.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the player SDK's VideoFilterConfiguration, which the tree lacks: a filter on the video tracks offered (PlayerConfig INTENT_VIDEO_FILTER, default PlayerSDK.s). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class VideoFilterConfiguration implements Parcelable {

    public static final Creator<VideoFilterConfiguration> CREATOR = new Creator<VideoFilterConfiguration>() {
        @Override
        public VideoFilterConfiguration createFromParcel(Parcel in) {
            return new VideoFilterConfiguration();
        }

        @Override
        public VideoFilterConfiguration[] newArray(int size) {
            return new VideoFilterConfiguration[size];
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
        return VideoFilterConfiguration.class.hashCode();
    }
}
