/*
 * Creates the Gson-backed Retrofit converter factory, which NetworkModule registers as a single,
 * so this Gson is built once per container.
 */
package app.di8

import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import org.koin.core.parameter.ParametersHolder
import di.scope.Scope
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class GsonConverterProvider : Function2<Scope, ParametersHolder, Converter.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): Converter.Factory {
        val gsonBuilder = GsonBuilder()
        // Long values are serialized as JSON strings, so 42L is written as "42" rather than 42.
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING)
        // Null fields are written as explicit nulls instead of being left out.
        gsonBuilder.serializeNulls()
        val gson = gsonBuilder.create()
        return GsonConverterFactory.create(gson)
    }

    companion object {
        val instance = GsonConverterProvider()
    }
}
