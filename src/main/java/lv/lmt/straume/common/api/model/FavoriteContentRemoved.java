package lv.lmt.straume.common.api.model;

/**
 * API event emitted when an item is removed from the authenticated user's favorite content
 * collection.
 */
public final class FavoriteContentRemoved extends WebSocketUiEvent {
    /**
     * This is the only instance because the constructor is private, so compare events with ==.
     */
    public static final FavoriteContentRemoved INSTANCE = new FavoriteContentRemoved();

    private FavoriteContentRemoved() {
        super(null);
    }
}
