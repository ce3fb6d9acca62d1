/*
 * Creates an OkHttp client builder whose TLS setup uses a custom X509TrustManager that passes
 * server chains to the platform's default trust manager, paired with OkHostnameVerifier. The
 * default manager comes from a TrustManagerFactory initialised with a null KeyStore, which loads
 * the system trust store. Callers add timeouts and interceptors to the returned builder before
 * building it.
 */
package app.files

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier

class UnsafeHttpClient {

    companion object {
        fun createTrustAllClientBuilder(): OkHttpClient.Builder {
            try {
                // first() throws if the factory offers no X509TrustManager; that error, like any
                // other setup error, is rethrown as a RuntimeException.
                val defaultTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }
                    .trustManagers.filterIsInstance<X509TrustManager>().first()

                // Create a trust manager that validates server certificate chains against the system defaults
                val trustAllCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {
                    override fun checkClientTrusted(
                        chain: Array<X509Certificate>,
                        authType: String
                    ) {
                    }

                    override fun checkServerTrusted(
                        chain: Array<X509Certificate>,
                        authType: String
                    ) {
                        // Throws a CertificateException when the default manager rejects the
                        // chain, which aborts the handshake.
                        defaultTrustManager.checkServerTrusted(chain, authType)
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate> {
                        return arrayOf()
                    }
                })

                // Install the trust manager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory

                // Create an ssl socket factory with our trust manager
                val builder = OkHttpClient.Builder()
                // The trust manager passed here is the same object the socket factory was
                // initialised with.
                builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                builder.hostnameVerifier(OkHostnameVerifier)

                return builder
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
