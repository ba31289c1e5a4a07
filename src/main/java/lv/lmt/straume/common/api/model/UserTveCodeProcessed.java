/*
 * A singleton WebSocketApiEvent, a separate type from TveCodeProcessed, which extends
 * WebSocketUiEvent.
 */
package lv.lmt.straume.common.api.model;

public final class UserTveCodeProcessed extends WebSocketApiEvent {
    public static final UserTveCodeProcessed INSTANCE = new UserTveCodeProcessed();
    private UserTveCodeProcessed() {
        super(null);
    }
}
