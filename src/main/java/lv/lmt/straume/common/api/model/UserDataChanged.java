/*
 * A single shared WebSocketUiEvent instance, compared by identity since equals is not overridden.
 */
package lv.lmt.straume.common.api.model;

public final class UserDataChanged extends WebSocketUiEvent {
    public static final UserDataChanged INSTANCE = new UserDataChanged();
    private UserDataChanged() {
        super(null);
    }
}
