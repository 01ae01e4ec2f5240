package app.security

import app.functions.ProducerFunction
import app.util.FunctionBase
import java.security.cert.X509Certificate

class PeerCertificatesLoader(val owner: BookingListAdapter) : FunctionBase(0),
    ProducerFunction {

    override fun loadCertificates(): Any {
        // Resolves the TLS peer certificate chain from the owner's session
        val tlsSession = owner.tlsSession!!
        val peerCertificates = tlsSession.peerCertificates()
        val certificates = ArrayList<X509Certificate>()
        for (item in peerCertificates) {
            // A certificate that is not X509 throws ClassCastException here.
            val certificate = item as X509Certificate
            certificates.add(certificate)
        }
        return certificates
    }
}
