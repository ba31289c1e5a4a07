/*
 * Contract for a helper that tests whether it handles a socket, configures offered protocols,
 * reads the selected protocol and reports ALPN support.
 */
package app.net.ssl;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    public boolean matchesSocket(SSLSocket sSLSocket);

    public void configureProtocols(SSLSocket sSLSocket, String str, List<? extends Protocol> list);

    public String getSelectedProtocol(SSLSocket sSLSocket);

    public boolean isAlpnSupported();
}
