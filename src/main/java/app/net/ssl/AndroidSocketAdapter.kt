/*
 * Drives ALPN through the platform SSLSockets API: a socket matches when SSLSockets reports it
 * supported, configuring enables session tickets and writes the ALPN names into the socket's SSL
 * parameters, and the negotiated protocol is read back. ALPN support is tied to Android API 29.
 */
package app.net.ssl

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.internal.platform.Platform
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * A [SocketAdapter] that uses the Android APIs from Android 10+. This may not be backwards
 * compatible with older Android versions.
 */
@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        // Null and empty both mean nothing was negotiated, so callers only ever see null in that
        // case.
        return if (protocol == null || protocol == "") {
            null
        } else {
            protocol
        }
    }

    override fun isAlpnSupported() = SdkCheck.isApi29Plus

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    override fun configureProtocols(
            socket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // The parameters are read, changed and assigned back as a whole so the new protocol
            // list reaches the socket.
            val sslParameters = socket.sslParameters
            val names = Platform.alpnProtocolNames(protocols)
            socket.sslParameters = sslParameters.apply {
                applicationProtocols = names.toTypedArray<String>()
            }
        } catch (iae: IllegalArgumentException) {
            // Platform argument errors are rethrown as IOException to match the declared
            // exception.
            throw IOException("Android internal error", iae)
        }
    }

    object SdkCheck {
        /**
         * Requires both an Android platform and SDK level 29 or higher.
         */
        val isApi29Plus: Boolean
            get() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
