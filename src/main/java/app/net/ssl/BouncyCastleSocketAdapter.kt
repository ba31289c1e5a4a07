/*
 * Applies the same adapter contract to Bouncy Castle JSSE sockets: matching is by socket type,
 * ALPN names are set through the socket's parameters, and the negotiated protocol is read back
 * with empty mapped to null. FACTORY lets a DelegatingSocketAdapter create an adapter only when
 * the provider is supported and the socket is a BCSSLSocket.
 */
package app.net.ssl

import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isAlpnSupported() = BouncyCastlePlatform.isSupported

    override fun matchesSocket(socket: SSLSocket) = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Relies on the socket being a BCSSLSocket, the same condition matchesSocket checks.
        val protocol = (socket as BCSSLSocket).applicationProtocol
        return if (protocol == null || protocol == "") {
            null
        } else {
            protocol
        }
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of another type are left unconfigured without error; unlike the Android adapter,
        // session tickets are not touched.
        if (matchesSocket(socket)) {
            val bcSslSocket = socket as BCSSLSocket
            val sslParameters = bcSslSocket.parameters
            val names = Platform.alpnProtocolNames(protocols)
            // Parameters are fetched, changed and written back as a whole.
            bcSslSocket.parameters = sslParameters.apply {
                applicationProtocols = names.toTypedArray<String>()
            }
        }
    }

    companion object {

        @JvmField
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {

            // Stricter than the adapter's own matchesSocket, which checks only the socket type and
            // not provider support.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            override fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter =
                BouncyCastleSocketAdapter()
        }
    }
}
