/*
 * A zero-argument function object that, when invoked, returns the owner connection's handshake
 * peer certificates as a list of X509Certificate.
 */
package app.security

import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import okhttp3.internal.connection.RealConnection

class PeerCertificatesLoader(val owner: RealConnection) : Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any {
        // Resolves the TLS peer certificate chain from the owner's session
        val tlsSession = owner.handshake()!!
        val peerCertificates = tlsSession.peerCertificates
        val certificates = ArrayList<X509Certificate>()
        for (item in peerCertificates) {
            // The cast throws for any non-X.509 certificate.
            val certificate = item as X509Certificate
            certificates.add(certificate)
        }
        return certificates
    }
}
