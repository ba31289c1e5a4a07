/*
 * An abstract, stateless base for API events; the public constructor ignores its marker argument,
 * so subclasses pass null.
 */
package lv.lmt.straume.common.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WebSocketApiEvent {
    protected WebSocketApiEvent() {
    }

    public WebSocketApiEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
