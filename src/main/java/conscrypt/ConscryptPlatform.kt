package conscrypt

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.a_2
import org.conscrypt.Conscrypt
import protocol.ProtocolNames

/** A platform using Conscrypt to enhance socket-level features. */
object ConscryptPlatform : Platform {
    override val isSupported: Boolean
        get() = a_2.e

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Conscrypt is only queried for its own sockets, so any other socket reports no selected
        // protocol.
        return if (!isConscrypt(sslSocket)) null else Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun isConscrypt(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun configureTls(
            sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets from other providers are left untouched.
        if (isConscrypt(sslSocket)) {
            // Session tickets and the hostname are set only when a hostname is given, while ALPN
            // is always set.
            if (hostname != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true)
                Conscrypt.setHostname(sslSocket, hostname)
            }
            // Enable ALPN
            ProtocolNames.namesOf(protocols).toTypedArray().let { Conscrypt.setApplicationProtocols(sslSocket, it) }
        }
    }
}
