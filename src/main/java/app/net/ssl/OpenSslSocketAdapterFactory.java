/*
 * Recognizes SSL sockets by class name and builds a PlatformSocketAdapter for the class named
 * OpenSSLSocketImpl in the socket's class hierarchy.
 */
package app.net.ssl;

import kotlin.text.StringsKt;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSslSocketAdapterFactory implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    public OpenSslSocketAdapterFactory(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        Intrinsics.checkNotNullParameter(sSLSocket, "sslSocket");
        String name = sSLSocket.getClass().getName();
        // A dot is appended and matching is case-sensitive: with prefix a.b, class a.b.Impl
        // matches but a.bc.Impl does not.
        return StringsKt.startsWith(name, Intrinsics.stringPlus(packagePrefix, "."), false);
    }

    @Override
    public SocketAdapter createSocketAdapter(SSLSocket sSLSocket) {
        Intrinsics.checkNotNullParameter(sSLSocket, "sslSocket");
        okhttp3.internal.platform.android.AndroidSocketAdapter.Companion companion = okhttp3.internal.platform.android.AndroidSocketAdapter.Companion;
        Class cls = sSLSocket.getClass();
        Class cls2 = cls;
        // walk up to the OpenSSLSocketImpl class
        while (true) {
            // Only the simple name is compared, starting with the socket's own class, so an
            // OpenSSLSocketImpl in any package qualifies.
            if (Intrinsics.areEqual(cls2.getSimpleName(), "OpenSSLSocketImpl")) {
                return new PlatformSocketAdapter(cls2);
            }
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                // Past the top of the hierarchy the search fails with an AssertionError naming the
                // socket class.
                throw new AssertionError(Intrinsics.stringPlus("No OpenSSLSocketImpl superclass of socket of type ", cls));
            }
        }
    }
}
