/*
 * Supplies OkHttp's Platform hooks for Android. The constructor collects up to four socket
 * adapters (the Android one plus the platform, Conscrypt and BouncyCastle factories) and keeps
 * those that report ALPN support. The socket methods then delegate to the first kept adapter that
 * matches a given socket. Certificate chain cleaning prefers Android's X509TrustManagerExtensions
 * and falls back to OkHttp's basic cleaner. Cleartext permission is read from the system
 * NetworkSecurityPolicy, and isSupported tells callers whether the device meets the Android and
 * API level requirement.
 */
package app.net.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.BasicCertificateChainCleaner;
import app.net.ssl.AndroidSocketAdapter;
import app.net.ssl.BouncyCastleSocketAdapter;
import app.net.ssl.CertificateCleaner;
import app.net.ssl.ConscryptSocketAdapter;
import app.net.ssl.DelegatingSocketAdapter;
import app.net.ssl.PlatformSocketAdapter;
import app.net.ssl.SocketAdapter;
import okhttp3.internal.tls.CertificateChainCleaner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AndroidTlsPlatform extends Platform {

     public static final AndroidTlsPlatform NONE = null;
    // Платформа доступна только на Android с API 29+
     public static final boolean isSupported;
    // Список адаптеров TLS, поддерживаемых на устройстве
     public final List<SocketAdapter> supportedAdapters;

    static {
        // Evaluated once at class load, so the result is fixed for the life of the process.
        isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidTlsPlatform() {
        // Array order is the lookup priority used by configureTlsExtensions and
        // getSelectedProtocol, so the Android adapter, when present, is tried first.
        final SocketAdapter[] array = new SocketAdapter[4];
        // Стандартный адаптер только для Dalvik на API 29+
        array[0] =  Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29
                ? new AndroidSocketAdapter()
                : null;

        final DelegatingSocketAdapter.SocketAdapterFactory platformFactory = PlatformSocketAdapter.FACTORY;
        array[1] = new DelegatingSocketAdapter(platformFactory);

        final DelegatingSocketAdapter.SocketAdapterFactory conscryptAdapterFactory = ConscryptSocketAdapter.FACTORY;
        array[2] = new DelegatingSocketAdapter(conscryptAdapterFactory);

        final DelegatingSocketAdapter.SocketAdapterFactory bouncyCastleFactory = BouncyCastleSocketAdapter.FACTORY;
        array[3] = new DelegatingSocketAdapter(bouncyCastleFactory);

        // listOfNotNull drops the empty first slot on non-Dalvik VMs or below API 29, leaving
        // three or four candidates in their original order.
        final List adapters = CollectionsKt.listOfNotNull(array);

        final ArrayList<SocketAdapter> supportedAdapters = new ArrayList<>();
        for (final Object next : adapters) {
            // Adapters without ALPN support are dropped here, so the list may end up empty. In
            // that case configureTlsExtensions configures nothing and getSelectedProtocol returns
            // null.
            if (((SocketAdapter)next).isAlpnSupported()) {
                supportedAdapters.add((SocketAdapter) next);
            }
        }
        this.supportedAdapters = supportedAdapters;
    }

    @Override
    public final void configureTlsExtensions(final SSLSocket sslSocket, final String hostname, final List<Protocol> protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // Первый адаптер, подходящий для сокета, настраивает протоколы
        final Iterator<SocketAdapter> iterator = this.supportedAdapters.iterator();
        // If no adapter matches the socket, the loop ends and the socket is left with no protocols
        // configured.
        while (iterator.hasNext()) {
            final SocketAdapter socketAdapter = iterator.next();
            if (socketAdapter.matchesSocket(sslSocket)) {
                if (socketAdapter != null) {
                    socketAdapter.configureProtocols(sslSocket, hostname, protocols);
                }
                return;
            }
        }
    }

    @Override
    public final String getSelectedProtocol(final SSLSocket sslSocket) {
        // Протокол берется у первого адаптера, подходящего для сокета
        final Iterator<SocketAdapter> iterator = this.supportedAdapters.iterator();
        do {
            if (iterator.hasNext()) {
                final SocketAdapter socketAdapter = iterator.next();
                if (socketAdapter.matchesSocket(sslSocket)) {
                    return (socketAdapter == null) ? null : socketAdapter.getSelectedProtocol(sslSocket);
                }
            } else {
                // Reached when the adapters run out without a match, so an unmatched socket
                // reports no selected protocol.
                return null;
            }
        } while (true);
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner cleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        // X509TrustManagerExtensions rejects trust managers it cannot wrap by throwing
        // IllegalArgumentException. Catching it leaves the extensions null, which selects the
        // fallback below.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            // Расширения недоступны для этого менеджера
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new CertificateCleaner(trustManager, x509TrustManagerExtensions);
        }
        // The fallback cleaner works from a trust root index that Platform builds from the same
        // trust manager.
        return cleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager)) : cleaner;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean isCleartextTrafficPermitted(final String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Delegates to the per-host cleartext rule of the app's network security configuration.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
