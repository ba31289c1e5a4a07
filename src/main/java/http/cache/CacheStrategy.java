/*
 * Holds a network request and cached response pair, and judges from status code and Cache-Control
 * whether a response may be stored.
 */
package http.cache;

import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class CacheStrategy {
    public final Request networkRequest;
    public final Response cacheResponse;

    public static final boolean isCacheable(@NotNull Response response, @NotNull Request request) {
        // Listed codes go on to the no-store check; any other code, such as 500, returns false.
        switch (response.code()) {
            case 200:
            case 203:
            case 204:
            case 410:
            case 414:
            case 501:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
                break;
            case 302:
            case 307:
                // Temporary redirects need explicit freshness information to be cached.
                if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds() == -1
                        && !response.cacheControl().isPublic() && !response.cacheControl().isPrivate()) {
                    return false;
                }
                break;
            default:
                return false;
        }

        // A no-store directive on either the response or the request is enough to refuse.
        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
    }

    public CacheStrategy(final Request networkRequest, final Response cacheResponse) {
        super();
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }
}
