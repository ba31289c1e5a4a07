/*
 * Handles ALPN for Conscrypt sockets through the static Conscrypt helpers. Each socket operation
 * first checks that the socket is a Conscrypt socket; for other sockets the protocol read gives
 * null and configuration does nothing. FACTORY creates an adapter only when Conscrypt is supported
 * and the socket belongs to it.
 */
package app.net.ssl

import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun isAlpnSupported() =
            ConscryptPlatform.isSupported

    override fun matchesSocket(socket: SSLSocket) =
            Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? = if (matchesSocket(socket)) {
        // Returned as Conscrypt reports it, without the empty-to-null mapping the other adapters
        // apply.
        Conscrypt.getApplicationProtocol(socket)
    } else {
        null
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(socket)) {
            // Session tickets are enabled before the ALPN list is applied, and only for matching
            // sockets.
            Conscrypt.setUseSessionTickets(socket, true)
            val names = Platform.alpnProtocolNames(protocols)
            Conscrypt.setApplicationProtocols(socket, names.toTypedArray<String>())
        }
    }

    companion object {

        @JvmField
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {

                override fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter =
                        ConscryptSocketAdapter()

                // Checks provider support first, then the socket type.
                override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }
    }
}
