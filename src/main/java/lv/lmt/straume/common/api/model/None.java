package lv.lmt.straume.common.api.model;

/**
 * Local context signal.
 */
public final class None extends WebSocketUiEvent {
    /**
     * This is the only instance because the constructor is private, so compare signals with ==.
     */
    public static final None INSTANCE = new None();

    /**
     * Initialize reference.
     */
    private None() {
        super(null);
    }
}
