/*
 * Holds the connection and read timeouts and retry settings for manifests, segments, DRM and DASH
 * callback requests, and sends them across a Parcel. getConnectionTimeoutMs and getReadTimeoutMs
 * map an int data type to one of the fields. The Parcel constructor must read in exactly the order
 * writeToParcel writes, since a Parcel has no field names. equals, hashCode, toString and the
 * parcel code each cover all thirteen fields, so a new field has to be added to every one of them.
 */
package player.datasource;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances of this class contain configuration values for network timeouts.
 */
public class NetworkConfiguration implements Parcelable {

    /**
     * Connection timeout value in milliseconds to use for data sources that download manifests
     */
    public final int manifestConnectionTimeoutMs;

    /**
     * Connection timeout value in milliseconds to use for data sources that download segments
     */
    public final int segmentsConnectionTimeoutMs;

    /**
     * Read timeout value in milliseconds to use for data sources that download manifests
     */
    public final int manifestReadTimeoutMs;

    /**
     * Read timeout value in milliseconds to use for data sources that download segments
     */
    public final int segmentsReadTimeoutMs;


    /**
     * Drain connection timeout in milliseconds.
     */
    public final int drainConnectionTimeoutMs;

    /**
     * This is the retry configuration for segments.
     */
    public final RetryConfiguration segmentsRetryConfiguration;

    /**
     * This is the retry configuration for manifests.
     */
    public final RetryConfiguration manifestRetryConfiguration;

    /**
     * This is the retry configuration for DRM.
     */
    public final RetryConfiguration drmRetryConfiguration;

    /**
     * The timeout value in milliseconds to use for data sources that download DRM licenses
     */
    public final int drmConnectionTimeoutMs;

    /**
     * The read timeout value in milliseconds to use for data sources that download DRM licenses
     */
    public final int drmReadTimeoutMs;

    /**
     * The challenge acquisition timeout in milliseconds to use for DRM
     */
    public final int drmAcquisitionTimeoutMs;

    /**
     * The connection timeout value in milliseconds to use for data sources that download DASH
     * callback requests
     */
    public final int dashCallbackConnectionTimeoutMs;

    /**
     * The read timeout value in milliseconds to use for data sources that download DASH
     * callback requests
     */
    public final int dashCallbackReadTimeoutMs;

    /**
     * Every HTTP timeout starts at 8000 ms, the drain timeout at 100 ms, and the three DRM
     * timeouts at -1.
     */
    public NetworkConfiguration() {
        this.manifestReadTimeoutMs = 8000;
        this.segmentsReadTimeoutMs = 8000;
        this.segmentsConnectionTimeoutMs = 8000;
        this.manifestConnectionTimeoutMs = 8000;
        // Manifests and segments share one DEFAULT_RETRY instance; DRM gets SIMPLE_RETRY, which
        // differs from it only in type (1 against 3).
        this.manifestRetryConfiguration = RetryConfiguration.DEFAULT_RETRY;
        this.segmentsRetryConfiguration = manifestRetryConfiguration;
        this.drmRetryConfiguration = RetryConfiguration.SIMPLE_RETRY;

        this.drainConnectionTimeoutMs = 100;

        this.drmConnectionTimeoutMs = -1;
        this.drmReadTimeoutMs = -1;
        this.drmAcquisitionTimeoutMs = -1;
        this.dashCallbackConnectionTimeoutMs = 8000;
        this.dashCallbackReadTimeoutMs = 8000;
    }

