/*
 * Indexes CA certificates by subject name so OkHttp's TrustRootIndex lookup can find which one
 * issued a given certificate. The constructor groups the certificates into ordered sets per
 * subject. findByIssuerAndSignature picks the set whose subject equals the certificate's issuer,
 * then tries each key in turn. Equality and hashing both go through that one map.
 */
package app.certs;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateTrustAnchors implements TrustRootIndex {
    /**
     * Maps a subject name to the certificates carrying it, in the order they were passed. A
     * certificate passed twice is stored once.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesByIssuer;

    public CertificateTrustAnchors(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map map = new LinkedHashMap();
        int length = caCerts.length;
        for (int i = 0; i < length; i++) {
            X509Certificate certificate = caCerts[i];
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Get-or-create: the first certificate with a subject makes its set, and later ones
            // join it, such as two CAs with one subject but different keys.
            Object obj = map.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                map.put(subjectX500Principal, obj);
            }
            ((Set)obj).add(certificate);
        }
        this.certificatesByIssuer = map;
    }

    // Returns the CA certificate whose subject is the cert's issuer and whose key verifies the cert's signature.
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        // No CA has this issuer as its subject, so null comes back without any verification.
        Set<X509Certificate> set = certificatesByIssuer.get(cert.getIssuerX500Principal());
        Object next = null;
        if (set == null) {
            return null;
        }
        Iterator<X509Certificate> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object obj = it.next();
            X509Certificate certificate = (X509Certificate)obj;
            boolean verified = false;
            // Any failure from verify, whether a bad signature or an unusable key, moves on to the
            // next candidate.
            try {
                cert.verify(certificate.getPublicKey());
                verified = true;
            } catch (Exception unused) {
            }
            if (verified) {
                next = obj;
                break;
            }
        }
        return (X509Certificate)next;
    }

    @Override
    public boolean equals(Object obj) {
        // Two indexes are equal when their subject maps match, whatever order the certificates
        // were passed in.
        return obj == this || (obj instanceof CertificateTrustAnchors ? Intrinsics.areEqual(((CertificateTrustAnchors)obj).certificatesByIssuer, certificatesByIssuer) : false);
    }

    @Override
    public int hashCode() {
        return certificatesByIssuer.hashCode();
    }
}
