/*
 * Parcelable.Creator for TrickplayConfiguration. createFromParcel delegates to the Parcel
 * constructor, and newArray allocates a typed array of nulls of the requested size.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

public class TrickplayConfigurationCreator implements Parcelable.Creator<TrickplayConfiguration> {
    public TrickplayConfigurationCreator() {
    }

    public TrickplayConfiguration createFromParcel(Parcel parcel) {
        return new TrickplayConfiguration(parcel);
    }

    public TrickplayConfiguration[] newArray(int size) {
        return new TrickplayConfiguration[size];
    }
}
