/*
 * A singleton WebSocketUiEvent exposed as INSTANCE; the private constructor blocks other
 * instances.
 */
package lv.lmt.straume.common.api.model;

public final class TveCodeProcessed extends WebSocketUiEvent {
    public static final TveCodeProcessed INSTANCE = new TveCodeProcessed();
    private TveCodeProcessed() {
        super(null);
    }

}
