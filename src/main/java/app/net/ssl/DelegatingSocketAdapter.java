/*
 * Adapts SSL sockets lazily: a factory decides which sockets match and builds the real
 * SocketAdapter, which is cached for the life of this object once made. Protocol calls go to that
 * delegate, or do nothing when none exists.
 */
package app.net.ssl;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public final SocketAdapterFactory factory;
    public SocketAdapter delegate;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.factory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        // Asks the factory directly, so matching never creates the delegate.
        return factory.matchesSocket(sSLSocket);
    }

    @Override
    public void configureProtocols(SSLSocket sSLSocket, String str, List<? extends Protocol> list) {
        SocketAdapter findDelegate = findDelegate(sSLSocket);
        // No delegate means the socket did not match, and protocol setup is skipped without error.
        if (findDelegate == null) {
            return;
        }
        findDelegate.configureProtocols(sSLSocket, str, list);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        SocketAdapter findDelegate = findDelegate(sSLSocket);
        if (findDelegate == null) {
            return null;
        }
        return findDelegate.getSelectedProtocol(sSLSocket);
    }

    @Override
    public boolean isAlpnSupported() {
        // Reported as supported unconditionally, without consulting the factory or delegate.
        return true;
    }

    // creates the delegate lazily, once a matching socket is seen
    public final synchronized SocketAdapter findDelegate(SSLSocket sSLSocket) {
        // Once delegate is set the match check is skipped, so the same delegate is returned for
        // every later socket; synchronized keeps concurrent first calls from building two.
        if (delegate == null && factory.matchesSocket(sSLSocket)) {
            delegate = factory.createSocketAdapter(sSLSocket);
        }
        return delegate;
    }

    public static interface SocketAdapterFactory {
        boolean matchesSocket(SSLSocket sSLSocket);

        SocketAdapter createSocketAdapter(SSLSocket sSLSocket);
    }
}