    /**
     * Reads segments connection then read, manifest connection then read, three retry
     * configurations in segments, DRM, manifest order, then six ints; swapping any two reads would
     * silently put values in the wrong fields.
     */
    public NetworkConfiguration(Parcel in) {
        segmentsConnectionTimeoutMs = in.readInt();
        segmentsReadTimeoutMs = in.readInt();

        manifestConnectionTimeoutMs = in.readInt();
        manifestReadTimeoutMs = in.readInt();

        // readParcelable loads the class named in the parcel through this loader, and returns null
        // where writeParcelable wrote null.
        segmentsRetryConfiguration = (RetryConfiguration) in.readParcelable(com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.class.getClassLoader());
        drmRetryConfiguration = (RetryConfiguration) in.readParcelable(com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.class.getClassLoader());
        manifestRetryConfiguration = (RetryConfiguration) in.readParcelable(com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.class.getClassLoader());

        drainConnectionTimeoutMs = in.readInt();

        drmConnectionTimeoutMs = in.readInt();
        drmReadTimeoutMs = in.readInt();
        drmAcquisitionTimeoutMs = in.readInt();

        dashCallbackConnectionTimeoutMs = in.readInt();
        dashCallbackReadTimeoutMs = in.readInt();
    }

    /**
     * Android finds this field by its exact name when it rebuilds the object from a Parcel.
     */
    public static final Creator<NetworkConfiguration> CREATOR = new Creator<NetworkConfiguration>() {
        @Override
        public NetworkConfiguration createFromParcel(Parcel in) {
            return new NetworkConfiguration(in);
        }

        @Override
        public NetworkConfiguration[] newArray(int size) {
            return new NetworkConfiguration[size];
        }
    };

    /**
     * Type 0 gives the manifest value, 3 and 4 the DRM value, 5 the DASH callback value, and any
     * other value, negatives included, the segments value; for example type 2 returns
     * segmentsConnectionTimeoutMs, 8000 by default. The default label sits mid-switch, but Java
     * still matches the explicit cases first.
     */
    public int getConnectionTimeoutMs(int dataType) {
        switch (dataType) {
            case 0:
                return manifestConnectionTimeoutMs;
            default:
                return segmentsConnectionTimeoutMs;
            case 3:
            case 4:
                return drmConnectionTimeoutMs;
            case 5:
                return dashCallbackConnectionTimeoutMs;
        }
    }

