/*
 * Checked IOException subtype that signals a connection failure and carries only a message.
 */
package app.socket;

import java.io.IOException;

public class ConnectionException extends IOException {

    private static final long serialVersionUID = 6006765264250543945L;

    public ConnectionException(String message) {
        super(message);
    }

}
