/*
 * Immutable three-int value with field-by-field equality and Parcel support; the parcel
 * constructor depends on the fields being written and read in the same major, minor, patch order.
 */
package app.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntTriple implements Parcelable {
	
	public final int major;
	public final int minor;
	public final int patch;
	
	IntTriple(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IntTriple that = (IntTriple) o;

		if (major != that.major) return false;
		if (minor != that.minor) return false;
		if (patch != that.patch) return false;

		return true;
	}

	/**
	 * Example: (1, 2, 3) hashes to 1, then 33, then 1026.
	 */
	@Override
	public int hashCode() {
		int result = major;
		result = 31 * result + minor;
		result = 31 * result + patch;
		return result;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; any other order would swap the fields.
	 */
	public IntTriple(Parcel in) {
		major = in.readInt();
		minor = in.readInt();
		patch = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(major);
		dest.writeInt(minor);
		dest.writeInt(patch);
	}

	public static final Parcelable.Creator<IntTriple> CREATOR = new Parcelable.Creator<IntTriple>() {
		@Override
		public IntTriple createFromParcel(Parcel in) {
			return new IntTriple(in);
		}

		@Override
		public IntTriple[] newArray(int size) {
			return new IntTriple[size];
		}

	};
	
	

}
