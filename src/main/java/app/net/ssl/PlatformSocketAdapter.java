package app.net.ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * The adapter of a platform OpenSSLSocketImpl class, as the app's SocketAdapter: OkHttp's
 * AndroidSocketAdapter does the work. FACTORY finds the class for the sockets of Google Play
 * services' Conscrypt provider (OkHttp's AndroidSocketAdapter.playProviderFactory).
 */
public final class PlatformSocketAdapter implements SocketAdapter {
    public static final DelegatingSocketAdapter.SocketAdapterFactory FACTORY =
            new OpenSslSocketAdapterFactory("com.google.android.gms.org.conscrypt");

    public final AndroidSocketAdapter delegate;

    public PlatformSocketAdapter(Class<? super SSLSocket> sslSocketClass) {
        this.delegate = new AndroidSocketAdapter(sslSocketClass);
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return delegate.matchesSocket(sslSocket);
    }

    @Override
    public void configureProtocols(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        delegate.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return delegate.getSelectedProtocol(sslSocket);
    }

    @Override
    public boolean isAlpnSupported() {
        return delegate.isSupported();
    }
}
