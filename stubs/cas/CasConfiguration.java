package cas;

import android.os.Parcel;
import android.os.Parcelable;

import core.SettinglessParcelable;

/**
 * Stand-in for the player SDK's CasConfiguration, which the tree lacks: a conditional-access configuration (PlayerConfig INTENT_CAS_CONFIGURATION). The app never sets one, so it
 * carries no settings; PlayerConfig only passes it through its Bundle and Parcel.
 */
public class CasConfiguration extends SettinglessParcelable {

    public static final Creator<CasConfiguration> CREATOR = new Creator<CasConfiguration>() {
        @Override
        public CasConfiguration createFromParcel(Parcel in) {
            return new CasConfiguration();
        }

        @Override
        public CasConfiguration[] newArray(int size) {
            return new CasConfiguration[size];
        }
    };
}
