/*
 * An abstract, stateless base for UI events; the public constructor ignores its marker argument,
 * so subclasses pass null.
 */
package lv.lmt.straume.common.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WebSocketUiEvent {
    protected WebSocketUiEvent() {
    }

    public WebSocketUiEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
