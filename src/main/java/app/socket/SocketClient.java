package app.socket;

import app.tv.util.TvHelpers;
import org.apache.commons.net.io.CRLFLineReader;
import app.protocol.EventingSocketClient;
import app.protocol.ProtocolClient;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.EventListener;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

/**
 * connect2 and fireDisconnected cast this to ProtocolClient and EventingSocketClient, so a
 * subclass of any other type gets a ClassCastException there.
 */
public abstract class SocketClient {

    public static final SocketFactory DEFAULT_SOCKET_FACTORY = SocketFactory.getDefault();

    public static final ServerSocketFactory DEFAULT_SERVER_SOCKET_FACTORY = ServerSocketFactory.getDefault();

    public Socket socket = null;

    public InputStream input = null;

    public OutputStream output = null;

    /**
     * The socket factory.
     */
    public SocketFactory socketFactory = DEFAULT_SOCKET_FACTORY;

    /**
     * The server socket factory.
     */
    public ServerSocketFactory serverSocketFactory = DEFAULT_SERVER_SOCKET_FACTORY;

    public SocketClient() {
        Charset.defaultCharset();
    }

    /**
     * Returns the address of the connected host.
     *
     * @return InetAddress
     */
    public InetAddress getRemoteInetAddress() {
        // socket starts null, so calling this before a connect throws NullPointerException.
        return socket.getInetAddress();
    }

    /**
     * Connect to a server
     *
     * @param address host name or address
     * @param port    port to connect to
     * @throws IOException IO exception
     */
    public void connect2(String address, int port) throws IOException {
        // Name lookup and connect both block; the connect timeout of 0 waits without limit.
        InetAddress host = InetAddress.getByName(address);
        (socket = socketFactory.createSocket()).connect(new InetSocketAddress(host, port), 0);
        ProtocolClient client = (ProtocolClient) this;
        // A read timeout of 0 lets reads block with no limit while waiting for replies.
        client.socket.setSoTimeout(0);
        client.input = client.socket.getInputStream();
        client.output = client.socket.getOutputStream();
        // Reader and writer use the client's encoding and must exist before the greeting reply is
        // read.
        client.reader = new CRLFLineReader(new InputStreamReader(client.input, client.encoding));
        client.writer = new BufferedWriter(new OutputStreamWriter(client.output, client.encoding));
        // Reads the server greeting first, so later commands are matched with their own replies.
        client.readReply();
        // A preliminary reply is followed by the actual one.
        if (TvHelpers.isPreliminaryReply(client.replyCode)) {
            client.readReply();
        }
        // Runs only after the final greeting reply has been read.
        client.afterConnect();
    }

    public void fireDisconnected(int code, String message) {
        EventingSocketClient client = (EventingSocketClient) this;
        // No event is built when no listener is registered.
        if (client.eventSource.listeners.getListenerCount() > 0) {
            EventSource eventSource = client.eventSource;
            ProtocolCommandEvent event = new ProtocolCommandEvent(eventSource.source, code, message);
            // Listeners run in list order on the calling thread; each must implement
            // ProtocolCommandListener or the cast throws.
            for (EventListener listener : eventSource.listeners) {
                ((ProtocolCommandListener) listener).protocolReplyReceived(event);
            }
        }
    }

}
