/*
 * Carries the DRMtoday settings, built through the nested Builder and passed between Android
 * components as a Parcelable. The constructor gives the shared settings to DrmConfiguration and
 * keeps the DRMtoday ones in this class. Both parcel methods handle the parent's state first and
 * then the same values in the same order, so the two must change together.
 */
package drm;

import android.os.Parcel;

import java.util.Objects;

/**
 * DRM settings for the DRMtoday license service: its environment URL, the user, session and
 * merchant that go into the custom-data header, and the asset. onboardEnabled drops the
 * scheme's license-proxy path (the URL already points at the onboard service).
 */
public class DrmTodayConfiguration extends DrmConfiguration {
    public final String environment;
    public final String userId;
    public final String sessionId;
    public final String merchant;
    public final String assetId;
    public final boolean onboardEnabled;

    /**
     * The environment URL is passed to the parent's constructor and also stored in this class's
     * own field.
     */
    public DrmTodayConfiguration(Builder b) {
        super(b.environment, b.licenseUri, b.drmScheme, b.fallbackDrmScheme, b.multiSession, b.renewalThresholdMs);
        this.environment = b.environment;
        this.userId = b.userId;
        this.sessionId = b.sessionId;
        this.merchant = b.merchant;
        this.assetId = b.assetId;
        this.onboardEnabled = b.onboardEnabled;
        this.authToken = b.authToken;
        this.optionalParameters = b.optionalParameters;
    }

    /**
     * Reads values in the exact order writeToParcel writes them: parent state, five strings, the
     * flag as an int (non-zero means true), then the token. Reordering either side shifts every
     * later value.
     */
    protected DrmTodayConfiguration(Parcel in) {
        super(in);
        environment = in.readString();
        userId = in.readString();
        sessionId = in.readString();
        merchant = in.readString();
        assetId = in.readString();
        onboardEnabled = in.readInt() != 0;
        authToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(environment);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(merchant);
        dest.writeString(assetId);
        dest.writeInt(onboardEnabled ? 1 : 0);
        dest.writeString(authToken);
    }

    @Override
    public boolean equals(Object o) {
        // Equality adds the five strings and the onboard flag to the parent's check; authToken and
        // optionalParameters are not compared.
        if (!super.equals(o)) return false;
        DrmTodayConfiguration that = (DrmTodayConfiguration) o;
        return onboardEnabled == that.onboardEnabled && Objects.equals(environment, that.environment)
                && Objects.equals(userId, that.userId) && Objects.equals(sessionId, that.sessionId)
                && Objects.equals(merchant, that.merchant) && Objects.equals(assetId, that.assetId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with the parent's hash folded in, so equal
        // objects hash alike.
        return Objects.hash(super.hashCode(), environment, userId, sessionId, merchant, assetId, onboardEnabled);
    }

    /**
     * This is the Android Parcelable creator; it rebuilds the object through the Parcel
     * constructor.
     */
    public static final Creator<DrmTodayConfiguration> CREATOR = new Creator<DrmTodayConfiguration>() {
        @Override
        public DrmTodayConfiguration createFromParcel(Parcel in) {
            return new DrmTodayConfiguration(in);
        }

        @Override
        public DrmTodayConfiguration[] newArray(int size) {
            return new DrmTodayConfiguration[size];
        }
    };

    /**
     * The five identity strings are fixed when the builder is created; the other fields are public
     * and can be set before build.
     */
    public static class Builder {
        public final String environment;
        public final String userId;
        public final String sessionId;
        public final String merchant;
        public final String assetId;
        public DrmScheme drmScheme;
        public DrmScheme fallbackDrmScheme;
        public String licenseUri;
        public boolean multiSession;
        public boolean onboardEnabled;
        /**
         * The starting value, Long.MIN_VALUE + 1, is used when the caller sets no threshold.
         */
        public long renewalThresholdMs = -9223372036854775807L;
        public String authToken;
        public android.os.Bundle optionalParameters;

        /** The settings of the configuration, to build it again with some changed (another scheme). */
        public Builder(DrmTodayConfiguration config) {
            // Starts from the source's identity and scheme, then copies every other setting, so
            // changing only drmScheme yields the same configuration with another scheme. The
            // Bundle is shared by reference, not copied.
            this(config.environment, config.userId, config.sessionId, config.merchant, config.assetId, config.drmScheme);
            this.fallbackDrmScheme = config.fallbackDrmScheme;
            this.licenseUri = config.licenseUri;
            this.multiSession = config.multiSession;
            this.onboardEnabled = config.onboardEnabled;
            this.renewalThresholdMs = config.renewalThresholdMs;
            this.authToken = config.authToken;
            this.optionalParameters = config.optionalParameters;
        }

        public Builder(String environment, String userId, String sessionId, String merchant, String assetId, DrmScheme drmScheme) {
            this.environment = environment;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
            this.assetId = assetId;
            this.drmScheme = drmScheme;
        }

        /**
         * Each call builds a new configuration from the builder's current fields.
         */
        public DrmTodayConfiguration build() {
            return new DrmTodayConfiguration(this);
        }
    }

    /** A DRMtoday authentication token; null when the licence requests carry none. */
    public String authToken;
}
