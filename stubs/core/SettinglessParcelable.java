package core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the player SDK stand-ins that carry no settings (the app never sets one; PlayerConfig
 * only passes them through its Bundle and Parcel): nothing to write, and two are equal when they
 * are of the same class.
 */
public abstract class SettinglessParcelable implements Parcelable {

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
        return getClass().hashCode();
    }
}
