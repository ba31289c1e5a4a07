package app.protocol;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;

/**
 * A line-based command protocol's client (as commons-net's FTP): SocketClient.connect2 sets up
 * the reader and writer in the client's encoding and reads the server's greeting.
 */
public abstract class ProtocolClient extends EventingSocketClient {

    /** The character encoding of the control connection. */
    public String encoding = "ISO-8859-1";

    public BufferedReader reader;

    public BufferedWriter writer;

    /** The code of the last reply read. */
    public int replyCode;

    /**
     * Reads one reply: its first line's three-digit code, and for a multi-line reply ("123-")
     * every line up to the one that starts with the code and a space.
     */
    public void readReply() throws IOException {
        String line = reader.readLine();
        if (line == null || line.length() < 3) {
            throw new EOFException("Connection closed without a reply");
        }
        String code = line.substring(0, 3);
        replyCode = Integer.parseInt(code);
        if (line.length() > 3 && line.charAt(3) == '-') {
            do {
                line = reader.readLine();
                if (line == null) {
                    throw new EOFException("Connection closed in a multi-line reply");
                }
            } while (!line.startsWith(code + " "));
        }
    }

    /** Runs once the greeting is read; a protocol's client adds its own first steps here. */
    public void afterConnect() throws IOException {
    }
}
