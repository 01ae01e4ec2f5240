/*
 * Lets OkHttp drive Conscrypt-backed TLS sockets through its SocketAdapter interface, to set SNI,
 * session tickets and ALPN and to read the negotiated protocol. Each socket method checks
 * matchesSocket first, so other sockets are left alone and report a null protocol.
 */
package conscrypt

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

/** A platform using Conscrypt to enhance socket-level features. */
object ConscryptPlatform : SocketAdapter {
    /**
     * Support is decided by OkHttp's own Conscrypt platform check.
     */
    override fun isSupported(): Boolean =
        okhttp3.internal.platform.ConscryptPlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (!matchesSocket(sslSocket)) null else Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun configureTlsExtensions(
            sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            // SNI and session tickets are set only when a hostname is given, but ALPN is set
            // either way.
            if (hostname != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true)
                Conscrypt.setHostname(sslSocket, hostname)
            }
            // Enable ALPN
            Platform.alpnProtocolNames(protocols).toTypedArray().let { Conscrypt.setApplicationProtocols(sslSocket, it) }
        }
    }
}
