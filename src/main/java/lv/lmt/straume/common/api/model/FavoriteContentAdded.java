package lv.lmt.straume.common.api.model;

/**
 * API event emitted when an item is added to the authenticated user's favorite content collection.
 */
public final class FavoriteContentAdded extends WebSocketUiEvent {
    /**
     * This is the only instance because the constructor is private, so compare events with ==.
     */
    public static final FavoriteContentAdded INSTANCE = new FavoriteContentAdded();

    private FavoriteContentAdded() {
        super(null);
    }
}
