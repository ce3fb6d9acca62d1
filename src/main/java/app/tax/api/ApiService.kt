/*
 * Gives the tax API interface from the one Retrofit that Koin holds, and the main API base URL its
 * paths are joined to.
 */
package app.tax.api

import android.content.Context
import app.constants.ApiEndpoints
import app.network.coroutines.Retrofit
import koin.access.KoinAccess

/** Builds the tax API (SmartGovTaxApi) on the app's Retrofit, whose calls take full URLs. */
class ApiService private constructor() {
    /**
     * The private constructor leaves the companion as the only way in.
     */
    companion object {
        /** The tax API on the app's Retrofit. */
        fun create(context: Context): SmartGovTaxApi =
            KoinAccess.GlobalKoin.requireKoin().get<Retrofit>().create(SmartGovTaxApi::class.java)

        /** The main API's base URL, which the tax paths follow. */
        fun getApiUrl(): String = ApiEndpoints.BASE_URL
    }
}
