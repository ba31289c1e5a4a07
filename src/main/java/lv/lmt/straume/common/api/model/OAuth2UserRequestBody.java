package lv.lmt.straume.common.api.model;

import android.os.Build;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Model used for various type of the user oauth2 request body.
 */
public final class OAuth2UserRequestBody {

    /**
     * Access token.
     */
    private String accessToken = "";

    /**
     * Client id.
     */
    private String clientId = "";

    /**
     * Client secret.
     */
    private String clientSecret = "";

    /**
     * Device name.
     */
    private String name;

    /**
     * Firebase token.
     */
    private String firebaseToken = "";

    /**
     * Grant type.
     */
    private String grantType;

    /**
     * Network type.
     */
    private String network;

    /**
     * User password.
     */
    private String password = "";

    /**
     * Scope.
     */
    private String scope = "";

    /**
     * Device serial number.
     */
    private String serialNumber;

    /**
     * Type.
     */
    private final String type = REQUEST_TYPE;

    /**
     * User id.
     */
    private String uid;

    /**
     * Username.
     */
    private String username = "";

    /**
     * Static {@link OAuth2UserRequestBody} constants.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Grant types.
     */
    public enum GrantType {
        /**
         * The request body stores the string from getType, not the constant name.
         */
        PASSWORD("password"),
        EXTERNAL("external"),
        CLIENT_CREDENTIALS("client_credentials");

        /**
         * Get the grant type notation.
         *
         * @return The grant type notation.
         */
        public final String getType() {
            return this.type;
        }

        /**
         * Notation of the grant type.
         */
        private final String type;

        GrantType(String s) {
            this.type = s;
        }
    }

    /**
     * Network types.
     */
    public enum NetworkType {
        /**
         * VTV maps to "viedtv", the same string ExternalAuthLinkNetwork.TV uses.
         */
        FACEBOOK("facebook"),
        GOOGLE("google"),
        VTV("viedtv");

        /**
         * Get the network type notation.
         *
         * @return The network type notation.
         */
        public final String getType() {
            return this.type;
        }
        /**
         * Notation of the network type.
         */
        private final String type;

        NetworkType(String s) {
            this.type = s;
        }
    }

