package api

import lv.lmt.straume.common.api.model.Oauth2Response

/** The Authorization header value for this token ("<token_type> <access_token>"). */
internal val Oauth2Response.authHeader: String get() = getAuthHeader()
