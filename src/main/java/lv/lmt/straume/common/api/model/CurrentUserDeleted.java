package lv.lmt.straume.common.api.model;

/**
 * Unique event emitted by the API.
 */
public final class CurrentUserDeleted extends WebSocketUiEvent {
    /**
     * This is the only instance because the constructor is private, so compare events with ==.
     */
    public static final CurrentUserDeleted INSTANCE = new CurrentUserDeleted();

    private CurrentUserDeleted() {
        super(null);
    }
}
