/*
 * Connection notification event, built from a source plus either a numeric code or a command
 * string, and a message.
 */
package app.socket;

import java.util.EventObject;

public class ConnectionEvent extends EventObject {

    private static final long serialVersionUID = 403743538418947240L;

    public ConnectionEvent(Object source, int code, String message) {
        super(source);
    }

    public ConnectionEvent(Object source, String command, String message) {
        super(source);
    }
}
