/*
 * A singleton WebSocketApiEvent exposed as INSTANCE, with a private constructor.
 */
package lv.lmt.straume.common.api.model;

public final class UserDeleted extends WebSocketApiEvent {
    public static final UserDeleted INSTANCE = new UserDeleted();
    private UserDeleted() {
        super(null);
    }
}
