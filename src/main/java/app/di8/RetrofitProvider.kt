/*
 * Builds the Retrofit instance for Koin: an OkHttp client with resource-driven timeouts and an
 * error interceptor, a base URL from preferences or a flavor default, and the converter resolved
 * from the scope.
 */
package app.di8

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import app.config2.ErrorInterceptor
import config.R

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import app.prefs.PreferenceHelper
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        val okHttpBuilder = OkHttpClient.Builder()

        // The integer resource is read as seconds; a value of 30 gives 30-second write, read and
        // connect timeouts.
        val requestTimeout = ValdevelApp.getApplicationInstance().resources.getInteger(R.integer.network_request_timeout).toLong()
        okHttpBuilder.apply {
            writeTimeout(requestTimeout, TimeUnit.SECONDS)
            readTimeout(requestTimeout, TimeUnit.SECONDS)
            connectTimeout(requestTimeout, TimeUnit.SECONDS)

            val interceptor = ErrorInterceptor()
            // Added as an application interceptor, so OkHttp runs it once for each call made
            // through this client.
            interceptors().add(interceptor)
        }


        val client: OkHttpClient = okHttpBuilder.build()
        val builder = Retrofit.Builder()
                /* Base URL for service */
        val baseUrl = PreferenceHelper.getString("URL_TARGET_FENDADOR_API")
        // A saved URL_TARGET_FENDADOR_API preference wins; when it is empty or null, the flavor
        // default is used.
        if (TextUtils.isEmpty(baseUrl)) {
            // With SERVER_FLAVOR set to "prod", neither "dev" nor "demo" matches, so the else
            // branch sets the production host.
            when {
                SERVER_FLAVOR == "dev" -> {
                    builder.baseUrl("https://testapi.service.example/")
                }
                SERVER_FLAVOR == "demo" -> {
                    builder.baseUrl("https://demo.api.service.example/")
                }
                else -> {
                    builder.baseUrl("https://api.service.example/")
                }
            }
        } else {
            // Retrofit rejects an unparsable URL or one whose path lacks a trailing slash, so a
            // malformed saved preference throws here.
            builder.baseUrl(baseUrl)
        }

                /* Client ( HTTP ) */
        builder.client(client)

                /* Set the API response serializer to Gson */
        builder.addConverterFactory(scope.get( qualifier = null, clazz = Converter.Factory::class))

        // Each branch above sets a base URL, which build() requires; the converter comes from
        // NetworkModule's single.
        return builder.build()
    }

    companion object {
        // Server flavor the build was made for
        private const val SERVER_FLAVOR = "prod"

        val instance  = RetrofitProvider()
    }
}
