/*
 * Builds the request body for an OAuth2 token call. The Builder collects client credentials, scope
 * and an optional refresh token, and build copies them into a new body. With no other calls, the
 * body asks for client_credentials with the Android-TV scope.
 */
package lv.lmt.straume.common.api.model

class OAuth2RequestBody private constructor(
    var clientId: String = "",
    var clientSecret: String = "",
    var grantType: String = "",
    var scope: String = "",
    var refreshToken: String = "",
    var serialNumber: String? = null,
    var accessToken: String = ""
) {

    override fun toString(): String {
        // Prints only clientId, clientSecret, grantType and scope, so refreshToken, serialNumber
        // and accessToken never appear.
        return "OAuth2RequestBody(clientId='$clientId', clientSecret='$clientSecret', grantType='$grantType', scope='$scope')"
    }

    class Builder {
        private var clientId: String = ""
        private var clientSecret: String = ""
        /**
         * Stays client_credentials unless withRefreshToken runs, and no method switches it back
         * afterwards.
         */
        private var grantType: String = "client_credentials"
        private var scope: String = "Android-TV"
        private var refreshToken: String = ""
        private var serialNumber: String = ""
        private var accessToken: String = ""

        fun withClient(clientId: String, clientSecret: String): Builder {
            this.clientId = clientId
            this.clientSecret = clientSecret
            return this
        }

        fun withRefreshToken(refreshToken: String, serialNumber: String? = null): Builder {
            this.grantType = "refresh_token"
            this.refreshToken = refreshToken
            // A given serial number fills both serialNumber and accessToken, while null leaves
            // both as empty strings.
            if (serialNumber != null) {
                this.serialNumber = serialNumber
                this.accessToken = serialNumber
            }
            return this
        }

        fun withScope(scope: String): Builder {
            this.scope = scope
            return this
        }

        /**
         * serialNumber is always non-null here and empty unless withRefreshToken received one, so
         * a body made by this builder never has a null serialNumber.
         */
        fun build(): OAuth2RequestBody {
            return OAuth2RequestBody(
                clientId = this.clientId,
                clientSecret = this.clientSecret,
                grantType = this.grantType,
                scope = this.scope,
                refreshToken = this.refreshToken,
                serialNumber = this.serialNumber,
                accessToken = this.accessToken
            )
        }
    }
}
