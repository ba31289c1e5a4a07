package lv.lmt.straume.common.api.model;

import ab.b_2;

/**
 * External authentication networks.
 */
public enum ExternalAuthLinkNetwork {
    @b_2("facebook")
    FACEBOOK,

    @b_2("google")
    GOOGLE,

    /**
     * TV is paired with "viedtv", the same string NetworkType.VTV carries.
     */
    @b_2("viedtv")
    TV
}
