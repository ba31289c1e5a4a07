package app.di2;

/**
 * Where the app reaches its servers. Every value is a setting that points at this machine: a
 * system property, or the default below (the back-end stand-in of stubs/backend listens on
 * http://127.0.0.1:8089/, and serves the log, auth and Pusher-auth endpoints under the same
 * root). No address of the original service is kept here.
 *
 * <pre>
 *   straume.baseUrl          API root (Retrofit base URL, ends with '/')   http://127.0.0.1:8089/
 *   straume.logBaseUrl       log API root                                  = straume.baseUrl
 *   straume.pusherHost       Pusher websocket host (the client connects     127.0.0.1
 *                            with TLS to its port 443)
 *   straume.pusherKey        Pusher application key                        (empty: no websocket client
 *                                                                          is made; the Pusher stand-in
 *                                                                          stubs/backend/PusherServer
 *                                                                          gives its key)
 *   straume.pusherAuthUrl    Pusher channel-auth endpoint                  baseUrl + "api/v1/pusher/auth"
 *   straume.clientId         OAuth2 client id the app presents             straume-tv
 *   straume.clientSecret     OAuth2 client secret the app presents         (empty)
 *   straume.scope            OAuth2 scope ("Android-TV" = device login)    Android-TV
 *   straume.userAgent        User-Agent sent to the websocket server       Straume-AndroidTV
 *   straume.speedTestUrl     the file the speed test downloads             baseUrl + "files/10mb.bin"
 * </pre>
 */
public final class ServerSettings {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private ServerSettings() {
    }

    private static String setting(String name, String fallback) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The API root, always ending with '/', as Retrofit requires. */
    public static String baseUrl() {
        String url = setting("straume.baseUrl", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String logBaseUrl() {
        String url = setting("straume.logBaseUrl", baseUrl());
        return url.endsWith("/") ? url : url + "/";
    }

    public static String pusherHost() {
        return setting("straume.pusherHost", "127.0.0.1");
    }

    public static String pusherKey() {
        return setting("straume.pusherKey", "");
    }

    public static String pusherAuthUrl() {
        return setting("straume.pusherAuthUrl", baseUrl() + "api/v1/pusher/auth");
    }

    public static String clientId() {
        return setting("straume.clientId", "straume-tv");
    }

    public static String clientSecret() {
        return setting("straume.clientSecret", "");
    }

    public static String scope() {
        return setting("straume.scope", "Android-TV");
    }

    public static String userAgent() {
        return setting("straume.userAgent", "Straume-AndroidTV");
    }

    /** The file the speed test downloads (the stand-in serves /files/{name}). */
    public static String speedTestUrl() {
        return setting("straume.speedTestUrl", baseUrl() + "files/10mb.bin");
    }
}