    @Override
    @NotNull
    public String toString() {
        // firebaseToken is left out of this text. String fields that are null print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("OAuth2UserRequestBody(clientId='").append(this.clientId).append("', clientSecret='")
                .append(this.clientSecret).append("', scope='").append(this.scope).append("', username='")
                .append(this.username).append("', password='").append(this.password)
                .append("', grantType=").append(this.grantType).append(", type='").append(this.type)
                .append("', serialNumber=").append(this.serialNumber).append(", accessToken='")
                .append(this.accessToken).append("', network=").append(this.network).append(", uid=")
                .append(this.uid).append(", name=").append(this.name);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Build the model.
     */
    private OAuth2UserRequestBody(final Builder builder) {
        // Values are copied from the builder when build() runs, so later builder calls do not
        // change this body.
        this.clientId = builder.getClientId();
        this.clientSecret = builder.getClientSecret();
        this.scope = builder.getScope();

        final GrantType grantType = builder.getGrantType$common_releaseMinified();
        // This is null when no with... method set a grant type, for example on a builder given
        // only its constructor arguments.
        this.grantType = (grantType != null) ? grantType.getType() : null;

        this.username = builder.getUsername$common_releaseMinified();
        this.password = builder.getPassword$common_releaseMinified();
        this.accessToken = builder.getAccessToken$common_releaseMinified();

        final NetworkType networkType = builder.getNetworkType$common_releaseMinified();
        // This stays null unless withFacebook, withGoogle or withAnonymousVtvUser chose a network.
        this.network = (networkType != null) ? networkType.getType() : null;

        this.serialNumber = builder.getSerialNumber$common_releaseMinified();
        // uid and serialNumber come from separate builder fields. withDeviceUid fills both, while
        // withAnonymousVtvUser fills only serialNumber.
        this.uid = builder.getUid$common_releaseMinified();
        this.firebaseToken = builder.getFirebaseToken$common_releaseMinified();
        // This is null unless withDeviceName was called.
        this.name = builder.getDeviceName$common_releaseMinified();
    }

    /**
     * Build the model.
     *
     * @param builder Builder.
     * @param marker Constructor marker.
     */
    public OAuth2UserRequestBody(final Builder builder, final DefaultConstructorMarker marker) {
        // The marker is ignored, and only the builder is read.
        this(builder);
    }

    /**
     * Create a {@link OAuth2UserRequestBody} builder.
     *
     * @param clientId Client id.
     * @param clientSecret Client secret.
     * @param scope Scope.
     * @param firebaseToken Firebase token.
     */
    @SuppressWarnings({ "WeakerAccess", "unused" })
    public static final class Builder {

        /**
         * Access token.
         */
        @NotNull
        private String accessToken = "";

        /**
         * Client id.
         */
        @NotNull
        private String clientId;

        /**
         * Client secret.
         */
        @NotNull
        private String clientSecret;

        /**
         * Device name.
         */
        @Nullable
        private String deviceName;

        /**
         * Firebase token.
         */
        @Nullable
        private String firebaseToken;

        /**
         * Grant type.
         */
        @Nullable
        private GrantType grantType;

        /**
         * Network type.
         */
        @Nullable
        private NetworkType networkType;

        /**
         * User password.
         */
        @NotNull
        private String password = "";

        /**
         * Scope.
         */
        @NotNull
        private String scope;

        /**
         * Device serial number.
         */
        @Nullable
        private String serialNumber;

        /**
         * User id.
         */
        @Nullable
        private String uid;

        /**
         * Username.
         */
        @NotNull
        private String username = "";

        /**
         * Get the access token.
         *
         * @return The access token.
         */
        @NotNull
        public final String getAccessToken$common_releaseMinified() {
            return this.accessToken;
        }

        /**
         * Get the client id.
         *
         * @return The client id.
         */
        @NotNull
        public final String getClientId() {
            return this.clientId;
        }

        /**
         * Get the client secret.
         *
         * @return The client secret.
         */
        @NotNull
        public final String getClientSecret() {
            return this.clientSecret;
        }

        /**
         * Get the device name.
         *
         * @return The device name.
         */
        @Nullable
        public final String getDeviceName$common_releaseMinified() {
            return this.deviceName;
        }

        /**
         * Get the Firebase token.
         *
         * @return The Firebase token.
         */
        @Nullable
        public final String getFirebaseToken$common_releaseMinified() {
            return this.firebaseToken;
        }

        /**
         * Get the grant type.
         *
         * @return The grant type.
         */
        @Nullable
        public final GrantType getGrantType$common_releaseMinified() {
            return this.grantType;
        }

        /**
         * Get the network type.
         *
         * @return The network type.
         */
        @Nullable
        public final NetworkType getNetworkType$common_releaseMinified() {
            return this.networkType;
        }

        /**
         * Get the password.
         *
         * @return The password.
         */
        @NotNull
        public final String getPassword$common_releaseMinified() {
            return this.password;
        }

        /**
         * Get the scope.
         *
         * @return The scope.
         */
        @NotNull
        public final String getScope() {
            return this.scope;
        }

        /**
         * Get the serial number.
         *
         * @return The serial number.
         */
        @Nullable
        public final String getSerialNumber$common_releaseMinified() {
            return this.serialNumber;
        }

        /**
         * Get the unique id.
         *
         * @return The unique id.
         */
        @Nullable
        public final String getUid$common_releaseMinified() {
            return this.uid;
        }

        /**
         * Get the username.
         *
         * @return The username.
         */
        @NotNull
        public final String getUsername$common_releaseMinified() {
            return this.username;
        }

        /**
         * Set the client id.
         *
         * @param value Value.
         */
        public final void setClientId(@NotNull final String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            this.clientId = value;
        }

        /**
         * Set the client secret.
         *
         * @param value Value.
         */
        public final void setClientSecret(@NotNull final String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            this.clientSecret = value;
        }

        /**
         * Set the Firebase token.
         *
         * @param value Firebase token.
         */
        public final void setFirebaseToken$common_releaseMinified(@Nullable final String value) {
            // Unlike the other setters, this one accepts null with no check.
            this.firebaseToken = value;
        }

        /**
         * Set the scope.
         *
         * @param value Value.
         */
        public final void setScope(@NotNull final String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            this.scope = value;
        }

        /**
         * Initialize with a client id, client secret, scope, and Firebase token.
         *
         * @param clientId Client id.
         * @param clientSecret Client secret.
         * @param scope Scope.
         * @param firebaseToken Firebase token.
         */
        public Builder(@NotNull String clientId, @NotNull String clientSecret, @NotNull String scope,
                       @Nullable String firebaseToken) {
            // username, password and accessToken start empty. Grant type, network, serial number,
            // uid and device name start null until a with... method sets them.
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.scope = scope;
            this.firebaseToken = firebaseToken;
            this.username = "";
            this.password = "";
            this.accessToken = "";
        }

        /**
         * Set anonymous access.
         *
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withAnonymous() {
            // This sets only the grant type. A network, access token or credentials left by
            // earlier calls stay in place and are still sent.
            this.grantType = GrantType.CLIENT_CREDENTIALS;
            return this;
        }

        /**
         * Set anonymous V-TV access for the given device <code>serialNumber</code>.
         *
         * @param serialNumber Device serial number.
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withAnonymousVtvUser(@NotNull final String serialNumber) {
            Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
            // The serial number is also used as the access token for the external grant. uid is
            // left unchanged.
            this.grantType = GrantType.EXTERNAL;
            this.networkType = NetworkType.VTV;
            this.accessToken = serialNumber;
            this.serialNumber = serialNumber;
            return this;
        }

        /**
         * Set the device name.
         *
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withDeviceName() {
            // For example, brand "acme" and model "X1" give "acme X1".
            this.deviceName = Build.BRAND + " " + Build.MODEL;
            return this;
        }

        /**
         * Set the device serial number and user id.
         *
         * @param serialNumber Device serial number.
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withDeviceUid(@Nullable final String serialNumber) {
            // Null is accepted and clears both fields. This also replaces a serial number set by
            // withAnonymousVtvUser.
            this.serialNumber = serialNumber;
            this.uid = serialNumber;
            return this;
        }

        /**
         * Set the Facebook user access.
         *
         * @param accessToken The access token.
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withFacebook(@NotNull final String accessToken) {
            Intrinsics.checkNotNullParameter(accessToken, "token");
            // This overwrites grant type and network from earlier with... calls, so the last call
            // decides. username and password stay as they were.
            this.grantType = GrantType.EXTERNAL;
            this.networkType = NetworkType.FACEBOOK;
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Set the Google user access.
         *
         * @param accessToken The access token.
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withGoogle(@NotNull final String accessToken) {
            Intrinsics.checkNotNullParameter(accessToken, "token");
            // This overwrites grant type and network from earlier with... calls, so the last call
            // decides. username and password stay as they were.
            this.grantType = GrantType.EXTERNAL;
            this.networkType = NetworkType.GOOGLE;
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Set the username/password access.
         *
         * @param username Username.
         * @param password Password.
         * @return {@link Builder} instance.
         */
        @NotNull
        public final Builder withPassword(@NotNull final String username,
                                          @NotNull final String password) {
            Intrinsics.checkNotNullParameter(username, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            // Network and accessToken keep whatever earlier calls set.
            this.grantType = GrantType.PASSWORD;
            this.username = username;
            this.password = password;
            return this;
        }

        /**
         * Build <code>this</code>.
         *
         * @return The {@link OAuth2UserRequestBody} model.
         */
        @NotNull
        public final OAuth2UserRequestBody build() {
            // Each call makes a new body from the builder's current state, so one builder can
            // produce several bodies.
            return new OAuth2UserRequestBody(this, null);
        }
    }

    /**
     * Static interaction.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker is ignored. Companion holds no state.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static access token request type.
     */
    private static final String REQUEST_TYPE = "access_token";
}
