package app.net.ssl;

import fe.h_2;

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
        // packagePrefix is checked with a dot appended, so it must be given without a trailing
        // dot.
        return h_2.e0(name, Intrinsics.stringPlus(packagePrefix, "."), false, 2);
    }

    @Override
    public SocketAdapter createSocketAdapter(SSLSocket sSLSocket) throws NoSuchMethodException {
        Intrinsics.checkNotNullParameter(sSLSocket, "sslSocket");
        pi.f_2.a_2 companion = pi.f_2.f;
        Class cls = sSLSocket.getClass();
        Class cls2 = cls;
        // walk up to the OpenSSLSocketImpl class
        while (true) {
            // Matched by simple name only, so the class found may come from any package.
            if (Intrinsics.areEqual(cls2.getSimpleName(), "OpenSSLSocketImpl")) {
                return new pi.f_2(cls2);
            }
            cls2 = cls2.getSuperclass();
            // Running out of superclasses throws AssertionError rather than returning a value.
            if (cls2 == null) {
                throw new AssertionError(Intrinsics.stringPlus("No OpenSSLSocketImpl superclass of socket of type ", cls));
            }
        }
    }
}
