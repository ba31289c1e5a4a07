package ads;

import android.os.Parcel;
import android.os.Parcelable;

import core.SettinglessParcelable;

/**
 * Stand-in for the player SDK's AdSchedule, which the tree lacks: the ad break schedule (PlayerConfig INTENT_AD_SCHEDULE). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class AdSchedule extends SettinglessParcelable {

    public static final Creator<AdSchedule> CREATOR = new Creator<AdSchedule>() {
        @Override
        public AdSchedule createFromParcel(Parcel in) {
            return new AdSchedule();
        }

        @Override
        public AdSchedule[] newArray(int size) {
            return new AdSchedule[size];
        }
    };

    /** The schedule's hash, as PlayerConfig.hashCode reads it. */
    public final int hash = AdSchedule.class.hashCode();
}
