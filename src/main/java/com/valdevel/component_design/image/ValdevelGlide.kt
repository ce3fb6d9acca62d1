/*
 * Configures Glide at app level so network images load through an OkHttp client with 15-second
 * timeouts and with TLS set up from the platform's default trust managers, and so SVG data can be
 * decoded and drawn. registerComponents builds the client first, then installs it as the loader
 * for GlideUrl streams, and finally adds the SVG decoder and the SVG-to-PictureDrawable
 * transcoder.
 */
package com.valdevel.component_design.image

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.svg.SvgDecoder
import app.svg.SvgDrawableTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import com.caverock.androidsvg.SVG
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

open class ValdevelGlide : AppGlideModule() {

	final override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		val builder: OkHttpClient.Builder
		try {
			// Create an SSL Context that uses the platform's default trust managers
			val trustManagerFactory =
				TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
			trustManagerFactory.init(null as KeyStore?)
			val trustManagers = trustManagerFactory.trustManagers
			val sslContext = SSLContext.getInstance("SSL")
			sslContext.init(null, trustManagers, SecureRandom())

			// Create an ssl socket factory backed by the default trust manager
			val sslSocketFactory = sslContext.socketFactory
			builder = OkHttpClient.Builder()
			// The cast assumes the first default trust manager is an X509TrustManager. A
			// ClassCastException, like any setup failure, is wrapped by the catch below and stops
			// registration.
			builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
		} catch (e: Exception) {
			throw RuntimeException(e)
		}
		builder.readTimeout(15, TimeUnit.SECONDS)
		builder.connectTimeout(15, TimeUnit.SECONDS)
		val okHttpClient = builder.build()

		val factory = OkHttpUrlLoader.Factory(okHttpClient)
		// replace drops Glide's default GlideUrl loaders, so every URL image request goes through
		// this client.
		registry.replace(GlideUrl::class.java, InputStream::class.java, factory)

		registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
		// append places the SVG decoder after the decoders already registered for InputStream.
		registry.append(InputStream::class.java, SVG::class.java, SvgDecoder())
	}
}
