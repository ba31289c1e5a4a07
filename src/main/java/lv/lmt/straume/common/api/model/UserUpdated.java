/*
 * A singleton WebSocketApiEvent; only INSTANCE exists because the constructor is private.
 */
package lv.lmt.straume.common.api.model;

public final class UserUpdated extends WebSocketApiEvent {
    public static final UserUpdated INSTANCE = new UserUpdated();
    private UserUpdated() {
        super(null);
    }
}
