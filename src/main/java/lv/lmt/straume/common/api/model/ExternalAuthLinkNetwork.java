/*
 * External sign-in networks, each read and written by Gson as its SerializedName string.
 */
package lv.lmt.straume.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * External authentication networks.
 */
public enum ExternalAuthLinkNetwork {
    @SerializedName("facebook")
    FACEBOOK,

    @SerializedName("google")
    GOOGLE,

    /**
     * Serialized as viedtv, not tv.
     */
    @SerializedName("viedtv")
    TV
}
