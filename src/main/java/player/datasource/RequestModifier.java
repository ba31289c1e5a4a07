package player.datasource;

/**
 * ModifyingDataSource runs modifiers in list order, and each receives the previous result.
 */
public interface RequestModifier {
    /**
     * Parametrize the request before it gets dispatched to the data source.
     *
     * @param original the original {@link RequestParameters}
     * @return the modified {@link RequestParameters} or a new instance. null, if the request should not be modified
     */
    RequestParameters modify(RequestParameters original);
}
