/*
 * Returns an OkHttpClient builder whose TLS socket factory comes from an SSLContext set up with
 * the platform's default X509 trust manager; callers add their own settings and build.
 */
package app.config2

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class UnsafeSslClient {

    companion object {

        @Throws(RuntimeException::class)
        fun createUnsafeClientBuilder(): OkHttpClient.Builder {
            try {

                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the system default trust store.
                trustManagerFactory.init(null as KeyStore?)
                // first throws when no X509TrustManager is offered; the catch rethrows any failure
                // wrapped in RuntimeException.
                val trustManager = trustManagerFactory.trustManagers
                    .first { it is X509TrustManager } as X509TrustManager

                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf(trustManager), SecureRandom())

                val sslSocketFactory = sslContext.socketFactory

                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManager)

                return builder
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }
    }
}