    /**
     * Same mapping as getConnectionTimeoutMs, over the read timeouts; neither method ever returns
     * drainConnectionTimeoutMs or drmAcquisitionTimeoutMs.
     */
    public int getReadTimeoutMs(int dataType) {
        switch (dataType) {
            case 0:
                return manifestReadTimeoutMs;
            default:
                return segmentsReadTimeoutMs;
            case 3:
            case 4:
                return drmReadTimeoutMs;
            case 5:
                return dashCallbackReadTimeoutMs;
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a NetworkConfiguration,
        // even when every field matches.
        if (o == null || NetworkConfiguration.class != o.getClass()) return false;
        NetworkConfiguration that = (NetworkConfiguration) o;
        // The retry configurations compare with Util.areEqual, which treats two nulls as equal;
        // the int fields compare with ==.
        return segmentsConnectionTimeoutMs == that.segmentsConnectionTimeoutMs &&
                segmentsReadTimeoutMs == that.segmentsReadTimeoutMs &&
                manifestConnectionTimeoutMs == that.manifestConnectionTimeoutMs &&
                manifestReadTimeoutMs == that.manifestReadTimeoutMs &&
                com.google.android.exoplayer2.util.Util.areEqual(segmentsRetryConfiguration, that.segmentsRetryConfiguration) &&
                com.google.android.exoplayer2.util.Util.areEqual(drmRetryConfiguration, that.drmRetryConfiguration) &&
                com.google.android.exoplayer2.util.Util.areEqual(manifestRetryConfiguration, that.manifestRetryConfiguration) &&
                drainConnectionTimeoutMs == that.drainConnectionTimeoutMs &&
                drmConnectionTimeoutMs == that.drmConnectionTimeoutMs &&
                drmReadTimeoutMs == that.drmReadTimeoutMs &&
                drmAcquisitionTimeoutMs == that.drmAcquisitionTimeoutMs &&
                dashCallbackConnectionTimeoutMs == that.dashCallbackConnectionTimeoutMs &&
                dashCallbackReadTimeoutMs == that.dashCallbackReadTimeoutMs;
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash to the running result and then multiplies by 31, in the
        // same field order as equals; for example a segments connection timeout of 8000 gives
        // (8000 + 0) * 31 = 248000 after the first step.
        int result = 0;
        result = IntHashUtils.combine(segmentsConnectionTimeoutMs, result, 31);
        result = IntHashUtils.combine(segmentsReadTimeoutMs, result, 31);
        result = IntHashUtils.combine(manifestConnectionTimeoutMs, result, 31);
        result = IntHashUtils.combine(manifestReadTimeoutMs, result, 31);
        // A null retry configuration adds 0, which matches equals treating two nulls as equal.
        result = (result + (segmentsRetryConfiguration != null ? segmentsRetryConfiguration.hashCode() : 0)) * 31;
        result = (result + (drmRetryConfiguration != null ? drmRetryConfiguration.hashCode() : 0)) * 31;
        result = (result + (manifestRetryConfiguration != null ? manifestRetryConfiguration.hashCode() : 0)) * 31;
        result = IntHashUtils.combine(drainConnectionTimeoutMs, result, 31);
        result = IntHashUtils.combine(drmConnectionTimeoutMs, result, 31);
        result = IntHashUtils.combine(drmReadTimeoutMs, result, 31);
        result = IntHashUtils.combine(drmAcquisitionTimeoutMs, result, 31);
        result = IntHashUtils.combine(dashCallbackConnectionTimeoutMs, result, 31);
        // The last field is added without the final multiply.
        result = Integer.valueOf(dashCallbackReadTimeoutMs).hashCode() + result;
        return result;
    }

    @Override
    public String toString() {
        // Lists manifest values first, unlike the parcel order; RetryConfiguration defines no
        // toString, so the retry fields print in the default Object form, or as null.
        final StringBuilder sb = new StringBuilder("NetworkConfiguration{");
        sb.append("manifestConnectionTimeoutMs=").append(manifestConnectionTimeoutMs);
        sb.append(", segmentsConnectionTimeoutMs=").append(segmentsConnectionTimeoutMs);
        sb.append(", manifestReadTimeoutMs=").append(manifestReadTimeoutMs);
        sb.append(", segmentsReadTimeoutMs=").append(segmentsReadTimeoutMs);
        sb.append(", drainConnectionTimeoutMs=").append(drainConnectionTimeoutMs);
        sb.append(", manifestRetryConfiguration=").append(manifestRetryConfiguration);
        sb.append(", segmentsRetryConfiguration=").append(segmentsRetryConfiguration);
        sb.append(", drmRetryConfiguration=").append(drmRetryConfiguration);
        sb.append(", drmConnectionTimeoutMs=").append(drmConnectionTimeoutMs);
        sb.append(", drmReadTimeoutMs=").append(drmReadTimeoutMs);
        sb.append(", drmAcquisitionTimeoutMs=").append(drmAcquisitionTimeoutMs);
        sb.append(", dashCallbackConnectionTimeoutMs=").append(dashCallbackConnectionTimeoutMs);
        sb.append(", dashCallbackReadTimeoutMs=").append(dashCallbackReadTimeoutMs);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and any change here must also be made in the Parcel
        // constructor.
        dest.writeInt(segmentsConnectionTimeoutMs);
        dest.writeInt(segmentsReadTimeoutMs);
        dest.writeInt(manifestConnectionTimeoutMs);
        dest.writeInt(manifestReadTimeoutMs);

        // Flag 0 writes the object plainly; a null configuration is written as a null marker and
        // read back as null.
        dest.writeParcelable(segmentsRetryConfiguration, 0);
        dest.writeParcelable(drmRetryConfiguration, 0);
        dest.writeParcelable(manifestRetryConfiguration, 0);

        dest.writeInt(drainConnectionTimeoutMs);

        dest.writeInt(drmConnectionTimeoutMs);
        dest.writeInt(drmReadTimeoutMs);
        dest.writeInt(drmAcquisitionTimeoutMs);

        dest.writeInt(dashCallbackConnectionTimeoutMs);
        dest.writeInt(dashCallbackReadTimeoutMs);
    }
}
