/*
 * Cleans a peer certificate chain by delegating to the platform's
 * X509TrustManagerExtensions.checkServerTrusted with the hostname and returning the chain it
 * yields. A failed validation is turned into SSLPeerUnverifiedException. Equality and hash use the
 * identity of the trust manager, so two cleaners over the same instance are equal and hash alike.
 */
package app.net.ssl

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class CertificateCleaner(
        val trustManager: X509TrustManager,
        val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()

        return try {
            // The auth type passed is always "RSA", whatever key type the chain carries.
            trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // Keeps the original message and attaches the CertificateException as cause.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Reference comparison, not equals on the trust manager, consistent with the identity hash
        // below.
        return (other is CertificateCleaner) && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
