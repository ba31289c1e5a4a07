package ads;

import android.os.Parcel;
import android.os.Parcelable;

import core.SettinglessParcelable;

/**
 * Stand-in for the player SDK's AdvertsData, which the tree lacks: the adverts a configuration plays (PlayerConfig INTENT_ADVERTS_DATA). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class AdvertsData extends SettinglessParcelable {

    public static final Creator<AdvertsData> CREATOR = new Creator<AdvertsData>() {
        @Override
        public AdvertsData createFromParcel(Parcel in) {
            return new AdvertsData();
        }

        @Override
        public AdvertsData[] newArray(int size) {
            return new AdvertsData[size];
        }
    };
}
