package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import core.SettinglessParcelable;

/**
 * Stand-in for the player SDK's AnalyticsMetadata, which the tree lacks: the analytics session data (PlayerConfig INTENT_ANALYTICS_DATA). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class AnalyticsMetadata extends SettinglessParcelable {

    public static final Creator<AnalyticsMetadata> CREATOR = new Creator<AnalyticsMetadata>() {
        @Override
        public AnalyticsMetadata createFromParcel(Parcel in) {
            return new AnalyticsMetadata();
        }

        @Override
        public AnalyticsMetadata[] newArray(int size) {
            return new AnalyticsMetadata[size];
        }
    };
}
