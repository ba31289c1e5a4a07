package player.datasource;

/**
 * Sees each response (manifest, segment or license) after the request; interceptors are chained,
 * each one receiving the previous one's result.
 */
public interface RequestInterceptor {
    /**
     * @param response the response
     * @return the response to hand on, the given one or a new instance
     */
    ResponseInfo intercept(ResponseInfo response);
}
