/*
 * Holds one video quality of a manifest for the track selector: an ExoPlayer Format with its
 * adaptation set and representation indexes. Segments sort by the format's bitrate and can be
 * passed in a Parcel. Equality and hash combine the inherited check with both indexes and the
 * format, so the later-assigned index plays no part. Writing to and reading from a parcel must
 * keep the same field order.
 */
package app.media.manifest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * One video quality of a manifest: a representation's format with its adaptation set and
 * representation index. Segments order by bitrate, lowest first (SortedSegmentGroup keeps them so
 * and numbers them in that order).
 */
public class Segment extends IndexedBase implements Comparable<Segment>, Parcelable {
    public final Format format;
    public int index = -1;
    public int adaptationSetIndex = -1;
    public int representationIndex = -1;
    public DrmInitData drmInitData;

    public Segment(Format format) {
        this.format = format;
        // Caches the format's DRM data; a null format leaves it null.
        this.drmInitData = format != null ? format.drmInitData : null;
    }

    protected Segment(Parcel in) {
        format = in.readParcelable(Format.class.getClassLoader());
        // drmInitData is not written to the parcel; it is rebuilt from the restored format, as in
        // the other constructor.
        drmInitData = format != null ? format.drmInitData : null;
        index = in.readInt();
        adaptationSetIndex = in.readInt();
        representationIndex = in.readInt();
        periodIndex = in.readInt();
        groupIndex = in.readInt();
        trackIndex = in.readInt();
    }

    public Format getFormat() {
        return format;
    }

    @Override
    public int compareTo(Segment other) {
        // A missing format counts as Format.NO_VALUE (-1), so it sorts before any real bitrate;
        // for example, 800000 against 1500000 gives -1.
        int mine = format != null ? format.bitrate : Format.NO_VALUE;
        int theirs = other.format != null ? other.format.bitrate : Format.NO_VALUE;
        return Integer.compare(mine, theirs);
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        // index and drmInitData take no part in equality.
        Segment that = (Segment) obj;
        return adaptationSetIndex == that.adaptationSetIndex
                && representationIndex == that.representationIndex
                && (format == null ? that.format == null : format.equals(that.format));
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + adaptationSetIndex;
        result = 31 * result + representationIndex;
        return 31 * result + (format != null ? format.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Segment{" + (format != null ? Format.toLogString(format) : "no format") + ", index=" + index + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reading constructor, field for field.
        dest.writeParcelable(format, flags);
        dest.writeInt(index);
        dest.writeInt(adaptationSetIndex);
        dest.writeInt(representationIndex);
        dest.writeInt(periodIndex);
        dest.writeInt(groupIndex);
        dest.writeInt(trackIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel in) {
            return new Segment(in);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };
}
