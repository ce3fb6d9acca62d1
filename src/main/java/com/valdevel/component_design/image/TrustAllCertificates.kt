/*
 * Implements X509TrustManager by forwarding every check to the platform's default trust manager.
 * That manager is created lazily, on the first call to any method.
 */
package com.valdevel.component_design.image

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCertificates : X509TrustManager {
	/**
	 * The factory is initialised with a null KeyStore, which means the platform's default
	 * certificate store. first() throws if no X509TrustManager is returned.
	 */
	private val defaultTrustManager: X509TrustManager by lazy {
		val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
		factory.init(null as KeyStore?)
		factory.trustManagers.filterIsInstance<X509TrustManager>().first()
	}

	override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {
		defaultTrustManager.checkClientTrusted(chain, authType)
	}

	/**
	 * A chain the default manager rejects makes this throw a CertificateException.
	 */
	override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {
		defaultTrustManager.checkServerTrusted(chain, authType)
	}

	override fun getAcceptedIssuers(): Array<X509Certificate?>? {
		return defaultTrustManager.acceptedIssuers
	}
}
