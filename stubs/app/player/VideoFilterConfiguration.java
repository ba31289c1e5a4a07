package app.player;

import android.os.Parcel;
import android.os.Parcelable;

import core.SettinglessParcelable;

/**
 * Stand-in for the player SDK's VideoFilterConfiguration, which the tree lacks: a filter on the video tracks offered (PlayerConfig INTENT_VIDEO_FILTER, default PlayerSDK.videoFilter). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class VideoFilterConfiguration extends SettinglessParcelable {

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
}
