package drm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The DRM settings of one playback: the license server, the offline license id, the schemes for
 * video (drmScheme) and audio (fallbackDrmScheme, drmScheme when unset), whether each track may
 * get its own session, and how long before expiry a license is renewed (C.TIME_UNSET: never).
 */
public class DrmConfiguration implements Parcelable {
    public final String url;
    public final String licenseUri;
    public final DrmScheme drmScheme;
    public final DrmScheme fallbackDrmScheme;
    public final boolean multiSession;
    public final long renewalThresholdMs;
    /** Extra request headers sent with every licence request (key to value); null for none. */
    public Bundle optionalParameters;

    public DrmConfiguration(String url, String licenseUri, DrmScheme drmScheme, DrmScheme fallbackDrmScheme,
                            boolean multiSession, long renewalThresholdMs) {
        this.url = url;
        this.licenseUri = licenseUri;
        this.drmScheme = drmScheme;
        this.fallbackDrmScheme = fallbackDrmScheme;
        this.multiSession = multiSession;
        this.renewalThresholdMs = renewalThresholdMs;
    }

    protected DrmConfiguration(Parcel in) {
        url = in.readString();
        licenseUri = in.readString();
        int scheme = in.readInt();
        drmScheme = scheme < 0 ? null : DrmScheme.values()[scheme];
        int fallback = in.readInt();
        fallbackDrmScheme = fallback < 0 ? null : DrmScheme.values()[fallback];
        multiSession = in.readInt() != 0;
        renewalThresholdMs = in.readLong();
        optionalParameters = in.readBundle(getClass().getClassLoader());
        playClearContentWithoutKey = in.readInt() != 0;
    }

    /** The scheme for video tracks, BestAvailable resolved for this device. */
    public DrmScheme resolveDrmScheme() {
        return DrmUtils.resolveScheme(drmScheme, null, null);
    }

    /** The scheme for audio tracks: the fallback scheme where one is set. */
    public DrmScheme resolveDrmSchemeWithFallback() {
        return DrmUtils.resolveScheme(drmScheme, fallbackDrmScheme, null);
    }

    public DrmScheme getVideoScheme() {
        return resolveDrmScheme();
    }

    public DrmScheme getAudioScheme() {
        return resolveDrmSchemeWithFallback();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(licenseUri);
        dest.writeInt(drmScheme == null ? -1 : drmScheme.ordinal());
        dest.writeInt(fallbackDrmScheme == null ? -1 : fallbackDrmScheme.ordinal());
        dest.writeInt(multiSession ? 1 : 0);
        dest.writeLong(renewalThresholdMs);
        dest.writeBundle(optionalParameters);
        dest.writeInt(playClearContentWithoutKey ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DrmConfiguration that = (DrmConfiguration) o;
        return multiSession == that.multiSession && renewalThresholdMs == that.renewalThresholdMs
                && Objects.equals(url, that.url) && Objects.equals(licenseUri, that.licenseUri)
                && drmScheme == that.drmScheme && fallbackDrmScheme == that.fallbackDrmScheme;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, licenseUri, drmScheme, fallbackDrmScheme, multiSession, renewalThresholdMs);
    }

    public static final Creator<DrmConfiguration> CREATOR = new Creator<DrmConfiguration>() {
        @Override
        public DrmConfiguration createFromParcel(Parcel in) {
            return new DrmConfiguration(in);
        }

        @Override
        public DrmConfiguration[] newArray(int size) {
            return new DrmConfiguration[size];
        }
    };

    /** The flag DrmSessionManager opens MediaDrm with: DrmUtils.openSessionForScheme's forceL3Widevine. */
    public boolean playClearContentWithoutKey;
}
